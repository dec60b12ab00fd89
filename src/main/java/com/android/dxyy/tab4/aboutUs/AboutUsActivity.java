package com.android.dxyy.tab4.aboutUs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.BuildInfo;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.web.WebActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.IconCell;
import com.android.dxyy.tab4.account.ZhuXiaoActivity;

/**
 * 关于我们: app name and version, the user protocol and privacy pages, the update check and the
 * way to the account-deletion page (shown only while logged in).
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.appNameTV)
    TextView appNameTV;
    @BindView(R.id.versionTV)
    TextView versionTV;
    @BindView(R.id.protocolCell)
    IconCell protocolCell;
    @BindView(R.id.privacyCell)
    IconCell privacyCell;
    @BindView(R.id.updateCell)
    IconCell updateCell;
    @BindView(R.id.zhuXiaoCell)
    IconCell zhuXiaoCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_about_us);
        setBackgroundColorBG();
        navView.setTitle("关于我们");

        appNameTV.setTextColor(ColorTheme.getCurrent().textColor);
        versionTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        appNameTV.setText(AppUtils2.appName);
        // currentVersion falls back to the build's version name, so the label is never just "V".
        versionTV.setText("V" + currentVersion());

        protocolCell.setOnClickListener(this);
        privacyCell.setOnClickListener(this);
        updateCell.setOnClickListener(this);
        zhuXiaoCell.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is refreshed on every resume, not only in onCreate, so the label follows the
        // current AppSettingModel each time the page shows.
        updateCell.detailTV.setText(hasNewVersion() ? "有新版本" : "V" + currentVersion());
        // Deleting an account needs one; the cell comes back after a login on return.
        zhuXiaoCell.setVisibility(UserModel.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the cells below are matched by id afterwards.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.protocolCell) {
            WebActivity.show("用户协议", HTTP.WebProtocolUrl);
        } else if (id == R.id.privacyCell) {
            WebActivity.show("隐私政策", HTTP.WebPrivacyUrl);
        } else if (id == R.id.updateCell) {
            checkUpdate();
        } else if (id == R.id.zhuXiaoCell) {
            ActivityStack.startActivity(ZhuXiaoActivity.class);
        }
    }

    private static String currentVersion() {
        // When AppUtils2.versionName is empty, BuildInfo.VERSION_NAME is shown instead.
        return StringManager.isEmpty(AppUtils2.versionName) ? BuildInfo.VERSION_NAME : AppUtils2.versionName;
    }

    /**
     * Same test as StartupManager.checkAppUpdate: a released version that differs from this one,
     * outside review.
     */
    private static boolean hasNewVersion() {
        // While the app is in review, no update is ever reported, whatever the released version
        // says.
        if (AppSettingModel.isInReview()) {
            return false;
        }
        String released = AppSettingModel.getModel().getReleasedVersion();
        // This is a plain string inequality, not an ordering. Released "1.2.0" against installed
        // "1.3.0" also counts as new. If versionName is empty, any non-empty released version
        // counts as new.
        return !StringManager.isEmpty(released) && !released.equals(AppUtils2.versionName);
    }

    private void checkUpdate() {
        if (hasNewVersion()) {
            // StartupManager runs the same test again and shows its own update prompt.
            StartupManager.checkAppUpdate();
        } else {
            MyTool.showToast("当前已是最新版本");
        }
    }
}
