/*
 * Drives each search entry point of the app and checks what each one lists. Article titles are
 * searched from the Reading tab's nav, category tags from the categories page, an article's tags
 * from its tag line, and videos and books from the search icons of tabs 1 and 2. Each step returns
 * with back() to the screen the next step starts from, so the steps must run in this order.
 */
package com.android.dxyy;

import android.widget.TextView;

import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.search.TagSearchActivity;
import com.android.dxyy.search.TitleSearchActivity;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Searching articles by title (tab 0's search icon), by a category's tag and by an article's
 * tags, and books by title (tab 2's search icon).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SearchTest {
    /**
     * Fills the search field and taps the button labelled 搜索. It works only while a search screen
     * with R.id.searchET is on top.
     */
    private static void search(String title) {
        ((TextView) top().findViewById(R.id.searchET)).setText(title);
        tap("搜索");
    }

    /**
     * Clicks a bottom tab, waits for the page to switch, then clicks the first right item of that
     * tab's fragment nav. Both the video tab and the book tab open TitleSearchActivity this way.
     */
    private static void openTabSearch(int tab, int fragment) {
        top().findViewById(tab).performClick();
        settle(500);
        ((BaseFragment) ((MainActivity) top()).getSupportFragmentManager().findFragmentById(fragment)).navView.rightItems.get(0).performClick();
        waitUntil("the search", () -> top() instanceof TitleSearchActivity);
    }

    @Test
    public void searchByTitleAndTag() {
        startToMain();
        top().findViewById(R.id.item0).performClick();
        waitUntil("the list", () -> showing("Learning a Language"));
        ((CustomerNav) top().findViewById(R.id.newNav)).navItems.get(0).performClick();
        waitUntil("the search", () -> top() instanceof TitleSearchActivity);
        // Two spaces count as no input: the page toasts instead of searching.
        search("  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Upper-case TRAVEL still finds both "Travel Tips" titles, so the match ignores case, and
        // it leaves out titles without the word.
        search("TRAVEL");
        waitUntil("the results", () -> showing("Travel Tips, Part One旅行小贴士(一)") && showing("Travel Tips, Part Two旅行小贴士(二)"));
        assertFalse(showing("Learning a Language"));
        settle(500);
        tap("Travel Tips, Part Two旅行小贴士(二)");
        waitUntil("the article", () -> top() instanceof PaperDetailActivity && showing("知道了"));
        tap("知道了");
        assertTrue(showing("Try the local food"));
        // Two backs: first out of the article, then out of the search, back to the main screen.
        back();
        back();

        // The categories page: a tag with articles, then one without.
        ((SGMPagerView) top().findViewById(R.id.pagerView)).setCurrentItem(2);
        waitUntil("the categories", () -> showing("环境"));
        tap("环境");
        waitUntil("the tag's articles", () -> top() instanceof TagSearchActivity && showing("Protecting Our Environment保护我们的环境"));
        assertFalse(showing("The Joy of Reading"));
        back();
        settle(500);
        tap("教育");
        // A tag with no articles shows the empty-list text, not an error.
        waitUntil("no articles", () -> top() instanceof TagSearchActivity && showing("暂无数据，点击刷新"));
        back();

        // An article's tag line searches its tags.
        ((SGMPagerView) top().findViewById(R.id.pagerView)).setCurrentItem(1);
        // The Reading page must be current again before openArticle taps item0 and looks for the
        // title.
        ReadingTest.openArticle("Travel Tips, Part Two旅行小贴士(二)");
        ReadingTest.press(R.id.tagTV);
        waitUntil("the tag search", () -> top() instanceof TagSearchActivity && showing("Travel Tips, Part One旅行小贴士(一)"));
        back();
        back();

        // The video and book tabs' search icons.
        openTabSearch(R.id.item1, R.id.fragment1);
        search("coffee");
        waitUntil("the videos", () -> showing("Ordering Coffee点咖啡"));
        assertFalse(showing("A Walk in the Park"));
        back();
        openTabSearch(R.id.item2, R.id.fragment2);
        search("prince");
        waitUntil("the books", () -> showing("小王子"));
        assertFalse(showing("爱丽丝梦游仙境"));
        // Book results come from the server's searchBookListByTitle call.
        assertTrue(server().calls().contains("searchBookListByTitle"));
    }
}
