/*
 * Holds the ad slot identifiers and sets up the ad SDK. currentAdPlatform maps the server-side
 * platform setting onto an AdPlatform. initAdSdk does nothing until a first-protocol value has
 * been stored locally. Once one has, it builds the SDK config with the privacy controller from
 * createCustomController, initializes and starts the SDK, and then obtains the analytics instance.
 * The slot id fields are public and mutable, and loaders such as AdController read them when they
 * build an AdSlot.
 */
package com.android.dxyy.ad;

import android.content.Context;

import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.huawei.hms.analytics.HiAnalytics;

public class AdConfig {
    /**
     * These ids are static and non-final, so any code can overwrite them, and a loader reads
     * whatever value is current when it builds its request.
     */
    public static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    public static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    public static String feedCodeId = "YOUR_FEED_CODE_ID";
    public static String rewardCodeId = "YOUR_REWARD_CODE_ID";
    public static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
    public static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    public static String drawCodeId = "YOUR_DRAW_CODE_ID";
    public static String nativeCodeId = "YOUR_NATIVE_CODE_ID";

    /**
     * An empty setting returns None at once. Otherwise the result is ZiJie when the setting
     * contains ZiJie's code and None when it doesn't, so Tencent is never returned here: "0" or
     * "1,0" gives ZiJie, and "1" gives None.
     */
    public static AdPlatform currentAdPlatform() {
        AdPlatform platform = AdPlatform.None;

        String str = AppSettingModel.getModel().getAdPlatType();
        if (StringManager.isEmpty(str)) {
            return platform;
        }

        // This is a substring test, not equality, so a setting such as "10" also contains "0" and
        // yields ZiJie.
        if (str.contains(AdPlatform.ZiJie.getCode())) {
            platform = AdPlatform.ZiJie;
        }

        return platform;
    }

    /**
     * Privacy controller handed to the SDK. isCanUseWifiState returns false, and each other
     * override returns the superclass default. The mediation privacy config is a new subclass
     * whose two methods likewise return their defaults.
     */
    private static TTCustomController createCustomController() {
        return new TTCustomController() {
            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return super.isProgrammaticRecommend();
                    }

                    @Override
                    public boolean isLimitPersonalAds() {
                        return super.isLimitPersonalAds();
                    }

                };
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }
        };
    }

    /**
     * Returns before touching the SDK while LocalManager holds an empty value under
     * FirstProtocolKey, so no init or start happens until that key is saved.
     */
    public static void initAdSdk(Context context) {
        if (StringManager.isEmpty(LocalManager.getAllString(LocalManager.FirstProtocolKey, ""))) {
            return;
        }

        // Mediation, notifications and multi-process support are off, debug mode follows
        // isNotOfficialHost, and direct downloads are allowed on the Wi-Fi and 3G network states.
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
        .appId("YOUR_PANGLE_APP_ID")
        .customController(createCustomController())
        .appName(AppUtils2.appName)
        .useMediation(false)
        .allowShowNotify(false)
        .debug(AppUtils2.isNotOfficialHost())
        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,TTAdConstant.NETWORK_STATE_3G)
        .supportMultiProcess(false);

        TTAdSdk.init(context, builder.build());

        // start runs after init with the built config. Its callback only logs success or the
        // failure message, so a failed start is not retried here.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                MyTool.print("穿山甲初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                MyTool.print("穿山甲初始化失败：" + msg);
            }
        });

        // The analytics instance is obtained with the same context after the ad SDK calls, and its
        // return value is discarded.
        HiAnalytics.getInstance(context);
    }
}
