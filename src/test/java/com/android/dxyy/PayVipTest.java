/*
 * Drives the VIP purchase from the Account tab through BuyVipActivity: it checks each plan's price
 * and the agreement dialog, then places three orders. A cancelled Alipay answer and a WeChat
 * errCode of -2 each make the client call removeTradeNum and clear OutTradeNumKey, and the user
 * stays unpaid. Only after PayApi.paidNotice marks the stored order paid on the server does
 * WeChat's errCode 0 end in the success toast and an expiry six months ahead. Server calls add up
 * over the whole test, and weChatAnswers needs PayManager.pendingOrderNo set first.
 */
package com.android.dxyy;

import android.app.Application;
import android.os.Bundle;

import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.pay.PayManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.vip.BuyVipActivity;
import com.android.dxyy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import server.PayApi;

import static com.android.dxyy.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * VIP purchase from the Account tab's VIP cell: the plans, Alipay and WeChat answering unpaid,
 * then a paid WeChat order confirmed by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayVipTest {

    @Test
    public void buyingFromTheVipCellEndsUnpaidWithEitherMethodUntilAnOrderIsPaid() {
        accountTab("13800000001");
        // A user without VIP shows 未开通 on the Account tab before any purchase.
        assertTrue(showing("未开通"));
        tap("开通会员");
        waitUntil("the VIP screen", () -> top() instanceof BuyVipActivity);
        // The 298 checked here is the lifetime plan's price in the table below.
        assertTrue(describe(), showing("暂未开通会员") && showing("298"));
        // Each pair is a plan's label and its price, and both must be on screen once that plan is
        // tapped.
        String[][] plans = {{"1个月会员", "18"}, {"6个月会员", "72"}, {"12个月会员", "108"}, {"终身会员", "298"}};
        for (String[] plan : plans) {
            tap(plan[0]);
            // containsAll ignores order, so the label and the price only have to appear somewhere
            // among the visible texts.
            assertTrue(plan[0], visibleTexts(screen()).containsAll(Arrays.asList(plan[1], plan[0])));
        }
        tap("《会员服务协议》");
        assertTrue(showing("不支持退款"));
        tap("我知道了");

        // Alipay answers cancelled: the order is dropped on both sides.
        tap("1个月会员");
        tap("支付宝支付");
        tap("立即开通");
        // Both parts are waited for together, because the failure toast can show before the
        // removeTradeNum call has reached the server.
        waitUntil("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())
                && server().calls().contains("removeTradeNum"));
        // An empty result with an empty default means the stored order number was cleared.
        assertEquals("", LocalManager.getString(LocalManager.OutTradeNumKey, ""));

        // WeChat's app answers cancelled (-2) to WXPayEntryActivity: the order is dropped too.
        tap("6个月会员");
        tap("微信支付");
        tap("立即开通");
        // The order number is set asynchronously after 立即开通, and weChatAnswers copies it into
        // prepayId, so answering earlier would carry an empty id.
        waitUntil("the order", () -> !PayManager.pendingOrderNo.isEmpty());
        weChatAnswers(-2);
        // The count is 2 because the cancelled Alipay order has already made one removeTradeNum
        // call.
        waitUntil("WeChat's answer", () -> Collections.frequency(server().calls(), "removeTradeNum") == 2);
        // A cancelled answer must not lead to an order check on the server.
        assertFalse(server().calls().contains("checkTradeNum"));
        assertFalse(UserModel.isVip());
        assertTrue(showing("暂未开通会员"));

        // Paid: the payment provider's notice, which only this test may give, then WeChat's answer.
        tap("立即开通");
        waitUntil("the order", () -> !PayManager.pendingOrderNo.isEmpty());
        // The server is told the order is paid before WeChat answers, using the order number the
        // client stored when it placed the order.
        PayApi.paidNotice(server(), LocalManager.getString(LocalManager.OutTradeNumKey, ""));
        weChatAnswers(0);
        waitUntil("the confirmation", () -> "购买成功,感谢支持".equals(ShadowToast.getTextOfLatestToast()));
        // The expiry is compared by prefix, so only its yyyy-MM-dd part has to match today plus
        // six months.
        assertTrue(UserModel.user.getVipExpireTime(), UserModel.user.getVipExpireTime().startsWith(inMonths(6)));
        assertTrue(describe(), showing("会员到期时间: " + inMonths(6)));
        // Closing the VIP screen and tapping item4 again makes the Account tab show the new 已开通
        // state.
        top().finish();
        top().findViewById(R.id.item4).performClick();
        assertTrue(describe(), showing("已开通"));
    }

    /** WeChat's answer, sent as the WeChat app sends it: through the SDK's own channel to the entry activity. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = PayManager.pendingOrderNo;
        Bundle bundle = new Bundle();
        // toBundle writes errCode and prepayId into the bundle under the SDK's own keys.
        resp.toBundle(bundle);
        // Adds the SDK's token key with its message value to the bundle, as the SDK's channel
        // expects on a message.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The test fails right away if the SDK refuses to send the arguments.
        assertTrue(MMessageActV2.send(app, args));
        // Under Robolectric a started activity is only recorded, so it is created here to let
        // WXPayEntryActivity handle the answer.
        startNextActivity();
    }

    /**
     * Returns today plus the given months as yyyy-MM-dd. Calendar.add clamps the day, so the 31st
     * plus one month in a 30-day month gives the 30th.
     */
    private static String inMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
