/*
 * Application entry point that registers itself for every activity's lifecycle callbacks and
 * counts started minus stopped activities to tell foreground from background. The first start
 * flips the app to foreground and resets study tick time. If a non-empty value is stored under
 * FirstProtocolKey, it also schedules a clipboard share check one second later. The stop that
 * brings the count back to zero flips it to background and uploads study time. onCreate publishes
 * the static instance, gives WebView a per-process data directory on Android P and later, turns on
 * extra logging when the host is not the official one, and initialises push.
 */
package com.android.dxyy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tab4.useData.StudyTimeData;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks{
    /**
     * Set once in onCreate and read by the static runDelayedInit, which has no other way to reach
     * the application.
     */
    public static MyApplication instance;
    public static boolean isAppInForeground = false;
    /**
     * Number of activities between onStart and onStop; the 0-to-1 and 1-to-0 transitions are the
     * only points that change foreground state.
     */
    private int activityCount = 0;

    private void onEnterForeground() {
        isAppInForeground = true;
        StudyTimeData.resetTickTime();
        String firstDeal = LocalManager.getAllString(LocalManager.FirstProtocolKey,"");
        if (!StringManager.isEmpty(firstDeal)){
            // The callback argument is ignored; runDelayedInit relies on the static instance that
            // onCreate has already set.
            AppUtils2.runDelayed(1000, dummy -> runDelayedInit(dummy));
        }
    }
    private static void runDelayedInit(String dummy) { AppInitManager.checkClipboardShare(instance); }

    private void onEnterBackground() {
        isAppInForeground = false;
        StudyTimeData.uploadOverTime();
    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Checked before incrementing so only the first started activity counts as entering
        // foreground, e.g. 0 triggers foreground and becomes 1, while a second start goes from 1
        // to 2 silently.
        if (activityCount == 0) onEnterForeground();
        activityCount++;
    }
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Decremented first so the stop that reaches zero triggers background; Android starts the
        // incoming activity before stopping the outgoing one, so switching screens keeps the count
        // above zero.
        activityCount--;
        if (activityCount == 0) onEnterBackground();
    }
    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {}
    @Override public void onActivityResumed(@NonNull Activity activity) {}
    @Override public void onActivityPaused(@NonNull Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}
    @Override public void onActivityDestroyed(@NonNull Activity activity) {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Android P and later forbid sharing one WebView data directory across processes, so every
        // process whose name differs from the package name gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) WebView.setDataDirectorySuffix(processName);
        }
        // Assigned before registering lifecycle callbacks, so any foreground transition and its
        // delayed init can already see it.
        instance = this;
        AppUtils2.recordDailyLaunch();
        if (AppUtils2.isNotOfficialHost()) {
            UMConfigure.setLogEnabled(true);
            OSSLog.enableLog();
            AppInitManager.printDeviceInfo();
            Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter());
        }
        registerActivityLifecycleCallbacks(this);
        AppInitManager.initPush();
        // A missing native library throws UnsatisfiedLinkError here, after push setup has already
        // run.
        System.loadLibrary("msaoaidsec");
    }
} //class:MyApplication
