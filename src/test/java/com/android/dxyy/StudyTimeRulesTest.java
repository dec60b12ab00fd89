package com.android.dxyy;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.rank.ReadTimeRankActivity;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules of study time: foreground seconds add to the day, a gap of 90 minutes or more is idle
 * time, and each background uploads only the minutes not sent before, once the user's history has
 * come down.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTimeRulesTest {
    /**
     * Activities started and not yet stopped, in start order; only the Tracker fills it.
     */
    private static final Set<Activity> started = new LinkedHashSet<>();

    @Test
    public void aDaysSecondsLongGapsAndWhatIsUploadedOnce() throws Exception {
        // Registered before startToMain so every activity of the run is tracked.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Tracker());
        startToMain();
        login("13800000001", "abc123");

        // Before the user's days have come down, the background uploads nothing.
        DakaTest.studyFor(2);
        // No history has come down for this user yet, so nothing may be uploaded.
        background();
        assertFalse(server().calls().contains("addUserTime"));
        foreground();

        top().findViewById(R.id.item4).performClick();
        // Opening the Account tab fetches the user's history; uploads are allowed after that.
        waitUntil("the study-time sync", () -> server().calls().contains("requestUserTimeJson"));
        DakaTest.studyFor(2);
        background();
        waitUntil("the upload", () -> server().calls().contains("addUserTime"));
        long[] first = today();
        // Two minutes of study are at least 120 s.
        assertTrue(first[0] >= 120);
        assertEquals("all seconds are marked sent", first[0], first[1]);
        foreground();

        // Ninety idle minutes are not counted, and with nothing new the background sends nothing.
        DakaTest.studyFor(90);
        background();
        settle(300);
        assertEquals(first[0], today()[0]);
        // With no unsent seconds, this background makes no upload.
        assertEquals(1, Collections.frequency(server().calls(), "addUserTime"));
        foreground();

        DakaTest.studyFor(10);
        background();
        waitUntil("the second upload", () -> Collections.frequency(server().calls(), "addUserTime") == 2);
        long[] second = today();
        // Ten minutes add at least 600 s.
        assertTrue(second[0] - first[0] >= 600);
        foreground();

        // The server's total: the seeded 25 minutes and each upload's unsent minutes, from 20 s up.
        long total = 25 + (first[0] + 40) / 60 + (second[0] - first[0] + 40) / 60;
        settle(500);
        tap("排行榜");
        waitUntil("my total", () -> top() instanceof ReadTimeRankActivity && showing(total + "分钟"));

        // Another user in the same run: the Account tab shows their days, and their time goes up.
        back();
        ProfileTest.openMyAccount();
        tap("退出登录");
        tap("确定");
        waitUntil("the logout", () -> !UserModel.isLogin() && top() instanceof MainActivity);
        login("13800000003", "abc123");
        top().findViewById(R.id.item4).performClick();
        // The second sync is this user's; the first belonged to the earlier user.
        waitUntil("their study-time sync", () -> Collections.frequency(server().calls(), "requestUserTimeJson") == 2);
        settle(300);
        // Only today counts for this user; the first user's days were not carried over.
        assertEquals("today only", "1", ((TextView) top().findViewById(R.id.dayView).findViewById(R.id.dayTV)).getText().toString());
        DakaTest.studyFor(12);
        background();
        waitUntil("their upload", () -> Collections.frequency(server().calls(), "addUserTime") == 3);
        // This user's only upload, in minutes with the same 20 s rounding.
        long minutes = (today()[0] + 40) / 60;
        assertTrue(minutes >= 12);
        foreground();
        settle(500);
        tap("排行榜");
        waitUntil("their total", () -> top() instanceof ReadTimeRankActivity && showing("管理员") && showing(minutes + "分钟"));
    }

    /** Today's {second, upload_second} of the signed-in user. */
    private static long[] today() {
        // Rows are keyed by today's ISO date and the user id. A missing row fails the assert
        // below.
        try (Cursor cursor = ActiveDbManager.getDatabase().rawQuery("select second, upload_second from tmp_second_table where time = ? and userId = ?",
                new String[]{LocalDate.now().toString(), UserModel.userId()})) {
            assertTrue(cursor.moveToNext());
            return new long[]{cursor.getLong(0), cursor.getLong(1)};
        }
    }

    /** The user leaves the app: every started activity stops. */
    private static void background() {
        // Stopping fires onActivityStopped, which removes from started. Looping over a copy avoids
        // a ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(started)) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
    }

    /** The user comes back to the screen on top. */
    private static void foreground() {
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(top());
    }

    /**
     * Keeps started in step with the real lifecycle; the other callbacks are not needed.
     */
    private static class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity activity) { started.add(activity); }
        @Override public void onActivityStopped(Activity activity) { started.remove(activity); }
        @Override public void onActivityCreated(Activity activity, Bundle state) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
