/*
 * Plays two sessions against one server. A paid VIP opens her visitors list, visits the user who
 * visited her and blacklists him from his page's menu, then logs out. He logs in and finds his
 * message refused by a toast, with the chat store unchanged. He also finds her page refused from
 * the list of users he follows.
 */
package com.android.dxyy;

import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.account.home.SimpleUserListActivity;
import com.android.dxyy.tab4.chat.detail.ChatDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.HomePageTest.accountTab;
import static com.android.dxyy.HomePageTest.leave;
import static com.android.dxyy.HomePageTest.more;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What a blacklist keeps out: the one put on it can neither message nor visit; the VIP's
 * visitors list is where she finds him.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {
    @Test
    public void aBlacklistedUserCanNeitherWriteNorVisit() {
        AppTestSupport.startToMain();
        // No seeded user is VIP, so the visitors list this test relies on is reached only after
        // this paid order.
        AppTestSupport.paidVip("13800000002");
        AppTestSupport.login("13800000002", "abc123");
        accountTab();
        tap("小红");
        waitUntil("my home page", () -> top() instanceof HomePageActivity && showing("访客"));
        tap("访客");
        // The visit count of 1 shown here is the baseline the last assertion compares against.
        waitUntil("my visitors", () -> top() instanceof SimpleUserListActivity && showing("访问次数：1"));
        tapRow("小明");
        waitUntil("his page", () -> top() instanceof HomePageActivity && showing("My first week of reading."));
        more("加入黑名单");
        tap("确定");
        waitUntil("blacklisted", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        leave(3);
        ProfileTest.openMyAccount();
        tap("退出登录");
        tap("确定");
        waitUntil("logged out", () -> !UserModel.isLogin());

        AppTestSupport.login("13800000001", "abc123");
        accountTab();
        ((CustomerNav) top().findViewById(R.id.tabNav)).leftItems.get(0).performClick();
        // The first left item of the tab bar opens the chat list, whose hint dialog is closed with
        // "知道了" before the row tap.
        waitUntil("my chats", () -> showing("长按可以删除选项哦~"));
        tap("知道了");
        tapRow("小红");
        waitUntil("our chat", () -> top() instanceof ChatDetailActivity && showing("Hello! Let's read together."));
        tap("发私信...");
        // The text goes through the shared InputViewContainer instance rather than a view found on
        // screen.
        InputViewContainer.getInstance().inputView.editText.setText("Are you there?");
        InputViewContainer.getInstance().inputView.sendText.performClick();
        waitUntil("the refusal", () -> "对方已将你加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // The store still holds 3 messages, so the refused message was never saved.
        assertEquals(3, server().stored("chatMessages").size());
        leave(2);

        tap("小明");
        waitUntil("my page", () -> top() instanceof HomePageActivity && showing("My first week of reading."));
        tap("关注");
        waitUntil("whom I follow", () -> top() instanceof SimpleUserListActivity && showing("小红"));
        tapRow("小红");
        waitUntil("the refusal", () -> "该账号无法访问".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the follow list on top, because no home page was started.
        assertTrue(top() instanceof SimpleUserListActivity);
        // The visit record at index 1 keeps visitNum 1, the count shown earlier, so a refused look
        // adds nothing.
        assertEquals("a refused look is no visit", 1, server().stored("visits").get(1).getAsJsonObject().get("visitNum").getAsInt());
    }
}
