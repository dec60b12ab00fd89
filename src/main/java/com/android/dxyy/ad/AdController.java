/*
 * Paces full-screen video ads and a periodic alert. startAlertTimer stamps lastAdTime and creates
 * a single Timer that calls onAlertTick at once and then every 300 seconds. Each tick runs
 * checkAlert, which calls showAlert when the user isn't VIP, the configured interval has passed
 * since lastAdTime, no ad is showing and the top page isn't excluded. showFullScreenAd loads and
 * shows a video ad; on error or close it goes through scheduleNextAd to loadAd, which restamps
 * lastAdTime and clears adShowing after 1.3 seconds. lastAdTime and adShowing are static state
 * shared by the Timer thread and the ad callbacks.
 */
package com.android.dxyy.ad;

import android.app.Activity;
import android.content.res.Configuration;

import com.android.dxyy.MyApplication;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.OpenType;
import com.android.dxyy.model.UserModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.Timer;
import java.util.TimerTask;

public class AdController {

    /**
     * Set true only in onAdShow. It is cleared by canShowAd and by the delayed reset that loadAd
     * schedules, and checkAlert skips the alert while it is true.
     */
    public static boolean adShowing = false;

    /**
     * Epoch seconds of the latest timer start, ad display or loadAd call. While it is 0,
     * checkAlert does nothing.
     */
    private static long lastAdTime;

    /**
     * Created once by startAlertTimer. When the user turns VIP, checkAlert cancels it but leaves
     * the field non-null, so startAlertTimer will not create another one.
     */
    private static Timer alertTimer;

    /**
     * Entry point used by the ad listener callbacks; it forwards to loadAd.
     */
    static void scheduleNextAd() {
        loadAd();
    }
    static void onAlertTick() {
        checkAlert();
    }

    /**
     * All four checks must pass: the app is in the foreground, at least 600 s have passed since
     * lastAdTime, OpenType has not closed ads, and the screen is not landscape. With lastAdTime
     * 1000 and now 1500, the gap is 500 < 600, so the result is false. adShowing is reset to false
     * on every call, whatever the result.
     */
    private static boolean canShowAd(Activity activity) {
        adShowing = false;
        if (!MyApplication.isAppInForeground) {
            return false;
        }

        long now = DateUtils.currentTimeSeconds();
        if (now - lastAdTime < 600) {
            return false;
        }

        if (OpenType.closeAd()) {
            return false;
        }

        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }

        return true;
    }

    /**
     * The page comes from ActivityStack's top, falling back to currentActivity, and having no page
     * at all means not allowed. Exclusions are substring matches on the local class name, so any
     * name containing "LoginActivity" is blocked.
     */
    private static boolean isAllowedPage() {
        Activity act = ActivityStack.getTopActivity();
        if (act == null) {
            act = ActivityStack.currentActivity;
        }

        if (act == null) {
            return false;
        }

        String name = act.getLocalClassName();

        if (name.contains("LoginActivity")) {
            return false;
        }
        if (name.contains("ChallengeActivity")) {
            return false;
        }
        if (name.contains("HengDataDayActivity")) {
            return false;
        }
        if (name.contains("HengDataMinuteActivity")) {
            return false;
        }
        if (name.contains("WordStudyActivity")) {
            return false;
        }
        if (name.contains("KouYuActivity")) {
            return false;
        }
        if (name.contains("AddActiveActivity")) {
            return false;
        }

        return true;
    }

    /**
     * Runs on the Timer thread. A negative interval disables the alert, and the elapsed time must
     * strictly exceed it. With seconds 900, lastAdTime 1000 and now 2000, delta 1000 > 900, so the
     * alert shows if no ad is on screen and the page is allowed.
     */
    private static void checkAlert() {
        if (UserModel.isVip()) {
            if (alertTimer != null) {
                alertTimer.cancel();
            }
            return;
        }

        int seconds = AppSettingModel.getModel().getAdAlertSecond();
        if (seconds < 0) {
            return;
        }

        if (lastAdTime > 0) {
            long now = DateUtils.currentTimeSeconds();
            long delta = now - lastAdTime;
            if (delta > seconds) {
                if (!adShowing) {
                    if (AdController.isAllowedPage()) {
                        AdController.showAlert();
                    }
                }
            }
        }
    }

    /**
     * Restamping here makes both the 600-second gap and the alert interval count from now.
     * runDelayed then clears adShowing after 1300 ms.
     */
    private static void loadAd() {
        lastAdTime = DateUtils.currentTimeSeconds();
        AppUtils2.runDelayed(1300, AdController::resetAdShowing);
    }

    private static void showFullScreenAd(Activity act) {
        // The accepted express size is a square whose side is the short screen side in dp minus
        // 80, so 360 dp gives 280 x 280.
        float shortSide = AppUtils2.getShortSideDp() - 80;
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(act);
        AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(AdConfig.fullScreenCodeId)
        .setExpressViewAcceptedSize(shortSide, shortSide)
        .setSupportDeepLink(true)
        .setOrientation(TTAdConstant.VERTICAL)
        .build();

        // 请求全屏视频广告，加载成功后展示
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error also goes through scheduleNextAd, which restamps lastAdTime so the
                // next alert check waits out the interval again.
                AdController.scheduleNextAd();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad != null) {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // Stamping on display makes the alert interval count from when the ad
                            // appeared rather than from when it was requested.
                            AdController.adShowing = true;
                            lastAdTime = DateUtils.currentTimeSeconds();
                        }
                        @Override
                        public void onAdVideoBarClick() {

                        }
                        @Override
                        public void onAdClose() {
                            AdController.scheduleNextAd();
                        }
                        @Override
                        public void onVideoComplete() {

                        }
                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // The ad is shown on whichever activity is on top when the load returns, which
                    // need not be act, the activity that only created the loader.
                    Activity activity = ActivityStack.getTopActivity();
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Target of the delayed runnable posted by loadAd.
     */
    private static void resetAdShowing(String text) {
        adShowing = false;
    }

    public static void showAlert() {
    }

    /**
     * VIP users get no timer. lastAdTime is restamped on every call, even when the timer already
     * exists, which pushes the next alert back. Because the first tick at delay 0 sees a delta of
     * about 0, it never shows the alert.
     */
    public static void startAlertTimer() {
        if (UserModel.isVip()) {
            return;
        }
        lastAdTime = DateUtils.currentTimeSeconds();
        if (alertTimer == null) {
            alertTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    AdController.onAlertTick();
                }
            };
            // The 300000 ms period means checks happen every 5 minutes. With an interval of 400 s,
            // the tick at 300 s fails (300 is not > 400) and the tick at 600 s shows the alert.
            alertTimer.schedule(task, 0, 300000);
        }
    }

}
