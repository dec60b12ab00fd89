package com.android.dxyy;

import com.android.dxyy.detail.paperDetail.PaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reading an article as a user who is not VIP: paragraphs, the word sheet and the looked-up
 * words, the language switch, listening, collecting, the series of an article, the VIP gates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReadingTest {
    /** From the Reading tab to the article, past the first-time hint (screens open 500 ms apart). */
    static void openArticle(String title) {
        // item0 is the Reading tab.
        top().findViewById(R.id.item0).performClick();
        waitUntil("the list", () -> showing(title));
        settle(500);
        tap(title);
        // Either the first-time hint or the article's own text marks the page as loaded; the hint
        // appears only on the first opening.
        waitUntil("the article", () -> top() instanceof PaperDetailActivity && (showing("知道了") || showing("JVZI")));
        if (showing("知道了")) {
            tap("知道了");
        }
        // The next screen cannot be opened sooner than 500 ms after this one.
        settle(500);
    }

    static void press(int id) {
        top().findViewById(id).performClick();
        // Lets the work posted by the click run before the caller checks the screen.
        settle(300);
    }

    /** The nav items of the article: 0 translates, 1 collects. */
    static void nav(int index) {
        ((PaperDetailActivity) top()).navView.items.get(index).performClick();
        settle(300);
    }

    @Test
    public void readAnArticle() {
        // The device decodes the downloaded mp3 as a 6 s sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        startToMain();
        login("13800000001", "abc123");
        openArticle("The Joy of Reading阅读的乐趣");
        assertTrue(showing("A good book can be a friend for life.") && showing("一本好书可以成为一生的朋友。"));

        // A word of the text: its sheet, into the word book, then among the looked-up words.
        tapWord("book");
        assertTrue(showing("n. 书；书籍；本子"));
        tap("加入生词本");
        assertTrue(showing("移出生词本"));
        top().onBackPressed();
        frames(20);
        press(R.id.wordLayout);
        frames(40);
        assertTrue(showing("单词列表") && showing("[bʊk]"));
        top().onBackPressed();
        frames(40);

        press(R.id.encnLayout);
        // After the switch the Chinese paragraph must be hidden.
        assertFalse("English only", showing("一本好书可以成为一生的朋友。"));
        press(R.id.tingLiLayout);
        waitUntil("the player", () -> showing("00:06"));

        nav(1);
        // The view count is uploaded later than the collect toast, hence the 2 s wait before
        // checking the calls.
        waitUntil("the collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        settle(2000);
        assertTrue(server().calls().contains("uploadViewNum"));

        // Back on the Reading tab the playing article is among the recent ones.
        back();
        press(R.id.danceView);
        frames(20);
        // danceView opens the recent list, which must hold the article that was playing.
        assertTrue(showing("最近播放") && showing("The Joy of Reading阅读的乐趣"));
        top().onBackPressed();
        frames(20);

        // The other part of a series.
        openArticle("Travel Tips, Part Two旅行小贴士(二)");
        tap("查看更多");
        waitUntil("the series", () -> showing("相似文章"));
        tap("Travel Tips, Part One旅行小贴士(一)");
        waitUntil("part one", () -> showing("Pack light and carry a map of the city."));
        back();

        // Translation and reading aloud by the device are for VIP users.
        openArticle("Protecting Our Environment保护我们的环境");
        // Four gates in turn: translate, listening here, a paragraph tap and the language switch.
        // Each must show the VIP prompt, and back must close it.
        for (Runnable gate : new Runnable[]{() -> nav(0), () -> press(R.id.tingLiLayout), () -> tapWord("AUWB"),
                () -> press(R.id.encnLayout)}) {
            gate.run();
            frames(20);
            assertTrue(showing("开通会员"));
            top().onBackPressed();
            frames(20);
            assertFalse(showing("开通会员"));
        }
        // No gate may reach the server's stored translations.
        assertEquals(0, java.util.Collections.frequency(server().calls(), "requestTransList"));
    }
}
