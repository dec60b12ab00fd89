package com.android.dxyy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dxyy.login.SplashActivity;
import com.android.dxyy.manager.ActivityStack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.PayApi;
import server.ReplacementServer;

/**
 * Runs the app as a user would under Robolectric: the replacement server on the port the
 * websiteUrl setting names, the launcher activity, waiting for the main looper, taps by text.
 */
public final class AppTestSupport {
    /**
     * One server for every test in the JVM, started on first use.
     */
    private static ReplacementServer server;

    private AppTestSupport() {
    }

    /**
     * Synchronized so one server starts even if several threads ask first. Start failures are
     * rethrown unchecked so callers need no throws.
     */
    public static synchronized ReplacementServer server() {
        if (server == null) {
            try {
                // The port comes from the dxyy.testPort system property and must be the one the
                // websiteUrl setting names.
                server = ReplacementServer.start(Integer.getInteger("dxyy.testPort"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Makes the user a VIP by a paid lifetime order: no seeded user is VIP, only a test's own call pays. */
    public static void paidVip(String mobile) {
        PayApi.paidOrder(server(), mobile, 13);
    }

    /** Starts the launcher activity as the launcher does. */
    public static SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the splash is on screen when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The 15 s limit is wall time; the failure message lists the texts then on screen.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + describe());
            }
            step();
        }
        // One more turn so posts made during the last step run before the caller acts.
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass on the main looper and on the app's own threads. */
    public static void settle(long millis) {
        // Wall time only: idleMainLooper runs what is due now and never moves the looper clock, so
        // delayed posts wait for pass().
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** One turn of the main looper, a started activity created, then a pause for the app's threads. */
    private static void step() {
        ShadowLooper.idleMainLooper();
        // Robolectric records a started activity but does not create it; this does.
        startNextActivity();
        try {
            // The 20 ms sleep gives the app's background threads, such as network replies, time to
            // post back.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the activity that the top one asked to start, as the system would. */
    public static void startNextActivity() {
        // getNextStartedActivity removes the intent it returns, so each start is built once.
        // Intents without a component are ignored.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(type, next).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Activity top() {
        Activity top = ActivityStack.getTopActivity();
        // The stack can still hold a finishing activity; then currentActivity stands in for the
        // top.
        if (top == null || top.isFinishing()) {
            return ActivityStack.currentActivity;
        }
        return top;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked: an older one still showing under a dismissed latest
        // one is not found.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The window a user sees: the showing dialog, else the top activity. */
    public static View screen() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity top = top();
        return top == null ? null : top.getWindow().getDecorView();
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree; empty texts are not collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String describe() {
        Activity top = top();
        return (dialog() != null ? "dialog over " : "") + (top == null ? "no activity" : top.getClass().getSimpleName())
                + " " + visibleTexts(screen());
    }

    /**
     * Matches substrings, unlike tap, which needs the exact text.
     */
    public static boolean showing(String text) {
        return visibleTexts(screen()).stream().anyMatch(t -> t.contains(text));
    }

    /** Taps the visible view whose text is exactly the given one (or its clickable parent). */
    public static void tap(String text) {
        View view = find(screen(), text, true);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe());
        }
        // Paced before the press, so a tap that starts a screen is not dropped by the app's 500 ms
        // rule.
        paceLaunches();
        press(view);
    }

    /** Clicks the view or its first clickable parent, or the list row it stands in. */
    private static void press(View view) {
        // Rows of a list answer item clicks, not view clicks, so a list parent gets
        // performItemClick. If no ancestor has a listener, the climb ends at the root and clicks
        // that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text, boolean exact) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so styled (spanned) text matches as well.
        if (view instanceof TextView && (exact ? text.contentEquals(((TextView) view).getText())
                : ((TextView) view).getText().toString().contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the start to the main screen, the consent accepted. */
    public static void startToMain() {
        server();
        launch();
        waitUntil("the consent", () -> showing("同意"));
        tap("同意");
        waitUntil("the main screen", () -> top() instanceof com.android.dxyy.tabView.MainActivity);
    }

    /** On the main screen: the Account tab asks for a user; log in there with the password. */
    public static void login(String mobile, String password) {
        top().findViewById(R.id.item4).performClick();
        waitUntil("the login screen", () -> top() instanceof com.android.dxyy.login.LoginActivity);
        tap("账号密码登录");
        Activity login = top();
        ((TextView) login.findViewById(R.id.editTV0)).setText(mobile);
        ((TextView) login.findViewById(R.id.pwdET)).setText(password);
        login.findViewById(R.id.checkImage).performClick();
        login.findViewById(R.id.loginTV).performClick();
        // Waits for the login screen to finish too, so top() then returns the screen beneath it.
        waitUntil("the login", () -> com.android.dxyy.model.UserModel.isLogin() && login.isFinishing());
    }

    /** From the start, logged in with the password, on the Account tab. */
    public static void accountTab(String mobile) {
        startToMain();
        login(mobile, "abc123");
        top().findViewById(R.id.item4).performClick();
        // The tab counts as shown once the server has seen its getUnreadNum call.
        waitUntil("the account tab", () -> server().calls().contains("getUnreadNum"));
        // The study-time sync is another area's; a retry prompt from it is put aside.
        settle(300);
        if (dialog() != null) {
            dialog().dismiss();
        }
    }

    /**
     * Taps the row of a list or grid that shows the text, as a finger on that row would: not
     * within half a second of the last tap, as the app starts no screen sooner than that.
     */
    public static void tapRow(String text) {
        tapRow(screen(), text);
    }

    public static void tapRow(View root, String text) {
        // A row click bypasses paceLaunches, so a fixed half second stands in for it.
        settle(500);
        View view = find(root, text, true);
        if (view == null) {
            // Falls back to a substring match when no text is exact.
            view = find(root, text, false);
        }
        if (view == null) {
            throw new AssertionError("no row \"" + text + "\" on " + describe());
        }
        // performItemClick and getPositionForView need the list's direct child, the row itself.
        while (!(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Lets a second of frames pass: the clock moves and the screen is drawn, so slides and drawers finish. */
    public static void frames() {
        // 60 frames of 16 ms come to 960 ms, about a second.
        frames(60);
    }

    /** Once the top activity has closed, the one under it comes back to the front (onResume). */
    public static void resumeTop() {
        settle(100);
        // Robolectric does not resume the activity beneath when the top one finishes; the resume
        // is called by hand.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(top());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the visible view with exactly this text inside the given view (e.g. one page of a pager). */
    public static void tapIn(View root, String text) {
        View view = find(root, text, true);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        press(view);
    }

    /**
     * The app starts no screen within 500 ms of the last one (ActivityStack.launchActivity): a tap
     * waits that long after the last start, as a person would.
     */
    private static void paceLaunches() {
        try {
            // Reads the app's private static lastStartTime; renaming that field makes every tap
            // fail with IllegalStateException.
            java.lang.reflect.Field field = ActivityStack.class.getDeclaredField("lastStartTime");
            field.setAccessible(true);
            // 550 is the app's 500 ms plus a 50 ms margin. Example: a start 200 ms ago means a 350
            // ms wait.
            long wait = 550 - (System.currentTimeMillis() - field.getLong(null));
            if (wait > 0) {
                settle(wait);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a word of a reading text: the click its span gets when the finger lands on it. */
    public static void tapWord(String word) {
        List<View> views = new ArrayList<>();
        all(screen(), views);
        for (View view : views) {
            // Only Spanned text can carry RangeClickSpan. No touch is dispatched, so the span's
            // onClick is called directly; the first matching word on screen wins.
            if (view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned) {
                android.text.Spanned text = (android.text.Spanned) ((TextView) view).getText();
                for (com.android.dxyy.base.textView.RangeClickSpan span : text.getSpans(0, text.length(), com.android.dxyy.base.textView.RangeClickSpan.class)) {
                    if (span.range.getText().equals(word)) {
                        span.onClick(view);
                        ShadowLooper.idleMainLooper();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no word \"" + word + "\" on " + describe());
    }

    /**
     * Visible views only, each before its children.
     */
    private static void all(View view, List<View> views) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** Lets animations run as the display would: the clock moves a frame and the screen is drawn. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Each frame moves the looper clock 16 ms, then draws. The decor view must already
            // have been laid out: a zero width or height makes createBitmap throw.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            View view = top().getWindow().getDecorView();
            view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** The back button of the screen's navigation bar. */
    public static void back() {
        ((com.android.dxyy.base.BaseActivity) top()).navView.leftItems.get(0).performClick();
        settle(300);
    }

    /** Lets time pass on the main looper's clock too (delayed posts, animations, layout). */
    public static void pass(long millis) {
        // Steps of 50 ms, so the time rounds up to a multiple of 50: pass(120) runs three steps,
        // 150 ms.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            startNextActivity();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Like waitUntil, with the looper's clock running. */
    public static void passUntil(String what, BooleanSupplier condition) {
        // Unlike waitUntil, this ends without an extra looper turn.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + describe());
            }
            pass(50);
        }
    }

    /** Taps the visible view whose text contains the given one: its clickable parent or its list row. */
    public static void tapContaining(String text) {
        View view = find(screen(), text, false);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + describe());
        }
        press(view);
    }

    /** The first view of the type in the tree (depth first), or null. */
    public static <T> T find(View view, Class<T> type) {
        // The view itself counts; a null view yields null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest toast (the app posts its toasts to the main looper). */
    public static String toast() {
        // Idles first so a toast still queued on the main looper has been shown.
        ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }
}
