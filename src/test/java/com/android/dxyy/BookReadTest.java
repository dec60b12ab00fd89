/*
 * Drives the app under Robolectric through one long scenario: a guest reads a book chapter in
 * English only, hits the VIP gate on translation, logs in as a paying VIP from the bilingual tab,
 * opens further chapters from the catalog and translates them, and then checks the English and
 * Chinese split on rotation. The private helpers all act on whatever activity top() returns, so
 * each step depends on the screen the previous one left in front. The test ends by relaunching the
 * app to check that a VIP's main screen hides the book tab.
 */
package com.android.dxyy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.detail.bookDetail.sheet.BookCatalogSheetView;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reading a book from the Novel tab: its chapters, the reader, the catalog, the translation and
 * the English|Chinese split; the VIP gates on both sides.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReadTest {
    @Test
    public void chaptersReaderTranslationAndSplit() {
        startToMain();
        assertEquals("a guest has the book tab", View.VISIBLE, top().findViewById(R.id.item2).getVisibility());
        waitUntil("the books", () -> showing("小王子"));
        tapRow("爱丽丝梦游仙境");
        waitUntil("the chapters", () -> showing("团体赛跑") && showing("Lewis Carroll"));
        tapRow("掉进兔子洞");
        waitUntil("the paragraphs", () -> showing("Suddenly a White Rabbit"));
        // Before any translation the chapter's Chinese opening must be absent, so the later
        // bilingual checks prove something.
        assertFalse("a guest reads English only", showing("突然"));
        translate();
        assertTrue("translation is for VIPs", showing("开通会员"));
        top().findViewById(R.id.tapView).performClick();
        frames();

        // The bilingual view asks for a user; a VIP logs in there and sees both languages.
        tap("中英");
        waitUntil("the login screen", () -> top() instanceof LoginActivity);
        // The account becomes a paying VIP before it logs in on the screen that the bilingual tap
        // opened, so the repeated tap can show both languages at once.
        paidVip("13800000002");
        logInHere("13800000002");
        tap("中英");
        assertTrue(showing("突然，一只粉红眼睛的白兔从她身边跑过。"));
        translate();
        // Translating a chapter that is already bilingual only raises a toast.
        assertEquals("已是双语阅读", ShadowToast.getTextOfLatestToast());

        // The catalog opens a chapter without Chinese; its translation comes from the stored ones.
        openFromCatalog("眼泪池", "Curiouser and curiouser");
        translate();
        waitUntil("the translation", () -> showing("越来越奇怪了，爱丽丝叫道。") && showing("爱丽丝哭了起来"));
        assertEquals("翻译完成", ShadowToast.getTextOfLatestToast());

        // A partly translated chapter: the split shows its English and Chinese side by side.
        openFromCatalog("团体赛跑", "queer-looking party");
        translate();
        assertEquals("已有中文翻译", ShadowToast.getTextOfLatestToast());
        // The reader is held in a variable because later checks must keep addressing this activity
        // after the rotations.
        Activity reader = top();
        // Clicking sizeLayout asks for a new orientation, but Robolectric does not turn the screen
        // by itself, so rotateAsAsked applies it.
        reader.findViewById(R.id.sizeLayout).performClick();
        rotateAsAsked();
        View split = reader.findViewById(R.id.enCnContainer);
        List<String> texts = visibleTexts(split);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("queer-looking party"))
                && texts.stream().anyMatch(t -> t.contains("首要的问题当然是怎样把身子弄干。")));
        // Back first leaves the split and rotates back, hiding enCnContainer while the reader
        // stays open.
        reader.onBackPressed();
        rotateAsAsked();
        assertEquals(View.GONE, split.getVisibility());
        assertFalse(reader.isFinishing());

        // On the next start a VIP has no book tab.
        ActivityStack.finishAllButRoot();
        top().finish();
        launch();
        waitUntil("the main screen again", () -> top() instanceof MainActivity && !top().isFinishing());
        assertTrue(UserModel.isVip());
        assertEquals(View.GONE, top().findViewById(R.id.item2).getVisibility());
    }

    /**
     * Assumes the top activity is a BaseActivity whose first nav item is the translate action; the
     * 500 ms settle lets the translation or its toast appear.
     */
    private static void translate() {
        ((BaseActivity) top()).navView.navItems.get(0).performClick();
        settle(500);
    }

    private static void openFromCatalog(String chapter, String text) {
        tap("目录");
        waitUntil("the catalog", () -> { frames(); return showing(chapter); });
        // The catalog's background colour must differ from the theme's main text colour, or the
        // chapter titles would not be readable on it.
        assertNotEquals("the catalog's chapter titles show on its background", ColorTheme.getCurrent().mainTextColor,
                ((ColorDrawable) find(screen(), BookCatalogSheetView.class).getBackground()).getColor());
        tapRow(chapter);
        waitUntil(chapter, () -> showing(text));
    }

    /** The system turns the screen as the activity asked. */
    private static void rotateAsAsked() {
        // A landscape request gives "+land"; every other requested value, unspecified included,
        // gives "+port".
        boolean land = top().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        settle(300);
    }

    private static void logInHere(String mobile) {
        tap("账号密码登录");
        // The login activity is captured before submitting so that the wait checks that this
        // screen finishes, not whatever comes to the top afterwards.
        Activity login = top();
        ((TextView) login.findViewById(R.id.editTV0)).setText(mobile);
        ((TextView) login.findViewById(R.id.pwdET)).setText("abc123");
        // checkImage is ticked before loginTV is clicked, with the fixed test password already
        // filled in.
        login.findViewById(R.id.checkImage).performClick();
        login.findViewById(R.id.loginTV).performClick();
        waitUntil("the login", () -> UserModel.isLogin() && login.isFinishing());
        settle(300);
    }
}
