/*
 * Logs in and reads one article so that its reader becomes the newest. It then opens the readers
 * page of the reading tab and of the book tab. The article list must hold three readers, newest
 * first, with 小明 marked 刚刚. In the book list, tapping the book opens its section screen and
 * tapping a reader opens that user's home page.
 */
package com.android.dxyy;

import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.tab2.reader.ReaderListView;
import com.android.dxyy.tab4.account.home.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.android.dxyy.AppTestSupport.back;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tapIn;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.visibleTexts;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * Study companions: who read which article (the reading tab) or book (the book tab) lately, the
 * latest reader first; an article just read puts its reader at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {
    @Test
    public void latestReadersOfArticlesAndBooks() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        ReadingTest.openArticle("Learning a Language学习一门语言");
        settle(2500); // the app reports the view two seconds after opening
        back();

        ((SGMPagerView) top().findViewById(R.id.fragment0).findViewById(R.id.pagerView)).setCurrentItem(3);
        ReaderListView articles = ProfileTest.find(ReaderListView.class, top().findViewById(R.id.fragment0));
        // Three entries are expected: the view just reported plus two readers already on the
        // server.
        waitUntil("the readers", () -> articles.getCount() == 3);
        // Each row is the reader's name and the article's section id, newest first.
        assertEquals(Arrays.asList("小明 p1002", "小红 p1001", "管理员 p1002"), rows(articles));
        assertEquals(Arrays.asList("小明", "刚刚", "Learning a Language学习一门语言"), visibleTexts(articles).subList(0, 3));

        // item2 switches to the book tab, whose pager also has the readers list at index 3.
        top().findViewById(R.id.item2).performClick();
        ((SGMPagerView) top().findViewById(R.id.fragment2).findViewById(R.id.pagerView)).setCurrentItem(3);
        ReaderListView books = ProfileTest.find(ReaderListView.class, top().findViewById(R.id.fragment2));
        waitUntil("the book's reader", () -> books.getCount() == 1 && showing("The Little Prince"));
        // Waiting 500 ms before each tap keeps it clear of the half-second limit on starting
        // screens.
        settle(500);
        tapIn(books, "小王子");
        waitUntil("the book", () -> top() instanceof BookSectionActivity && showing("小王子出现"));
        back();
        settle(500);
        tapIn(books, "小红");
        waitUntil("her home page", () -> top() instanceof HomePageActivity && showing("Reading is fun"));
    }

    /**
     * Builds one "name sectionId" string per adapter item, from the list's adapter count rather
     * than its laid-out rows.
     */
    private static java.util.List<String> rows(ReaderListView list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItem(i).getUser().getName() + " " + list.getItem(i).getPaper().getSection_id());
        }
        return rows;
    }
}
