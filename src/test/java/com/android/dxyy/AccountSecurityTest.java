/*
 * Drives the app under Robolectric through the account's security screens. It changes the mobile
 * number with a texted code, sets a new password, submits invite codes, logs out and back in, then
 * deletes the account. Each step taps by visible text or view id, then waits for the next
 * activity, toast or text. Server records are checked through server() and user(). All steps share
 * one app and server state, so the order matters: the later logins use the number and password set
 * earlier.
 */
package com.android.dxyy;

import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.MobileChangeActivity;
import com.android.dxyy.tab4.account.MobileSelectActivity;
import com.android.dxyy.tab4.account.MyAccountActivity;
import com.android.dxyy.tab4.account.MyAccountMoreActivity;
import com.android.dxyy.tab4.account.PwdChangeActivity;
import com.android.dxyy.tab4.account.UploadInviteCodeActivity;
import com.android.dxyy.tabView.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.resumeTop;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.LoginTest.click;
import static com.android.dxyy.LoginTest.textedCode;
import static com.android.dxyy.LoginTest.type;
import static com.android.dxyy.LoginTest.user;
import static com.android.dxyy.ProfileTest.open;
import static com.android.dxyy.ProfileTest.openMyAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account's security: another mobile (with a texted code), a new password, a friend's invite
 * code, logging out, and deleting the account, after which it can no longer log in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Test
    public void mobilePasswordInviteCodeLogoutAndDeletion() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000002", "abc123");
        openMyAccount();

        open("手机号");
        waitUntil("the mobile settings", () -> top() instanceof MobileSelectActivity);
        open("更换手机号");
        waitUntil("the mobile screen", () -> top() instanceof MobileChangeActivity);
        // The current number is refused with a toast before any code is requested.
        type(R.id.mobileET, "13800000002");
        tap("获取验证码");
        assertEquals("不能与当前手机号相同", ShadowToast.getTextOfLatestToast());
        type(R.id.mobileET, "13922223333");
        tap("获取验证码");
        // The countdown text shows that the code request went through.
        waitUntil("the code sent", () -> showing("60s后重发"));
        type(R.id.codeET, textedCode("13922223333"));
        tap("提交");
        waitUntil("the mobile changed", () -> top() instanceof MobileSelectActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The user id is unchanged, so the same account now carries the new number.
        assertEquals("u1000000000000000002", user("13922223333").get("userId").getAsString());

        open("修改密码");
        waitUntil("the password screen", () -> top() instanceof PwdChangeActivity);
        // The password screen shows the mobile number just set.
        assertTrue(showing("13922223333"));
        tap("获取验证码");
        waitUntil("the code sent", () -> showing("60s后重发"));
        type(R.id.codeET, textedCode("13922223333"));
        type(R.id.pwdET, "abc");
        tap("提交");
        // A three-character password is refused by a toast, and the screen stays open for the
        // retry.
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
        type(R.id.pwdET, "newpass1");
        tap("提交");
        waitUntil("the password changed", () -> top() instanceof MobileSelectActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Closing the top screen and resuming the one below checks that the settings screen also
        // shows the new number.
        top().finish();
        resumeTop();
        assertTrue(showing("13922223333"));

        open("邀请码");
        waitUntil("the invite code screen", () -> top() instanceof UploadInviteCodeActivity);
        type(R.id.inviteET, "XH2024");
        tap("提交");
        // Three refusals in turn: the user's own code, a malformed code, and a well-formed code
        // the server doesn't know.
        assertEquals("不能提交自己的邀请码", ShadowToast.getTextOfLatestToast());
        type(R.id.inviteET, "AB12");
        tap("提交");
        assertEquals("邀请码格式不对", ShadowToast.getTextOfLatestToast());
        type(R.id.inviteET, "ZZ9999");
        tap("提交");
        waitUntil("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.settle(1000);
        type(R.id.inviteET, "XM2024");
        click(R.id.checkImage); // and follow him, whom she follows already
        tap("提交");
        waitUntil("the code taken", () -> top() instanceof MyAccountActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one follow record from the user ending in 02 to the one ending in 01 is stored.
        // Checking the follow box for a user already followed adds no duplicate.
        assertEquals("followed once", 1, server().stored("focus").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(f -> f.get("userId").getAsString().endsWith("02") && f.get("focusUserId").getAsString().endsWith("01")).count());
        resumeTop();
        // Back on the account screen, the submitted code is shown.
        assertTrue(showing("已提交:XM2024"));

        tap("退出登录");
        tap("确定");
        waitUntil("the logout", () -> !UserModel.isLogin() && top() instanceof MainActivity);
        // Logging in with the new number and password confirms both changes.
        AppTestSupport.login("13922223333", "newpass1");

        openMyAccount();
        open("更多资料");
        waitUntil("the more screen", () -> top() instanceof MyAccountMoreActivity);
        tap("注销");
        tap("注销账号");
        waitUntil("the confirmation", () -> showing("确定要注销账号吗"));
        tap("确定");
        waitUntil("the account deleted", () -> !UserModel.isLogin() && top() instanceof MainActivity);
        // The server marks the deleted account with state -1.
        assertEquals(-1, user("13922223333").get("state").getAsInt());

        // A deleted account that logs in is logged out again with a notice.
        top().findViewById(R.id.item4).performClick();
        // With no user logged in, the item4 tab opens the login screen.
        waitUntil("the login screen", () -> top() instanceof LoginActivity);
        tap("账号密码登录");
        top().findViewById(R.id.checkImage).performClick();
        type(R.id.editTV0, "13922223333");
        type(R.id.pwdET, "newpass1");
        click(R.id.loginTV);
        // The login is accepted first and then undone, so the notice shows and the user ends up
        // logged out.
        waitUntil("the notice", () -> showing("您的账号已注销"));
        assertFalse(UserModel.isLogin());
    }
}
