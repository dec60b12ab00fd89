/*
 * Gathers device identity for ad attribution. fetchOaid hands its callback the MD5 of a cached
 * OAID, or asks MdidSdkHelper for one and caches the raw value. uploadIdentity chains fetchIpInfo
 * into uploadIpInfo. fetchIpInfo serves IP info JSON cached for the current service date or
 * fetches it from the configured URL, and uploadIpInfo posts it with the device token. reportOnce
 * logs each named event only while no local mark exists for it. Most public entry points return at
 * once on a non-official host.
 */
package com.android.dxyy.ad;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.tab4.vip.VipType;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class AdHelper {
    /**
     * Holds InitCert's result, so a failed cert init is attempted again on the next fetchOaid call
     * that reaches it.
     */
    private static boolean certInitialized;

    /**
     * A cache hit needs both a non-empty JSON and a saved date equal to today's formatServiceDate;
     * otherwise a GET goes to the configured URL. A failed or empty response gives the callback
     * "". When the URL is empty, no request is sent and the callback is never called.
     */
    private static void fetchIpInfo(StringCallback callback) {
        String localSavedTime = LocalManager.getAllString(LocalManager.LocalIPInfoRequestTimeKey, "");
        String ipInfoJson = LocalManager.getAllString(LocalManager.LocalIPInfoKey, "");
        if (!StringManager.isEmpty(ipInfoJson)) {
            if (DateUtils.formatServiceDate().equals(localSavedTime)) {
                callback.accept(ipInfoJson);
                return;
            }
        }

        String apiUrl = AppSettingModel.getModel().getIpInfoUrl();
        if (apiUrl != null && apiUrl.length() > 0) {
            RequestCallback cb = new RequestCallback() {
                @Override
                public void fail(int code, String message) {
                    callback.accept("");
                }
                @Override
                public void success(ResponseModel response) {
                    String json = response.getData();
                    if (json != null && json.length() > 0) {
                        callback.accept(json);
                        // The consumer gets the JSON first; only then are the date and JSON
                        // written to LocalManager.
                        LocalManager.setAllString(LocalManager.LocalIPInfoRequestTimeKey, DateUtils.formatServiceDate());
                        LocalManager.setAllString(LocalManager.LocalIPInfoKey, json);
                    } else {
                        callback.accept("");
                    }
                }
            };
            RequestMg.beginGetRequest(apiUrl, cb);
        }
    }

    /**
     * The raw OAID is stored locally, and the callback receives its MD5 in both the cached and the
     * freshly fetched paths, or "" when the SDK yields nothing. The SDK result arrives through
     * onSupport, so the callback only runs if that listener fires. Only Error is caught;
     * exceptions propagate to the caller.
     */
    public static void fetchOaid(StringCallback callback) {
        try {
            String localOaid = LocalManager.getAllString(LocalManager.LocalOaidStringKey, "");
            if (localOaid == null || localOaid.length() == 0) {
                BaseActivity activity = ActivityStack.getTopActivity();

                if (!certInitialized) {
                    String certName = AppSettingModel.getModel().getOaidSecret();
                    certInitialized = MdidSdkHelper.InitCert(activity, certName);
                }

                // The returned code is only logged. The outcome comes through onSupport, which
                // also logs a success or failure event.
                int code = MdidSdkHelper.InitSdk(activity, true, true, false, false, new IIdentifierListener() {
                    @Override
                    public void onSupport(IdSupplier supplier) {
                        String oaid = supplier.getOAID();
                        if (!StringManager.isEmpty(oaid)) {
                            LocalManager.setAllString(LocalManager.LocalOaidStringKey, oaid);
                            callback.accept(StringManager.MD5(oaid));
                            AppInitManager.logEvent(AppInitManager.getOaidSuccess);
                        } else {
                            callback.accept("");
                            AppInitManager.logEvent(AppInitManager.getOaidFail);
                        }
                        MyTool.print("oaid 获取成功：" + oaid);
                    }
                });
                MyTool.print("oaid请求code: " + code);
            } else {
                callback.accept(StringManager.MD5(localOaid));
            }
        } catch (Error e) {
            callback.accept("");
            e.printStackTrace();
            AppInitManager.logEvent(AppInitManager.getOaidFail);
        }
    }

    /**
     * Posts the IP info JSON with an empty oaid field and the device token. The response and any
     * failure are ignored.
     */
    private static void uploadIpInfo(String json) {
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("oaid", "");
        jsonObject.put("ipInfoJson", json);
        jsonObject.put("deviceToken", AppUtils2.getDeviceToken());
        RequestCallback cb = new RequestCallback() {
            @Override
            public void fail(int code, String message) {

            }

            @Override
            public void success(ResponseModel response) {

            }
        };
        RequestMg.sendRequest(HTTP.UploadIpInfo, jsonObject, cb);
    }

    /**
     * The event name doubles as the storage key. Writing "done" before logging means later calls
     * skip the event. The two oaid stage events also call onStageReported with stage 1 or 2.
     */
    public static void reportOnce(String event) {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }

        String saved = LocalManager.getAllString(event, "");
        if (saved == null || saved.length() == 0) {
            LocalManager.setAllString(event, "done");
            AppInitManager.logEvent(event);

            if (AppInitManager.oaidMainFirst.equals(event)) {
                onStageReported(1);
            }

            if (AppInitManager.oaidBookDetailFirst.equals(event)) {
                onStageReported(2);
            }
        }
    }

    private static void onStageReported(int stage) {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }
    }

    public static void onVipChanged(VipType type) {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }
    }

    /**
     * Launch-time entry point. It repeats the host check and then calls uploadIdentity.
     */
    public static void uploadIdentityOnLaunch() {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }

        uploadIdentity();
    }

    public static void uploadIdentity() {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }

        // Chains the IP info fetch into the upload. If the URL is unset, nothing is uploaded; if
        // the fetch fails, an empty string is uploaded as ipInfoJson.
        fetchIpInfo(AdHelper::uploadIpInfo);
    }

}
