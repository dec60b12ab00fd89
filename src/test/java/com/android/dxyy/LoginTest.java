/*
 * Drives login end to end against the test server in one app process, so each step starts from the
 * state the last one left. A password attempt fails, the password is reset with a texted code, and
 * the new password logs in and brings down the user's collections. A second login with another
 * device token then makes this device's next start log out. Last, a code login registers a new
 * mobile. The helpers read the server's stored rows to stand in for the user reading the SMS and
 * to check the stored user.
 */
package com.android.dxyy;

import android.database.DatabaseUtils;
import android.widget.TextView;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.login.ForgetPasswordActivity;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tabView.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.startToMain;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Log in: the Account tab asks for a user; one-key login is unavailable, so the app's own login
 * screen opens: by SMS code (a new mobile registers) or by password, with the forgotten password
 * reset by SMS code; then the user's collections come down; the one-device rule.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void passwordOrSmsCodeLoginAndTheOneDeviceRule() {
        // No one is signed in at this point, so the Account tab has to lead to the login screen.
        startToMain();
        top().findViewById(R.id.item4).performClick();
        waitUntil("the login screen (one-key login is unavailable)", () -> top() instanceof LoginActivity);
        tap("账号密码登录");
        top().findViewById(R.id.checkImage).performClick();
        type(R.id.editTV0, "13800000003");
        // Three characters is too short: the toast is read straight after the click, with no wait
        // for a reply.
        type(R.id.pwdET, "abc");
        click(R.id.loginTV);
        assertEquals("a short password is refused before asking", "账号或密码不对", ShadowToast.getTextOfLatestToast());
        // This password is long enough to be sent, so the refusal comes back from the server and
        // has to be waited for.
        type(R.id.pwdET, "abc124");
        click(R.id.loginTV);
        waitUntil("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserModel.isLogin());
        // Under Robolectric the third-party app is not installed, so the app refuses at once with
        // a toast.
        click(R.id.weiXinImage);
        assertEquals("WeChat login needs the WeChat app", "请先安装微信", ShadowToast.getTextOfLatestToast());

        // The forgotten password is reset with a code texted to the number.
        tap("忘记密码？");
        waitUntil("the reset screen", () -> top() instanceof ForgetPasswordActivity);
        // The reset screen carries over the mobile already typed on the login screen.
        assertEquals("13800000003", ((TextView) top().findViewById(R.id.mobileET)).getText().toString());
        tap("获取验证码");
        waitUntil("the code sent", () -> showing("60s后重发"));
        type(R.id.codeET, textedCode("13800000003"));
        type(R.id.pwdET, "xyz789");
        tap("提交");
        // A successful reset returns to the login screen, which still holds the mobile, so only
        // the new password is typed.
        waitUntil("the reset", () -> top() instanceof LoginActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        type(R.id.pwdET, "xyz789");
        click(R.id.loginTV);
        waitUntil("the login", () -> UserModel.isLogin() && top() instanceof MainActivity);
        assertEquals("u1000000000000000003", UserModel.userId());
        // Counts this user's rows in the local collection_table; 2 shows the collections were
        // saved on this device after the login.
        assertEquals("the user's collections came down", 2, DatabaseUtils.longForQuery(ActiveDbManager.openDatabase(),
                "select count(*) from collection_table where user_id = ?", new String[]{UserModel.userId()}));

        // The same account logs in on another device (the app's own request with another token);
        // this device's next start finds the other token and logs out.
        MyJSONObject other = new MyJSONObject();
        // Same mobile and password as the user just logged in, but a deviceToken that differs from
        // this device's.
        other.put("loginType", 1);
        other.put("mobile", "13800000003");
        other.put("password", "xyz789");
        other.put("deviceToken", "another-device-token");
        // A one-element array so the anonymous callback can set the flag; fail leaves it false, so
        // the wait below never sees it become true.
        boolean[] done = {false};
        RequestMg.sendRequest(HTTP.Login, other, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                done[0] = true;
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        waitUntil("the other login", () -> done[0]);
        // Finishing every activity, the root included, and launching again plays the app's next
        // start.
        ActivityStack.finishAllButRoot();
        top().finish();
        AppTestSupport.launch();
        waitUntil("the alert", () -> showing("你的账号已在其他设备登录"));
        assertFalse(UserModel.isLogin());
        tap("知道了");
        // The isFinishing check makes sure the wait ends on a live login screen, not on one that
        // is closing.
        waitUntil("the login screen", () -> top() instanceof LoginActivity && !top().isFinishing());

        // By SMS code: a new mobile registers.
        tap("获取验证码");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.editTV0, "1390000");
        tap("获取验证码");
        // Seven digits are refused as a wrong number; the next line gives the full eleven.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.editTV0, "13900000009");
        tap("获取验证码");
        waitUntil("the code sent", () -> showing("60s后重发"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        top().findViewById(R.id.checkImage).performClick();
        // A leading "1" turns the texted code into a wrong one; the toast is read right after the
        // click.
        type(R.id.codeET, "1" + textedCode("13900000009"));
        click(R.id.loginTV);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserModel.isLogin());
        type(R.id.codeET, textedCode("13900000009"));
        click(R.id.loginTV);
        waitUntil("the login", () -> UserModel.isLogin() && top() instanceof MainActivity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The new user's default name ends with the mobile's last four digits: 0009 from
        // 13900000009.
        assertEquals("用户0009", UserModel.user.getName());
        JsonObject stored = user("13900000009");
        assertEquals(UserModel.userId(), stored.get("userId").getAsString());
        assertEquals("this device is the user's one device", AppUtils2.getDeviceToken(), stored.get("deviceToken").getAsString());
        // Both codes sent in this test, the reset's and the login's, are gone once used.
        assertEquals("a code serves once", 0, server().stored("verifyCodes").size());
    }

    /**
     * Idling the main looper after the click lets posted work, such as a toast, run before the
     * caller asserts.
     */
    static void click(int id) {
        top().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(int id, String text) {
        ((TextView) top().findViewById(id)).setText(text);
    }

    /** The code the server texted to the number, as the user reads it from the SMS. */
    static String textedCode(String mobile) {
        // The first stored code row for the mobile wins; if none matches, the test fails with the
        // mobile in the message.
        for (JsonElement row : server().stored("verifyCodes")) {
            if (mobile.equals(row.getAsJsonObject().get("mobile").getAsString())) {
                return row.getAsJsonObject().get("verifyCode").getAsString();
            }
        }
        throw new AssertionError("no code sent to " + mobile);
    }

    static JsonObject user(String mobile) {
        for (JsonElement row : server().stored("users")) {
            // Rows without a mobile field are skipped, so reading it can't fail on them.
            if (row.getAsJsonObject().has("mobile") && mobile.equals(row.getAsJsonObject().get("mobile").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + mobile);
    }
}
