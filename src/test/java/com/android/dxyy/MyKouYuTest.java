package com.android.dxyy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.tab4.myBiJi.MyKouYuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.android.dxyy.AppTestSupport.*;
import static com.android.dxyy.KouYuPracticeTest.calls;
import static com.android.dxyy.KouYuPracticeTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My recordings (the Account tab's "我的口语"): the articles one has practised, newest first; a row
 * opens the article with its practice page on top; a long press deletes the row's takes after a
 * question that can be declined.
 */
@RunWith(RobolectricTestRunner.class)
public class MyKouYuTest {
    @Test
    public void listOpenAndDeleteMyPractice() {
        startToMain();
        login("13800000002", "abc123");
        openMyKouYu();
        waitUntil("the hint", () -> showing("长按可以删除口语练习哦~"));
        tap("知道了");
        assertTrue(showing("Learning a Language") && showing("The Joy of Reading"));

        // A row: the article, then its practice page with the takes read back.
        settle(500); // the app ignores a second start within half a second
        tap("The Joy of Reading阅读的乐趣");
        waitUntil("the practice page", () -> top() instanceof KouYuActivity && dialog() != null);
        tap("知道了"); // the article's first-time hints
        waitUntil("the takes", () -> showing("点击开始录音"));
        assertEquals("both of her takes are attached", 0, shown(R.id.tagImage));
        top().finish();
        // Two finishes: first the practice page, then the article.
        waitUntil("the article", () -> top() instanceof PaperDetailActivity);
        top().finish();
        waitUntil("the list", () -> top() instanceof MyKouYuActivity);

        // A long press asks first; declined, nothing goes.
        longPress("Learning a Language");
        tap("取消");
        // Declining sends no request.
        assertEquals(0, calls("deleteKouYuRecord"));
        longPress("Learning a Language");
        tap("确定");
        waitUntil("the deletion", () -> calls("deleteKouYuRecord") == 1 && !showing("Learning a Language"));
        assertTrue(showing("The Joy of Reading"));

        // Opened again from the Account tab, the list comes from the server without it.
        top().finish();
        openMyKouYu();
        // Two calls, the first opening's and this one's, show the list was fetched again.
        waitUntil("the list again", () -> calls("getMyKouYuPaperList") == 2 && showing("The Joy of Reading"));
        assertFalse(showing("Learning a Language"));
    }

    private static void openMyKouYu() {
        waitUntil("the main screen", () -> top() instanceof com.android.dxyy.tabView.MainActivity);
        top().findViewById(R.id.item4).performClick();
        settle(300);
        // The prompt appears only sometimes, so it is dismissed only when present.
        if (dialog() != null) {
            dialog().dismiss(); // the study-time sync's retry prompt (another area)
        }
        tap("我的口语");
        waitUntil("my practice", () -> top() instanceof MyKouYuActivity);
    }

    private static void longPress(String text) {
        View view = find(screen(), text);
        // The long-press listener sits on the nearest long-clickable ancestor of the text. The
        // climb throws if there is none.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        waitUntil("the question", () -> showing("确定要删除吗?"));
    }

    private static View find(View view, String text) {
        // A prefix match, because a row's text runs on after the title, as in "The Joy of
        // Reading阅读的乐趣".
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
