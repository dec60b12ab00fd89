/*
 * Covers the invite screen from the Account tab and the card made from it. The hint dialog must
 * appear on first opening; then the invited-user list and its count from the server are checked,
 * and one entry leads to that user's home page. Sharing the link must leave no toast. The card
 * maker first refuses a save with no picture and then with no text; once both are set the card is
 * saved to DCIM/Camera and the saved bitmap is checked pixel by pixel. NATIVE graphics mode
 * renders real pixels, which the colour checks need.
 */
package com.android.dxyy;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.invite.MyInviteActivity;
import com.android.dxyy.tab4.invite.card.CardImageActivity;
import com.android.dxyy.tab4.invite.card.MakeCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.android.dxyy.AppTestSupport.dialog;
import static com.android.dxyy.AppTestSupport.screen;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Invitations from the Account tab: the hint, the invited users counted by the server, and a
 * card made of a picture from the server, a text and the QR image, saved to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest {
    @Test
    public void invitedUsersAndACard() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        HomePageTest.accountTab();
        tap("免费领取VIP会员");
        // The hint dialog opens together with the invite screen on the first visit and is closed
        // with its button.
        waitUntil("the hint, once by itself", () -> top() instanceof MyInviteActivity && dialog() != null);
        tap("我知道了");
        waitUntil("my invited users", () -> showing("我邀请的好友(2)") && showing("管理员") && showing("被禁言用户"));
        tapRow("被禁言用户");
        waitUntil("his home page", () -> top() instanceof HomePageActivity && showing("灌水"));
        HomePageTest.leave(1);

        // The link goes to WeChat through the share stand-in, which answers cancelled.
        nav(1);
        tap("分享链接");
        // Toasts are reset so that a null latest toast proves the cancelled share showed nothing.
        ShadowToast.reset();
        screen().findViewById(R.id.weiXinLayout).performClick();
        settle(300);
        assertTrue(top() instanceof MyInviteActivity && ShadowToast.getTextOfLatestToast() == null);
        nav(1);
        tap("制作卡片");
        waitUntil("the card maker", () -> top() instanceof MakeCardActivity && showing("邀请码：XM2024"));
        // Saving before a picture is chosen gives the choose-a-picture toast; without a text, the
        // next attempt gives the enter-text toast.
        nav(0);
        assertEquals("请选择一张配图", ShadowToast.getTextOfLatestToast());
        top().findViewById(R.id.addImage).performClick();
        tap("网络图片");
        waitUntil("the server's pictures", () -> top() instanceof CardImageActivity && grid() != null && grid().getCount() == 2);
        // Position 1 is the server's second picture; after the pick the card maker must be back
        // and not finishing.
        grid().performItemClick(null, 1, 1);
        waitUntil("the picture chosen", () -> top() instanceof MakeCardActivity && !top().isFinishing());
        nav(0);
        assertEquals("请输入文案", ShadowToast.getTextOfLatestToast());
        ((TextView) top().findViewById(R.id.textET)).setText("Come and read with me");
        // Text typed in the edit field is copied into the card's text view.
        assertEquals("Come and read with me", ((TextView) top().findViewById(R.id.textTV)).getText().toString());

        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // The camera folder must exist so the saved file lands there and camera.list() is not
        // null; the wait needs exactly one file.
        camera.mkdirs();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppTestSupport.frames();
        nav(0);
        screen().findViewById(R.id.downloadLayout).performClick();
        tap("确定");
        waitUntil("the card saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && camera.list().length == 1);
        Bitmap card = BitmapFactory.decodeFile(camera.listFiles()[0].getPath());
        // Pixel at the card's horizontal middle, 20 px from the top, must match the chosen
        // picture's colour.
        assertNear("the server's picture #b39ddb", 0xb39ddb, card.getPixel(card.getWidth() / 2, 20));
        int[] qr = new int[2];
        top().findViewById(R.id.ewmImage).getLocationInWindow(qr);
        int[] origin = new int[2];
        top().findViewById(R.id.cardLayout).getLocationInWindow(origin);
        // The QR position is made relative to the card by subtracting the card's window origin,
        // plus 10 px inward: a QR at (400, 900) on a card at (40, 200) samples (370, 710).
        assertNear("the QR image #222222", 0x222222, card.getPixel(qr[0] - origin[0] + 10, qr[1] - origin[1] + 10));
    }

    /** An item of the screen's navigation bar, on the right. */
    private static void nav(int index) {
        settle(300);
        ((BaseActivity) top()).navView.rightItems.get(index).performClick();
        settle(300);
    }

    private static AdapterView<?> grid() {
        // The first AdapterView in the screen's view tree, the picture grid on the picture screen.
        return ProfileTest.find(AdapterView.class, top().getWindow().getDecorView());
    }

    private static void assertNear(String what, int rgb, int pixel) {
        // Each channel must be within 11 of the expected one: 0xb39ddb splits by shifts and masks
        // into red 179, green 157, blue 219.
        assertTrue(what + ": " + Integer.toHexString(pixel), Math.abs(Color.red(pixel) - (rgb >> 16)) < 12
                && Math.abs(Color.green(pixel) - (rgb >> 8 & 0xff)) < 12 && Math.abs(Color.blue(pixel) - (rgb & 0xff)) < 12);
    }
}
