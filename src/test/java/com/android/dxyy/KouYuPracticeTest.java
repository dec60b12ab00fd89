package com.android.dxyy;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.manager.VoicePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Speaking practice from an article's footer: a paragraph's original plays, a take is recorded
 * (MediaRecorder is the host's; the take is the file it leaves), uploaded to OSS and stored; the
 * takes are read back when the page opens again. Too short or too long takes are dropped, and a
 * take whose upload failed can be sent again but holds the page on its paragraph.
 */
@RunWith(RobolectricTestRunner.class)
public class KouYuPracticeTest {
    /** How long the next take lasts, as the media player reads it. */
    private static int takeMillis;

    @Test
    public void recordParagraphsThenReadThemBack() throws Exception {
        openPractice("13800000001");
        assertTrue(showing("Reading opens doors to new worlds and new ideas.") && showing("点击开始录音"));
        assertEquals("no take yet: both paragraphs are marked", 2, shown(R.id.tagImage));

        // The original: the paragraph's stretch of the article's audio.
        shownView(R.id.leftPlayView).performClick();
        settle(200);
        assertTrue(VoicePlayer.getInstance().localPlayer.isPlaying());
        assertEquals(R.drawable.gray_pause, drawable(R.id.playImage));
        shownView(R.id.leftPlayView).performClick();
        // The second tap stops the original.
        assertFalse(VoicePlayer.getInstance().isSpeaking());

        record(3000, true);
        waitUntil("the upload", () -> calls("addRecordVoice") == 1 && showing("点击开始录音"));
        assertTrue("the take can be replayed", shownView(R.id.rightPlayView) != null);
        assertEquals(1, shown(R.id.tagImage));

        // The second paragraph: a take under two seconds is dropped, one over three minutes too.
        tap("2/3");
        assertTrue(showing("A good book can be a friend for life."));
        // 1500 ms is under the two-second floor and 181000 ms is over three minutes (180000 ms).
        // Neither is uploaded, and the file is removed.
        record(1500, false);
        settle(300);
        record(181000, false);
        waitUntil("the refusal", () -> "时间太长啦,最长三分钟".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calls("addRecordVoice"));
        assertFalse(new File(RecordSheetView.recordPath).exists());
        // Exactly two seconds is kept and uploaded.
        record(2000, false);
        waitUntil("the second upload", () -> calls("addRecordVoice") == 2 && showing("点击开始录音"));

        // Opened again, the page reads both takes back from the server.
        top().finish();
        waitUntil("the article", () -> !(top() instanceof KouYuActivity));
        top().findViewById(R.id.kouYuLayout).performClick();
        waitUntil("the practice again", () -> top() instanceof KouYuActivity && showing("点击开始录音"));
        // No paragraph is marked, so both takes came back from the server.
        assertEquals(0, shown(R.id.tagImage));

        // Without the server the upload fails: the take stays, blocks moving on, and can be sent again.
        server().stop();
        record(3000, false);
        waitUntil("the failure", () -> showing("请求失败"));
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        tap("2/3");
        assertTrue(showing("请先提交本地录音"));
        tap("知道了");
        // A retry is known by a new toast, since its text may repeat the earlier one.
        int toasts = ShadowToast.shownToastCount();
        tap("请求失败");
        waitUntil("the second try", () -> ShadowToast.shownToastCount() > toasts);
        // The server is still down, so the retry fails as well and the local take stays.
        assertTrue(new File(RecordSheetView.recordPath).exists());
    }

    /**
     * From the start to an article's practice page, signed in with the mobile; with null, a guest
     * taps practice first and logs in as the first seeded user on the screen that opens.
     */
    static void openPractice(String mobile) {
        // The take file reports takeMillis and every other source reports 6000 ms, so record()
        // decides a take's length. This is set before start so every player reads it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.equals(DataSource.toDataSource(RecordSheetView.recordPath)) ? takeMillis : 6000, 0));
        // Granted ahead so recording and saving meet no system prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        startToMain();
        if (mobile != null) {
            login(mobile, "abc123");
        }
        top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> showing("The Joy of Reading"));
        tap("The Joy of Reading阅读的乐趣");
        waitUntil("the article", () -> dialog() != null);
        tap("知道了"); // the article's first-time hints
        settle(500); // the app ignores a second start within half a second
        top().findViewById(R.id.kouYuLayout).performClick();
        if (mobile == null) {
            waitUntil("the login screen", () -> top() instanceof LoginActivity);
            tap("账号密码登录");
            Activity login = top();
            ((TextView) login.findViewById(R.id.editTV0)).setText("13800000001");
            ((TextView) login.findViewById(R.id.pwdET)).setText("abc123");
            login.findViewById(R.id.checkImage).performClick();
            login.findViewById(R.id.loginTV).performClick();
            waitUntil("the article again", () -> login.isFinishing() && top() instanceof PaperDetailActivity);
            settle(500);
            top().findViewById(R.id.kouYuLayout).performClick();
        }
        waitUntil("the practice", () -> top() instanceof KouYuActivity && showing("1/3") && showing("点击开始录音"));
    }

    /** Taps record in the selected paragraph, speaks for the given time and taps the sheet to stop. */
    static void record(int millis, boolean firstTime) throws Exception {
        // Set before the tap so the player reads this length for the take that follows.
        takeMillis = millis;
        shownView(R.id.recordImage).performClick();
        if (firstTime) {
            waitUntil("the question", () -> showing("练习口语"));
            tap("确定"); // the app's own question before the microphone permission
        }
        waitUntil("the recording", () -> showing("正在录音，点击结束"));
        // The host's MediaRecorder writes nothing: the take is the file it would have left.
        Files.write(new File(RecordSheetView.recordPath).toPath(), new byte[]{0, 1, 2, 3});
        top().findViewById(R.id.tapView).performClick();
        settle(100);
    }

    static int calls(String name) {
        // How many requests of this name the server has received so far.
        return Collections.frequency(server().calls(), name);
    }

    /** The first view with this id that is shown on the screen. */
    static View shownView(int id) {
        return find(screen(), id);
    }

    private static View find(View view, int id) {
        // An invisible view hides its whole subtree. The search is depth-first in child order and
        // returns the first match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many views with this id are shown. */
    static int shown(int id) {
        return count(screen(), id);
    }

    private static int count(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int n = view.getId() == id ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    private static int drawable(int id) {
        // The resource the drawable was made from, for comparison with R.drawable ids. It throws
        // if no such view is shown.
        return Shadows.shadowOf(((ImageView) shownView(id)).getDrawable()).getCreatedFromResId();
    }
}
