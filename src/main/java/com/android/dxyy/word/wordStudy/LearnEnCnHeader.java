/*
 * Header that shows the current word in three modules. KanYing and JiYi show the word large with
 * its pronunciation, and KanZhong shows its first translation. Before the answer is revealed,
 * tapping either text speaks the word in KanYing or JiYi. After it is revealed, a tap opens the
 * word's detail screen unless challenge mode is on.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordModule.WordModuleType;

/**
 * 看英、看中、记忆模式下的单词头部
 */
public class LearnEnCnHeader extends LearnBaseHeader {

    public LearnEnCnHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.learn_en_cn_header);

        // The bound text views are used only after initUI, since they must be filled in by then or
        // these calls would fail.
        firstTV.setOnClickListener(this);
        secondTV.setOnClickListener(this);

        firstTV.setTextColor(ColorTheme.getCurrent().textColor);
        secondTV.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    @Override
    public void onClick(View v) {
        // Both texts share this handler and the view id is not checked, so answerShowed alone
        // decides between opening details and speaking.
        if (answerShowed) {
            if (!isChallenge) {
                WordDetailActivity.openWordDetail(wordInfoModel.getWord());
            }
        } else {
            if (moduleType == WordModuleType.KanYing ||
                    moduleType == WordModuleType.JiYi) {
                VoicePlayer.speakWord(wordInfoModel.getWord());
            }

        }


    }

    @BindView(R.id.firstTV)
    TextView firstTV;

    @BindView(R.id.secondTV)
    TextView secondTV;

    @Override
    public void refreshWord(WordModuleType moduleType, WordInfoModel wordInfoModel) {
        super.refreshWord(moduleType, wordInfoModel);
        if (moduleType == WordModuleType.KanYing) {
            firstTV.setText(wordInfoModel.getWord());
            firstTV.setTextSize(30);
            secondTV.setText(wordInfoModel.getPron());

            // Only KanYing speaks by itself on refresh; JiYi waits for a tap.
            VoicePlayer.speakWord(wordInfoModel.getWord());
        } else if (moduleType == WordModuleType.KanZhong) {
            firstTV.setText(wordInfoModel.getTransNum(1));
            firstTV.setTextSize(22);
            // Cleared so a pronunciation left over from an earlier word does not stay beside the
            // translation.
            secondTV.setText("");

        } else if (moduleType == WordModuleType.JiYi) {
            firstTV.setText(wordInfoModel.getWord());
            firstTV.setTextSize(30);
            secondTV.setText(wordInfoModel.getPron());
        }


    }

    @Override
    public void showAnswer(String myWord) {
        super.showAnswer(myWord);


    }

}
