/*
 * Opens an article in two ways: from a note in everyone's reading notes on the Reading tab's first
 * page, and from a note in the Account tab's own notes list. The waits poll each list's dataList
 * size rather than its text, so they end once the data has arrived. The word count on each article
 * page (88, then 96) tells which article actually opened.
 */
package com.android.dxyy;

import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.tab0.PaperCommentListView;
import com.android.dxyy.tab4.myBiJi.MyBiJiActivity;
import com.android.dxyy.tab4.myBiJi.NoteListView;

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
import static com.android.dxyy.AppTestSupport.tapContaining;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The notes lists: everyone's newest article notes on the Reading tab's first page, and my notes
 * from the Account tab; a note opens its article.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteListsTest {
    @Test
    public void readingNotesAndMyNotesOpenTheirArticle() {
        startToMain();
        login("13800000001", "abc123");
        top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> showing("The Joy of Reading"));
        // The reading notes sit on the pager's first page, so it is switched there before the list
        // is looked up.
        find(top().getWindow().getDecorView(), SGMPagerView.class).setCurrentItem(0);
        PaperCommentListView readingNotes = find(top().getWindow().getDecorView(), PaperCommentListView.class);
        passUntil("the reading notes", () -> readingNotes.dataList.size() == 3);
        assertTrue(showing("阅读笔记"));
        // Entry 0 is checked as the newest of the three notes.
        assertEquals("Small steps every day.", readingNotes.dataList.get(0).getCommentMessage());
        assertTrue("with its article", CommentTest.shows(readingNotes, "Learning a Language学习一门语言"));
        tapContaining("Learning a Language学习一门语言");
        // The dialog is the article's first-time hints, closed so the page underneath can be read.
        passUntil("the article", () -> top() instanceof PaperDetailActivity && dialog() != null);
        dialog().dismiss();
        assertTrue(showing("单词数: 88"));
        back();

        top().findViewById(R.id.item4).performClick();
        // The wait gives a possible alert time to appear; it is closed only if it did.
        pass(300);
        if (dialog() != null) {
            // The study-time figures belong to another area; their alert is closed.
            dialog().dismiss();
        }
        top().findViewById(R.id.cellBiJi).performClick();
        passUntil("my notes", () -> top() instanceof MyBiJiActivity
                && find(top().getWindow().getDecorView(), NoteListView.class).dataList.size() == 1);
        assertTrue(showing("A friend for life: I love this line."));
        assertTrue(showing("The Joy of Reading阅读的乐趣"));
        settle(500);  // the app takes one screen start per half second
        tapContaining("A friend for life");
        passUntil("its article", () -> top() instanceof PaperDetailActivity);
        pass(300);
        // The count differs from the first article's 88, so the note's own article opened.
        assertTrue(showing("单词数: 96"));
    }
}
