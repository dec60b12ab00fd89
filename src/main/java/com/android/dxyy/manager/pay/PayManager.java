/*
 * Runs the VIP purchase flow through Alipay or WeChat and confirms paid orders with the server.
 * pay asks GetPayInfo for pay info and an out-trade number, stores that number locally, then hands
 * the info to payWithWeChat or, on a background thread, payWithAlipay. A successful Alipay result
 * stores the trade number and calls checkPendingTrade, which sends both stored numbers to
 * CheckTradeNum, clears them, refreshes the user and reports the outcome. Failures go through
 * clearPendingOrder, which wipes the stored numbers and asks the server to drop the order. The
 * static pendingOrderNo and currentVipType, plus the two LocalManager keys, are the state these
 * calls share.
 */
package com.android.dxyy.manager.pay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.vip.VipType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayManager {

    /**
     * Reset to empty by pay and clearPendingOrder; set to the WeChat prepay id only after the
     * request has been handed to WeChat.
     */
    public static String pendingOrderNo = "";

    /**
     * VIP type of the latest pay call, kept so checkPendingTrade can report it to AdHelper after
     * confirmation; stays VipMonth until pay runs.
     */
    private static VipType currentVipType = VipType.VipMonth;

    /**
     * Does nothing unless the user is logged in and an out-trade number is stored; the trade
     * number may be empty, since within this class a non-empty one is saved only after an Alipay
     * success.
     */
    public static void checkPendingTrade() {
        if (UserModel.isLogin()) {
            String outTradeNum = LocalManager.getString(LocalManager.OutTradeNumKey, "");
            String tradeNum = LocalManager.getString(LocalManager.TradeNumKey, "");
            if (!StringManager.isEmpty(outTradeNum)) {
                MyJSONObject object = new MyJSONObject();
                object.put("outTradeNum", outTradeNum);
                object.put("tradeNum", tradeNum);
                RequestMg.sendRequest(HTTP.CheckTradeNum, object, new RequestCallback() {
                    @Override
                    public void success(ResponseModel model) {
                        // Stored numbers are cleared before the user refresh, but tradeNum was
                        // already read into a local, so handleQueryResult still sees the old
                        // value.
                        saveOutTradeNum("");
                        saveTradeNum("");
                        UserModel.requestMyselfInfo(s -> {
                            handleQueryResult(tradeNum, s);
                        });
                        // 这里处理购买行为
                        AdHelper.onVipChanged(currentVipType);
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // On failure the stored numbers are kept, so a later call can retry the
                        // same order.
                        MyTool.showToast("订单查询失败,请重启App");
                    }
                });
            }
        }
    }

    /**
     * Acts on the string passed back by UserModel.requestMyselfInfo: "success" with a non-empty
     * trade number shows a thanks toast and closes the current sheet, "success" with an empty one
     * shows nothing, and any other value shows a confirm-only alert whose button exits the app
     * through ActivityStack.
     */
    private static void handleQueryResult(String tradeNo, String number) {
        if (number.equals("success")) {
            // 购买成功
            if (!StringManager.isEmpty(tradeNo)) {
                MyTool.showToast("购买成功,感谢支持");
                SGMSheetView.dismissCurrent();
            }
        } else {
            DefaultAlert.showConfirmOnly("支付成功，但需要重启APP", PayManager::exitApp);
        }
    }

    private static void exitApp() {
        ActivityStack.exitApp();
    }

    /**
     * Reads the stored out-trade number before wiping it, because the removal request needs it,
     * then posts it to RemoveTradeNum and ignores both outcomes. Stored values are only cleared
     * for a logged-in user, since the save methods skip writes otherwise.
     */
    public static void clearPendingOrder() {
        String outTradeNum = LocalManager.getString(LocalManager.OutTradeNumKey, "");
        pendingOrderNo = "";
        saveOutTradeNum("");
        saveTradeNum("");
        if (!StringManager.isEmpty(outTradeNum)) {
            MyJSONObject object = new MyJSONObject();
            object.put("outTradeNum", outTradeNum);
            RequestMg.sendRequest(HTTP.RemoveTradeNum, object, new RequestCallback() {
                @Override
                public void success(ResponseModel model) {

                }

                @Override
                public void fail(int code, String msg) {

                }
            });
        }
    }

    /**
     * Writes only for a logged-in user; when logged out the call is ignored and any earlier stored
     * value remains.
     */
    public static void saveOutTradeNum(String value) {
        if (UserModel.isLogin()) {
            LocalManager.setString(LocalManager.OutTradeNumKey, value);
        }
    }

    public static void saveTradeNum(String value) {
        if (UserModel.isLogin()) {
            LocalManager.setString(LocalManager.TradeNumKey, value);
        }
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay screen, so the work is moved off the
     * calling thread through AppUtils2.runInBackground.
     */
    private static void fetchAlipayOrder(String info) {
        AppUtils2.runInBackground(res -> payWithAlipay(info, res));
    }


    /**
     * Takes the String that AppUtils2.postToMain supplies so it can be passed as a method
     * reference; the argument is not read.
     */
    private static void showWxPayFailed(String s) {
        MyTool.showToast("支付失败");
    }

    /**
     * Clears pendingOrderNo, remembers vipType, and returns early with a toast when the matching
     * AppUtils2 install check fails. The server gets the VIP id and the pay type index, e.g.
     * WeiXin sends payType 1.
     */
    public static void pay(VipType vipType, PayType payType) {
        pendingOrderNo = "";
        currentVipType = vipType;
        if (payType == PayType.ZhiFuBao && !AppUtils2.isAlwaysTrueC()) {
            MyTool.showToast("请先安装支付宝");
            return;
        }
        if (payType == PayType.WeiXin && !AppUtils2.isAlwaysTrueB()) {
            MyTool.showToast("请先安装微信");
            return;
        }
        MyJSONObject object = new MyJSONObject();
        object.put("vipType", vipType.getId());
        object.put("payType", payType.getIndex());
        RequestMg.sendRequest(HTTP.GetPayInfo, object, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                MyJSONObject model1 = model.getJsonObject();
                String info = model1.getString("info");
                String outTradeNum = model1.getString("outTradeNum");
                // An empty info means no payable order, so the order is cleared locally and on the
                // server. A non-empty info for Apple reaches neither pay branch but is still
                // logged as an order success.
                if (!StringManager.isEmpty(info)) {
                    // Stored before payment starts so checkPendingTrade or clearPendingOrder can
                    // find the order once the payment returns.
                    saveOutTradeNum(outTradeNum);
                    if (payType == PayType.ZhiFuBao) {
                        startAlipayPay(info);
                    } else if (payType == PayType.WeiXin) {
                        startWxPay(info);
                    }
                    AppInitManager.logEvent(AppInitManager.orderSuccessPrefix + payType.getCode());
                } else {
                    MyTool.showToast("请求失败");
                    clearPendingOrder();
                    AppInitManager.logEvent(AppInitManager.orderFailPrefix + payType.getCode());
                }
            }

            @Override
            public void fail(int code, String msg) {
                // Nothing has been stored yet on this path, so no cleanup is needed; the server
                // message is shown when present, else a generic toast.
                AppInitManager.logEvent(AppInitManager.orderFailPrefix + payType.getCode());
                if (!StringManager.isEmpty(msg)) {
                    MyTool.showToast(msg);
                } else {
                    MyTool.showToast("请求失败");
                }
            }
        });
    }

    static void startWxPay(String info) {
        payWithWeChat(info);
    }

    static void startAlipayPay(String info) {
        fetchAlipayOrder(info);
    }

    /**
     * Maps the JSON keys appid, partnerid, prepayid, noncestr, timestamp, package and sign onto a
     * PayReq and sends it through an IWXAPI built from the top activity. Any exception, including
     * bad JSON, logs a pay failure, clears the order and shows a toast on the main thread.
     */
    private static void payWithWeChat(String info) {
        try {
            IWXAPI app_id = WXAPIFactory.createWXAPI(ActivityStack.getTopActivity(), AppInitManager.wxAppId);
            MyJSONObject jsonObject = new MyJSONObject(info);
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("sign");
            app_id.sendReq(request);
            // Assigned only after sendReq returns, so a thrown exception leaves pendingOrderNo
            // empty.
            pendingOrderNo = request.prepayId;
        } catch (Exception e) {
            AppInitManager.logEvent(AppInitManager.payFailPrefix + PayType.WeiXin.getCode());
            e.printStackTrace();
            clearPendingOrder();
            AppUtils2.postToMain(PayManager::showWxPayFailed);
        }
    }

    private static void showAlipayPayFailed(String s) {
        MyTool.showToast("支付失败");
    }

    /**
     * Runs on the background thread started by fetchAlipayOrder. Result status "9000" is the only
     * one taken as paid; every other status is logged as a pay failure and clears the order.
     */
    private static void payWithAlipay(String info, String key) {
        Map<String, String> result = new PayTask(ActivityStack.getTopActivity()).payV2(info, true);
        PayResult result1 = new PayResult(result);
        if (TextUtils.equals(result1.getResultStatus(), "9000")) {
            // 支付成功
            // data里面有个trade_no
            String data = result1.getResult();
            // The result is JSON whose alipay_trade_app_pay_response member is itself a JSON
            // string, so it is parsed twice to reach trade_no.
            MyJSONObject jsonObject = MyJSONObject.getObj(data);
            String content = jsonObject.getString("alipay_trade_app_pay_response");
            MyJSONObject jsonObject1 = MyJSONObject.getObj(content);
            String num = jsonObject1.getString("trade_no");
            // Must be saved before checkPendingTrade, which reads both numbers back from local
            // storage instead of taking them as arguments.
            saveTradeNum(num);
            checkPendingTrade();
            AppInitManager.logEvent(AppInitManager.paySuccessPrefix + PayType.ZhiFuBao.getCode());
        } else {
            AppInitManager.logEvent(AppInitManager.payFailPrefix + PayType.ZhiFuBao.getCode());
            // 支付失败
            clearPendingOrder();
            // Toasts are posted to the main thread because this method runs in the background.
            AppUtils2.postToMain(PayManager::showAlipayPayFailed);
        }
    }

}
