package com.android.dxyy;

import com.alipay.sdk.app.PayTask;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.SimpleUserListActivity;
import com.android.dxyy.tabView.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.PayApi;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A VIP gate (the visitors of one's own home page) offers the purchase sheet; a paid answer from
 * the payment app alone is refused until the server has the provider's notice; the kept order is
 * checked again when the Account tab first shows after the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class VipGateTest {
    @Test
    public void theGateStopsUntilTheServerConfirmsThePaidOrder() {
        accountTab("13800000001");
        tap("小明");
        waitUntil("the home page", () -> showing("访客"));
        tap("访客");
        waitUntil("the VIP sheet", () -> showing("选择会员时长"));
        // The gate shows the purchase sheet instead of the visitor list.
        assertFalse(top() instanceof SimpleUserListActivity);

        // A paid answer from the payment app, canned for the test; on its own it does not grant
        // VIP.
        PayTask.answerPaidForTest("{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"trade_no\":\"2026010122001400001\"}}");
        tap("支付宝支付");
        waitUntil("the refusal", () -> "订单查询失败,请重启App".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserModel.isVip());
        // The order number is kept locally to be checked again later.
        String outTradeNum = LocalManager.getString(LocalManager.OutTradeNumKey, "");
        assertFalse("the order is kept to be checked again", outTradeNum.isEmpty());

        PayApi.paidNotice(server(), outTradeNum); // the provider's notice, which only a test may give
        // Closing every screen and launching again stands for the next start.
        ActivityStack.finishAllButRoot();
        top().finish();
        launch();
        waitUntil("the main screen again", () -> top() instanceof MainActivity && !top().isFinishing());
        // The kept order is checked when the Account tab first shows.
        top().findViewById(R.id.item4).performClick();
        waitUntil("the check of the kept order", () -> "购买成功,感谢支持".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserModel.isForeverVip());
        // The lifetime plan puts the expiry 100 years ahead: if this year is Y, the expiry begins
        // with Y+100.
        int years = Integer.parseInt(UserModel.user.getVipExpireTime().substring(0, 4)) - Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("the lifetime plan", 100, years);
        // A confirmed order is no longer kept.
        assertEquals("", LocalManager.getString(LocalManager.OutTradeNumKey, ""));

        settle(300);
        // A dialog may show after the purchase; it would cover the tap below.
        if (dialog() != null) {
            dialog().dismiss();
        }
        tap("小明");
        waitUntil("the home page", () -> showing("访客"));
        settle(500); // the app ignores a second start within half a second
        tap("访客");
        waitUntil("the visitors", () -> top() instanceof SimpleUserListActivity);
    }
}
