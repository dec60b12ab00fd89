/*
 * Tests notes on an article through the screens: opening its notes page, refusing an empty note,
 * writing one with an emoji, praising and un-praising another note, reporting it, replying with a
 * GIF from its page, and deleting one's own note. Every result that reaches the server is read
 * back by reopening a list. The static helpers here are also used by the media test.
 * openArticleNotes and openInput bring a note page and the shared input box into view, and
 * openList, shows and row find what a list shows.
 */
package com.android.dxyy;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentContainer;
import com.android.dxyy.comment.detail.CommentDetailActivity;
import com.android.dxyy.comment.detail.CommentDetailListView;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.android.dxyy.AppTestSupport.back;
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
import static com.android.dxyy.AppTestSupport.visibleTexts;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Notes on an article: its notes page, writing one (and sending nothing), praise, report, opening
 * one to reply with a GIF, deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Test
    public void writePraiseReportReplyAndDeleteNotesOnAnArticle() {
        startToMain();
        login("13800000001", "abc123");
        CommentContainer notes = openArticleNotes("The Joy of Reading");
        tap("最新");
        waitUntil("the notes", () -> showing("Reading every day makes me happy."));
        // Answers are also shown inline under their note, prefixed with the answerer's name.
        assertTrue("an answer under its note", showing("小明: Me too, I read before bed."));

        InputViewContainer input = openInput(notes);
        input.inputView.sendText.performClick();
        assertEquals("请输入内容或录音", toast());
        input.inputView.emojiImage.performClick();
        pass(100);
        // The emoji panel must be laid out before its first grid cell can be tapped, hence the
        // pass beforehand.
        tapFirstCell(input.inputView.footerView.emojiView);
        // append rather than setText keeps the emoji already in the box ahead of the text.
        input.inputView.editText.append("A joy to read.");
        input.inputView.sendText.performClick();
        passUntil("the note", () -> shows(notes.commentListView, "A joy to read."));
        assertEquals("提交成功", toast());
        // Read back from the server: my list is fetched again.
        openList(notes, "我的");
        assertFalse(showing("Reading every day"));
        assertTrue(shows(notes.commentListView, "A joy to read."));
        openList(notes, "最新");
        assertTrue(shows(notes.commentListView, "Reading every day"));

        // The row is looked up again for each later step, so each check follows whichever child
        // view shows that note after the list redraws.
        View row = row(notes.commentListView.listView, "Reading every day");
        row.findViewById(R.id.priseImage).performClick();
        passUntil("the praise", () -> row(notes.commentListView.listView, "Reading every day").findViewById(R.id.priseTV).isShown());
        // The praise count appears only once it is non-zero, first as "1".
        assertEquals("1", ((TextView) row(notes.commentListView.listView, "Reading every day").findViewById(R.id.priseTV)).getText().toString());
        pass(600);
        row(notes.commentListView.listView, "Reading every day").findViewById(R.id.priseImage).performClick();
        // Taking the praise back hides the count again instead of showing 0.
        passUntil("the praise taken back", () -> !row(notes.commentListView.listView, "Reading every day").findViewById(R.id.priseTV).isShown());

        row(notes.commentListView.listView, "Reading every day").findViewById(R.id.moreImage).performClick();
        tap("举报");
        assertTrue(showing("广告或垃圾信息"));
        tap("提交");
        // The report counts as done only when its success toast has shown and the dialog is gone.
        passUntil("the report", () -> "提交成功".equals(toast()) && dialog() == null);

        settle(500);  // the app takes one screen start per half second
        tapContaining("Reading every day makes me happy.");
        passUntil("the note's page", () -> top() instanceof CommentDetailActivity && showing("全部回复"));
        // On the note's page the footer opens the input box in reply mode, labelled "回复" plus the
        // author's name with two spaces between.
        top().findViewById(R.id.footerBackView).performClick();
        pass(300);
        assertTrue(visibleTexts(input).contains("回复  小红"));
        input.inputView.gifImage.performClick();
        // The GIF list loads asynchronously, and three entries mark it as loaded.
        passUntil("the GIFs", () -> input.inputView.footerView.gifView.gifView.getCount() == 3);
        pass(100);
        tapFirstCell(input.inputView.footerView.gifView);
        input.inputView.editText.setText("Thanks!");
        input.inputView.sendText.performClick();
        View answers = find(top().getWindow().getDecorView(), CommentDetailListView.class);
        passUntil("the answer", () -> shows(answers, "Thanks!"));
        back();
        assertTrue(top() instanceof PaperDetailActivity);
        // Back on the article, the answer's summary shows the GIF as "[图片]" in front of the text.
        assertTrue(showing("小明: [图片]Thanks!"));

        row(notes.commentListView.listView, "A joy to read.").findViewById(R.id.moreImage).performClick();
        tap("删除");
        tap("确定");
        passUntil("the deletion", () -> !showing("A joy to read."));
        assertEquals("删除成功", toast());
        // Deleting a note leaves the article screen open instead of finishing it.
        assertFalse("the article stays open", top().isFinishing());
        openList(notes, "我的");
        assertFalse(shows(notes.commentListView, "A joy to read."));
    }

    /** Reading tab, the article, then a swipe to its notes page. */
    static CommentContainer openArticleNotes(String title) {
        top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> showing(title));
        tapContaining(title);
        waitUntil("the article", () -> top() instanceof PaperDetailActivity && dialog() != null);
        tap("知道了");
        ((SGMPagerView) top().findViewById(R.id.pagerView)).setCurrentItem(1);
        pass(300);
        return find(top().getWindow().getDecorView(), CommentContainer.class);
    }

    /**
     * A tap on the page's footer opens the shared input box; the static shown flag proves it is up
     * before the instance is returned.
     */
    static InputViewContainer openInput(View page) {
        page.findViewById(R.id.footerBackView).performClick();
        pass(400);
        InputViewContainer input = InputViewContainer.getInstance();
        assertTrue(InputViewContainer.shown);
        return input;
    }

    /**
     * Clicks the first cell of the first GridView found in the panel, with position and id 0, so
     * the panel must already be laid out.
     */
    static void tapFirstCell(View panel) {
        GridView grid = find(panel, GridView.class);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
    }

    /** Picks the list type on the menu and waits for the list from the server. */
    static void openList(CommentContainer notes, String label) {
        tap(label);
        passUntil("the list " + label, () -> !notes.commentListView.loadingView.isShown());
    }

    /**
     * Matches substrings, so part of a longer text is enough.
     */
    static boolean shows(View view, String text) {
        return visibleTexts(view).stream().anyMatch(shown -> shown.contains(text));
    }

    /** The list's row that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String shown : visibleTexts(list.getChildAt(i))) {
                if (shown.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row with " + text + " in " + visibleTexts(list));
    }
}
