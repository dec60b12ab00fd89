package com.android.dxyy;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.dxyy.detail.word.detail.newDetail.NewWordDetailActivity;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.word.wordSearch.WordSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Word search from the word tab's search bar: prefix search in the local dictionary, and Enter
 * looking up a word the list lacks on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WordSearchTest {
    @Test
    public void searchListsLocalWordsAndEnterLooksUpTheOthers() {
        AppTestSupport.startToMain();
        top().findViewById(R.id.item3).performClick();
        top().findViewById(R.id.searchBG).performClick();
        waitUntil("the search screen", () -> top() instanceof WordSearchActivity);
        WordSearchActivity search = (WordSearchActivity) top();

        // Nothing typed: no list, and Enter asks nothing.
        type(search, "   ");
        assertFalse(showing("study"));
        assertEquals(0, Collections.frequency(server().calls(), "getWordInfo"));

        // A prefix lists the words of the local dictionary that start with it.
        type(search, "stu");
        assertTrue(showing("study"));
        assertTrue(showing("v. 学习；研究；仔细察看"));
        // A new prefix replaces the list.
        type(search, "im");
        assertTrue(showing("improve") && showing("important"));

        // A word that is nowhere: the server is asked once, and the user is told.
        type(search, "qzxv");
        waitUntil("the answer", () -> "未查到该单词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Collections.frequency(server().calls(), "getWordInfo"));
        assertTrue(top() instanceof WordSearchActivity);
        // Chinese text is refused with a toast and no server call: the count below stays 2.
        type(search, "学习");
        assertEquals("请输入英文单词", ShadowToast.getTextOfLatestToast());

        // A word only the server has: looked up, stored (its protected fields encrypted) and shown.
        type(search, "practice");
        waitUntil("the word's detail", () -> top() instanceof NewWordDetailActivity);
        AppTestSupport.tap("知道了");
        assertTrue(showing("practice"));
        assertTrue(showing("n. 练习；实践；惯例\nv. 练习；实践"));
        String stored = android.database.DatabaseUtils.stringForQuery(ActiveDbManager.openDatabase(),
                "select trans from all_word where word = 'practice' and requested = 1", null);
        // The stored trans differs from the plain JSON, and MyTool.jem with the key gives the JSON
        // back.
        assertNotEquals("[\"n. 练习；实践；惯例\",\"v. 练习；实践\"]", stored);
        assertEquals("[\"n. 练习；实践；惯例\",\"v. 练习；实践\"]", MyTool.jem(stored, "a7Kq2Xw9Lm4Rt8Zc"));

        // Back on the search screen the word is now listed, and opening it asks the server no more.
        top().finish();
        settle(300);
        type(search, "prac");
        assertTrue(showing("practice"));
        AppTestSupport.tapRow("practice");
        waitUntil("the word's detail", () -> top() instanceof NewWordDetailActivity);
        // 2 calls, qzxv and practice; opening practice from the list adds none.
        assertEquals(2, Collections.frequency(server().calls(), "getWordInfo"));
    }

    /** Types the text into the search field, then presses the keyboard's search key. */
    private static void type(WordSearchActivity search, String text) {
        EditText field = search.findViewById(R.id.searchET);
        // The search key is sent to the field directly, with no keyboard involved.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the list and any server answer settle before the caller checks.
        settle(300);
    }
}
