/*
 * Shows and edits the signed-in account held in the shared UserModel.user: avatar, nickname,
 * mobile, WeChat and QQ binding, invite code and three display switches. onResume calls
 * refreshUserInfo, which fills every cell from that shared user, so edits made in the screens
 * opened from onClick appear on return. Binding runs fetchShareInfo, then ShareManager.getInfo,
 * handleShareInfo, an optional avatar upload and updateThirdPartyBinding. Unbinding goes straight
 * to updateThirdPartyBinding. Only a successful server reply reaches handleBindResult, which
 * changes the local user, saves it and redraws. The switches send an updated copy of the user
 * through update and ignore the reply.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.share.PlatUserInfo;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.tab4.BoolCell;
import com.android.dxyy.tab4.IconCell;
import com.android.dxyy.z.ZManagerActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;

/**
 * Account settings screen; its views are assigned to the fields below by
 * MyAccountActivity_ViewBinding.
 */
public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.headImage)
    RoundedImageView headImage;

    @BindView(R.id.headLayout)
    LinearLayout headLayout;

    @BindView(R.id.nickCell)
    IconCell nickCell;

    @BindView(R.id.mobileCell)
    IconCell mobileCell;

    @BindView(R.id.wxCell)
    IconCell wxCell;

    @BindView(R.id.qqCell)
    IconCell qqCell;

    @BindView(R.id.loginOutCell)
    TextView loginOutCell;

    @BindView(R.id.inviteCell)
    IconCell inviteCell;

    @BindView(R.id.managerCell)
    TextView managerCell;

    @BindView(R.id.moreCell)
    IconCell moreCell;

    @BindView(R.id.colorCell)
    BoolCell colorCell;

    @BindView(R.id.showTimeCell)
    BoolCell showTimeCell;

    @BindView(R.id.showBiJiCell)
    BoolCell showBiJiCell;

    @BindView(R.id.showKouYuCell)
    BoolCell showKouYuCell;

    @BindView(R.id.headTV)
    TextView headTV;

    @BindView(R.id.lineV)
    View lineV;

    /**
     * 更新服务端的第三方账号绑定，成功后再更新本地的
     */
    private void updateThirdPartyBinding(final SharePlatformType type, final String unionid, final String name, final String head, final boolean bindWx) {
        // The same request both binds and unbinds: isBind true adds the third-party id and false
        // removes it, and name and header are sent either way.
        MyJSONObject json = new MyJSONObject();
        json.put("thirdId", unionid);
        json.put("thirdType", type.getValue());
        json.put("name", name);
        json.put("header", head);
        json.put("isBind", bindWx);
        RequestMg.sendRequest(HTTP.UpdateThirdId, json, new RequestCallback() {

            @Override
            public void success(ResponseModel model) {
                // Local user data changes only here, after the server accepts, so a failed request
                // leaves the cells showing the old binding state.
                handleBindResult(type, unionid, name, head, bindWx);
            }

            @Override
            public void fail(int code, String msg) {
                // A fixed fallback toast is used when the server returns no message text.
                if (StringManager.isEmpty(msg)) {
                    MyTool.showToast("修改失败");
                } else {
                    MyTool.showToast(msg);

                }
            }
        });
    }

    private void fetchShareInfo(final SharePlatformType platformType) {
        // The platform's user info arrives asynchronously, and the request is only sent once it
        // reaches handleShareInfo.
        ShareManager.getInfo(platformType, sharePlatformUser -> handleShareInfo(platformType, sharePlatformUser));
    }

    /**
     * 从未修改过昵称，或距上次修改已满30天，才可以修改昵称
     */
    private boolean canUpdateName() {
        String preUpdateNameTime = LocalManager.getString(LocalManager.PreUpdateNameTime,"");
        // An empty stored time means the nickname has never been changed, so renaming is allowed.
        if ("".equals(preUpdateNameTime)) {
            return true;
        }
        // The day count between now and the stored time must reach 30; for example, a result of 29
        // blocks the rename and 30 allows it.
        long betweenDays = DateUtils.daysBetween(new Date(), DateUtils.parseDateAuto(preUpdateNameTime));
        return betweenDays >= 30;
    }

    private void bindWithPlatformInfo(final SharePlatformType type, final PlatUserInfo userInfo) {
        // Takes the name and avatar from the platform account rather than the current user.
        updateThirdPartyBinding(type, userInfo.getUnionId(), userInfo.getName(), userInfo.getHeadObject(), true);
    }

    private void handleShareInfo(final SharePlatformType platformType, final PlatUserInfo userInfo) {
        UserModel user = UserModel.user;
        // A nickname starting with "用户" is replaced by the platform's name and avatar, but only
        // after uploadHead finishes; any other nickname keeps its current name and header and only
        // the id is bound.
        if (user.getName().startsWith("用户")) {
            userInfo.uploadHead(() -> bindWithPlatformInfo(platformType, userInfo));
        } else {
            updateThirdPartyBinding(platformType, userInfo.getUnionId(), user.getName(), user.getHeader(), true);
        }
    }

    private void unbindWeixin() {
        UserModel user = UserModel.user;
        // Sends the stored WeChat id with isBind false; the current name and header go along
        // unchanged.
        updateThirdPartyBinding(SharePlatformType.WX, user.getWeiXinId(), user.getName(), user.getHeader(), false);
    }

    private void unbindQq() {
        UserModel user = UserModel.user;
        updateThirdPartyBinding(SharePlatformType.QQ, user.getQqId(), user.getName(), user.getHeader(), false);
    }

    private void onLogoutConfirmed() {
        logout();
    }

    private void logout() {
        UserModel.logout();
        finish();
    }

    private void refreshUserInfo() {
        UserModel user = UserModel.user;
        OssManager.loadImage(headImage, user.getHeader());

        nickCell.detailTV.setText(user.getName());
        // The arrow uses the same 30-day check as the nickname click in onClick, so a hidden arrow
        // matches a tap that does nothing.
        if (canUpdateName()) {
            nickCell.arrowImage.setVisibility(View.VISIBLE);
        } else {
            nickCell.arrowImage.setVisibility(View.GONE);
        }
        if (StringManager.isEmpty(user.getMobile())) {
            mobileCell.detailTV.setText("未绑定");
        } else {
            mobileCell.detailTV.setText(user.getMobile());
        }
        if (!StringManager.isEmpty(user.getWeiXinId())) {
            wxCell.detailTV.setText("已绑定");
        } else {
            wxCell.detailTV.setText("未绑定");
        }
        if (!StringManager.isEmpty(user.getQqId())) {
            qqCell.detailTV.setText("已绑定");
        } else {
            qqCell.detailTV.setText("未绑定");
        }
        // Once an invite code is stored it is shown with its value and the arrow is hidden,
        // matching onClick, which then only shows a toast.
        if (!StringManager.isEmpty(user.getHadUseInviteCode())) {
            inviteCell.detailTV.setText("已提交:" + user.getHadUseInviteCode());
            inviteCell.setArrowVisible(false);
        } else {
            inviteCell.detailTV.setText("未提交");
        }

        // The switches show the flags stored on the shared user, so they are reset to those values
        // on every resume.
        showTimeCell.setSelected(user.isShowTime());
        showBiJiCell.setSelected(user.isShowBiJi());
        showKouYuCell.setSelected(user.isShowKouYu());
    }

    private void updateShowTime(boolean showTime) {
        // The new flag is set on copy() rather than on UserModel.user itself, and update sends it
        // with a callback that ignores the result.
        UserModel user = UserModel.user.copy();
        user.setShowTime(showTime);
        user.update(MyAccountActivity::onShowTimeUpdated);
    }

    private static void onShowTimeUpdated(String s) {
    }

    private void updateShowBiJi(boolean show) {
        UserModel user = UserModel.user.copy();
        user.setShowBiJi(show);
        user.update(MyAccountActivity::onShowBiJiUpdated);
    }

    private static void onShowBiJiUpdated(String msg) {
    }

    private void updateShowKouYu(boolean show) {
        UserModel user = UserModel.user.copy();
        user.setShowKouYu(show);
        user.update(MyAccountActivity::onShowKouYuUpdated);
    }

    private static void onShowKouYuUpdated(String msg) {
    }

    private void handleBindResult(SharePlatformType type, String id, String name, String head, boolean bind) {
        // On bind, the name and header passed in overwrite the user's, and the id goes to the
        // field for that platform; any type other than WX or QQ is written as the Weibo id.
        if (bind) {
            UserModel user = UserModel.user;
            user.setName(name);
            user.setHeader(head);
            if (type == SharePlatformType.WX) {
                user.setWeiXinId(id);
            } else if (type == SharePlatformType.QQ) {
                user.setQqId(id);
            } else {
                user.setWeiBoId(id);
            }
            user.saveToLocal();
            MyTool.showToast("绑定成功");
        } else {
            // On unbind, only the platform id is cleared to an empty string, which refreshUserInfo
            // then shows as "未绑定".
            if (type == SharePlatformType.WX) {
                UserModel.user.setWeiXinId("");
            } else if (type == SharePlatformType.QQ) {
                UserModel.user.setQqId("");
            } else {
                UserModel.user.setWeiBoId("");
            }
            UserModel.user.saveToLocal();
            MyTool.showToast("解绑成功");
        }
        // Redraws after saving so the cell text reflects the new binding.
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headLayout) {
            ActivityStack.startActivityWithModel(EditHeaderActivity.class, null);
        } else if (id == R.id.nickCell) {
            if (canUpdateName()) {
                ActivityStack.startActivityWithModel(EditNickActivity.class, null);
            }
        } else if (id == R.id.mobileCell) {
            ActivityStack.startActivity(MobileSelectActivity.class);
        } else if (id == R.id.wxCell) {
            // No WeChat id starts binding. With an id but no mobile number, unbinding is refused
            // with a notice. Otherwise a confirm dialog runs unbindWeixin.
            if (StringManager.isEmpty(UserModel.user.getWeiXinId())) {
                fetchShareInfo(SharePlatformType.WX);
            } else if (StringManager.isEmpty(UserModel.user.getMobile())) {
                DefaultAlert.showConfirmOnly("解绑微信前，请先绑定手机号！", MyAccountActivity::onWeixinNeedsMobile);
            } else {
                DefaultAlert.showSure("确定要解绑微信吗？", this::unbindWeixin);
            }
        } else if (id == R.id.qqCell) {
            // Same three-way choice as WeChat, applied to the QQ id.
            if (StringManager.isEmpty(UserModel.user.getQqId())) {
                fetchShareInfo(SharePlatformType.QQ);
            } else if (StringManager.isEmpty(UserModel.user.getMobile())) {
                DefaultAlert.showConfirmOnly("解绑QQ前，请先绑定手机号！", MyAccountActivity::onQqNeedsMobile);
            } else {
                DefaultAlert.showSure("确定要解绑QQ吗？", this::unbindQq);
            }
        } else if (id == R.id.loginOutCell) {
            DefaultAlert.showSure("确定要退出登录吗?", this::onLogoutConfirmed);
        } else if (id == R.id.inviteCell) {
            if (!StringManager.isEmpty(UserModel.user.getHadUseInviteCode())) {
                MyTool.showToast("已提交过邀请码");
            } else {
                ActivityStack.startActivity(UploadInviteCodeActivity.class);
            }
        } else if (id == R.id.managerCell) {
            ActivityStack.startActivity(ZManagerActivity.class);
        } else if (id == R.id.moreCell) {
            ActivityStack.startActivity(MyAccountMoreActivity.class);
        }
    }

    /**
     * Empty callbacks for the confirm-only notices; closing them does nothing more.
     */
    private static void onWeixinNeedsMobile() {
    }

    private static void onQqNeedsMobile() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_my_account);
        setBackgroundColorBG();

        // Colors come from the current ColorTheme when the screen is created.
        loginOutCell.setBackgroundColor(ColorTheme.getCurrent().cellBackgroundColor);
        loginOutCell.setTextColor(ColorTheme.getCurrent().textColor);

        headLayout.setBackgroundColor(ColorTheme.getCurrent().cellBackgroundColor);
        headTV.setTextColor(ColorTheme.getCurrent().textColor);

        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);

        navView.setTitle("我的账号");
        headLayout.setOnClickListener(this);
        nickCell.setOnClickListener(this);
        mobileCell.setOnClickListener(this);
        wxCell.setOnClickListener(this);
        qqCell.setOnClickListener(this);
        loginOutCell.setOnClickListener(this);
        inviteCell.setOnClickListener(this);
        moreCell.setOnClickListener(this);
        managerCell.setOnClickListener(this);
        // The manager entry is visible only when UserModel.isManager() is true.
        managerCell.setVisibility(UserModel.isManager() ? View.VISIBLE : View.GONE);
        colorCell.setSelected(AppUtils2.isBlackColorEnabled());
        // The color switch writes its value straight to AppUtils2 without a server request.
        colorCell.setBoolCallback(AppUtils2::setBlackColorEnabled);

        // The switch callback value is cast to boolean before being sent to the server.
        showTimeCell.setBoolCallback(showTime -> updateShowTime((boolean) showTime));

        showBiJiCell.setBoolCallback(showBiji -> updateShowBiJi((boolean) showBiji));

        showKouYuCell.setBoolCallback(showKouyu -> updateShowKouYu((boolean) showKouyu));

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than once in onCreate picks up changes made in the child screens.
        refreshUserInfo();
    }

}
