/*
 * Runs a spelling exercise. The translation is shown with one empty slot per non-space letter and
 * a shuffled keyboard holding the word's letters plus random decoys. Tapping a key fills the
 * leftmost empty slot, or clears the rightmost matching slot when the key is already selected.
 * Once every slot is filled, the answer is checked at once. showAnswer reveals the word, colors
 * the slots green or red, reports to the study listener and turns the confirm button into a next
 * button. Call refreshWord before any tap, and setStudyListener before an answer can be shown.
 */
package com.android.dxyy.word.wordStudy.pinXie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordStudy.WordStudyListener;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LearnPinXieView extends BaseView {

    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.transTV)
    TextView transTV;
    @BindView(R.id.voiceImage)
    ImageView voiceImage;
    @BindView(R.id.answerWordTV)
    TextView answerWordTV;
    @BindView(R.id.charLayout)
    LinearLayout charLayout;
    @BindView(R.id.keyLayout)
    FlexboxLayout keyLayout;
    @BindView(R.id.sureTV)
    BorderTextView sureTV;
    @BindView(R.id.unknownTV)
    TextView unknownTV;

    /**
     * Once true, key taps are ignored and the confirm button moves to the next word instead of
     * checking.
     */
    private boolean answerShowed = false;
    /**
     * Set by setChallenge; in challenge mode the give-up button is hidden, and so is the next
     * button after answering.
     */
    private boolean isChallenge = false;
    private List<LearnCharView> charViewList = new ArrayList<>();
    private List<LearnKeyView> keyViewList = new ArrayList<>();

    private WordStudyListener listener;
    private WordInfoModel wordInfoModel;

    public LearnPinXieView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.learn_pin_xie_view);

        answerWordTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
        unknownTV.setOnClickListener(this);

        voiceImage.setColorFilter(ColorTheme.getCurrent().primaryColor);
        transTV.setTextColor(ColorTheme.getCurrent().secondaryColor);
        unknownTV.setTextColor(ColorTheme.getCurrent().grayColor);
        sureTV.setTextColor(ColorTheme.getCurrent().grayColor);
        sureTV.setInnerColor(ColorTheme.getCurrent().lineColor);
    }

    /**
     * Fills the leftmost empty slot; keyTapped only calls this while an empty slot remains.
     */
    private void addChar(String text) {
        for (LearnCharView cv : charViewList) {
            if (StringManager.isEmpty(cv.getText())) {
                cv.setText(text);
                break;
            }
        }

        // The slot count equals the word's non-space length, so a full row means the word is complete.
        if (charNum() == slotCount()) {
            sureTV.setTextColor(ColorTheme.getCurrent().buttonTextColor);
            sureTV.setInnerColor(ColorTheme.getCurrent().primaryColor);
        }
        // Filling the last slot checks the answer immediately, without waiting for the confirm
        // button.
        if (!answerShowed && charNum() == slotCount()) {
            showAnswer(charWord());
        }
    }

    private int slotCount() {
        // Spaces are left out, so "ice cream" gives 8 slots.
        return wordInfoModel.getWord().replace(" ", "").length();
    }

    private int charNum() {
        int count = 0;
        for (LearnCharView cv : charViewList) {
            if (!StringManager.isEmpty(cv.getText())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the filled slots in order and skips empty ones. Spaces of the word are put back.
     */
    private String charWord() {
        StringBuilder builder = new StringBuilder();
        String word = wordInfoModel.getWord();
        int pos = 0;
        for (LearnCharView cv : charViewList) {
            String text = cv.getText();
            if (!StringManager.isEmpty(text)) {
                // pos walks the word in step with the filled letters, so each space is put back
                // before the letter that follows it: for "ice cream" it lands before the fourth
                // letter. A trailing space is never added, since spaces are only appended before a
                // letter.
                while (pos < word.length() && word.charAt(pos) == ' ') {
                    builder.append(' ');
                    pos++;
                }
                builder.append(text);
                pos++;
            }
        }
        return builder.toString();
    }

    private void deleteChar(String text) {
        // Searches from the right, so with two "e" slots the later one is cleared; the other slots
        // keep their places, leaving a gap that addChar fills next.
        for (int i = charViewList.size() - 1; i >= 0; i--) {
            LearnCharView cv = charViewList.get(i);
            if (text.equals(cv.getText())) {
                cv.setText("");
                break;
            }
        }
        // Any deletion leaves a slot empty, so the confirm button goes back to its disabled
        // colors.
        sureTV.setTextColor(ColorTheme.getCurrent().grayColor);
        sureTV.setInnerColor(ColorTheme.getCurrent().lineColor);
    }

    /**
     * Picks distinct decoy letters from the lower-case alphabet minus the word's letters, topping
     * the keys up to the next of 10, 15 or 20: 4 letters get 6 decoys, 12 get 3, and 20 or more
     * get none.
     */
    private List<String> getLetter(List<String> inputArray) {
        List<String> everyOne = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            everyOne.add("abcdefghijklmnopqrstuvwxyz".substring(i, i + 1));
        }
        everyOne.removeAll(inputArray);
        int maxCount = 10;
        if (inputArray.size() < 10) {
            maxCount = 10 - inputArray.size();
        } else if (inputArray.size() < 15) {
            maxCount = 15 - inputArray.size();
        } else if (inputArray.size() < 20) {
            maxCount = 20 - inputArray.size();
        } else {
            maxCount = 0;
        }

        List<String> newLetter = new ArrayList<>();
        Random r = new Random();
        for (int i = 0; i < maxCount; i++) {
            int num = r.nextInt(everyOne.size());
            newLetter.add(everyOne.get(num));
            everyOne.remove(num);
        }

        return newLetter;
    }

    private void keyTapped(View v) {
        // A selected key clears its letter. An unselected key fills a slot only while one is
        // empty; otherwise the tap does nothing and the key stays unselected.
        if (!answerShowed) {
            LearnKeyView keyView = (LearnKeyView) v;
            if (keyView.isSelected) {
                keyView.taped();
                deleteChar(keyView.getText());
            } else {
                if (charNum() < slotCount()) {
                    keyView.taped();
                    addChar(keyView.getText());
                }
            }
        }
    }

    private void refreshChars() {
        charViewList.clear();
        charLayout.removeAllViews();
        // Slots are rebuilt for each word so that none remain from the previous word.
        for (int i = 0; i < slotCount(); i++) {
            LearnCharView cv = new LearnCharView(mContext);
            charLayout.addView(cv);
            charViewList.add(cv);
        }
    }

    private void refreshKeys() {
        keyViewList.clear();
        keyLayout.removeAllViews();
        List<String> letters = new ArrayList<>();
        String word = wordInfoModel.getWord();
        for (int i = 0; i < word.length(); i++) {
            if (word.charAt(i) != ' ') {
                letters.add(word.substring(i, i + 1));
            }
        }
        // Word letters and decoys are laid out in random order by picking and removing a random
        // index each pass; "cat" gets 3 letters plus 7 decoys, making 10 keys.
        letters.addAll(getLetter(letters));
        int keyNum = letters.size();
        Random random = new Random();
        for (int i = 0; i < keyNum; i++) {
            int num = random.nextInt(letters.size());
            LearnKeyView keyView = new LearnKeyView(mContext, letters.get(num));
            keyLayout.addView(keyView);
            keyViewList.add(keyView);
            keyView.setOnClickListener(view -> keyTapped(view));
            letters.remove(num);
        }
    }

    private void setCharColor(@ColorInt int color) {
        for (LearnCharView cv : charViewList) {
            cv.setColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voiceImage:
                VoicePlayer.speakWord(wordInfoModel.getWord());
                break;
            case R.id.answerWordTV:
                if (answerShowed) {
                    WordDetailActivity.openWordDetail(wordInfoModel.getWord());
                }
                break;
            case R.id.sureTV:
                // Checks only when all slots are filled and no answer is showing; after an answer,
                // the same button moves to the next word.
                if (!answerShowed && charNum() == slotCount()) {
                    showAnswer(charWord());
                } else if (answerShowed) {
                    listener.nextTaped(wordInfoModel.getWord());
                }
                break;
            case R.id.unknownTV:
                // Giving up reports an empty answer, which differs from any non-empty word, so the
                // slots turn red.
                showAnswer("");
                break;
        }
    }

    public void refreshWord(WordInfoModel model) {
        answerShowed = false;
        wordInfoModel = model;
        VoicePlayer.speakWord(model.getWord());

        // voiceImage gets its click listener only here, so the speaker does nothing until the
        // first word is loaded.
        voiceImage.setOnClickListener(this);
        answerWordTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
        unknownTV.setOnClickListener(this);

        transTV.setText(model.getTransNum(2));
        answerWordTV.setText("");
        sureTV.setText("确定");
        sureTV.setTextColor(ColorTheme.getCurrent().grayColor);
        sureTV.setInnerColor(ColorTheme.getCurrent().lineColor);
        // The confirm button stays hidden until an answer is shown, so in practice filling the
        // last slot triggers the check.
        sureTV.setVisibility(View.GONE);

        if (isChallenge) {
            unknownTV.setVisibility(View.GONE);
        } else {
            unknownTV.setVisibility(View.VISIBLE);
        }

        refreshChars();
        refreshKeys();
    }

    public void setChallenge() {
        isChallenge = true;
        unknownTV.setVisibility(View.GONE);
    }

    public void setStudyListener(WordStudyListener listener) {
        this.listener = listener;
    }

    public void showAnswer(String answer) {
        VoicePlayer.speakWord(wordInfoModel.getWord());

        answerShowed = true;
        answerWordTV.setText(wordInfoModel.getWord());
        answerWordTV.setTextColor(ColorTheme.getCurrent().primaryColor);
        sureTV.setText("下一个");
        sureTV.setTextColor(ColorTheme.getCurrent().buttonTextColor);
        sureTV.setInnerColor(ColorTheme.getCurrent().primaryColor);
        sureTV.setVisibility(View.VISIBLE);

        // Case is ignored, and slots lower-case their letters, so "london" typed for "London"
        // counts as correct; a correct answer also calls LearnWordMG.forceFinishWord.
        if (answer.equalsIgnoreCase(wordInfoModel.getWord())) {
            setCharColor(mContext.getColor(R.color.green));
            LearnWordMG.forceFinishWord(wordInfoModel.getWord(), true);
        } else {
            setCharColor(mContext.getColor(R.color.red));
        }
        // The listener must be set by now; it receives the raw answer, which is empty when the
        // learner gave up.
        listener.answerTaped(wordInfoModel.getWord(), answer);

        unknownTV.setVisibility(View.GONE);

        // In challenge mode the next button is hidden too, so this view offers no way to move on.
        if (isChallenge) {
            sureTV.setVisibility(View.GONE);
        }
    }
}
