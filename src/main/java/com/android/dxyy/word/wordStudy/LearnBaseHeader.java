/*
 * Holds the per-word state the study headers share: the module type, the current word model,
 * whether the answer is revealed and the word the learner picked. Subclasses call refreshWord for
 * each new word, which clears the reveal state, and then showAnswer to reveal it.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.util.AttributeSet;

import com.android.dxyy.base.BaseView;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordModule.WordModuleType;

public class LearnBaseHeader extends BaseView {
    public WordModuleType moduleType;
    public WordInfoModel wordInfoModel;

    public boolean isChallenge = false;

    public boolean answerShowed = false;
    private String myWord = "";


    public LearnBaseHeader(Context context) {
        super(context);
    }

    public LearnBaseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);


    }






    public void refreshWord(WordModuleType moduleType, WordInfoModel wordInfoModel) {
        this.moduleType = moduleType;
        this.wordInfoModel = wordInfoModel;
        answerShowed = false;
        myWord = "";


    }

    public void showAnswer(String myWord) {
        answerShowed = true;
        this.myWord = myWord;
    }

}
