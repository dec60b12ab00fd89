/*
 * Drives the running app through a messaging session: sign in, wait for the unread badge on the
 * Account tab, open the conversation list, read and answer one chat through the shared input box,
 * delete another conversation with a long press, then send a drift bottle from the tab nav. Each
 * outcome is checked twice: on screen, and in the fake server's stored collections through
 * lastMessage and server().stored. row and cells search the window's view tree to find a
 * conversation row by the texts it shows. The steps depend on order, because the badge view is
 * captured once and checked again after the later navigation.
 */
package com.android.dxyy;

import android.view.View;
import android.widget.TextView;

import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.tab4.account.home.AddActiveActivity;
import com.android.dxyy.tab4.chat.ChatUserListActivity;
import com.android.dxyy.tab4.chat.detail.ChatDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.back;
import static com.android.dxyy.AppTestSupport.resumeTop;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.visibleTexts;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Messages: the unread count on the Account tab, the conversations, one chat read and answered
 * through the input box, a conversation deleted, and a drift bottle sent to someone.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The user id the test treats as the signed-in account's own: the deleted conversation must no
     * longer be stored under it, and the bottle must not be addressed to it.
     */
    private static final String XIAOMING = "u1000000000000000001";

    @Test
    public void readAnswerDeleteAndThrowABottle() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        HomePageTest.accountTab();
        // The badge view is looked up only once, so the wait near the end assumes the Account
        // fragment still shows this same view object after the screens opened in between.
        TextView badge = top().findViewById(R.id.fragment4).findViewById(R.id.numTV);
        // Both conditions are polled together, because a text of "2" on a badge that is not yet
        // visible would not show the count to the user.
        waitUntil("two unread", () -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        badge.performClick();
        // The list first opens with a hint dialog about long press, and it is dismissed before any
        // row can be tapped.
        waitUntil("my chats", () -> top() instanceof ChatUserListActivity && showing("长按可以删除选项哦~"));
        tap("知道了");
        assertTrue(showing("Hello! Let's read together.") && showing("欢迎加入学习社区"));

        tapRow("小红");
        waitUntil("our chat", () -> top() instanceof ChatDetailActivity && showing("Hello! Let's read together."));
        assertTrue(showing("你好，一起读书吧"));
        tap("发私信...");
        // getInstance returns the shared input container that the hint tap just opened, and its
        // inputView fields are driven directly instead of through the screen.
        InputViewContainer input = InputViewContainer.getInstance();
        input.inputView.sendText.performClick();
        // The short settle lets the refusal toast post, so ShadowToast reads this toast and not an
        // earlier one.
        settle(100);
        assertEquals("请输入内容或录音", ShadowToast.getTextOfLatestToast());
        input.inputView.editText.setText("How about page two?");
        input.inputView.sendText.performClick();
        waitUntil("my message shown", () -> showing("How about page two?"));
        // The stored message shows what the app actually sent: the conversation's section id and
        // the other person's id as receiver.
        JsonObject sent = lastMessage();
        assertEquals("s1001", sent.get("sectionId").getAsString());
        assertEquals("u1000000000000000002", sent.get("receiverId").getAsString());
        back();
        // Going back alone does not bring the list through its resume step, and the rows are only
        // checked after resumeTop.
        resumeTop();
        assertTrue("the list shows the last message", showing("How about page two?"));
        // The row's texts no longer contain an unread count of "1" once the chat has been opened.
        assertFalse("her message is read", visibleTexts(row("小红")).contains("1"));

        // A long press deletes a conversation, and what it had unread with it.
        row("管理员").performLongClick();
        tap("确定");
        waitUntil("the conversation gone", () -> !showing("管理员"));
        // Searches the serialized chatUsers for the exact ownerId/friendId pair, so the match
        // depends on that key order and on the absence of spaces in the JSON.
        assertTrue(server().stored("chatUsers").toString().indexOf("\"ownerId\":\"" + XIAOMING + "\",\"friendId\":\"u1000000000000000003\"") < 0);
        back();
        resumeTop();
        // GONE, not a count of zero: the one chat was read and the other deleted, so nothing is
        // left unread.
        waitUntil("nothing unread", () -> badge.getVisibility() == View.GONE);

        // The drift bottle: the nav's bottle, an empty one refused, then one to someone else.
        ((CustomerNav) top().findViewById(R.id.tabNav)).leftItems.get(0).performClick();
        waitUntil("my chats", () -> top() instanceof ChatUserListActivity);
        settle(600);
        ((com.android.dxyy.base.BaseActivity) top()).navView.rightItems.get(0).performClick();
        waitUntil("the bottle", () -> top() instanceof AddActiveActivity && showing("漂流瓶"));
        settle(500);
        tap("发布");
        // An empty bottle is refused with a toast and the form stays open.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((TextView) top().findViewById(R.id.contentET)).setText("Anyone reading Alice?");
        tap("发布");
        waitUntil("thrown", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && top() instanceof ChatUserListActivity);
        JsonObject bottle = lastMessage();
        // The app adds a newline and the "[漂流瓶]" tag after the typed text before sending it.
        assertEquals("Anyone reading Alice?\n[漂流瓶]", bottle.get("chatMessage").getAsString());
        assertNotEquals(XIAOMING, bottle.get("receiverId").getAsString());
        // The receiver is someone other than the sender, and the message still carries a non-empty
        // section id.
        assertNotEquals("", bottle.get("sectionId").getAsString());
    }

    /**
     * Returns the newest stored message, which is the last array element; an empty array throws
     * instead of returning null.
     */
    private static JsonObject lastMessage() {
        com.google.gson.JsonArray messages = server().stored("chatMessages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    /** The conversation row that shows the name. */
    private static View row(String name) {
        // Searches the whole window, so a row is found even outside the list view; the first cell
        // in layout order whose visible texts include the name wins.
        View view = top().getWindow().getDecorView();
        for (View cell : cells(view)) {
            if (visibleTexts(cell).contains(name)) {
                return cell;
            }
        }
        throw new AssertionError("no row of " + name);
    }

    /**
     * Collects every view with id cellLayout, depth first. It does not look inside a cell it has
     * found, so a cellLayout nested in another cell is never returned on its own.
     */
    private static java.util.List<View> cells(View view) {
        java.util.List<View> found = new java.util.ArrayList<>();
        if (view.getId() == R.id.cellLayout) {
            found.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(cells(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
