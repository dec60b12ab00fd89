/*
 * A paragraph's mark opens its notes page, where a new note is sent, the list is switched to
 * everyone's notes, the paragraph text is copied, and translation shows the membership offer to
 * this user. Marks are tapped by calling the click span directly on the paragraph's text rather
 * than by touch. Helpers walk the view tree to find the paragraph's SGMTextView and read the
 * latest popup from Robolectric's application shadow.
 */
package com.android.dxyy;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.PopupWindow;

import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.textView.RangeClickSpan;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.detail.jvZiJieXi.JvZiJieXiActivity;
import com.android.dxyy.detail.jvZiJieXi.JvZiJieXiCommentListView;
import com.android.dxyy.detail.jvZiJieXi.JvZiJieXiHeaderView;
import com.android.dxyy.detail.paperDetail.PaperDetailListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.find;
import static com.android.dxyy.AppTestSupport.login;
import static com.android.dxyy.AppTestSupport.pass;
import static com.android.dxyy.AppTestSupport.passUntil;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.startToMain;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapContaining;
import static com.android.dxyy.AppTestSupport.toast;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Paragraph notes: a paragraph's note mark opens its notes page, which shows the paragraph, my
 * notes on it and takes a new one; its text copies; its translation stays behind the VIP gate.
 */
@RunWith(RobolectricTestRunner.class)
public class ParagraphNoteTest {
    @Test
    public void paragraphMarkOpensItsNotesToWriteCopyAndTranslate() {
        startToMain();
        login("13800000001", "abc123");
        top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> showing("The Joy of Reading"));
        tapContaining("The Joy of Reading");
        waitUntil("the article", () -> dialog() != null);
        tap("知道了");
        PaperDetailListView article = find(top().getWindow().getDecorView(), PaperDetailListView.class);
        // Scrolls the list so the target paragraph's row is laid out; the lookup below only sees
        // views currently in the hierarchy.
        article.listView.setSelection(2);
        pass(200);
        SGMTextView paragraph = paragraph(article, "A good book can be");
        settle(500);  // the app takes one screen start per half second
        tapMark(paragraph, "JVZI");
        passUntil("the paragraph's notes", () -> top() instanceof JvZiJieXiActivity && showing("A friend for life"));
        assertTrue(showing("A good book can be a friend for life."));
        JvZiJieXiCommentListView notes = find(top().getWindow().getDecorView(), JvZiJieXiCommentListView.class);
        // Starts with this user's single note on the paragraph.
        assertEquals("my notes only, at first", 1, notes.dataList.size());

        // The input opens by itself for a signed-in user.
        passUntil("the input", () -> InputViewContainer.shown);
        // The instance is fetched only after the shown flag is set, once the input has opened by
        // itself.
        InputViewContainer input = InputViewContainer.getInstance();
        input.inputView.editText.setText("Books are friends.");
        input.inputView.sendText.performClick();
        passUntil("the note", () -> CommentTest.shows(notes, "Books are friends."));
        assertEquals("提交成功", toast());
        // Switches to everyone's notes; the new note is then entry 0, with the paragraph's id.
        tap("最新");
        passUntil("everyone's notes", () -> notes.dataList.size() == 2);
        assertEquals("Books are friends.", notes.dataList.get(0).getCommentMessage());
        assertEquals("pa100102", notes.dataList.get(0).getParagraphId());

        SGMTextView header = find(top().getWindow().getDecorView(), JvZiJieXiHeaderView.class).findViewById(R.id.sgmTextView);
        // The long press opens a popup menu: the first tap selects all the text, the second copies
        // it, and the clipboard then holds the whole paragraph.
        header.textView.performLongClick();
        View menu = latestPopup().getContentView();
        menu.findViewById(R.id.allTV).performClick();
        menu.findViewById(R.id.copyTV).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A good book can be a friend for life.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Translating is for VIPs: this user gets the offer instead.
        tapMark(header, "AUWB");
        // Gives the offer time to appear before it is checked.
        pass(300);
        assertTrue(showing("开通会员"));
    }

    /**
     * Gathers every SGMTextView under the list and returns the first whose text contains the given
     * words; with no match the test fails.
     */
    private static SGMTextView paragraph(View list, String text) {
        List<SGMTextView> views = new ArrayList<>();
        collect(list, views);
        for (SGMTextView view : views) {
            if (view.textView.getText().toString().contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no paragraph " + text);
    }

    /**
     * Depth-first; it does not descend into an SGMTextView, so one nested inside another is not
     * collected.
     */
    private static void collect(View view, List<SGMTextView> out) {
        if (view instanceof SGMTextView) {
            out.add((SGMTextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps the mark (an icon at the end of the text) as a finger on it would. */
    private static void tapMark(SGMTextView view, String mark) {
        // The text has to be a Spanned carrying RangeClickSpans; only the first span whose range
        // text equals the mark is clicked, and pass(600) then lets the screen it opens start.
        Spanned text = (Spanned) view.textView.getText();
        for (RangeClickSpan span : text.getSpans(0, text.length(), RangeClickSpan.class)) {
            if (span.range.getText().equals(mark)) {
                span.onClick(view.textView);
                pass(600);
                return;
            }
        }
        throw new AssertionError("no mark " + mark + " in " + text);
    }

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow keeps the most recently shown popup window.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
