package com.android.dxyy;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.detail.setView.FontStyle;
import com.android.dxyy.manager.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * The reading settings: font size, colour scheme, brightness and font face, stored for the user
 * and applied when the article is opened again; another user keeps their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReadingSettingsTest {
    /** A slider let go at the value. */
    private static void slide(int cell, int value) {
        // The slider has to exist inside that cell's layout; a missing one throws here before any
        // setting changes.
        SeekBar bar = top().findViewById(cell).findViewById(R.id.seekBar);
        bar.setProgress(value);
        // setProgress alone does not let go of the slider, so the listener's onStopTrackingTouch
        // is called by hand, as a user's release would.
        Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle(100);
    }

    /** The page's background, overlay alpha, text size (px) and the typeface of the first paragraph. */
    private static void assertPage(int background, float dim, int sizeSp, FontStyle font) {
        BaseActivity page = (BaseActivity) top();
        assertEquals(background, ((ColorDrawable) page.relativeBack.getBackground()).getColor());
        assertEquals(dim, page.lightView.getAlpha(), 0.001);
        TextView text = ((SGMTextView) page.findViewById(R.id.sgmTextView)).textView;
        Spanned spanned = (Spanned) text.getText();
        // Compares pixels to pixels through spToPx and checks only the first AbsoluteSizeSpan; a
        // text without any span fails here with an index error.
        assertEquals(AppUtils2.spToPx(sizeSp), spanned.getSpans(0, spanned.length(), AbsoluteSizeSpan.class)[0].getSize());
        assertSame(font.getTypeface(), text.getTypeface());
    }

    @Test
    public void settingsAreTheUsersAndComeBack() {
        startToMain();
        login("13800000001", "abc123");
        ReadingTest.openArticle("The Joy of Reading阅读的乐趣");
        // The defaults: white page, no dimming, 18 sp, Font1.
        assertPage(0xffffffff, 0f, 18, FontStyle.Font1);

        ReadingTest.press(R.id.settingLayout);
        slide(R.id.fontProgress, 40);
        ReadingTest.press(R.id.themeYellow);
        slide(R.id.lightProgress, 60);
        // Per these checks, font slider 40 gives 22 sp and brightness 60 leaves an overlay alpha
        // of 0.4.
        assertPage(0xfff6efdc, 0.4f, 22, FontStyle.Font1);
        tap("字体设置");
        tap(FontStyle.Font6.getSentence());
        assertPage(0xfff6efdc, 0.4f, 22, FontStyle.Font6);
        top().onBackPressed();
        frames(20);

        // The share row hands the article to the share stand-in, which cancels; the sheet closes.
        ReadingTest.press(R.id.settingLayout);
        ReadingTest.press(R.id.weiXinImage);
        frames(20);
        // The font-settings sheet must be gone after the share.
        assertFalse(showing("字体设置"));

        back();
        ReadingTest.openArticle("The Joy of Reading阅读的乐趣");
        // Reopening the article brings back everything set above.
        assertPage(0xfff6efdc, 0.4f, 22, FontStyle.Font6);
        back();

        // Another user on this device reads with the defaults.
        top().findViewById(R.id.item4).performClick();
        settle(500);
        // The sync-failure alert comes only sometimes, so it is dismissed only when showing.
        if (showing("学习时间同步失败")) {
            tap("取消");
        }
        ((com.android.dxyy.base.nav.CustomerNav) top().findViewById(R.id.tabNav)).rightItems.get(0).performClick();
        settle(500);
        top().findViewById(R.id.loginOutCell).performClick();
        tap("确定");
        settle(300);
        login("13800000002", "abc123");
        ReadingTest.openArticle("The Joy of Reading阅读的乐趣");
        // The second user gets the defaults, so the first user's settings stay with that user.
        assertPage(0xffffffff, 0f, 18, FontStyle.Font1);
    }
}
