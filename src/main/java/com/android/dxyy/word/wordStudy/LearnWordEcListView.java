/*
 * Four-option answer list. refreshWord builds the options from three words returned by
 * WordInfoModel.getRandomList plus the current word at a random position. Before the answer,
 * options show translations in KanYing and TingYin and the word otherwise, and a tap reports the
 * chosen word to the CellTapListener. showAnswer marks the correct option green and a wrong pick
 * red, and shows word plus translation on every option; after that, taps open the detail screen
 * unless challenge mode is on.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.wordModule.WordModuleType;

import java.util.List;
import java.util.Random;

public class LearnWordEcListView extends BaseListView<WordInfoModel> {


    private WordModuleType moduleType;
    private WordInfoModel wordInfoModel;
    private boolean answerShowed = false;
    private String myWord = "";

    private Random random = new Random();


    public boolean isChallenge = false;

    public LearnWordEcListView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public void refreshWord(WordModuleType moduleType, WordInfoModel wordInfoModel) {
        this.moduleType = moduleType;
        this.wordInfoModel = wordInfoModel;

        answerShowed = false;
        myWord = "";

        List<WordInfoModel> arr = WordInfoModel.getRandomList(3, wordInfoModel.getWord());

        // 正确答案随机插入到三个干扰项之间
        int index = random.nextInt(4);

        // nextInt(4) gives 0 to 3, so the answer can come first, last or between two others; for
        // example, index 3 appends it after all three. An index larger than the list's size makes
        // add throw.
        arr.add(index, wordInfoModel);
        pageIndex = 0;

        refresh(arr);
    }

    @Override
    public void refreshCell(View _cell, int index) {
        BorderTextView borderTV = (BorderTextView) ViewFinder.find(_cell, R.id.borderTV);
        TextView infoTV = (TextView) ViewFinder.find(_cell, R.id.infoTV);
        ImageView stateImage = (ImageView) ViewFinder.find(_cell, R.id.stateImage);


        WordInfoModel wordInfoModel = (WordInfoModel) getItem(index);


        borderTV.setInnerColor(ColorTheme.getCurrent().cellColor);

        if (!answerShowed) {
            stateImage.setVisibility(View.GONE);
            infoTV.setTextColor(ColorTheme.getCurrent().textColor);
            if (moduleType == WordModuleType.KanYing ||
                    moduleType == WordModuleType.TingYin) {
                infoTV.setText(wordInfoModel.getTransNum(2));

            } else {
                infoTV.setText(wordInfoModel.getWord());
            }
        } else {

            // Comparison ignores case. The correct option is tested first, so when the learner
            // picked it, only the green tick shows. Other options fall through both tests and only
            // get the word-plus-translation text.
            if (wordInfoModel.getWord().toLowerCase().equals(this.wordInfoModel.getWord().toLowerCase())) {
                infoTV.setTextColor(mContext.getColor(R.color.green));
                stateImage.setImageResource(R.drawable.dui);
                stateImage.setVisibility(View.VISIBLE);
            } else if (wordInfoModel.getWord().toLowerCase().equals(myWord.toLowerCase())) {
                infoTV.setTextColor(mContext.getColor(R.color.red));
                stateImage.setImageResource(R.drawable.cuo);
                stateImage.setVisibility(View.VISIBLE);
            }
            infoTV.setText(wordInfoModel.getWord() + "\n" + wordInfoModel.getTransNum(2));
        }

    }

    private CellTapListener listener;

    public void setCellTapListener(CellTapListener listener) {
        this.listener = listener;
    }

    @Override
    public void cellTaped(int index) {
        WordInfoModel wordInfoModel = (WordInfoModel) getItem(index);
        if (!answerShowed) {
            // listener must be set before taps arrive; LearnWordEcView registers itself in its
            // constructor.
            listener.cellTaped(wordInfoModel.getWord());
        } else {
            if (!isChallenge) {
                WordDetailActivity.openWordDetail(wordInfoModel.getWord());
            }
        }
    }


    public void showAnswer(String myWord) {
        if (!isChallenge) {
            VoicePlayer.speakWord(wordInfoModel.getWord());
        }


        answerShowed = true;
        this.myWord = myWord;
        // reloadData redraws every cell so refreshCell sees the new answerShowed and myWord. An
        // empty myWord, sent for "don't know", matches no option whose word is non-empty, so only
        // the correct one is marked.
        reloadData();
    }


    public interface CellTapListener {
        public void cellTaped(String str);
    }
}
