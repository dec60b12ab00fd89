/*
 * Fill-in-the-blank header. refreshWord takes the first example sentence, puts the marker text
 * where the target word was, colours and underlines the blank, and shows the Chinese sentence
 * below. showAnswer redraws the full sentence with the target word highlighted. When there is no
 * example, refresh shows only the first translation and the reveal shows an error text.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordModule.WordModuleType;

/**
 * 填空
 */
public class LearnTianKongHeader extends LearnBaseHeader {


    @BindView(R.id.enTV)
    TextView enTV;
    @BindView(R.id.cnTV)
    TextView cnTV;


    public LearnTianKongHeader(Context context, AttributeSet attrs) {
        super(context, attrs);


        initUI(R.layout.learn_tian_kong_header);

    }


    @Override
    public void refreshWord(WordModuleType moduleType, WordInfoModel wordInfoModel) {
        super.refreshWord(moduleType, wordInfoModel);
        if (wordInfoModel.getExampleArray() == null || wordInfoModel.getExampleArray().size() <= 0) {
            enTV.setText("");
            cnTV.setText(wordInfoModel.getTransNum(1));
        } else {
            EnCnModel enCnModel = wordInfoModel.getExampleArray().get(0);
            // The matched text is taken from the sentence itself, so the blank and the later
            // highlight use the sentence's exact substring; when no range is found the bare word
            // is used.
            RangeModel word = StringManager.getRange(enCnModel.getEn(), wordInfoModel.getWord());
            if (word != null) {
                targetWord = enCnModel.getEn().substring(word.getStart(), word.getEnd());
            } else {
                targetWord = wordInfoModel.getWord();
            }
            // String.replace swaps every occurrence, so a word that appears twice becomes two
            // blanks; if targetWord is absent the sentence is shown unchanged.
            String ms = enCnModel.getEn().replace(targetWord, tmp);


            TappableSpannable tappableSpannable = new TappableSpannable(ms);


            tappableSpannable.colorHighWords(tmp, mContext.getColor(R.color.blue));
            tappableSpannable.underlineWord(tmp);


            enTV.setText(tappableSpannable);

            cnTV.setText(enCnModel.getCn());

        }


    }

    /**
     * Marker text put where the hidden word was. targetWord keeps the text it replaced so that
     * showAnswer can highlight that same text.
     */
    private String tmp = "xxxx";
    private String targetWord = "";

    @Override
    public void showAnswer(String myWord) {
        super.showAnswer(myWord);
        if (wordInfoModel.getExampleArray() != null && wordInfoModel.getExampleArray().size() > 0) {
            EnCnModel enCnModel = wordInfoModel.getExampleArray().get(0);
            TappableSpannable tappableSpannable = new TappableSpannable(enCnModel.getEn());


            tappableSpannable.colorHighWords(targetWord, mContext.getColor(R.color.blue));
            tappableSpannable.underlineWord(targetWord);


            enTV.setText(tappableSpannable);
        } else {
            enTV.setText("出错了...");
        }


    }

}
