/*
 * Drives the daily-sentence flow end to end: log in, open the Account tab, reach the sentence
 * list, open the first sentence, then record two read-alongs and check the posted one, its share
 * card and the filter to one's own entries. The media-player shadow reports whatever duration the
 * shared counter holds, so the test sets the length the app will see just before each readAlong
 * call. Order matters: the short recording must be refused before the long one is posted, so the
 * comment list grows from one entry to two.
 */
package com.android.dxyy;

import android.Manifest;
import android.widget.GridView;

import com.android.dxyy.comment.CommentListView;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.tab0.daySentence.DaySentenceDetailActivity;
import com.android.dxyy.tab0.daySentence.DaySentenceGridView;
import com.android.dxyy.tab0.daySentence.DaySentenceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.find;
import static com.android.dxyy.AppTestSupport.login;
import static com.android.dxyy.AppTestSupport.pass;
import static com.android.dxyy.AppTestSupport.passUntil;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.startToMain;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.toast;
import static com.android.dxyy.AppTestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The daily sentence: the list from the Account tab, one sentence with others' read-alongs, mine
 * recorded and posted (once too short), its share card, then my read-alongs only.
 */
@RunWith(RobolectricTestRunner.class)
public class DaySentenceTest {
    @Test
    public void recordAReadAlongOfTheNewestSentenceAndShareIt() throws IOException {
        // Permissions are granted on the application shadow before any screen starts; readAlong
        // still taps through an explanation dialog if one appears.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicInteger recorded = new AtomicInteger();
        // Every media source reports the counter's current value as its duration in milliseconds,
        // with no preparation delay; because the lambda reads the counter each time, later set
        // calls change the length without a new provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(recorded.get(), 0));

        startToMain();
        login("13800000001", "abc123");
        top().findViewById(R.id.item4).performClick();
        pass(300);
        // After pass(300) an alert may or may not be up, so it is checked for null rather than
        // asserted.
        if (dialog() != null) {
            // The study-time figures belong to another area; their alert is closed.
            dialog().dismiss();
        }
        top().findViewById(R.id.daySentenceCell).performClick();
        // A count of 4 proves the server's sentences have loaded into the grid before any cell is
        // clicked.
        passUntil("the sentences", () -> top() instanceof DaySentenceListActivity
                && find(top().getWindow().getDecorView(), DaySentenceGridView.class).getCount() == 4);
        assertTrue(showing("06"));
        settle(500);  // the app takes one screen start per half second
        GridView grid = find(top().getWindow().getDecorView(), GridView.class);
        // Clicks the first cell, position 0, which the next asserts show holds "Practice makes
        // perfect.".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        passUntil("the sentence", () -> top() instanceof DaySentenceDetailActivity);
        assertTrue(showing("Practice makes perfect."));
        assertTrue(showing("熟能生巧。"));
        CommentListView notes = find(top().getWindow().getDecorView(), CommentListView.class);
        // The list view is found once; the lambda rereads its rows on each pass until another
        // user's 6'' read-along appears.
        passUntil("others' read-alongs", () -> CommentTest.shows(notes, "6''"));
        assertTrue(showing("小红"));

        // 1000 ms is refused with the too-short toast and nothing is added, so the list still
        // holds only the other user's entry.
        recorded.set(1000);
        readAlong();
        assertEquals("录音太短啦，请认真练习", toast());
        recorded.set(4000);
        readAlong();
        // 4000 ms is posted and listed as 4''.
        passUntil("the recording posted", () -> CommentTest.shows(notes, "4''"));
        assertTrue(showing("小明"));
        // Two entries, the other user's and the new one; the new one sits at index 0, and its
        // voice key starts with the 15-character prefix "sentence_voice/".
        assertEquals(2, notes.dataList.size());
        assertEquals("sentence_voice/", notes.dataList.get(0).getCommentVoice().substring(0, 15));
        // After the first post, its share card.
        passUntil("the share card", () -> showing("保存图片"));
        tap("取消");
        tap("我的");
        // The "我的" filter leaves a single entry, whose author is checked next.
        passUntil("my read-alongs", () -> notes.dataList.size() == 1);
        assertEquals("小明", notes.dataList.get(0).getName());
    }

    /** Record button, (the permission's explanation the first time), then a tap to stop. */
    private static void readAlong() throws IOException {
        top().findViewById(R.id.recordImage).performClick();
        if (dialog() != null) {
            tap("确定");
        }
        pass(100);
        // Recording has started here, so the recorder's file is written while the app is recording
        // and before the stop tap.
        assertTrue(showing("正在录音，点击结束"));
        // What the microphone leaves in the recorder's file.
        Files.write(new File(RecordSheetView.recordPath).toPath(), new byte[3000]);
        top().findViewById(R.id.tapView).performClick();
        // settle then pass give the upload and any toast time to finish before the caller asserts.
        settle(400);
        pass(100);
    }
}
