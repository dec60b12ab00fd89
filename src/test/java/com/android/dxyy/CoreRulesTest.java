package com.android.dxyy;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.UserModel;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * The rules every screen rests on: events, the param handed to the next screen, the brightness
 * overlay, the dark theme, and the settings kept per user.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Each event is kept as its three arguments joined by "/", so one string comparison checks the
     * order, the count and every argument.
     */
    private final List<String> heard = new ArrayList<>();

    @Subscribe
    public void receiveMessageEvent(MessageEvent event) {
        heard.add(event.getFirstArg() + "/" + event.getSecondArg() + "/" + event.getThirdArg());
    }

    @Test
    public void screensShareEventsParamsBrightnessThemeAndPerUserSettings() {
        // Events reach a subscriber once, however often it registers, and no longer after it leaves.
        MessageEvent.registerIfAbsent(this);
        // A second registration of the same subscriber must change nothing; a double subscription
        // would put the event into heard twice.
        MessageEvent.registerIfAbsent(this);
        MessageEvent.postKeyValues3(MessageEvent.deleteKouYuNotify, "b1", "s1");
        MessageEvent.unregisterIfPresent(this);
        // This is posted after leaving, so it must not arrive; heard stays at exactly one entry.
        MessageEvent.postKey(MessageEvent.logoutNotify);
        assertEquals(List.of("deleteKouYuNotify/b1/s1"), heard);

        // A tapped article's id is handed to its screen.
        AppTestSupport.startToMain();
        top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> AppTestSupport.showing("The Joy of Reading阅读的乐趣"));
        tap("The Joy of Reading阅读的乐趣");
        settle(300);
        // The newest screen is the last entry of ActivityStack.activityStack, and the main screen
        // is the first.
        BaseActivity detail = ActivityStack.activityStack.get(ActivityStack.activityStack.size() - 1);
        assertEquals(PaperDetailActivity.class, detail.getClass());
        assertEquals("p1001", detail.getParam().getParam0());

        // The brightness overlay: 100 shows nothing, and a change reaches every open screen.
        BaseActivity main = ActivityStack.activityStack.get(0);
        assertEquals(0f, main.lightView.getAlpha(), 0.001f);
        main.setLight(30);
        // The overlay's alpha is 1 minus the level over 100: 30 gives 0.7 and 100 gives 0. Both
        // open screens must change.
        assertEquals(0.7f, main.lightView.getAlpha(), 0.001f);
        assertEquals(0.7f, detail.lightView.getAlpha(), 0.001f);

        // The dark theme only at night (19:00 to 06:59), and only when it is switched on.
        ColorTheme.updateTheme();
        assertEquals(ColorTheme.ThemeMode.White, ColorTheme.getCurrent());
        AppUtils2.setBlackColorEnabled(true);
        ColorTheme.updateTheme();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The expected mode depends on the clock: Black for hours 19 to 23 and 0 to 6, White
        // otherwise.
        assertEquals(hour >= 19 || hour <= 6 ? ColorTheme.ThemeMode.Black : ColorTheme.ThemeMode.White, ColorTheme.getCurrent());

        // Per-user settings: each user sees their own value.
        UserModel first = new UserModel();
        first.setUserId("u1000000000000000001");
        UserModel second = new UserModel();
        second.setUserId("u1000000000000000002");
        UserModel.setUser(first);
        LocalManager.setInt(LocalManager.FontSizeKey, 22);
        UserModel.setUser(second);
        // The value was stored for the first user only, so the second user gets the default 18.
        assertEquals(18, LocalManager.getInt(LocalManager.FontSizeKey, 18));
        UserModel.setUser(first);
        assertEquals(22, LocalManager.getInt(LocalManager.FontSizeKey, 18));
    }
}
