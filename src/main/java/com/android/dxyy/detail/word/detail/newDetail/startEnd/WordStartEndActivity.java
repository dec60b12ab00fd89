/*
 * Shows one Start, End or Same entry: launch packs the type's label and the word as two
 * parameters, and onCreate turns them back into a type. It then shows the word with a dash marking
 * its side, the meaning from StartEndModel.getMean and the list from StartEndModel.getWordList.
 */
package com.android.dxyy.detail.word.detail.newDetail.startEnd;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.WordInfoModel;

import java.util.List;

public class WordStartEndActivity extends BaseActivity {

    @BindView(R.id.wordListView)
    StartEndListView wordListView;

    @BindView(R.id.wordTV)
    TextView wordTV;

    @BindView(R.id.meanTV)
    TextView meanTV;

    @BindView(R.id.lineV)
    View lineV;

    private String word;
    private StartEndType type;

    public static void launch(StartEndType type, String word) {
        BaseModel model = BaseModel.withParam(type.getLabel(), word);
        ActivityStack.startActivityWithModel(WordStartEndActivity.class, model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_word_start_end);
        // The type is rebuilt from its label, so a label that getType does not recognise opens the
        // screen as End.
        type = StartEndType.getType(getParam().getParam0());
        word = getParam().getParam1();
        navView.setTitle(type.getLabel());
        if (type == StartEndType.Start) {
            // Start puts the dash after the word and End puts it before, so "ab" reads "ab-" or
            // "-ab".
            wordTV.setText(word + "-");
        } else if (type == StartEndType.End) {
            wordTV.setText("-" + word);
        } else {
            wordTV.setText(word);
        }
        //mean
        String mean = StartEndModel.getMean(type, word);
        meanTV.setText(mean);
        meanTV.setBackgroundColor(ColorTheme.getCurrent().background);
        meanTV.setTextColor(ColorTheme.getCurrent().textColor);
        // The meaning row is hidden both for the not-found text that Same can give and for the
        // empty string that Start and End give when no row matched.
        if ("未找到相关信息".equals(mean) || StringManager.isEmpty(mean)) meanTV.setVisibility(View.GONE);

        wordTV.setTextColor(ColorTheme.getCurrent().textColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);


        List<WordInfoModel> modelList = StartEndModel.getWordList(type, word);
        wordListView.refresh(modelList);
    }
}
