/*
 * Checks the app's start: what happens on the first launch, on a later launch and on a failed
 * launch, and what refusing the consent does. Counts of server calls show what is fetched once and
 * what on every start. A database row shows that data survives a restart. Stopping the server
 * forces the error path.
 */
package com.android.dxyy;

import com.android.dxyy.login.SplashActivity;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start: launcher, consent, key bundle, database, settings, then the main screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartThenLaterStart() {
        // Clears the recorded calls so the counts below cover only this test's starts.
        AppTestSupport.server().calls().clear();
        SplashActivity splash = AppTestSupport.launch();
        waitUntil("the consent", () -> showing("同意"));
        // Tapping 同意 is what lets any request go out.
        assertTrue("nothing is asked before the consent", AppTestSupport.server().calls().isEmpty());
        tap("同意");
        waitUntil("the main screen", () -> AppTestSupport.top() instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // The Reading tab lists the articles from the server.
        AppTestSupport.top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> showing("Learning a Language"));
        assertEquals(1, Collections.frequency(AppTestSupport.server().calls(), "checkCode"));
        assertEquals(1, Collections.frequency(AppTestSupport.server().calls(), "checkUpdate"));

        // The database was copied from the assets; a row written now must survive the next start.
        ActiveDbManager.openDatabase().execSQL("insert into gif_table (imageUrl) values ('kept')");
        // Closes every activity, the root last, so the next launch is a fresh start in the same
        // process.
        ActivityStack.finishAllButRoot();
        AppTestSupport.top().finish();
        AppTestSupport.launch();
        // The old MainActivity may still be on top while finishing, so the wait also requires it
        // not to be finishing.
        waitUntil("the main screen again", () -> AppTestSupport.top() instanceof MainActivity && !AppTestSupport.top().isFinishing());
        assertFalse("no consent the second time", showing("不同意"));
        // checkCode stays at one, so its answer is kept and not asked again; checkUpdate is asked
        // on every start.
        assertEquals("the key bundle is asked once", 1, Collections.frequency(AppTestSupport.server().calls(), "checkCode"));
        assertEquals(2, Collections.frequency(AppTestSupport.server().calls(), "checkUpdate"));
        assertEquals(1, android.database.DatabaseUtils.longForQuery(ActiveDbManager.openDatabase(),
                "select count(*) from gif_table where imageUrl = 'kept'", null));

        // Without the server the start stops at an alert, and confirming it closes the app.
        AppTestSupport.server().stop();
        ActivityStack.finishAllButRoot();
        AppTestSupport.top().finish();
        SplashActivity third = AppTestSupport.launch();
        // With the server stopped, the start fails on its first request and shows this alert.
        waitUntil("the alert", () -> showing("请求失败，请检查网络！"));
        tap("知道了");
        assertTrue(third.isFinishing());
    }

    @Test
    public void refusingTheConsentClosesTheApp() {
        // A fresh launch shows the consent again here, because each test method starts with its
        // own app state.
        SplashActivity splash = AppTestSupport.launch();
        waitUntil("the consent", () -> showing("不同意"));
        tap("不同意");
        assertTrue(splash.isFinishing());
    }
}
