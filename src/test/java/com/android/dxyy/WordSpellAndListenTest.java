/*
 * Plays spelling mode on the word study screen, then the listen buttons of the word tab's lists.
 * shownWord() recovers the word from its shown translation, key() finds an unused key for a
 * letter, and slots() joins the answer text and the visible letter slots into one string for
 * comparison. The test toggles rows in 模式设置, spells one word, gives up on another, and checks the
 * mastered count. It then checks the listen labels while advancing the main looper by simulated
 * time.
 */
package com.android.dxyy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordStatusType;
import com.android.dxyy.tabView.MainActivity;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordStudy.WordStudyActivity;
import com.android.dxyy.word.wordStudy.pinXie.LearnKeyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapIn;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.WordStudyTest.menuCount;
import static com.android.dxyy.WordStudyTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Spelling mode (a wrong key taken back, a word spelled right and so mastered, a word not known),
 * then listening through the mastered list to its end and through the package until stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class WordSpellAndListenTest {
    private static String shownWord() {
        String trans = ((TextView) top().findViewById(R.id.transTV)).getText().toString();
        // The first package word whose second-form translation equals the shown text wins. Throws
        // if none does.
        for (WordInfoModel model : LearnWordMG.getWordList(WordStatusType.All, 0)) {
            if (model.getTransNum(2).equals(trans)) {
                return model.getWord();
            }
        }
        throw new AssertionError("no word for " + trans);
    }

    /**
     * Skips keys already selected, so for a letter that appears twice the second call returns
     * another key with that letter.
     */
    private static LearnKeyView key(String letter) {
        ViewGroup keys = top().findViewById(R.id.keyLayout);
        for (int i = 0; i < keys.getChildCount(); i++) {
            LearnKeyView key = (LearnKeyView) keys.getChildAt(i);
            if (key.getText().equals(letter) && !key.isSelected) {
                return key;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    private static String slots() {
        // Produces "answer|[slot texts]"; with no answer and no visible slots this is "|[]".
        return ((TextView) top().findViewById(R.id.answerWordTV)).getText() + "|" + AppTestSupport.visibleTexts(top().findViewById(R.id.charLayout));
    }

    @Test
    public void spellThenListen() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000002", "abc123");
        top().findViewById(R.id.item3).performClick();
        tapIn(page(R.id.menu0), "开始学习");
        waitUntil("the study screen", () -> top() instanceof WordStudyActivity);
        tap("模式设置");
        tapRow("单词拼写");
        tapRow("记忆模式");
        tapRow("根据单词选择中文释义");
        tapRow("根据中文释义选择单词");
        tap("确定");

        String word = shownWord();
        ViewGroup keys = top().findViewById(R.id.keyLayout);
        View stray = null;
        // Keeps the last key whose letter is not in the word. If every key's letter is in the
        // word, stray stays null and the click below throws.
        for (int i = 0; i < keys.getChildCount(); i++) {
            stray = word.contains(((LearnKeyView) keys.getChildAt(i)).getText()) ? stray : keys.getChildAt(i);
        }
        // The first tap fills a slot and the second takes it back, leaving the slots empty.
        stray.performClick();
        stray.performClick();
        assertEquals("a key tapped again leaves its slot", "|[]", slots());
        // Taps the letters in order, each through key(), so repeated letters use different keys.
        for (char c : word.toCharArray()) {
            key(String.valueOf(c)).performClick();
        }
        assertTrue("spelled right: the answer shows", slots().startsWith(word + "|"));
        // One right spelling is enough to master the word, so the count is 1.
        assertEquals("a word spelled right is mastered", 1, LearnWordMG.getFinishWordNum());
        tap("下一个");

        String unknown = shownWord();
        // 不知道 reveals the answer and records one wrong answer and no right one.
        tap("不知道");
        assertTrue(slots().startsWith(unknown + "|"));
        assertEquals(1, LearnWordMG.getLearnStudyModel(unknown).getWrongNum());
        assertEquals(0, LearnWordMG.getLearnStudyModel(unknown).getRightNum());
        top().onBackPressed();
        tap("确定");
        waitUntil("the word tab", () -> top() instanceof MainActivity);
        // The third menu counts the mastered words: the single word spelled right.
        assertEquals("1", menuCount(R.id.menu2));

        // The mastered list (one word) plays to its end; the package's list plays until tapped again.
        View mastered = page(R.id.menu2);
        TextView listen = mastered.findViewById(R.id.tingTV);
        tapIn(mastered, "听");
        // The label is empty while the list plays. 2500 ms of simulated time lets the one-word
        // list end and the label return to 听.
        assertEquals("playing", "", listen.getText().toString());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("听", listen.getText().toString());
        View all = page(R.id.menu0);
        TextView listenAll = all.findViewById(R.id.tingTV);
        tapIn(all, "听");
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // The same 2500 ms is not enough for the package list, so its label stays empty.
        assertEquals("still playing after two words", "", listenAll.getText().toString());
        // Tapping the listen control again stops playback and restores the label.
        all.findViewById(R.id.tingMenu).performClick();
        assertEquals("听", listenAll.getText().toString());
        assertTrue(showing("开始学习"));
    }
}
