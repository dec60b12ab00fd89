package com.android.dxyy;

import android.view.View;
import android.widget.TextView;

import com.android.dxyy.tab4.daka.DakaActivity;
import com.android.dxyy.tab4.daka.DakaListActivity;
import com.android.dxyy.tab4.useData.StudyTimeData;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The daily check-in from the Account tab's header: refused below ten minutes of study today,
 * then checked in, shown on the calendar, the lists and the header, with a share poster; a later
 * visit that day only updates the minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class DakaTest {

    @Test
    public void checkingInOnceTodaysStudyReachesTenMinutes() throws Exception {
        startToMain();
        login("13800000001", "abc123");
        top().findViewById(R.id.item4).performClick();
        // Opening the tab starts the study-time sync, and the steps below begin only once the
        // server has seen requestUserTimeJson.
        waitUntil("the study-time sync", () -> server().calls().contains("requestUserTimeJson"));

        // A harmless mistake: under ten minutes today there is no check-in button.
        openDaka();
        waitUntil("the latest check-ins", () -> showing("小红"));
        assertEquals(View.GONE, top().findViewById(R.id.dakaTV).getVisibility());
        top().finish();

        // Eleven minutes is just past the ten-minute threshold.
        studyFor(11);
        openDaka();
        tap("打卡");
        waitUntil("the check-in", () -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the share sheet", () -> showing("保存图片"));
        int minutes = StudyTimeData.getTodayMinutes();
        // At least 11, not exactly, because minutes counted earlier today add to it.
        assertTrue(minutes >= 11);
        assertTrue("today's cell: " + describe(), showing(minutes + "分"));
        assertEquals(View.GONE, top().findViewById(R.id.dakaTV).getVisibility());
        // The poster: a daily sentence's first line, the days checked in and today's minutes.
        assertTrue(List.of("Every day is a new beginning.", "Little by little, one travels far.",
                "Where there is a will, there is a way.", "Practice makes perfect.").contains(text(R.id.dakaShareView, R.id.detailTV)));
        // This is the first check-in, so the poster counts one day.
        assertEquals("1", text(R.id.dakaShareView, R.id.dayTV));
        assertEquals(String.valueOf(minutes), text(R.id.dakaShareView, R.id.minuteTV));
        assertTrue(text(R.id.dakaShareCalendar, R.id.titleTV).endsWith("月份打卡记录"));
        tap("取消");

        // More: the latest check-ins, newest first, and the totals by days.
        tap("更多");
        waitUntil("the check-in lists", () -> top() instanceof DakaListActivity && showing("11-24") && showing("最新榜"));
        List<String> texts = visibleTexts(screen());
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Newest first: today's entry comes above the server's 11-24, and 小明, who just checked in,
        // above 小红.
        assertTrue(texts.toString(), texts.indexOf(today) < texts.indexOf("11-24") && texts.indexOf("小明") < texts.indexOf("小红"));
        tap("总榜");
        waitUntil("the totals", () -> showing("5天"));
        texts = visibleTexts(screen());
        assertTrue(texts.toString(), texts.indexOf("5天") < texts.indexOf("1天"));
        top().finish();
        // One finish for the list and one for the check-in screen, which leaves the main screen.
        top().finish();
        waitUntil("the header's days", () -> top() instanceof MainActivity && text(R.id.dakaMenu, R.id.dayTV).equals("1"));

        // A later visit the same day: no button, and the grown minutes are sent without a second toast.
        studyFor(5);
        int toasts = ShadowToast.shownToastCount();
        openDaka();
        // A second uploadDaka is the update that sends the grown minutes.
        waitUntil("the update", () -> Collections.frequency(server().calls(), "uploadDaka") == 2);
        assertEquals(View.GONE, top().findViewById(R.id.dakaTV).getVisibility());
        settle(300);
        // An unchanged count means the update shows no second "打卡成功".
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static void openDaka() {
        settle(500); // the app ignores a second start within half a second
        top().findViewById(R.id.dakaMenu).performClick();
        waitUntil("the check-in screen", () -> top() instanceof DakaActivity && showing("最新榜"));
    }

    /**
     * The parent id picks the layout because the same child id, such as dayTV, appears under both
     * dakaShareView and dakaMenu.
     */
    private static String text(int parent, int id) {
        return ((TextView) top().findViewById(parent).findViewById(id)).getText().toString();
    }

    /** The app counts with the system clock: minutes of study pass by moving its last tick back. */
    static void studyFor(int minutes) throws Exception {
        // Both static clock fields go back by the same amount, in seconds, so 11 minutes is 660.
        // The 60L keeps the product a long.
        for (String name : new String[]{"lastTickTime", "lastQueryTime"}) {
            java.lang.reflect.Field field = StudyTimeData.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, field.getLong(null) - minutes * 60L);
        }
    }
}
