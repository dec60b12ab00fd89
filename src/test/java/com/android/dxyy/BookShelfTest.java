/*
 * Walks a non-VIP through the book tab. A guest's shelf leads to login, and the category page
 * lists each tag's books. Two books go on the shelf from their pages, and the reader shows the VIP
 * prompt instead of translations. The shelf then loses one book from its page and the rest through
 * its clear action, after the cancel path is checked.
 */
package com.android.dxyy;

import android.view.View;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.search.BookSearchList;
import com.android.dxyy.tab2.MyBookListActivity;
import com.android.dxyy.tab2.category.BookCategoryContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The book categories and the shelf of a signed-in user who is not a VIP, and the VIP gates of
 * the reader for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    @Test
    public void categoriesShelfAndTheReaderOfANonVip() {
        startToMain();
        BaseFragment bookTab = (BaseFragment) ((BaseActivity) top()).getSupportFragmentManager().findFragmentById(R.id.fragment2);
        openShelf(bookTab);
        waitUntil("a guest's shelf asks for a user", () -> top() instanceof LoginActivity);
        back();
        login("13800000001", "abc123");
        // bookTab was taken before the login and is reused for the pager and the shelf after
        // returning to the book tab.
        top().findViewById(R.id.item2).performClick();

        // The category page: one list per tag of the server's books.
        SGMPagerView tabPager = bookTab.getView().findViewById(R.id.pagerView);
        tabPager.setCurrentItem(tabPager.getCurrentItem() + 1);
        waitUntil("the tags", () -> showing("哲理"));
        // This local find collects every match, so both the container and its per-tag lists come
        // back as lists.
        BookCategoryContainer categories = find(bookTab.getView(), BookCategoryContainer.class).get(0);
        List<BookSearchList> lists = find(categories, BookSearchList.class);
        // names joins cn_name in list order, so the expected string also fixes the order of the
        // books.
        waitUntil("the first tag's books", () -> names(lists.get(0)).equals("爱丽丝梦游仙境,小王子"));
        tap("哲理");
        // Index 2 is the list compared for "哲理", so the order of the tags on the page matters.
        waitUntil("the books of 哲理", () -> names(lists.get(2)).equals("小王子"));
        // The list is passed as the root, so the row is searched within that tag's page only.
        tapRow(lists.get(2), "小王子");
        waitUntil("the chapters", () -> showing("小王子出现"));
        tap("加入书架");
        waitUntil("on the shelf", () -> showing("移出书架"));
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        back();

        // The reader keeps its translation and bilingual view from a non-VIP.
        tapRow("爱丽丝梦游仙境");
        waitUntil("the chapters", () -> showing("掉进兔子洞"));
        tap("加入书架");
        waitUntil("on the shelf", () -> showing("移出书架"));
        tapRow("掉进兔子洞");
        waitUntil("the paragraphs", () -> showing("Suddenly a White Rabbit"));
        tap("中英");
        // The prompt shows and no Chinese line appears, so the bilingual view stays closed to a
        // non-VIP.
        assertTrue(showing("开通会员"));
        assertFalse(showing("突然"));
        top().findViewById(R.id.tapView).performClick();
        // A second of frames lets whatever the tap started finish before the title bar's first
        // item is pressed.
        frames();
        ((BaseActivity) top()).navView.navItems.get(0).performClick();
        assertTrue(showing("开通会员"));
        back();
        back();

        // The shelf: both books; one taken off from its page, then the rest cleared.
        openShelf(bookTab);
        waitUntil("the shelf", () -> top() instanceof MyBookListActivity && showing("小王子") && showing("爱丽丝梦游仙境"));
        tapRow("小王子");
        waitUntil("the book", () -> showing("移出书架"));
        tap("移出书架");
        tap("确定");
        waitUntil("taken off", () -> showing("加入书架"));
        back();
        back();
        openShelf(bookTab);
        waitUntil("the shelf again", () -> top() instanceof MyBookListActivity && showing("爱丽丝梦游仙境"));
        assertFalse(showing("小王子"));
        tap("清空");
        // Cancelling the clear dialog must keep the book listed.
        tap("取消");
        assertTrue(showing("爱丽丝梦游仙境"));
        tap("清空");
        tap("确定");
        waitUntil("an empty shelf", () -> showing("暂无数据"));
        // An empty shelf shows the placeholder and no longer offers the clear action.
        assertFalse(showing("清空"));
    }

    private static void openShelf(BaseFragment bookTab) {
        // Waits half a second first because the nav item is clicked directly, without the launch
        // pacing that tap applies.
        settle(500);
        bookTab.navView.leftItems.get(0).performClick();
    }

    /** The back arrow of the screen's title bar. */
    private static void back() {
        ((BaseActivity) top()).navView.leftItems.get(0).performClick();
        settle(300);
    }

    private static String names(BookSearchList list) {
        return list.dataList.stream().map(b -> b.getCn_name()).collect(Collectors.joining(","));
    }

    /**
     * Unlike the support class's find, this gathers all matches depth first. It does not look
     * inside a view once it matches, so nested views of the same type are skipped.
     */
    private static <T extends BaseView> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((android.view.ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
