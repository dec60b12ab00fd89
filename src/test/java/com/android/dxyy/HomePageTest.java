/*
 * Exercises home pages from the logged-in user's point of view: his own page, reached from the
 * Account tab, and a followed user's page, reached from his follow list. On each step it checks
 * what the screen shows against the rows the test server stored (visits, focus, reports,
 * blacklist). The three static helpers are shared with other tests: accountTab opens the tab and
 * clears any alert, more opens a home page's menu entry, and leave goes back a given number of
 * screens. Steps depend on order: the blacklist is filled on her page before it is read from his
 * own.
 */
package com.android.dxyy;

import android.widget.TextView;

import com.android.dxyy.tab4.account.home.ActiveListView;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.account.home.SimpleUserListActivity;
import com.android.dxyy.tab4.chat.detail.ChatDetailActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.resumeTop;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home pages: one's own from the Account tab's header, another's from the follow list; following
 * (the fan count follows), reporting, the blacklist both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Server user ids of the two test users, used to match rows in the stored focus and visit
     * tables.
     */
    private static final String XIAOMING = "u1000000000000000001";
    private static final String XIAOHONG = "u1000000000000000002";

    @Test
    public void homePagesFollowReportAndBlacklist() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        accountTab();
        tap("小明");
        waitUntil("my home page", () -> top() instanceof HomePageActivity && showing("My first week of reading."));
        // Counters of one's own page: one followed user, one fan and one visitor.
        assertEquals(1, number(R.id.focusNumTag));
        assertEquals(1, number(R.id.fansNumTag));
        assertEquals("my visitors show on my page only", 1, number(R.id.visitNumTag));
        assertTrue(showing("相册"));
        assertFalse("his notes tab is switched off", showing("笔记"));
        top().findViewById(R.id.chatImage).performClick();
        waitUntil("no chat with oneself", () -> "不能给自己发私信".equals(ShadowToast.getTextOfLatestToast()));

        tap("关注");
        waitUntil("whom I follow", () -> top() instanceof SimpleUserListActivity && showing("小红"));
        tapRow("小红");
        waitUntil("her home page", () -> top() instanceof HomePageActivity && showing("Twenty days of study in a row."));
        assertTrue("a feed with its answer", showing("小明: Congratulations!"));
        assertTrue(showing("笔记") && showing("口语"));
        assertTrue("her age, sign and place", showing("金牛座") && showing("广东省 广州市"));
        assertFalse(showing("访客"));
        // Opening her page is counted on the server: his visit row for her reads 2.
        assertEquals("the visit is counted", 2, row(server().stored("visits"), XIAOMING, XIAOHONG).get("visitNum").getAsInt());
        settle(600);
        // Tapping her name inside her own feed list stays on this page and only shows a toast.
        AppTestSupport.tapIn(ProfileTest.find(ActiveListView.class, top().getWindow().getDecorView()), "小红");
        assertEquals("her page is open already", "在当前页面中", ShadowToast.getTextOfLatestToast());

        // Unfollowing asks first; the fan count and the server follow.
        top().findViewById(R.id.focusImage).performClick();
        tap("确定");
        waitUntil("unfollowed", () -> number(R.id.fansNumTag) == 0);
        // Exactly one focus row after re-following: zero after the unfollow, one after the follow,
        // with no duplicate.
        assertEquals(0, focusRows(XIAOMING, XIAOHONG));
        top().findViewById(R.id.focusImage).performClick();
        waitUntil("followed", () -> number(R.id.fansNumTag) == 1);
        assertEquals(1, focusRows(XIAOMING, XIAOHONG));

        more("举报该用户");
        dialog().findViewById(R.id.submitTV).performClick();
        waitUntil("the report", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting the report form stores one report row.
        assertEquals(1, server().stored("userAlerts").size());
        more("加入黑名单");
        tap("确定");
        waitUntil("blacklisted", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));

        // My blacklist, from my own page's menu; she comes off it from her page.
        leave(2);
        more("黑名单列表");
        waitUntil("my blacklist", () -> top() instanceof SimpleUserListActivity && showing("小红"));
        tapRow("小红");
        waitUntil("her page", () -> top() instanceof HomePageActivity && showing("Reading is fun"));
        more("移出黑名单");
        tap("确定");
        waitUntil("taken off", () -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // Removing her from the list leaves no blacklist rows on the server, and the chat button
        // opens the existing chat.
        assertEquals(0, server().stored("blacks").size());
        top().findViewById(R.id.chatImage).performClick();
        waitUntil("the chat with her", () -> top() instanceof ChatDetailActivity && showing("Hello! Let's read together."));
    }

    /**
     * Opens the Account tab and waits 800 ms; whichever alert is then showing is dismissed, so
     * callers can tap the tab's entries.
     */
    static void accountTab() {
        top().findViewById(R.id.item4).performClick();
        settle(800);
        if (dialog() != null) {
            dialog().dismiss(); // the study-time sync's prompt, or the chat hint (other screens)
        }
    }

    /** The home page's menu (top right), then one of its entries. */
    static void more(String entry) {
        // Waits before and after each tap so the menu and the chosen entry's screen or dialog are
        // up before the caller continues.
        settle(600);
        top().findViewById(R.id.newMoreImage).performClick();
        settle(300);
        tap(entry);
        settle(300);
    }

    /** Back, screen by screen (a home page has its own back button). */
    static void leave(int screens) {
        // Each step goes back once, using the page's own back button on a home page and the system
        // back elsewhere.
        for (int i = 0; i < screens; i++) {
            settle(300);
            if (top() instanceof HomePageActivity) {
                top().findViewById(R.id.newBackImage).performClick();
            } else {
                AppTestSupport.back();
            }
            // resumeTop after each step makes the revealed screen the resumed one before the next
            // step checks it.
            resumeTop();
        }
    }

    private static int number(int tagId) {
        // Reads the number label inside the given counter view; a label that is not a plain
        // integer throws NumberFormatException.
        return Integer.parseInt(((TextView) top().findViewById(tagId).findViewById(R.id.numTV)).getText().toString());
    }

    private static int focusRows(String userId, String focusUserId) {
        int count = 0;
        // Counts every focus row from userId to focusUserId, so duplicates would give 2 or more.
        for (int i = 0; i < server().stored("focus").size(); i++) {
            com.google.gson.JsonObject row = server().stored("focus").get(i).getAsJsonObject();
            if (userId.equals(row.get("userId").getAsString()) && focusUserId.equals(row.get("focusUserId").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private static com.google.gson.JsonObject row(JsonArray visits, String visitor, String visited) {
        for (int i = 0; i < visits.size(); i++) {
            com.google.gson.JsonObject row = visits.get(i).getAsJsonObject();
            if (visitor.equals(row.get("userId").getAsString()) && visited.equals(row.get("visitedUserId").getAsString())) {
                return row;
            }
        }
        // A missing visit row fails the test with this message instead of a NullPointerException
        // later.
        throw new AssertionError("no visit of " + visitor + " to " + visited);
    }
}
