package com.android.dxyy;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.DownloadQueue;
import com.android.dxyy.search.TitleSearchActivity;
import com.android.dxyy.tab4.localVideo.LocalVideoActivity;
import com.android.dxyy.tab4.vip.BuyVipActivity;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Video lessons from the video tab: playing with the paragraphs in step, full screen, and the VIP
 * gates a user without VIP meets (translation, download, cached videos). The helpers here serve
 * the other video tests too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class VideoTest {
    /** The data sources the player was given, in order. */
    static final List<String> SOURCES = new CopyOnWriteArrayList<>();

    @Test
    public void watchWithParagraphsInStepAndMeetTheVipGates() {
        startOnVideoTab("13800000001");
        assertTrue(showing("Ordering Coffee点咖啡") && showing("Greetings问候"));
        open("Ordering Coffee点咖啡");
        frames("the paragraphs", () -> showing("请给我一杯咖啡好吗？") && showing("With milk and no sugar."));
        startPlaying();
        frames("the second paragraph", () -> subtitle().startsWith("With milk and no sugar."));
        // An online video plays from the server's object URL, followed by a query.
        assertTrue(SOURCES.get(0).startsWith(server().baseUrl() + "/oss/dxyy-bucket/mp4/video2.mp4?"));
        frames("the view counted", () -> server().calls().contains("uploadViewNum"));

        // Full screen turns the screen and shows the subtitle in both languages; back returns.
        top().findViewById(R.id.sizeImage).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, top().getRequestedOrientation());
        // Lets the turned screen lay out before the subtitle is read.
        frames(300);
        // In full screen, the subtitle holds both languages on two lines.
        assertTrue(showing(subtitle()) && subtitle().contains("\n"));
        tap("隐藏字幕");
        assertFalse(showing(subtitle()));
        tap("显示字幕");
        assertTrue(showing(subtitle()));
        top().onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, top().getRequestedOrientation());
        assertTrue(top() instanceof VideoDetailActivity && !showing(subtitle()));

        // The star collects the video; a second tap asks before it uncollects.
        top().findViewById(R.id.collectImage).performClick();
        frames("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Real time between the two taps, not the looper clock.
        sleep(1100);
        top().findViewById(R.id.collectImage).performClick();
        tap("确定");
        frames("the collection undone", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        // The comment page beside the paragraphs loads its list.
        ((SGMPagerView) top().findViewById(R.id.pagerView)).setCurrentItem(1);
        frames("the comments", () -> server().calls().contains("getCommentList"));

        // Without VIP: translation offers VIP, the download opens the VIP page.
        top().findViewById(R.id.transImage).performClick();
        assertTrue(showing("开通会员"));
        SGMSheetView.dismissCurrent();
        top().findViewById(R.id.moreImage).performClick();
        tap("下载到本地");
        frames("the VIP page", () -> top() instanceof BuyVipActivity);
        // The gated download queued nothing.
        assertTrue(DownloadQueue.downloads.isEmpty());
        top().finish();
        // The first finish closes the VIP page, the second the video screen.
        frames(300);
        top().finish();

        // A video cached while the user was VIP does not play once the VIP is over.
        ActiveDbManager.openDatabase().execSQL("insert into tmp_local_video (userId, sectionId, state, time, mp4Url)"
                + " values ('u1000000000000000001', 'v2001', 1, '2026-12-01 10:00:00', 'mp4/video1.mp4')");
        frames("the main screen", () -> top() instanceof MainActivity);
        openCachedVideos();
        frames("the cached videos", () -> top() instanceof LocalVideoActivity && showing("A Walk in the Park公园散步"));
        assertTrue(showing("缓存视频(1)"));
        sleep(600);
        tap("A Walk in the Park公园散步");
        frames(600);
        // The tap stays on the list and offers VIP instead of opening the video.
        assertTrue(showing("开通会员") && top() instanceof LocalVideoActivity);
    }

    /**
     * From the start to the video tab, logged in as the user with that mobile. From here on the
     * frames follow the clock the tests advance (see frames).
     */
    static void startOnVideoTab(String mobile) {
        // The stored videos are sounds: the player stand-in reports them as 640x360 video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Records each data source, in order.
            SOURCES.add(ReflectionHelpers.getField(source, "dataSource"));
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(8000, 0);
            info.scheduleEventAtOffset(1, (player, shadow) -> ((MediaPlayer.OnVideoSizeChangedListener)
                    ReflectionHelpers.getField(player, "mOnVideoSizeChangedListener")).onVideoSizeChanged(player, 640, 360));
            return info;
        });
        AppTestSupport.startToMain();
        AppTestSupport.login(mobile, "abc123");
        // From here, frames run only when frames() advances the looper clock.
        ShadowChoreographer.setPaused(true);
        top().findViewById(R.id.item1).performClick();
        frames("the videos", () -> showing("A Walk in the Park公园散步"));
    }

    static void openCachedVideos() {
        top().findViewById(R.id.item4).performClick();
        // Waits until the account tab's view exists before tapping its cell.
        frames("the account tab", () -> top().findViewById(R.id.cellSp) != null);
        top().findViewById(R.id.cellSp).performClick();
    }

    /** Searches from the video tab's search icon, or again on the search screen. */
    static void searchVideos(String title) {
        if (top() instanceof MainActivity) {
            // The first right item of the video tab's nav is the search icon.
            View tab = ((MainActivity) top()).getSupportFragmentManager().findFragmentById(R.id.fragment1).getView();
            ((CustomerNav) tab.findViewById(R.id.navView)).rightItems.get(0).performClick();
            frames("the search", () -> top() instanceof TitleSearchActivity);
        }
        ((TextView) top().findViewById(R.id.searchET)).setText(title);
        tap("搜索");
        frames(100);
    }

    /** Taps the video (a little after the last screen opened, as the app allows) and dismisses the first-time hint. */
    static void open(String title) {
        // Real time, because the app ignores a tap that comes right after a screen opened.
        sleep(600);
        tap(title);
        // The screen shows either the comment tab or, on first use, the hint.
        frames("the video", () -> top() instanceof VideoDetailActivity && (showing("评论") || showing("知道了")));
        if (showing("知道了")) {
            tap("知道了");
        }
    }

    /** The surface appears, as the system makes it, and the video starts. */
    static void startPlaying() {
        SurfaceView surface = top().findViewById(R.id.surfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates the surface, so each registered callback is told it exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The time label fills once the player has prepared.
        frames("the video ready", () -> ((TextView) top().findViewById(R.id.timeTV)).length() > 0);
    }

    static String subtitle() {
        return ((TextView) top().findViewById(R.id.ziMuTV)).getText().toString();
    }

    /**
     * Runs the main looper frame by frame, 50 ms of the clock a step, until the condition holds.
     * Robolectric otherwise runs frames back to back while the looper idles, and a list that
     * smooth-scrolls to the playing paragraph asks for frames without end.
     */
    static void frames(String what, BooleanSupplier condition) {
        // A 15 s limit on the wall clock, while each step moves the looper clock by only 50 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + AppTestSupport.describe());
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Brings up any activity the app started, so top() can change during the wait.
            AppTestSupport.startNextActivity();
            // A real pause between steps, so other threads can run.
            sleep(10);
        }
    }

    static void frames(long millis) {
        // The looper clock only moves through frames(), so frames(300) takes six 50 ms steps.
        long end = SystemClock.uptimeMillis() + millis;
        frames(millis + " ms", () -> SystemClock.uptimeMillis() >= end);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Turns the interrupt into an unchecked exception, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
