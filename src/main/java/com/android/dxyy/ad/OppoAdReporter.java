/*
 * Reports activation, registration and payment events to a remote ad-attribution API. Each public
 * report method gets the hashed OAID through AdHelper.fetchOaid and exchanges it through
 * GetAdIDRequest for an adid. If the matching AppSettingModel switch is on, it then calls
 * uploadActiveData. That method builds a JSON body carrying the AES-encrypted raw OAID, signs
 * body, timestamp and salt with MD5, and posts it. A missing OAID or adid ends the chain with only
 * a log or event.
 */
package com.android.dxyy.ad;

import android.util.Base64;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.vip.VipType;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class OppoAdReporter {

    /**
     * Appended after the timestamp when building the signature input.
     */
    private static final String signSalt = "YOUR_OPPO_SIGN_SALT";

    /**
     * Base64 text that encryptAes decodes into the AES key bytes.
     */
    private static final String aesKey = "YOUR_BASE64_AES_KEY";

    /**
     * Encrypts with AES/ECB/PKCS5Padding over the platform default charset bytes and returns
     * Base64 without line breaks. Any failure is logged and yields "", which is then sent as ouId.
     */
    private static String encryptAes(String content, final String key) {
        try {
            byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedText = cipher.doFinal(content.getBytes());
            String resultText = Base64.encodeToString(encryptedText, Base64.NO_WRAP);
            return resultText;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only flag 1 is reported. The oaid argument here is the adid handed on by requestAdId.
     */
    private static void reportActiveWithOaid(int flag, String oaid) {
        if (flag != 1) {
            return;
        }

        if (!AppSettingModel.getModel().isShowOppoActive()) {
            return;
        }

        uploadActiveData(AdReportType.Active, oaid, 0);
    }

    private static void reportPayWithOaid(VipType type, String oaid) {
        if (!AppSettingModel.getModel().isShowOppoPay()) {
            return;
        }
        // The amount sent is the price times 100, so a price of 30 becomes 3000.
        int payAmount = type.getPrice() * 100;
        uploadActiveData(AdReportType.Pay, oaid, payAmount);
    }

    private static void reportRegisterWithOaid(String oaid) {
        if (!AppSettingModel.getModel().isShowOppoRegister()) {
            return;
        }

        uploadActiveData(AdReportType.Register, oaid, 0);
    }

    /**
     * An empty hashed OAID stops the chain here with only a log. On success, the adid must be
     * non-empty for the callback to run, and each outcome logs its own event.
     */
    private static void requestAdId(int flag, AdReportType type, StringCallback callback, String oaid) {
        if (oaid == null || oaid.length() == 0) {
            MyTool.print("requestADID 获取ADID打印： OAID是空！");
            return;
        }

        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("state", flag);
        jsonObject.put("deviceToken", AppUtils2.getDeviceToken());
        jsonObject.put("oaid", oaid);
        jsonObject.put("type", type.getCode());

        RequestCallback cb = new RequestCallback() {
            @Override
            public void fail(int code, String message) {
                AppInitManager.logEvent(AppInitManager.getAdidFail);
            }
            @Override
            public void success(ResponseModel response) {
                String adid = response.getJsonObject().getString("adid");
                if (!StringManager.isEmpty(adid) ) {
                    AppInitManager.logEvent(AppInitManager.getAdidSuccess);
                    callback.accept(adid);
                } else {
                    AppInitManager.logEvent(AppInitManager.getAdidEmpty);
                }
            }
        };
        RequestMg.sendRequest(HTTP.GetAdIDRequest, jsonObject, cb);
    }

    /**
     * 激活数据上报
     */
    public static void reportActive(int flag) {
        // flag is used twice: as the state field of the adid request and as the gate in
        // reportActiveWithOaid.
        fetchOaidForReport(AdReportType.Active, flag, oaid -> reportActiveWithOaid(flag, oaid));
    }

    /**
     * 购买数据上报
     */
    public static void reportPay(VipType type) {
        // Pay always requests the adid with state 1.
        fetchOaidForReport(AdReportType.Pay, 1, oaid -> reportPayWithOaid(type, oaid));
    }

    /**
     * 注册数据上报
     */
    public static void reportRegister() {
        // Only a registered user triggers a report, and the tap event is logged before the OAID
        // fetch starts.
        UserModel user = UserModel.user;
        if (user != null && user.isRegister()) {
            AppInitManager.logEvent(AppInitManager.oaidRegisterTap);
            fetchOaidForReport(AdReportType.Register, 1, oaid -> reportRegisterWithOaid(oaid));
        }
    }

    private static void fetchOaidForReport(AdReportType type, int flag, StringCallback callback) {
        // Chains the steps: hashed OAID goes to requestAdId, whose callback receives the adid
        // rather than the OAID.
        AdHelper.fetchOaid(oaid -> requestAdId(flag, type, callback, oaid));
    }

    private static void uploadActiveData(AdReportType type, String adid, int payAmount) {
        // Reads the raw OAID cached by AdHelper.fetchOaid, not the hashed value sent to
        // requestAdId.
        String plainText = LocalManager.getAllString(LocalManager.LocalOaidStringKey, "");

        long timestamp = System.currentTimeMillis();
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("ouId", encryptAes(plainText, aesKey));
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("pkg", AppUtils2.packageName);
        jsonObject.put("dataType", type.getCode());
        jsonObject.put("channel", 1);
        jsonObject.put("type", 0);
        jsonObject.put("appType", 1);
        jsonObject.put("ascribeType", 1);
        // Long.parseLong throws NumberFormatException for a non-numeric adid, and this method does
        // not catch it.
        jsonObject.put("adId", Long.parseLong(adid));
        if (type == AdReportType.Pay) {
            jsonObject.put("payAmount", payAmount);
        }

        String bodyJson = jsonObject.toString();

        // The signature input is the serialized body, the decimal timestamp and the salt joined
        // without separators, for example body {…} with timestamp 123 gives "{…}123" followed by
        // the salt. The same timestamp is reused in the body, the signature and the header.
        String preSignText = String.format(Locale.CHINA,
                "%s%d%s",
        bodyJson,
        timestamp,
        signSalt);
        String signature = StringManager.MD5(preSignText);
        // The headers travel as a JSON object, with the timestamp as a string here but as a number
        // in the body.
        MyJSONObject headerJsonObj = new MyJSONObject();
        headerJsonObj.put("signature", signature);
        headerJsonObj.put("timestamp", "" + timestamp);
        headerJsonObj.put("Content-Type", "application/json");
        String apiUrl = "https://api.ads.heytapmobi.com/api/uploadActiveData";
        // Only Register outcomes are logged; results for activation and pay are ignored.
        RequestCallback cb = new RequestCallback() {
            @Override
            public void fail(int code, String message) {
                if (type == AdReportType.Register) {
                    AppInitManager.logEvent(AppInitManager.oaidRegisterSendFail);
                }
            }
            @Override
            public void success(ResponseModel response) {
                if (type == AdReportType.Register) {
                    AppInitManager.logEvent(AppInitManager.oaidRegisterSendSuccess);
                }
            }
        };
        RequestMg.beginPostRequest(apiUrl, headerJsonObj, jsonObject, cb);
    }

}
