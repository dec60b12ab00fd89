/*
 * Runs one study step in which the learner reveals a word and marks it known or unknown.
 * refreshWord covers the details with a mask and requests a full model through a callback, filling
 * the detail list when one arrives. Tapping the mask hides it and speaks the word. Each answer
 * button reports to the study listener and then asks it for the next word. setStudyListener must
 * therefore be called before any button is tapped.
 */
package com.android.dxyy.word.wordStudy.jiyi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.LearnEnCnHeader;
import com.android.dxyy.word.wordStudy.WordStudyListener;

public class LearnWordJiYiView extends BaseView {

    @BindView(R.id.encnHeader)
    LearnEnCnHeader encnHeader;
    @BindView(R.id.jiyiListView)
    JiYiDetailListView jiyiListView;
    @BindView(R.id.unknownTV)
    BorderTextView unknownTV;
    @BindView(R.id.knowTV)
    BorderTextView knowTV;
    @BindView(R.id.maskLayout)
    RelativeLayout maskLayout;
    @BindView(R.id.hintTV)
    TextView hintTV;
    @BindView(R.id.finishTV)
    TextView finishTV;

    private WordStudyListener listener;
    private WordInfoModel wordModel;

    public LearnWordJiYiView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.learn_word_jiyi_view);

        unknownTV.setOnClickListener(this);
        knowTV.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
        finishTV.setOnClickListener(this);

        maskLayout.setBackgroundColor(ColorTheme.getCurrent().maskColor);
        hintTV.setTextColor(ColorTheme.getCurrent().primaryColor);
        finishTV.setTextColor(ColorTheme.getCurrent().secondaryColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maskLayout:
                maskLayout.setVisibility(View.GONE);
                VoicePlayer.speakWord(wordModel.getWord());
                break;
            case R.id.knowTV:
                // "Known" is reported by passing the word itself as the answer; the other two
                // buttons pass an empty answer.
                listener.answerTaped(wordModel.getWord(), wordModel.getWord());
                listener.nextTaped(wordModel.getWord());
                break;
            case R.id.unknownTV:
                listener.answerTaped(wordModel.getWord(), "");
                listener.nextTaped(wordModel.getWord());
                break;
            case R.id.finishTV:
                listener.answerTaped(wordModel.getWord(), "");
                // Finishing reports an empty answer first, then calls LearnWordMG.forceFinishWord,
                // then moves on.
                LearnWordMG.forceFinishWord(wordModel.getWord(), true);
                listener.nextTaped(wordModel.getWord());
                break;
        }
    }

    public void refreshWord(WordInfoModel model) {
        wordModel = model;
        encnHeader.refreshWord(WordModuleType.JiYi, model);
        maskLayout.setVisibility(View.VISIBLE);

        // The passed model is used until the callback delivers a non-null one; a null result
        // leaves the detail list showing whatever it held before.
        WordInfoModel.getModel(model.getWord(), newModel -> {
            if (newModel != null) {
                wordModel = newModel;
                jiyiListView.refreshModel(newModel);
            }
        });
    }

    public void setStudyListener(WordStudyListener listener) {
        this.listener = listener;
    }
}
