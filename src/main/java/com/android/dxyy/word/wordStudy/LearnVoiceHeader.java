/*
 * Listening header. refreshWord shows only the pronunciation and plays the word, and showAnswer
 * swaps the text to the spelled word. The speaker image always replays the word. Before the answer
 * the text also replays it; after the answer it opens the word's detail screen unless challenge
 * mode is on.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordModule.WordModuleType;

/**
 * 听音
 */
public class LearnVoiceHeader extends LearnBaseHeader {


    public LearnVoiceHeader(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The layout must be inflated before the listener and colour calls below, which use the
        // bound voiceImage and wordTV.
        initUI(R.layout.learn_voice_header);


        voiceImage.setOnClickListener(this);
        wordTV.setOnClickListener(this);



        // setColorFilter tints the speaker icon with the theme text colour so it matches wordTV.
        voiceImage.setColorFilter(ColorTheme.getCurrent().textColor);
        wordTV.setTextColor(ColorTheme.getCurrent().textColor);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voiceImage) {
            VoicePlayer.speakWord(wordInfoModel.getWord());
        } else if (id == R.id.wordTV) {
            if (answerShowed) {
                if (!isChallenge) {
                    WordDetailActivity.openWordDetail(wordInfoModel.getWord());
                }
            }else {
                VoicePlayer.speakWord(wordInfoModel.getWord());
            }


        }

    }

    @BindView(R.id.voiceImage)
    ImageView voiceImage;
    @BindView(R.id.wordTV)
    TextView wordTV;

    @Override
    public void refreshWord(WordModuleType moduleType, WordInfoModel wordInfoModel) {
        super.refreshWord(moduleType, wordInfoModel);
        // The spelling stays hidden until showAnswer replaces this text.
        wordTV.setText(wordInfoModel.getPron());

        VoicePlayer.speakWord(wordInfoModel.getWord());

    }

    @Override
    public void showAnswer(String myWord) {
        super.showAnswer(myWord);
        wordTV.setText(wordInfoModel.getWord());

    }
}
