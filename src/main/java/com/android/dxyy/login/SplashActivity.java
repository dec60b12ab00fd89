/*
 * Gates app launch through a chain of asynchronous checks. onCreate goes to the agreement dialog
 * (only if it was never accepted), then ActiveDbManager.checkDb, then StartupManager.checkUpdate.
 * A "success" update result reaches enterMain, which opens MainActivity or hands off to RequestMg
 * when a proxy is in use. Each step calls the next through a callback, so the order is fixed by
 * the chain rather than by onCreate.
 */
package com.android.dxyy.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.dxyy.MyApplication;
import com.android.dxyy.base.alert.DragVerifyAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tabView.MainActivity;

public class SplashActivity extends AppCompatActivity {
    /**
     * The checkDb result is ignored: any value moves on to the update check.
     */
    private void onVerified(String s) {
        verifyApp();
    }

    private void checkVersion() {
        ActiveDbManager.checkDb(this::onVerified);
    }

    private void saveVerifyAndProceed() {
        LocalManager.setAllString(LocalManager.VerifyAppDragKey, "done");
        checkProtocol();
    }

    private void checkProtocol() {
        showProtocolIfNeeded(this::checkVersion);
    }

    /**
     * The date is stamped before branching, so it is also recorded when a proxy is detected. In
     * that case the splash stays open and RequestMg.delegateRequest runs instead of entering main.
     */
    private void enterMain() {
        LocalManager.setAllString(LocalManager.LatestUserAppDateKey, DateUtils.now());
        if (!AppUtils2.isUsingProxy()) {
            AppInitManager.initSdks();
            ActivityStack.startActivityAndFinish(MainActivity.class, null, true);
            handleDeepLink();
        } else {
            RequestMg.delegateRequest();
        }
    }

    /**
     * Requires the drag verification when VerifyAppDragKey has never been saved, or when
     * DateUtils.isOverdue reports the last-use date overdue for 30. Otherwise it goes straight to
     * the agreement step.
     */
    private void checkLaunchState() {
        String dragString = LocalManager.getAllString(LocalManager.VerifyAppDragKey, "");
        String dateString = LocalManager.getAllString(LocalManager.LatestUserAppDateKey, "");
        if (StringManager.isEmpty(dragString) || DateUtils.isOverdue(dateString, 30)) {
            DragVerifyAlert.showVerifyOrCallback(false, this::saveVerifyAndProceed);
        } else {
            checkProtocol();
        }
    }


    /**
     * An empty FirstProtocolKey means the agreement was never accepted. The callback is attached
     * right after show, and it is only read once the confirm check succeeds.
     */
    private void showProtocolIfNeeded(VoidCallback callback) {
        String string = LocalManager.getAllString(LocalManager.FirstProtocolKey, "");
        if (StringManager.isEmpty(string)) {
            ProtocolAlert alert = new ProtocolAlert(this);
            alert.show();
            alert.setResultCallback((t) -> {
                callback.callback();
            });
        } else {
            callback.callback();
        }
    }

    private void verifyApp() {
        StartupManager.checkUpdate(this::onVerifySuccess);
    }

    private void handleDeepLink() {
        Intent intent = this.getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = this.getIntent().getData();
            if (null != uri) {
                String str = uri.getHost();
                String path = uri.getPath();
                String query = uri.getEncodedQuery();
                String clipStr = String.format("https://%s%s?%s", str, path, query);
                AppUtils2.copyToClipboard(MyApplication.instance, clipStr);
                // After 2500 ms the clipboard is checked through MyApplication.instance. By then
                // this activity has already been finished, so the delayed call is static and holds
                // no reference to it.
                AppUtils2.runDelayed(2500, SplashActivity::onDeepLinkShown);
            }
        }
    }

    private static void onDeepLinkShown(String t) {
        AppInitManager.checkClipboardShare(MyApplication.instance);
    }

    private void onVerifySuccess(String t) {
        if ("success".equals(t)) {
            enterMain();
        }
    }

    /**
     * Clears the ActivityStack reference that onCreate set, so it does not point at a finished
     * splash.
     */
    @Override
    public void finish() {
        ActivityStack.currentActivity = null;
        super.finish();
    }

    /**
     * The window flags and the white status bar are set before super.onCreate. Full SDK
     * initialisation waits until enterMain; only preInitUmeng runs here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        super.onCreate(savedInstanceState);
        ColorTheme.updateTheme();
        ActivityStack.currentActivity = this;
        AppInitManager.preInitUmeng();
        checkProtocol();
    }
}
