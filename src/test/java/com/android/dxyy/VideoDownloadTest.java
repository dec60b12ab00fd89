package com.android.dxyy;

import android.view.View;

import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.tab4.localVideo.LocalVideoActivity;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.VideoTest.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A VIP downloads videos from their settings sheet, then plays one from the cached videos with
 * the server gone, and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class VideoDownloadTest {
    @Test
    public void downloadTwoThenPlayOfflineAndDelete() {
        // The download is VIP-only (without VIP it opens the VIP page), so the user pays before
        // the tab opens.
        AppTestSupport.paidVip("13800000002");
        VideoTest.startOnVideoTab("13800000002");
        download("A Walk in the Park公园散步");
        download("Ordering Coffee点咖啡");
        // Each file is named after the last part of its object key, and the list is sorted.
        assertArrayEquals(new String[]{"video1.mp4", "video2.mp4"}, videoFiles());
        // The full size of the stored object, so the download is complete.
        assertEquals(64044, new File(OssManager.OssFolder.Video.getFolderKey(), "video2.mp4").length());

        // Tapping a downloaded video's label asks before deleting it; cancelling keeps it.
        VideoTest.open("Ordering Coffee点咖啡");
        VideoTest.startPlaying();
        top().findViewById(R.id.moreImage).performClick();
        // After a download, the sheet item reads "已下载到本地" instead of "下载到本地".
        tap("已下载到本地");
        assertTrue(showing("确定要删除缓存视频吗？"));
        tap("取消");
        top().finish();
        frames("the main screen", () -> top() instanceof MainActivity);

        VideoTest.openCachedVideos();
        frames("the cached videos", () -> top() instanceof LocalVideoActivity && showing("Ordering Coffee点咖啡"));
        assertTrue(showing("缓存视频(2)") && showing("A Walk in the Park公园散步"));

        // Without the server the cached video plays from its file, its paragraphs in step.
        AppTestSupport.server().stop();
        VideoTest.open("A Walk in the Park公园散步");
        VideoTest.startPlaying();
        // SOURCES is never cleared, so the video just started is the last entry.
        String source = VideoTest.SOURCES.get(VideoTest.SOURCES.size() - 1);
        // A plain file path, not the server URL that an online video gets.
        assertEquals(new File(OssManager.OssFolder.Video.getFolderKey(), "video1.mp4").getPath(), source);
        frames("the second paragraph", () -> VideoTest.subtitle().startsWith("The trees are green"));
        top().finish();
        frames("the cached videos", () -> top() instanceof LocalVideoActivity);

        // A long press deletes one video and its file; clearing deletes the rest.
        VideoTest.sleep(600);
        findCell("Ordering Coffee点咖啡").performLongClick();
        tap("确定");
        frames("one left", () -> !showing("Ordering Coffee点咖啡"));
        assertArrayEquals(new String[]{"video1.mp4"}, videoFiles());
        tap("清空");
        tap("确定");
        frames("none left", () -> !showing("A Walk in the Park公园散步"));
        // With nothing cached, the title shows no count.
        assertTrue(showing("缓存视频") && !showing("缓存视频(1)"));
        assertArrayEquals(new String[0], videoFiles());
    }

    /** Opens the video from the video tab, downloads it from the settings sheet and goes back. */
    private static void download(String title) {
        VideoTest.open(title);
        VideoTest.startPlaying();
        top().findViewById(R.id.moreImage).performClick();
        tap("下载到本地");
        frames("the download", () -> showing("已下载到本地"));
        // The sheet is closed before the detail screen finishes.
        SGMSheetView.dismissCurrent();
        top().finish();
        frames("the video tab", () -> !(top() instanceof VideoDetailActivity));
    }

    /** The row showing the title: the view that takes the long press. */
    private static View findCell(String title) {
        ArrayList<View> found = new ArrayList<>();
        top().getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View cell = found.get(0);
        // Climbs from the text to the nearest ancestor that takes a long press.
        while (!cell.isLongClickable()) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    private static String[] videoFiles() {
        // list() gives null when the folder does not exist yet.
        String[] names = new File(OssManager.OssFolder.Video.getFolderKey()).list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        return names;
    }
}
