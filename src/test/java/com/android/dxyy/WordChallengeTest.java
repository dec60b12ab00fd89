/*
 * Drives the word challenge through the screens under Robolectric. start() opens the Account tab
 * and picks a mode, answer() taps the right or a wrong option for the word on screen, and quit()
 * backs out through the confirm dialog to the result screen. The test plays one run with two right
 * answers out of three, then checks the result list and the score record on the test server. It
 * then plays a spelling run with no answers and checks that no second record was stored.
 */
package com.android.dxyy;

import android.widget.ListView;
import android.widget.TextView;

import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.rank.challenge.ChallengeActivity;
import com.android.dxyy.rank.challenge.ChallengeResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.visibleTexts;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The word challenge from the Account tab: a mode from the menu, answers against the clock, the
 * result with the score sent to the server; a run without a right answer sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WordChallengeTest {
    private static void start(String mode) {
        top().findViewById(R.id.item4).performClick();
        // Either outcome ends the wait, because a dialog may cover the tab and hide the challenge
        // entry until it is dismissed.
        waitUntil("the account tab", () -> showing("词王争霸") || dialog() != null);
        if (dialog() != null) {
            dialog().dismiss();
        }
        tap("词王争霸");
        AppTestSupport.settle(600); // ActivityStack starts one screen per 500 ms
        tap(mode);
        waitUntil("the challenge", () -> top() instanceof ChallengeActivity);
    }

    /**
     * Finds the meaning of the shown word and taps the first option whose match with that meaning
     * equals right. With options [A, meaning, C], true taps "meaning" and false taps A. If nothing
     * qualifies, nothing is tapped and the wait below fails.
     */
    private static void answer(boolean right) {
        TextView wordTV = top().findViewById(R.id.firstTV);
        String word = wordTV.getText().toString();
        String meaning = WordInfoModel.getModelExact(word, true).getTransNum(2);
        for (String option : visibleTexts(top().findViewById(R.id.wordListView))) {
            if (option.equals(meaning) == right) {
                tapRow(option);
                break;
            }
        }
        // Waiting for the word to change makes the next call read the next word, not this one.
        waitUntil("the next word", () -> !word.contentEquals(wordTV.getText()));
    }

    private static void quit() {
        AppTestSupport.settle(600); // ActivityStack starts one screen per 500 ms
        // Back opens the quit confirmation, and 确定 accepts it.
        top().onBackPressed();
        tap("确定");
        waitUntil("the result", () -> top() instanceof ChallengeResultActivity);
    }

    @Test
    public void challenge() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        start("看英选中(初级)");
        answer(true);
        answer(false);
        answer(true);
        assertTrue(showing("答对: 2"));
        // Back then 取消 must leave the run going.
        top().onBackPressed();
        tap("取消");
        assertTrue("cancelling the quit goes on", top() instanceof ChallengeActivity);
        quit();
        assertTrue(showing("2个"));
        ListView words = top().findViewById(R.id.listView);
        // Header rows are not words. The three answered words plus the one on screen at the quit
        // give 4.
        assertEquals("the words shown, the last unanswered", 4, words.getAdapter().getCount() - words.getHeaderViewsCount());
        // The score reaches the server after the result shows, so the test polls for it.
        waitUntil("the score", () -> server().stored("wordChallenges").size() == 1);
        JsonObject score = server().stored("wordChallenges").get(0).getAsJsonObject();
        assertEquals("u1000000000000000001", score.get("userId").getAsString());
        assertEquals(2, score.get("num").getAsInt());
        assertEquals(1, score.get("challengeType").getAsInt());

        top().finish();
        waitUntil("the main screen", () -> top() instanceof com.android.dxyy.tabView.MainActivity);
        start("单词拼写(高级)");
        assertEquals(5, LocalManager.getAllInt(LocalManager.ChallengeValueKey, 0));
        assertTrue(top().findViewById(R.id.keyLayout).isShown());
        quit();
        assertTrue(showing("0个"));
        // Waiting first gives any late upload time to arrive before the count is checked.
        AppTestSupport.settle(500);
        assertEquals("no right answer, no score", 1, server().stored("wordChallenges").size());
    }
}
