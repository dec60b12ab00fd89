/*
 * Drives the download queue directly, without the UI. Four models are started back to back. Only
 * the first downloads; the others wait their turn. One waiting model is cancelled, and one points
 * at an object the server lacks. The test checks the final states, the order of state callbacks,
 * the files left in the video folder, and the cache rows. It then adds another user's row for a
 * cached file and clears the current user's cache. That file stays on disk while the other row
 * still names it.
 */
package com.android.dxyy;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.DownloadModel;
import com.android.dxyy.manager.DownloadQueue;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.LocalVideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.android.dxyy.manager.DownloadState.Downloaded;
import static com.android.dxyy.manager.DownloadState.Downloading;
import static com.android.dxyy.manager.DownloadState.NotDownload;
import static com.android.dxyy.manager.DownloadState.Waiting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The download queue behind the video downloads, and the cache rows and files it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {
    @Test
    public void queueDownloadsOneAtATimeDropsFailedAndCancelledOnesAndFilesStayWhileUsed() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000002", "abc123");
        // Each state callback appends "sectionId state", which gives one ordered log across all
        // four models.
        List<String> seen = new ArrayList<>();
        DownloadModel first = start("v2001", "mp4/video1.mp4", seen);
        DownloadModel lost = start("v2099", "mp4/lost.mp4", seen);
        DownloadModel dropped = start("v2002", "mp4/video2.mp4", seen);
        DownloadModel last = start("v2003", "mp4/video3.mp4", seen);
        // All four start while the first is still running, so one download at a time leaves the
        // other three Waiting.
        assertEquals(Arrays.asList(Downloading, Waiting, Waiting, Waiting),
                Arrays.asList(first.getState(), lost.getState(), dropped.getState(), last.getState()));

        // A waiting download is dropped at once; a missing object fails and the next one starts.
        dropped.cancel();
        assertEquals(NotDownload, dropped.getState());
        AppTestSupport.waitUntil("the queue done", DownloadQueue.downloads::isEmpty);
        assertEquals(Arrays.asList(Downloaded, NotDownload, Downloaded), Arrays.asList(first.getState(), lost.getState(), last.getState()));
        // The log is cut at the first download's end because earlier entries are not asserted
        // here. From there the order runs: v2099 starts and fails, then v2003 runs. v2002 never
        // appears, so the cancelled model was skipped and never started.
        assertEquals(Arrays.asList("v2001 Downloaded", "v2099 Downloading", "v2099 NotDownload", "v2003 Downloading", "v2003 Downloaded"),
                seen.subList(seen.indexOf("v2001 Downloaded"), seen.size()));
        // Only the two successful downloads leave files. The failed object leaves no file and, as
        // the next lines check, no cache row.
        assertEquals(Arrays.asList("video1.mp4", "video3.mp4"), videoFiles());
        assertNotNull(LocalVideoModel.getLocalModel("v2003"));
        assertNull(LocalVideoModel.getLocalModel("v2099"));

        // A file another user's cache also holds stays until that row goes too.
        ActiveDbManager.openDatabase().execSQL("insert into tmp_local_video (userId, sectionId, state, time, mp4Url)"
                + " values ('u1000000000000000001', 'v2001', 1, '2026-12-01 10:00:00', 'mp4/video1.mp4')");
        // Clears the logged-in user's cache rows and their files.
        LocalVideoModel.removeAllLocalVideo();
        assertNull(LocalVideoModel.getLocalModel("v2001"));
        // video1.mp4 stays because the inserted row still names mp4/video1.mp4. video3.mp4, named
        // only by the current user's row, is deleted.
        assertEquals(Arrays.asList("video1.mp4"), videoFiles());
        // Zero even though the other user's row remains, so the count covers only the current
        // user.
        assertEquals(0, LocalVideoModel.countLocalVideo());
    }

    private static DownloadModel start(String sectionId, String key, List<String> seen) {
        DownloadModel model = new DownloadModel(sectionId, key);
        // The percent listener is ignored; only state changes are logged.
        model.bindCallback(state -> seen.add(sectionId + " " + state), percent -> { });
        model.startDownload();
        return model;
    }

    private static List<String> videoFiles() {
        String[] names = new File(OssManager.OssFolder.Video.getFolderKey()).list();
        // File.list returns null when the folder does not exist, and that case is treated as
        // empty.
        List<String> list = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
        // File.list gives no set order, so the names are sorted in natural order before comparing.
        list.sort(null);
        return list;
    }
}
