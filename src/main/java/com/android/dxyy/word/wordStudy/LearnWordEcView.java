/*
 * Screen for one choice question. refreshWord picks the voice header for TingYin and the text
 * header otherwise, then refreshes that header and the option list with the same word. Tapping an
 * option, or tapping the unknown button before the answer, reveals the answer in both and reports
 * it through WordStudyListener. After that, the unknown button moves on, and the finish button
 * force-finishes the word and then moves on. setChallenge hides both buttons.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleType;

/**
 * 单词到中文选项，单词切换界面
 */
public class LearnWordEcView extends BaseView implements LearnWordEcListView.CellTapListener {

    @BindView(R.id.encnHeader)
    LearnEnCnHeader encnHeader;

    @BindView(R.id.voiceHeader)
    LearnVoiceHeader voiceHeader;



    @BindView(R.id.wordListView)
    LearnWordEcListView wordListView;
    @BindView(R.id.unknownTV)
    TextView unknownTV;
    @BindView(R.id.finishTV)
    TextView finishTV;


    private WordInfoModel wordInfoModel;
    private WordModuleType moduleType;

    private boolean isChallenge = false;
    private LearnBaseHeader wordHeaderView;


    public LearnWordEcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.learn_word_en_cn_view);


        wordListView.setCellTapListener(this);
        unknownTV.setOnClickListener(this);
        finishTV.setOnClickListener(this);

        unknownTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        finishTV.setTextColor(ColorTheme.getCurrent().subTextColor);

    }

    /**
     * Both headers are hidden before one is shown, so switching modules between words never leaves
     * two visible.
     */
    private LearnBaseHeader getHeader() {
        voiceHeader.setVisibility(View.GONE);
        encnHeader.setVisibility(View.GONE);
        if (moduleType == WordModuleType.TingYin) {
            voiceHeader.setVisibility(View.VISIBLE);
            return voiceHeader;

        } else {
            encnHeader.setVisibility(View.VISIBLE);
            return encnHeader;
        }


    }

    public void refreshWord(WordModuleType moduleType, WordInfoModel wordInfoModel) {
        this.moduleType = moduleType;
        this.wordInfoModel = wordInfoModel;
        unknownTV.setText("不知道");
        finishTV.setVisibility(View.GONE);
        wordHeaderView = getHeader();

        wordHeaderView.refreshWord(moduleType, wordInfoModel);


        wordListView.refreshWord(moduleType, wordInfoModel);

        // isChallenge is copied to the header on every refresh, because setChallenge updates only
        // the list directly.
        wordHeaderView.isChallenge = isChallenge;


    }


    @Override
    public void cellTaped(String str) {
        showAnswer(str);
    }

    private void showAnswer(String myWord) {
        unknownTV.setText("下一个");
        finishTV.setVisibility(View.VISIBLE);

        // listener is called without a null check, so setStudyListener must run before any answer
        // is revealed.
        wordHeaderView.showAnswer(myWord);

        wordListView.showAnswer(myWord);
        listener.answerTaped(wordInfoModel.getWord(), myWord);
        // finishTV was just made visible, so in challenge mode it is hidden again here and stays
        // hidden.
        if (isChallenge) {
            finishTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.unknownTV) {
            // The header's answerShowed decides whether this tap reveals or advances; revealing
            // with an empty word means no option was chosen.
            if (!wordHeaderView.answerShowed) {
                showAnswer("");
            } else {
                listener.nextTaped(wordInfoModel.getWord());
            }

        } else if (id == R.id.finishTV) {
            // The word is marked finished before the next one is requested.
            LearnWordMG.forceFinishWord(wordInfoModel.getWord(), true);
            listener.nextTaped(wordInfoModel.getWord());
        }

    }


    private WordStudyListener listener;

    public void setStudyListener(WordStudyListener listener) {
        this.listener = listener;
    }


    public void setChallenge() {
        isChallenge = true;
        wordListView.isChallenge = true;
        unknownTV.setVisibility(View.GONE);
        finishTV.setVisibility(View.GONE);
    }


}
