/*
 * Opens the study-time ranking from the Account tab and checks the ranked rows and the signed-in
 * user's own row below them. Praising 小红 is toggled on and off, and each tap is one
 * updateTimeChampionPraise call. Reopening the ranking shows that the server kept the praise. row
 * reads only rows currently laid out in the first ListView found.
 */
package com.android.dxyy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dxyy.rank.ReadTimeRankActivity;
import com.android.dxyy.tab4.account.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The study-time ranking from the Account tab: users by minutes, the signed-in user's own total
 * below, a praise given and taken back on the server, a row opening its user's home page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadTimeRankTest {

    @Test
    public void theRankingWithMyTotalAndPraises() {
        accountTab("13800000001");
        openRanking();
        List<String> texts = visibleTexts(screen());
        // There are two ranked rows of rank, name, slogan and minutes, then the 我 row repeating
        // 小明's name, slogan and 25分钟.
        assertEquals(texts.toString(), List.of("1", "小红", "Reading is fun", "70分钟", "2", "小明", "每天进步一点点", "25分钟",
                "我", "小明", "每天进步一点点", "25分钟"), texts.subList(0, 12));

        row("小红").findViewById(R.id.praiseLayout).performClick();
        waitUntil("the praise", () -> "1".equals(praises("小红")));
        // The screen is closed and reopened, so the praise count comes from the server again.
        top().finish();
        openRanking();
        assertEquals("the server keeps it", "1", praises("小红"));
        // A second tap takes the praise back.
        row("小红").findViewById(R.id.praiseLayout).performClick();
        // A count of zero shows as empty text, not 0.
        waitUntil("the praise taken back", () -> "".equals(praises("小红")));
        // One call for each tap: the praise given and the praise taken back.
        assertEquals(2, Collections.frequency(server().calls(), "updateTimeChampionPraise"));

        // Waiting 500 ms keeps the tap clear of the half-second limit on starting screens.
        settle(500);
        tap("小红");
        waitUntil("her home page", () -> top() instanceof HomePageActivity);
    }

    private static void openRanking() {
        settle(500); // the app ignores a second start within half a second
        tap("排行榜");
        waitUntil("the ranking", () -> top() instanceof ReadTimeRankActivity && showing("我") && showing("小红"));
    }

    /**
     * Only laid-out children of the list are searched, so the row must be on screen. An
     * AssertionError is thrown when no row's nameTV matches.
     */
    private static View row(String name) {
        ListView list = findList((ViewGroup) screen());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.nameTV)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String praises(String name) {
        return ((TextView) row(name).findViewById(R.id.priseTV)).getText().toString();
    }

    /**
     * Searches depth-first and returns the first ListView found, or null when there is none.
     */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
