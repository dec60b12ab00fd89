/*
 * Runs startup checks against the backend: it fetches app settings and an app code, sends a
 * once-a-day request and prompts for updates. It also keeps the user's font size on a singleton.
 * The settings and code checks report through a StringCallback that is only ever given "success".
 * When they fail, they show an error and never call back.
 */
package com.android.dxyy.manager;

import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.login.UpdateDialog;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;

public class StartupManager {
    public static int defaultFontSize = 18;
    public  int fontSize = defaultFontSize;
    /**
     * fontLevel is one less than fontSize, for example 17 for the default 18, and loadFontSize
     * keeps the two in step.
     */
    public int fontLevel = fontSize - 1;

    private static volatile StartupManager instance;
    public static StartupManager getInstance() {
        synchronized (StartupManager.class){
            if(instance == null){
                synchronized (StartupManager.class){
                    if(instance == null){
                        // The saved font size is read once, when the singleton is first built.
                        instance = new StartupManager();
                        instance.loadFontSize();
                    }
                }
            }
        }
        return instance;
    }
    public void loadFontSize() {
        fontSize = LocalManager.getInt(LocalManager.FontSizeKey, defaultFontSize);
        fontLevel = fontSize - 1;
    }
    public static void checkOneDayOnRequest() {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }
        if (UserModel.isLogin() == false) {
            return;
        }
        // The request goes out only when the stored date differs from today's formatted server
        // date. The date is stored only after a successful reply, so a failed request is tried
        // again on the next call.
        String dateString = LocalManager.getString(LocalManager.OneDayOnRequestKey, "");
        String serverDateString = DateUtils.formatServiceDate();
        if (serverDateString.equals(dateString)) {
            return;
        }
        RequestMg.sendRequest(HTTP.OneDayOnRequest, null, new RequestCallback() {
            @Override
            public void success(ResponseModel result) {
                LocalManager.setString(LocalManager.OneDayOnRequestKey, DateUtils.formatServiceDate());
            }

            @Override
            public void fail(int code, String msg) {

            }
        });
    }

    static void showNetworkError() {
        showNetworkErrorDialog();
    }
    /**
     * Skips the check during review or when there are no settings, and deletes the previously
     * downloaded package. It then shows the update dialog when a released version is set and
     * differs from the installed versionName. The dialog is shown the same way whether or not the
     * update is forced.
     */
    public static void checkAppUpdate() {
        //审核中不检查
        if (AppSettingModel.isInReview()) {
            return;
        }
        AppSettingModel model = AppSettingModel.getModel();
        if (model == null) {
            return;
        }
        //删除旧的安装包
        AppUtils2.deletePath(UpdateDialog.apkPath);

        //当前版本是最新版本时，不检查更新
        if (StringManager.isEmpty(model.getReleasedVersion()) || model.getReleasedVersion().equals(AppUtils2.versionName)) {
            return;
        }
        //有新版本时
        if (model.isUpdateForce()) {
            UpdateDialog.showUpdate();
        } else {
            UpdateDialog.showUpdate();
        }
    }

    public static void checkCode(StringCallback callback) {
        // A non-empty stored code short-circuits the request. Otherwise the callback runs only
        // when the response has non-empty data, which is stored first. An empty reply or a failed
        // request leaves the callback uncalled, and a failed request also shows a network toast.
        String string = LocalManager.getAllString(LocalManager.CodeLocalKey, "");
        if (!StringManager.isEmpty(string)) {
            callback.accept("success");
            return;
        }
        RequestMg.sendRequest(HTTP.CheckCode, null, new RequestCallback() {
            @Override
            public void success(ResponseModel result) {
                String json = result.getData();
                if (!StringManager.isEmpty(json)) {
                    LocalManager.setAllString(LocalManager.CodeLocalKey, json);
                    callback.accept("success");
                }
            }

            @Override
            public void fail(int code, String msg) {
                MyTool.showToast("请检查网络");
            }
        });
    }

    public static void checkUpdate(StringCallback callback) {
        // Off the official host the check is skipped and reported as success. On success the
        // server time is recorded, and the settings JSON is passed through MyTool.jam with the
        // local code before being stored. A failure shows a dialog whose confirm button finishes
        // the current activity.
        if (AppUtils2.isNotOfficialHost()) {
            callback.accept("success");
            return;
        }
        //本地用户数据检测
        UserModel.checkLocalUser();
        RequestMg.sendRequest(HTTP.CheckUpdate, null, new RequestCallback() {
            @Override
            public void success(ResponseModel result) {
                DateUtils.setServiceDate(result.getResponseTime());
                String json = result.getJson();
                if (!StringManager.isEmpty(json)) {
                    LocalManager.setAllString(LocalManager.AppSettingKey, MyTool.jam(json, LocalManager.LocalCode));
                    callback.accept("success");
                }
            }

            @Override
            public void fail(int code, String msg) {
                showNetworkError();
            }
        });
    }

    private static void finishActivity() {
        ActivityStack.currentActivity.finish();
    }

    private static void showNetworkErrorDialog() {
        DefaultAlert.showConfirmOnly("请求失败，请检查网络！", () -> finishActivity());
    }
}
