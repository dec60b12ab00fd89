/*
 * Shows the new-version dialog, built from AppSettingModel, and drives the in-app APK download.
 * When the update is forced, the close button is hidden. When an update path exists, tapping the
 * button downloads it through OssManager to apkPath, shows percent progress and installs the APK
 * on success. A failed download shows a toast, opens the app market and allows a retry. With no
 * update path, the button only opens the app market. showUpdate stamps UpdateAlertKey each time it
 * shows the dialog.
 */
package com.android.dxyy.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.dxyy.R;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * One fixed key under the Other folder. It is deleted before each download, so an older file
     * is not installed by mistake.
     */
    public static String apkPath = OssManager.OssFolder.Other.getFolderKey() + "/dxyyApk.apk";
    private AppSettingModel settingModel;
    private ImageView closeView;
    private BorderTextView updateView;
    private TextView msgView;
    /**
     * Blocks a second, parallel download. It stays true after success, so later taps only
     * reinstall. It is reset to false on failure to allow a retry.
     */
    private boolean downloading;

    public UpdateDialog(@NonNull Activity context) {
        super(context);
    }


    /**
     * The dialog is attached to the current top activity. The date is saved as soon as it shows,
     * whatever the user then does.
     */
    public static void showUpdate() {
        UpdateDialog dialog = new UpdateDialog(ActivityStack.getTopActivity());
        dialog.show();
        LocalManager.setAllString(LocalManager.UpdateAlertKey, DateUtils.formatServiceDate());
    }

    /**
     * The close button is hidden once downloading starts, so the dialog cannot be closed
     * mid-download. In the SelectListener, onTitleClick is used as completion (a non-empty string
     * means success) and onPageSelected as progress; for example, 42 shows "努力下载中：42%".
     */
    private void startDownload() {
        if (!downloading) {
            downloading = true;
            closeView.setVisibility(View.GONE);
            AppUtils2.deletePath(apkPath);
            OssManager.downloadObject(settingModel.getUpdatePath(), apkPath, new SelectListener() {
                @Override
                public void onTitleClick(String t) {
                    if (!StringManager.isEmpty(t)) {
                        updateView.setText("下载完成");
                        AppUtils2.installApk(apkPath);
                    } else {
                        MyTool.showToast("下载失败,去应用商店下载");
                        AppUtils2.openAppMarket();
                        downloading = false;
                        updateView.setText("重新下载");
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (null != updateView) {
                        updateView.setText("努力下载中：" + position + "%");
                    }
                }
            });
        } else {
            // While a download is running or after it failed, taps do nothing here. Only the
            // finished label triggers a reinstall.
            if ("下载完成".equals(updateView.getText().toString())) {
                AppUtils2.installApk(apkPath);
            }
        }
    }

    /**
     * Close returns right away. Update downloads only when AppSettingModel has an update path, and
     * otherwise falls back to the app market.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImage:
                dismiss();
                return;
            case R.id.updateTV:
                if (!StringManager.isEmpty(settingModel.getUpdatePath())) {
                    startDownload();
                } else {
                    AppUtils2.openAppMarket();
                }
                break;
        }
    }

    /**
     * settingModel is loaded before the listeners are attached, so onClick always finds it set.
     * Back and outside taps are disabled; on a forced update this leaves no way to close the
     * dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);
        settingModel = AppSettingModel.getModel();

        closeView = (ImageView) findViewById(R.id.closeImage);
        updateView = (BorderTextView) findViewById(R.id.updateTV);
        msgView = (TextView) findViewById(R.id.msgTV);
        closeView.setOnClickListener(this);
        updateView.setOnClickListener(this);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        if (settingModel.isUpdateForce()) {
            msgView.setText(String.format("发现新版本V%s，需要更新后使用！", settingModel.getReleasedVersion()));
            closeView.setVisibility(View.GONE);
        } else {
            msgView.setText(String.format("发现新版本V%s，建议更新后使用~", settingModel.getReleasedVersion()));
        }

        // Without an update path the button keeps the text from the layout.
        if (!StringManager.isEmpty(settingModel.getUpdatePath()) && null != updateView) {
            updateView.setText("立即更新");
        }
    }
}
