package com.android.dxyy;

import com.android.dxyy.detail.mp3PlayView.Mp3DeviceView;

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
 * A VIP user is let through the gates: the whole article translated from the server's stored
 * translations, a paragraph's translation, reading aloud by the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ReadingVipTest {
    @Test
    public void translateAndListenAsVip() {
        startToMain();
        // VIP is granted before the login so the signed-in user is already VIP.
        paidVip("13800000002");
        login("13800000002", "abc123");
        ReadingTest.openArticle("Protecting Our Environment保护我们的环境");
        // Nothing is translated before the nav item is pressed.
        assertFalse(showing("我们的环境对每个人都很重要。"));

        ReadingTest.nav(0);
        waitUntil("the translation", () -> "翻译完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(showing("我们的环境对每个人都很重要。") && showing("政府和社会必须共同努力。"));
        assertTrue(server().calls().contains("requestTransList"));

        // Translating it again is a mistake the page points out.
        ReadingTest.nav(0);
        // The second press only toasts; nav's 300 ms settle is enough for it.
        assertEquals("已是双语阅读", ShadowToast.getTextOfLatestToast());

        // A paragraph's translation opens in a sheet under the text.
        tapWord("AUWB");
        waitUntil("the sheet", () -> visibleTexts(screen()).contains("我们的环境对每个人都很重要。"));
        top().onBackPressed();
        frames(20);

        // Reading aloud opens the device player (its speech comes from the speech service).
        top().findViewById(R.id.tingLiLayout).performClick();
        android.view.ViewGroup page = ((com.android.dxyy.base.BaseActivity) top()).relativeBack;
        // The device player is expected as the second-last child of the page's root view.
        assertTrue(page.getChildAt(page.getChildCount() - 2) instanceof Mp3DeviceView);
        // A VIP user gets no upgrade prompt.
        assertFalse(showing("开通会员"));
    }
}
