package com.android.dxyy;

import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.useData.StudyTimeData;
import com.android.dxyy.tab4.useData.heng.HengDataDayActivity;
import com.android.dxyy.tab4.useData.heng.HengDataMinuteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Study time on the Account tab: the user's days come down from the server once, the 30-day grid
 * and its 100-day screen, the 7-day bars and their 100-day screen, each day told on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTimeTest {

    @Test
    public void theAccountTabChartsAndTheirFullScreens() throws Exception {
        startToMain();
        login("13800000001", "abc123");
        DakaTest.studyFor(3);
        top().findViewById(R.id.item4).performClick();
        waitUntil("the study-time sync", () -> server().calls().contains("requestUserTimeJson"));
        settle(300);
        // The server's day (2026-12-01, 1500 s) came down beside today's three minutes.
        assertEquals(25, StudyTimeData.getMinutesOnDate(UserModel.userId(), "2026-12-01"));
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        long seconds = DatabaseUtils.longForQuery(ActiveDbManager.getDatabase(),
                "select second from tmp_second_table where time = ? and userId = ?", new String[]{today, UserModel.userId()});
        assertTrue(seconds >= 180);
        // For example 181 s gives (181 + 59) / 60 = 4 minutes.
        String todayText = today + " 学习" + (seconds + 59) / 60 + "分钟"; // minutes round up
        // The 30-day grid counts the days that have study.
        assertEquals(String.valueOf(days(30)), text(R.id.dayView, R.id.dayTV));

        top().findViewById(R.id.dayView).performClick();
        waitUntil("the days screen", () -> top() instanceof HengDataDayActivity);
        assertEquals(String.valueOf(days(100)), ((TextView) top().findViewById(R.id.dayTV)).getText().toString());
        // The last row of the 100-day grid; child 9 is today and child 8 is yesterday.
        ViewGroup lastRow = top().findViewById(R.id.container9);
        assertEquals(todayText, toastOnTap(lastRow.getChildAt(9)));
        // A day without study toasts only its date.
        assertEquals(yesterday, toastOnTap(lastRow.getChildAt(8)));
        top().findViewById(R.id.backBtLayout).performClick();

        settle(500);
        top().findViewById(R.id.minuteView).performClick();
        waitUntil("the minutes screen", () -> top() instanceof HengDataMinuteActivity);
        // Today's seconds plus 1500 s if the server's day is among the 100, rounded up. For
        // example 200 + 1500 = 1700 s gives 29.
        assertEquals(String.valueOf((seconds + (days(100) - 1) * 1500 + 59) / 60), ((TextView) top().findViewById(R.id.minuteTV)).getText().toString());
        ViewGroup bars = top().findViewById(R.id.container);
        // Bar 99, the last of 100, is today.
        assertEquals(todayText, toastOnTap(bars.getChildAt(99)));
    }

    private static String toastOnTap(View view) {
        view.performClick();
        settle(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Days with study among the last n: today, and the server's day when it falls in them. */
    private static int days(int n) {
        // The server's day counts only when it is later than today minus n days.
        return LocalDate.parse("2026-12-01").isAfter(LocalDate.now().minusDays(n)) ? 2 : 1;
    }

    private static String text(int parent, int id) {
        return ((TextView) top().findViewById(parent).findViewById(id)).getText().toString();
    }
}
