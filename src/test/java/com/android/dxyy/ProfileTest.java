/*
 * Walks a signed-in user through editing the profile and checks each change twice: on screen after
 * returning, and in the server's stored record read through LoginTest.user. open spaces out taps
 * because screens start at most one every half second, and openMyAccount gets past an optional
 * sync-failure dialog. scroll turns NumberPickers with listeners notified, and pickPictures writes
 * new PNGs and drives PictureSelectorActivity by hand. Both find overloads search the view tree
 * depth-first.
 */
package com.android.dxyy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.EditHeaderActivity;
import com.android.dxyy.tab4.account.EditNickActivity;
import com.android.dxyy.tab4.account.MyAccountActivity;
import com.android.dxyy.tab4.account.MyAccountMoreActivity;
import com.android.dxyy.tab4.account.defaultHeader.DefaultHeaderActivity;
import com.android.dxyy.tab4.account.school.ChooseSchoolActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

import static com.android.dxyy.AppTestSupport.resumeTop;
import static com.android.dxyy.AppTestSupport.screen;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.LoginTest.type;
import static com.android.dxyy.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Profile: the Account tab's settings lead to the user's account screen and its "more" screen;
 * every change goes to the server (UpdateUserInfo) and shows on return.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void profileChangesAreSavedAndShown() throws Exception {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        openMyAccount();
        assertTrue(showing("小明"));
        // Any text containing 管理 must be absent for this ordinary user.
        assertFalse("only managers see the console", showing("管理"));

        open("昵称");
        waitUntil("the nickname screen", () -> top() instanceof EditNickActivity);
        // A single space is rejected like an empty nickname, and the toast is read at once because
        // validation happens before any request.
        type(R.id.nickET, " ");
        tap("提交");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(R.id.nickET, "小明明");
        tap("提交");
        waitUntil("back on the account", () -> top() instanceof MyAccountActivity);
        // The account screen is resumed before the check, so the text it shows on return can be
        // compared.
        resumeTop();
        assertTrue(showing("小明明"));
        assertEquals("小明明", user("13800000001").get("name").getAsString());
        open("昵称");
        // A second edit within 30 days is refused, so the account screen stays on top.
        assertTrue("a nickname changes once in 30 days", top() instanceof MyAccountActivity);

        top().findViewById(R.id.showTimeCell).findViewById(R.id.switchImage).performClick();
        // The show-time switch is saved on the server asynchronously, so the test waits for the
        // stored flag.
        waitUntil("the switch stored", () -> user("13800000001").get("showTime").getAsBoolean());
        top().findViewById(R.id.colorCell).findViewById(R.id.switchImage).performClick();
        // The colour switch is checked without waiting, because the setting is readable through
        // AppUtils2 as soon as the click returns.
        assertTrue(AppUtils2.isBlackColorEnabled());

        open("更多资料");
        waitUntil("the more screen", () -> top() instanceof MyAccountMoreActivity);
        open("个性签名");
        waitUntil("the slogan screen", () -> !(top() instanceof MyAccountMoreActivity));
        type(R.id.contentET, "Reading every day");
        tap("提交");
        waitUntil("back", () -> top() instanceof MyAccountMoreActivity);
        resumeTop();
        tap("性别");
        // Position 1 shows 女 and is stored as sex 2, as asserted below.
        scroll(R.id.sexPicker, 1);
        tap("确定");
        waitUntil("the sex shown", () -> showing("女"));
        tap("身高");
        // Position 75 shows 175cm and is stored as bodyHeight 175.
        scroll(R.id.picker, 75);
        tap("确定");
        waitUntil("the height shown", () -> showing("175cm"));
        tap("所在地");
        // The wheels are turned in province, city, area order: positions 1, 1 and 2 give 广东省 深圳市
        // 南山区, stored as areaId 440305.
        scroll(R.id.provincePicker, 1);
        scroll(R.id.cityPicker, 1);
        scroll(R.id.areaPicker, 2);
        tap("确定");
        waitUntil("the address shown", () -> showing("广东省 深圳市 南山区"));
        JsonObject stored = user("13800000001");
        assertEquals("Reading every day", stored.get("slogan").getAsString());
        assertEquals(2, stored.get("sex").getAsInt());
        assertEquals(175, stored.get("bodyHeight").getAsInt());
        assertEquals("440305", stored.get("areaId").getAsString());

        open("学校");
        waitUntil("the school screen", () -> top() instanceof ChooseSchoolActivity);
        // Submitting checks the school first and the enrolment year second, each with its own
        // toast.
        tap("提交");
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());
        tapRow("北京市第五十五中学");
        tap("提交");
        assertEquals("请设置初中入学时间", ShadowToast.getTextOfLatestToast());
        tap("设置入学时间");
        // 确定 accepts the year picker as it opens, and that year is stored as lowSchoolYear 2005.
        tap("确定");
        tap("提交");
        waitUntil("back", () -> top() instanceof MyAccountMoreActivity);
        resumeTop();
        assertTrue(showing("北京市第五十五中学"));
        assertEquals(2005, user("13800000001").get("lowSchoolYear").getAsInt());
        top().finish();
        resumeTop();

        // The avatar: one of the default ones, then a picture from the album through OSS.
        open("头像");
        waitUntil("the avatar screen", () -> top() instanceof EditHeaderActivity);
        top().findViewById(R.id.moreImage).performClick();
        tap("默认头像");
        waitUntil("the default avatars", () -> top() instanceof DefaultHeaderActivity);
        AdapterView<?> grid = find(AdapterView.class, screen());
        assertEquals(12, grid.getAdapter().getCount());
        // Position 3 is the fourth avatar and is stored as default/header_4.jpg, so the file names
        // count from 1.
        grid.performItemClick(null, 3, 3);
        waitUntil("the avatar set", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("default/header_4.jpg", user("13800000001").get("header").getAsString());

        // The check excludes a finishing EditHeaderActivity, so the test waits until the avatar
        // screen is live again.
        waitUntil("the avatar screen", () -> top() instanceof EditHeaderActivity && !top().isFinishing());
        top().findViewById(R.id.moreImage).performClick();
        tap("相册");
        tap("确定");
        pickPictures(1);
        // An uploaded avatar is stored under user_img/, and the server record must match the local
        // user.
        waitUntil("the uploaded avatar", () -> UserModel.user.getHeader().startsWith("user_img/"));
        assertEquals(user("13800000001").get("header").getAsString(), UserModel.user.getHeader());
    }

    /** Taps a cell that opens a screen; screens start at most one every half second. */
    static void open(String text) {
        // 600 ms passes the half-second limit since the last screen started, and the 200 ms
        // afterwards lets the tapped screen start.
        settle(600);
        tap(text);
        settle(200);
    }

    static void openMyAccount() {
        top().findViewById(R.id.item4).performClick();
        settle(500);
        // The sync-failure dialog only sometimes appears, so it is dismissed only when shown.
        if (showing("学习时间同步失败")) {
            tap("取消");
        }
        settle(600);
        ((ViewGroup) top().findViewById(R.id.tabNav).findViewById(R.id.navRightLayout)).getChildAt(0).performClick();
        waitUntil("the account screen", () -> top() instanceof MyAccountActivity);
    }

    /** Turns a picker's wheel to the position, as a finger does (the change is reported). */
    static void scroll(int pickerId, int position) throws Exception {
        waitUntil("the picker", () -> screen().findViewById(pickerId) != null);
        // The private setValueInternal is called with notify set to true, so the picker's
        // value-change listener runs as it would for a finger. The public setValue does not
        // notify.
        Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        setValue.setAccessible(true);
        setValue.invoke(screen().findViewById(pickerId), position, true);
    }

    /** In the picker stand-in, ticks as many new pictures of the Pictures folder and taps done. */
    static void pickPictures(int count) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            // nanoTime keeps each file name new, so repeated calls add pictures instead of
            // overwriting them.
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo" + System.nanoTime() + ".png"))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Idling the main looper lets the screen start the picker. getNextStartedActivity takes
        // the recorded intent, which must name PictureSelectorActivity.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start the activity itself, so it is built from the recorded intent.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, next).setup().get();
        AdapterView<?> list = find(AdapterView.class, picker.getWindow().getDecorView());
        for (int i = 0; i < count; i++) {
            // Ticks the first count entries of the list.
            list.performItemClick(null, i, i);
        }
        // Returns to the caller with the ticked pictures, then the looper is idled so the result
        // is handled.
        find(android.widget.Button.class, picker.getWindow().getDecorView(), "完成").performClick();
        ShadowLooper.idleMainLooper();
    }

    static <T extends View> T find(Class<T> type, View view) {
        return find(type, view, null);
    }

    static <T extends View> T find(Class<T> type, View view, String text) {
        // A non-null text may only be given with a TextView type, because the view is cast to
        // TextView before its text is compared.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // Children are searched in order, so the first match depth-first is returned. If nothing
        // matches, the result is null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(type, ((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
