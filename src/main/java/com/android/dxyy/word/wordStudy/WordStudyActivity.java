/*
 * Runs one word study session: it reads a study type and sort order from the launch parameters,
 * loads that type's word list, and shows one word at a time in one of three views, with the mode
 * picked at random from the type's mode list. The views report back through WordStudyListener:
 * answerTaped records package progress and drops the word, and nextTaped shows another word. When
 * no words remain, the finish screen opens with the session's full word list. If the session
 * loaded no words, the activity closes instead.
 */
package com.android.dxyy.word.wordStudy;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.SortType;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleAlert;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.jiyi.LearnWordJiYiView;
import com.android.dxyy.word.wordStudy.pinXie.LearnPinXieView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordStudyActivity extends BaseActivity implements WordStudyListener {

    @BindView(R.id.encnView)
    LearnWordEcView encnView;

    @BindView(R.id.pinXieView)
    LearnPinXieView pinXieView;

    @BindView(R.id.jiyiView)
    LearnWordJiYiView jiyiView;

    private WordInfoModel wordInfoModel;

    private WordModuleType moduleType; // 当前的模式
    private List<WordModuleType> moduleTypeList; // 当前的模式集合

    /**
     * Both values come from WordModuleType for the current study type and are passed on to
     * WordStudyManager.getStudyWords.
     */
    private int finishFlag;
    private int sectionNum;

    // 以下二个的可变的
    private WordStudyType studyType = WordStudyType.PkgStudyWord;
    private SortType orderType;

    /**
     * Remaining words of the session. It shrinks as answers arrive, and an empty list ends the
     * session.
     */
    private List<String> wordList = new ArrayList<>();
    /**
     * A copy of the whole list as loaded, kept for the finish screen after wordList has emptied.
     */
    private List<String> backupList = new ArrayList<>();
    private Random random = new Random();

    /**
     * Set when package progress is recorded or the mode is changed, so that finish posts
     * wordPkgChanged.
     */
    private boolean refreshPkg = false;

    /**
     * 退出按钮
     */
    private void backTaped() {
        // Only the confirm callback closes the session; cancelling leaves it running.
        DefaultAlert.showSure("确定要中途退出吗？", () -> {
            ActivityStack.finishTop();
        });
    }

    /**
     * 获取当前需要展示的模式
     */
    private WordModuleType getType() {
        // Precondition: moduleTypeList is not empty, because an empty list would make get fail on
        // either path.
        if (moduleTypeList.size() == 1) {
            return moduleTypeList.get(0);
        }

        double x = Math.random();
        // Math.random is in [0, 1), so the index stays in range; with 3 modes and x = 0.7 the
        // index is (int) 2.1 = 2.
        int index = (int) (x * moduleTypeList.size());
        return moduleTypeList.get(index);
    }


    /**
     * 显示Nav
     */
    private void initNav() {
        navView.setTitleNoBack("单词学习");
        navView.bottomLine.setVisibility(View.VISIBLE);

        // 返回按钮
        CustomerNavItem item = CustomerNavItem.imageItem(AppUtils2.getDrawableById(R.drawable.home1), v -> {
            backTaped();
        });
        navView.leftItems.add(item);
        navView.refreshLeft();

        CustomerNavItem item1 = CustomerNavItem.textItem("模式设置", v -> {
            moduleTap();
        });
        navView.rightItems.add(item1);
        navView.refreshRight();
    }

    /**
     * 模式设置
     */
    private void moduleTap() {
        WordModuleAlert alert = new WordModuleAlert(this, studyType);
        alert.setTapCallback(item -> {
            // Changing the mode reloads the word list from scratch, so answers already given in
            // this session are not kept in wordList.
            this.refreshPkg = true;
            reloadAll();
        });
        alert.show();
    }

    private void reloadAll() {
        moduleTypeList = WordModuleType.getTypesList(this.studyType);
        sectionNum = WordModuleType.getSectionNum(this.studyType);
        finishFlag = WordModuleType.getFinishFlag(this.studyType);

        // wordList is replaced, not refilled, so removeWord acts on the list just returned.
        wordList = WordStudyManager.getStudyWords(studyType, sectionNum, finishFlag,orderType);
        // Refilling the backup copy makes the finish screen show only the words of the latest
        // load.
        backupList.clear();
        backupList.addAll(wordList);
        showNextWord();
    }

    /**
     * 已经学习过的用户，不再继续学习这个了
     */
    private void removeWord(String word) {
        // remove drops only the first equal entry, so the word is removed both as given and in
        // lowercase in case the list holds either form.
        wordList.remove(word);
        wordList.remove(word.toLowerCase());
    }

    /**
     * 开启页面
     *
     * @param studyType
     * @param orderType
     */
    public static void show(WordStudyType studyType, SortType orderType) {
        // Both codes travel as strings; onCreate turns them back with Integer.parseInt.
        String p1 = studyType.getValue() + "";
        String p2 = orderType.getCode() + "";
        ActivityStack.startActivityWithModel(WordStudyActivity.class, BaseModel.withParam(p1, p2));
    }

    /**
     * 展示下一个
     */
    private void showNextWord() {

        if (wordList.size() > 0) { // 继续显示中

            int x = random.nextInt(wordList.size());
            String word = wordList.get(x);

            // Avoids repeating the word just shown by stepping to the next index. If the last
            // index was drawn, nothing changes: with [a, b] and previous word b, x becomes 2 and b
            // is shown again.
            if (wordInfoModel != null && word.equals(wordInfoModel.getWord())) {
                x++;
                if (x < wordList.size()) {
                    word = wordList.get(x);
                }
            }

            wordInfoModel = WordInfoModel.getModelExact(word, true);
            moduleType = getType();

            // Exactly one of the three views is visible at a time, and only that view gets the new
            // word.
            if (moduleType == WordModuleType.PinXie) { // 拼写模式

                jiyiView.setVisibility(View.GONE);
                encnView.setVisibility(View.GONE);
                pinXieView.setVisibility(View.VISIBLE);
                pinXieView.refreshWord(wordInfoModel);

            } else if (moduleType == WordModuleType.JiYi) {
                jiyiView.setVisibility(View.VISIBLE);
                encnView.setVisibility(View.GONE);
                pinXieView.setVisibility(View.GONE);
                jiyiView.refreshWord(wordInfoModel);

            } else {
                jiyiView.setVisibility(View.GONE);
                encnView.setVisibility(View.VISIBLE);
                pinXieView.setVisibility(View.GONE);
                encnView.refreshWord(moduleType, wordInfoModel);
            }

        } else if (backupList.size() > 0) {
            WordStudyFinishActivity.show(backupList);
            finish();
        } else {
            ActivityStack.finishTop();
        }

    }

    @Override
    public void answerTaped(String anObject, String res) {

        // Only package study records right or wrong answers; the review types just drop the word.
        if (studyType == WordStudyType.PkgStudyWord) {
            this.refreshPkg = true;

            // The comparison ignores case, so "Apple" and "apple" count as a correct answer.
            if (anObject.equalsIgnoreCase(res.toLowerCase())) {
                LearnWordMG.updateWord(anObject, true);
            } else {
                LearnWordMG.updateWord(anObject, false);
            }
        }

        // The word leaves the list for every study type, but the next word appears only when
        // nextTaped is called.
        removeWord(anObject);
    }

    @Override
    public void nextTaped(String res) {
        showNextWord();
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the nav button.
        backTaped();
    }


    @Override
    public void finish() {

        if (refreshPkg) {
            MessageEvent.postKey(MessageEvent.wordPkgChanged);
        }

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_word_study);

        initNav();
        WordTingPlayer.stop();
        SectionPlayer.getInstance().pause();

        // An unknown study code falls back to PkgStudyWord in WordStudyType.getType.
        studyType = WordStudyType.getType(Integer.parseInt(getParam().getParam0()));
        orderType = SortType.getType(Integer.parseInt(getParam().getParam1()));

        // The listeners are set before reloadAll, because reloadAll already shows the first word.
        encnView.setStudyListener(this);
        pinXieView.setStudyListener(this);
        jiyiView.setStudyListener(this);
        reloadAll();
    }
}
