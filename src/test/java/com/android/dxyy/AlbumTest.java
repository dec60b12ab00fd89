/*
 * Runs the album tab end to end against the replacement server. The owner adds two pictures and
 * deletes one, and each step is checked both in the list count and in the server's stored albums.
 * She then logs out, a manager logs in, reaches her page through the readers list and hides a
 * picture. openAlbum and openPicture hold the waits the album and the photo browser need. pictures
 * reads the server store directly, so it also counts pictures the app no longer lists.
 */
package com.android.dxyy;

import android.view.View;
import android.view.ViewGroup;

import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab2.reader.ReaderListView;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.account.home.UserAlbumList;
import com.google.gson.JsonArray;
import com.luck.picture.lib.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.frames;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapIn;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The album tab of a home page: the owner uploads pictures through OSS and deletes one; a manager
 * hides one of hers, which then shows to nobody.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Test
    public void theOwnerUploadsAndDeletesAManagerHides() throws Exception {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000002", "abc123");
        HomePageTest.accountTab();
        tap("小红");
        waitUntil("my home page", () -> top() instanceof HomePageActivity);
        UserAlbumList album = openAlbum();
        album.getChildAt(album.getChildCount() - 1).performClick(); // the "+" of one's own album
        tap("确定");
        ProfileTest.pickPictures(2);
        // The wait needs both the success toast and a refreshed count of 4. The server side is
        // asserted next.
        waitUntil("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) && album.getCount() == 4);
        assertEquals(4, pictures().size());
        // Index 3 is her last stored picture, and its objectKey must start with user_album/.
        assertTrue(pictures().get(3).getAsJsonObject().get("objectKey").getAsString().startsWith("user_album/"));

        openPicture(album);
        tap("删除");
        tap("确定");
        waitUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && album.getCount() == 3);
        assertEquals(3, pictures().size());

        HomePageTest.leave(1);
        ProfileTest.openMyAccount();
        tap("退出登录");
        tap("确定");
        waitUntil("logged out", () -> !UserModel.isLogin());
        AppTestSupport.login("13800000003", "abc123");
        top().findViewById(R.id.item0).performClick();
        ((SGMPagerView) top().findViewById(R.id.fragment0).findViewById(R.id.pagerView)).setCurrentItem(3);
        ReaderListView readers = ProfileTest.find(ReaderListView.class, top().findViewById(R.id.fragment0));
        waitUntil("the readers", () -> readers.getCount() == 2);
        // tapIn goes through press without paceLaunches, so this half-second pause keeps the tap
        // clear of the app's 500 ms gap between screen starts.
        settle(500);
        tapIn(readers, "小红");
        waitUntil("her home page", () -> top() instanceof HomePageActivity && showing("Reading is fun"));
        UserAlbumList hers = openAlbum();
        waitUntil("her album", () -> hers.getCount() == 3);
        openPicture(hers);
        // contains on the text list matches whole texts only, so the manager's "[管理员]删除" entry
        // does not count here.
        assertFalse("only the owner deletes", AppTestSupport.visibleTexts(AppTestSupport.screen()).contains("删除"));
        tap("[管理员]删除");
        tap("确定");
        waitUntil("hidden", () -> hers.getCount() == 2);
        assertEquals("hidden, still hers", 3, pictures().size());
        // Counts the marked pictures by splitting the stored JSON on the text: one match gives two
        // parts, so 2 - 1 = 1. The array's closing bracket keeps a match off the very end, where
        // split would drop the empty tail.
        assertEquals(1, pictures().toString().split("\"hidden\":1").length - 1);
    }

    /**
     * Settles, switches to the album tab and runs a second of frames so the tab change finishes
     * before the tree is searched. It returns only once the album lists at least one item.
     */
    private static UserAlbumList openAlbum() {
        settle(500);
        tap("相册");
        frames();
        UserAlbumList album = ProfileTest.find(UserAlbumList.class, top().getWindow().getDecorView());
        waitUntil("the album", () -> album.getCount() > 0);
        frames();
        return album;
    }

    /** Taps the first picture, then holds a finger on it in the browser (its menu). */
    private static void openPicture(UserAlbumList album) {
        // Starts at the first photoImage in the album and climbs to the nearest ancestor that has
        // a click listener.
        View photo = album.findViewById(R.id.photoImage);
        while (!photo.hasOnClickListeners()) {
            photo = (View) photo.getParent();
        }
        photo.performClick();
        settle(500);
        ProfileTest.find(PhotoView.class, top().getWindow().getDecorView()).performLongClick();
        settle(300);
    }

    /**
     * Reads the server's albums store, not the app's list, and keeps the entries with this userId,
     * so hidden pictures still count.
     */
    private static JsonArray pictures() {
        JsonArray hers = new JsonArray();
        server().stored("albums").forEach(a -> {
            if ("u1000000000000000002".equals(a.getAsJsonObject().get("userId").getAsString())) {
                hers.add(a);
            }
        });
        return hers;
    }
}
