/*
 * Drives the word tab's package study end to end under Robolectric. It logs in and opens the word
 * tab, then checks that the mode dialog keeps one mode ticked and that cancelling the quit prompt
 * keeps the study screen. It then runs two full sessions and checks the mastered badge, today's
 * chart bars, the done-for-today prompt, and the clearing of the mastered list. The helpers
 * re-read the fragment from the topmost activity on every call, because the test moves between
 * MainActivity, the study screen and the finish screen.
 */
package com.android.dxyy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.tabView.MainActivity;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.WordStudyActivity;
import com.android.dxyy.word.wordStudy.WordStudyFinishActivity;
import com.android.dxyy.word.wordStudy.WordStudyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapIn;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.visibleTexts;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The word tab's package study: modes, two sessions (new words, then their review, three
 * mastered by hand), the finish screen, the statistics chart, the mastered list and its clearing.
 */
@RunWith(RobolectricTestRunner.class)
public class WordStudyTest {
    /**
     * Looks up the fragment in R.id.fragment3 of whatever activity is on top, so it works only
     * while MainActivity shows; with no such fragment, getView ends in a NullPointerException.
     */
    static View wordTab() {
        return ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(R.id.fragment3).getView();
    }

    /** The page of the word tab that shows now (全部, 统计 or 已掌握). */
    static View page(int menu) {
        wordTab().findViewById(menu).performClick();
        // Lets the pager move to the clicked menu's page before its current item is read; read
        // earlier, it could still give the previous page.
        settle(600);
        SGMPagerView pager = wordTab().findViewById(R.id.pagerView);
        return pager.getItemView(pager.getCurrentItem());
    }

    static String menuCount(int menu) {
        // Reads the numTV badge inside the menu item, for example "19" for the package's word
        // count once it has loaded.
        return ((TextView) wordTab().findViewById(menu).findViewById(R.id.numTV)).getText().toString();
    }

    /** Answers every word of a session: the first ones "mastered" by hand, the rest known. */
    private static int session(int masterByHand) {
        tapIn(page(R.id.menu0), "开始学习");
        waitUntil("the study screen", () -> top() instanceof WordStudyActivity);
        int words = 0;
        // Taps one answer per word until the study activity finishes; with masterByHand 3, words 1
        // to 3 get 已掌握 and the rest 认识, and the tap count must equal the finish list's size.
        while (top() instanceof WordStudyActivity && !top().isFinishing()) {
            tap(words++ < masterByHand ? "已掌握" : "认识");
        }
        waitUntil("the finish screen", () -> top() instanceof WordStudyFinishActivity);
        ListView finished = top().findViewById(R.id.listView);
        assertEquals("the finish screen lists the session's words", words, finished.getAdapter().getCount());
        // Closing the finish screen returns to MainActivity, so the next page() call finds the
        // word tab again.
        top().finish();
        waitUntil("the word tab", () -> top() instanceof MainActivity);
        return words;
    }

    @Test
    public void studyThePackage() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        top().findViewById(R.id.item3).performClick();
        // The badge fills in only after the package loads, and 19 is the word count each session
        // assertion below relies on.
        waitUntil("the package", () -> menuCount(R.id.menu0).equals("19"));

        tapIn(page(R.id.menu0), "开始学习");
        waitUntil("the study screen", () -> top() instanceof WordStudyActivity);
        tap("模式设置");
        // Tries to untick all three modes; the assertion after 确定 shows that only 记忆模式 stays,
        // because the last mode cannot be unticked.
        tapRow("根据单词选择中文释义");
        tapRow("根据中文释义选择单词");
        tapRow("记忆模式");
        tap("确定");
        assertEquals("the last mode cannot be unticked", Collections.singletonList(WordModuleType.JiYi),
                WordModuleType.getTypesList(WordStudyType.PkgStudyWord));
        // Back opens the quit prompt, and 取消 keeps the study screen; finish() then leaves it
        // before the counted sessions start.
        top().onBackPressed();
        tap("取消");
        assertTrue("cancelling the quit keeps the session", showing("认识"));
        top().finish();

        // The first session masters no words, so the mastered badge stays "0"; the second brings
        // the same 19 words back and masters three by hand.
        assertEquals(19, session(0));
        assertEquals("0", menuCount(R.id.menu2));
        assertEquals("the new words come back for review", 19, session(3));
        assertEquals("3", menuCount(R.id.menu2));

        // Today's column of the chart: new, review, mastered and wrong bars; yesterday's is empty.
        View chart = page(R.id.menu1);
        ViewGroup days = chart.findViewById(R.id.itemListView);
        // The test takes child 30 as today's column and child 29 as yesterday's.
        waitUntil("the chart", () -> days.getChildCount() == 32);
        for (int bar : new int[]{R.id.learnView, R.id.reviewView, R.id.finishView, R.id.wrongView}) {
            assertTrue(days.getChildAt(30).findViewById(bar).getLayoutParams().height > 0);
            assertEquals(0, days.getChildAt(29).findViewById(bar).getLayoutParams().height);
        }

        // 19 new + 16 reviewed + 3 mastered (each also a wrong answer): over twice a section today.
        tapIn(page(R.id.menu0), "开始学习");
        // A third start is refused with the done-for-today prompt, and 休息一下 dismisses it without
        // leaving MainActivity.
        assertTrue(showing("今日学习任务已经完成"));
        tap("休息一下");
        assertTrue(top() instanceof MainActivity);

        View mastered = page(R.id.menu2);
        assertEquals(3, ((ListView) mastered.findViewById(R.id.listView)).getAdapter().getCount());
        // After the confirmation, the badge and LearnWordMG's count must both reach 0, the 清空
        // button must be gone and no dialog may stay open.
        tapIn(mastered, "清空");
        tap("确定");
        settle(300);
        assertEquals("0", menuCount(R.id.menu2));
        assertEquals(0, LearnWordMG.getFinishWordNum());
        assertFalse(visibleTexts(mastered).contains("清空"));
        assertEquals(null, dialog());
    }
}
