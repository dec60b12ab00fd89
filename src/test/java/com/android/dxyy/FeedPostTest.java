package com.android.dxyy;

import android.Manifest;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dxyy.tab4.account.home.ActiveListView;
import com.android.dxyy.tab4.account.home.AddActiveActivity;
import com.android.dxyy.tab4.account.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.screen;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One's own home page: the background picture changed; a new feed (an empty one refused; an
 * emoji, a text and the place) posted and read back in one's own feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPostTest {
    @Test
    public void changeTheBackgroundAndPostAFeed() throws Exception {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        HomePageTest.accountTab();
        tap("小明");
        // Waiting for one's own feed text means the page and its list are loaded before the menu
        // is used.
        waitUntil("my feeds", () -> top() instanceof HomePageActivity && showing("My first week of reading."));

        // The background: from the page's menu, a picture of the album through OSS.
        HomePageTest.more("更换背景图");
        tap("确定");
        ProfileTest.pickPictures(1);
        // Poll the server's user row until backgroundImage appears; it is stored under the
        // "background_img/" prefix.
        waitUntil("the new background", () -> server().stored("users").get(0).getAsJsonObject().has("backgroundImage"));
        assertTrue(server().stored("users").get(0).getAsJsonObject().get("backgroundImage").getAsString().startsWith("background_img/"));

        ActiveListView feeds = ProfileTest.find(ActiveListView.class, top().getWindow().getDecorView());
        // This pause keeps the next screen start out of the half second in which the app ignores a
        // second start.
        settle(500);
        feeds.getChildAt(feeds.getChildCount() - 1).performClick(); // the post button of one's own feed
        waitUntil("the new feed", () -> top() instanceof AddActiveActivity && showing("发布动态"));
        settle(500);
        tap("发布");
        // An empty feed is refused before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        top().findViewById(R.id.emojiImage).performClick();
        settle(300);
        // The first emoji of the grid; no item view is needed for the click.
        ProfileTest.find(AdapterView.class, screen()).performItemClick(null, 0, 0);
        TextView content = top().findViewById(R.id.contentET);
        assertTrue("an emoji is in", content.getText().length() > 0);
        content.append("Reading in the park");
        // Location is granted only now, just before the place is picked.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap("所在位置");
        tap("确定");
        waitUntil("the place", () -> showing("Shanghai·RenminSquare"));
        tap("发布");
        // Sent as a comment of the feed type, and read back in one's own feeds.
        waitUntil("the feed sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the feed listed", () -> top() instanceof HomePageActivity && showing("Reading in the park"));
    }
}
