/*
 * Checks the Account tab's reading history and collected articles. Two articles are read, and only
 * the first is collected through the article nav. The test then checks the counts on the tab,
 * reopens an article from its history row, and clears the collection once cancelled and once
 * confirmed. The clearing is judged both on screen and by counting the server's list calls through
 * server().calls().
 */
package com.android.dxyy;

import com.android.dxyy.detail.paperDetail.PaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Account tab's reading history (local) and collected articles (from the server): a cell
 * opens its article; clearing asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CollectionsTest {
    @Test
    public void historyAndCollectedArticles() {
        startToMain();
        login("13800000001", "abc123");
        ReadingTest.openArticle("Learning a Language学习一门语言");
        ReadingTest.nav(1);
        // Waiting for the collect request to reach the server makes sure the collected count read
        // later includes it.
        waitUntil("the collect", () -> server().calls().contains("updateCollection"));
        back();
        ReadingTest.openArticle("The Joy of Reading阅读的乐趣");
        back();

        top().findViewById(R.id.item4).performClick();
        settle(500);
        // A sync-failure dialog may or may not appear here; it is cancelled so that later taps
        // reach the page beneath it.
        if (showing("学习时间同步失败")) {
            tap("取消");
        }
        // "2篇" is the history of both articles read, and "1篇" is the single collected one.
        assertTrue(showing("2篇") && showing("1篇"));
        tap("学习记录");
        waitUntil("the history", () -> showing("知道了"));
        tap("知道了");
        assertTrue(showing("学习记录(2)") && showing("Learning a Language学习一门语言"));
        settle(500);
        tap("The Joy of Reading阅读的乐趣");
        waitUntil("the article", () -> top() instanceof PaperDetailActivity && showing("Reading opens doors"));
        back();
        back();

        tap("我的收藏");
        waitUntil("the collected", () -> showing("收藏文章(1)") && showing("Learning a Language学习一门语言"));
        assertFalse(showing("The Joy of Reading阅读的乐趣"));
        tap("清空");
        tap("取消");
        assertTrue(showing("Learning a Language学习一门语言"));
        tap("清空");
        // The call count taken before confirming lets the wait expect exactly two further list
        // loads, one after each of the two clearing answers.
        int lists = java.util.Collections.frequency(server().calls(), "getCollectionPaperList");
        tap("确定");
        // Articles and videos are cleared by two calls, and each answer reloads the list.
        waitUntil("the cleared list", () -> java.util.Collections.frequency(server().calls(), "getCollectionPaperList") == lists + 2
                && showing("暂无数据，点击刷新") && !showing("加载中"));
        // The server forgot it too: the list asked again stays empty.
        tap("暂无数据，点击刷新");
        // A fresh request still finds nothing, so the empty list is not just the local view being
        // cleared.
        waitUntil("the list again", () -> showing("暂无数据，点击刷新") && !showing("加载中"));
        assertFalse(showing("Learning a Language学习一门语言"));
    }
}
