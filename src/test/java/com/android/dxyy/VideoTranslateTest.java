/*
 * A paid VIP searches the video tab. An empty query is refused, and "greet" finds only the
 * Greetings video. The test opens that video, checks that it shows English paragraphs only, and
 * translates them. A second translate tap only reports that both languages already show.
 */
package com.android.dxyy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.VideoTest.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A VIP finds an English-only video by its title and has its paragraphs translated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class VideoTranslateTest {
    @Test
    public void findAVideoByTitleAndTranslateIt() {
        AppTestSupport.paidVip("13800000002");
        VideoTest.startOnVideoTab("13800000002");
        // An empty query sends no search and only shows a toast.
        VideoTest.searchVideos("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        VideoTest.searchVideos("greet");
        frames("the result", () -> showing("Greetings问候"));
        // The Coffee video shown before the search is gone, so the list holds only matching
        // titles.
        assertFalse(showing("Ordering Coffee点咖啡"));

        VideoTest.open("Greetings问候");
        frames("the paragraphs", () -> showing("I love English."));
        // Before translating, the paragraphs carry no Chinese.
        assertFalse(showing("我爱英语"));
        VideoTest.startPlaying();
        top().findViewById(R.id.transImage).performClick();
        frames("the translation", () -> showing("早上好") && showing("我爱英语") && showing("谢谢"));
        assertEquals("翻译完成", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.server().calls().contains("requestTransList"));

        // The paragraphs are already bilingual, so this tap does not translate again.
        top().findViewById(R.id.transImage).performClick();
        frames(100);
        assertEquals("已是双语阅读", ShadowToast.getTextOfLatestToast());
    }
}
