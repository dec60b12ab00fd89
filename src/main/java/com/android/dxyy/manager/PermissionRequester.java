/*
 * Requests Android runtime permissions with RxPermissions on the current activity and reports
 * results to a StringCallback posted to the main thread. For location, audio and file access, the
 * public entry point first checks a LocalManager key. When the key is empty, a confirmation dialog
 * runs first, and a later success stores the formatted service date so the dialog is skipped next
 * time. Only success reaches those callers, because the wrappers drop fail. A denial opens the
 * app's settings page with a toast, and the phone-state request always reports complete.
 */
package com.android.dxyy.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.other.StringCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionRequester {

    /**
     * RxPermissions emits one Boolean, true only when every listed permission is granted, and
     * hands it to onFilePermissionResult.
     */
    private static void requestStorageAccess(final StringCallback callback) {
        new RxPermissions(getActivity())
                .request(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> onFilePermissionResult(callback, granted));
    }

    // region Location Permission
    private static void saveLocationResult(StringCallback callback, String value) {
        // Only success records the date and reaches the caller; the stored key is what makes
        // requestLocationPermission skip its dialog on later calls.
        if (value.equals("success")) {
            LocalManager.setAllString(LocalManager.RequestMapLocationKey, DateUtils.formatServiceDate());
            callback.accept(value);
        }
    }

    private static void requestLocationAfterDialog(StringCallback callback) {
        requestLocationRuntime(val -> saveLocationResult(callback, val));
    }

    private static void notifyLocationSuccess(StringCallback callback, String value) {
        if (value.equals("success")) {
            callback.accept(value);
        }
    }

    private static void notifyLocationFail(StringCallback callback, String value) {
        callback.accept("fail");
    }

    /**
     * The value postToMain passes in is ignored, and the callback receives the fixed string
     * success or fail. On denial the settings page opens and a toast asks for the location
     * permission.
     */
    private static void onLocationPermissionResult(StringCallback callback, Boolean granted) throws Exception {
        if (granted) {
            AppUtils2.postToMain(val -> notifySuccess(callback, val));
        } else {
            AppUtils2.postToMain(val -> notifyLocationFail(callback, val));
            openAppSettings();
            MyTool.showToast("请开启位置权限");
        }
    }

    private static void notifySuccess(StringCallback callback, String value) {
        callback.accept("success");
    }
    // endregion

    // region PhoneState Permission
    private static void notifyComplete(StringCallback callback, String value) {
        callback.accept("complete");
    }

    /**
     * granted is ignored, so the callback receives complete whether or not anything was granted.
     */
    private static void onPhoneStateResult(StringCallback callback, Boolean granted) throws Exception {
        AppUtils2.postToMain(val -> notifyComplete(callback, val));
    }
    // endregion

    // region Audio Record Permission
    private static void saveAudioResult(StringCallback callback, String value) {
        // Same rule as the location flow, keyed by Audio_Permission_Request_Key.
        if (value.equals("success")) {
            LocalManager.setAllString("Audio_Permission_Request_Key", DateUtils.formatServiceDate());
            callback.accept(value);
        }
    }

    private static void requestAudioAfterDialog(StringCallback callback) {
        requestAudioRuntime(val -> saveAudioResult(callback, val));
    }

    private static void notifyAudioResult(StringCallback callback, String value) {
        if (value.equals("success")) {
            callback.accept(value);
        }
    }

    private static void notifyAudioSuccess(StringCallback callback, String value) {
        callback.accept("success");
    }

    private static void notifyAudioFail(StringCallback callback, String value) {
        callback.accept("fail");
    }

    /**
     * On denial, fail is posted, the settings page opens and a toast asks for the recording
     * permission.
     */
    private static void onAudioPermissionResult(StringCallback callback, Boolean granted) throws Exception {
        if (granted) {
            AppUtils2.postToMain(val -> notifyAudioSuccess(callback, val));
        } else {
            AppUtils2.postToMain(val -> notifyAudioFail(callback, val));
            openAppSettings();
            MyTool.showToast("请开启录音权限");
        }
    }
    // endregion

    // region File Permission
    private static void saveFileResult(StringCallback callback, String value) {
        // Same rule as the location flow, keyed by File_Permission_Request_Key.
        if (value.equals("success")) {
            LocalManager.setAllString("File_Permission_Request_Key", DateUtils.formatServiceDate());
            callback.accept(value);
        }
    }

    private static void requestFileAfterDialog(StringCallback callback) {
        requestStorageAccess(val -> saveFileResult(callback, val));
    }

    private static void notifyFileResult(StringCallback callback, String value) {
        if (value.equals("success")) {
            callback.accept(value);
        }
    }

    private static void notifyFileSuccess(StringCallback callback, String value) {
        callback.accept("success");
    }

    /**
     * Here the settings page and toast run inside the posted task, after fail is delivered.
     */
    private static void notifyFileFail(StringCallback callback, String value) {
        callback.accept("fail");
        openAppSettings();
        MyTool.showToast("请开启文件读写权限");
    }

    private static void onFilePermissionResult(StringCallback callback, Boolean granted) throws Exception {
        if (granted) {
            AppUtils2.postToMain(val -> notifyFileSuccess(callback, val));
        } else {
            AppUtils2.postToMain(val -> notifyFileFail(callback, val));
        }
    }
    // endregion

    private static void openAppSettings() {
        // Targets the details page for AppUtils2.packageName in system settings, launched with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils2.packageName, null);
        intent.setData(uri);
        getActivity().startActivity(intent);
    }

    private static Activity getActivity() {
        // Uses ActivityStack.currentActivity and falls back to ActivityStack.getTopActivity when
        // it is null; both RxPermissions and the settings intent use this activity.
        Activity current = ActivityStack.currentActivity;
        return current != null ? current : com.android.dxyy.manager.ActivityStack.getTopActivity();
    }

    /**
     * An empty key means no request after the dialog has yet succeeded, so the dialog comes first.
     * Otherwise the permissions are requested directly and only success is forwarded.
     */
    public static void requestLocationPermission(StringCallback callback) {
        String requestedAt = LocalManager.getAllString(LocalManager.RequestMapLocationKey, "");
        if (StringManager.isEmpty(requestedAt)) {
            DefaultAlert.showSure("APP需要请求您的位置信息，是否同意请求定位权限？", () -> requestLocationAfterDialog(callback));
        } else {
            requestLocationRuntime(val -> notifyLocationSuccess(callback, val));
        }
    }

    private static void requestLocationRuntime(StringCallback callback) {
        new RxPermissions(getActivity())
                .request(
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> onLocationPermissionResult(callback, granted));
    }

    /**
     * Asks for phone state, network state and storage together and reports only that the request
     * finished.
     */
    public static void requestPhoneState(final StringCallback callback) {
        new RxPermissions(getActivity())
                .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> onPhoneStateResult(callback, granted));
    }

    /**
     * reason is spliced into the dialog text; otherwise this follows requestLocationPermission.
     */
    public static void requestAudioPermission(String reason, StringCallback callback) {
        String requestedAt = LocalManager.getAllString("Audio_Permission_Request_Key", "");
        if (StringManager.isEmpty(requestedAt)) {
            DefaultAlert.showSure("APP需要请求您的录音和读写权限用于" + reason + "，是否同意请求该权限？", () -> requestAudioAfterDialog(callback));
        } else {
            requestAudioRuntime(val -> notifyAudioResult(callback, val));
        }
    }

    private static void requestAudioRuntime(StringCallback callback) {
        // The Boolean is true only if recording, network state and both storage permissions are
        // all granted.
        new RxPermissions(getActivity())
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> onAudioPermissionResult(callback, granted));
    }

    public static void requestFilePermission(StringCallback callback) {
        String requestedAt = LocalManager.getAllString("File_Permission_Request_Key", "");
        if (StringManager.isEmpty(requestedAt)) {
            DefaultAlert.showSure("APP需要请求您的文件读写权限，是否同意请求该权限？", () -> requestFileAfterDialog(callback));
        } else {
            requestStorageAccess(val -> notifyFileResult(callback, val));
        }
    }
}
