/*
 * Checks choosing a word package from the word tab, first with a fresh install and then with the
 * old-package flag set. openPackages() taps the first right item of the tab's nav bar. chosen()
 * waits for the success toast, then checks one count three ways: rows in learned_word_list, the
 * first menu's count label, and the rows in that menu's list. It also resets the toast so each
 * check sees only new toasts. Re-choosing the current package must show no toast. Under the flag,
 * a package is saved only through the alert's submit.
 */
package com.android.dxyy;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;

import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.tabView.MainActivity;
import com.android.dxyy.word.wordType.WordTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.WordStudyTest.menuCount;
import static com.android.dxyy.WordStudyTest.page;
import static com.android.dxyy.WordStudyTest.wordTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Choosing the word package from the word tab's package icon: the package screen of a fresh
 * install (new packages), and the package alert of an install upgraded from the old packages.
 */
@RunWith(RobolectricTestRunner.class)
public class WordPackageTest {
    private static void openPackages() {
        AppTestSupport.settle(600); // ActivityStack starts one screen per 500 ms
        ((CustomerNav) wordTab().findViewById(R.id.newNav)).rightItems.get(0).performClick();
        AppTestSupport.settle(300);
    }

    private static long learnList() {
        // Counts rows straight from the app's active database, independent of what the screen
        // shows.
        return DatabaseUtils.longForQuery(ActiveDbManager.openDatabase(), "select count(*) from learned_word_list", null);
    }

    private static void chosen(String count, String name) {
        waitUntil("the package set", () -> "词包设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Example: "12" must give 12 table rows, the label "12" and 12 list rows.
        assertEquals(Long.parseLong(count), learnList());
        assertEquals(count, menuCount(R.id.menu0));
        assertTrue(showing(name));
        assertEquals(Integer.parseInt(count), ((ListView) page(R.id.menu0).findViewById(R.id.listView)).getAdapter().getCount());
        // Without the reset, the next chosen() would pass on this toast.
        ShadowToast.reset();
    }

    @Test
    public void choosePackage() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        top().findViewById(R.id.item3).performClick();
        // Clears earlier toasts so the null check after the first choice refers only to that
        // choice.
        ShadowToast.reset();

        openPackages();
        assertTrue(top() instanceof WordTypeActivity);
        assertTrue(showing("新版四级核心词汇  --  19个单词"));
        assertFalse("old packages are not offered", showing("大学英语四级词汇"));
        tapRow("新版四级核心词汇  --  19个单词");
        waitUntil("the word tab", () -> top() instanceof MainActivity);
        // Null means no toast since the reset, so re-choosing the current package did not rebuild
        // the list.
        assertEquals("choosing the current package keeps its list", null, ShadowToast.getTextOfLatestToast());

        openPackages();
        tapRow("新版六级核心词汇  --  12个单词");
        waitUntil("the word tab", () -> top() instanceof MainActivity);
        chosen("12", "新版六级核心词汇");

        // The upgrade from the old packages marks the install; its package icon opens the alert.
        LocalManager.setAllString(LocalManager.OldWordPackageKey, "isAlertType");
        openPackages();
        assertTrue(showing("大学英语六级词汇  --  8个单词"));
        assertFalse(showing("新版四级核心词汇"));
        tapRow("大学英语四级词汇  --  14个单词");
        dialog().cancel();
        // Still 12, from the earlier choice.
        assertEquals("a tap outside saves nothing", 12, learnList());
        openPackages();
        tapRow("大学英语四级词汇  --  14个单词");
        // A quick second tap on 确定 reaches the alert after it has closed.
        View submit = dialog().findViewById(R.id.submitTV);
        // Two clicks, yet chosen() still expects exactly 14 rows and the success toast.
        submit.performClick();
        submit.performClick();
        chosen("14", "大学英语四级词汇");
    }
}
