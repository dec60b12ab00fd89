/*
 * Builds a user's profile page: it takes the UserModel passed in at launch, fills the header and a
 * tabbed pager, and fades a toolbar in as the sticky layout scrolls. The static openUserHome loads
 * a user by id and launches this activity only if the account is usable, using the static
 * requesting flag so that only one lookup runs at a time. The "more" button opens one action sheet
 * for the user's own page (background, black list, share) and another for other users (report,
 * black-list toggle). A black-list change posts updateBlackUserNotify, and receiveMessageEvent
 * flips the local flag when that event arrives.
 */
package com.android.dxyy.tab4.account.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.base.stickLayout.HomePageLayout;
import com.android.dxyy.comment.JvBaoAlert;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.ImagePicker;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ImageModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.UserStateType;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;
import com.android.dxyy.tab4.account.home.view.AccountListType;
import com.android.dxyy.tab4.account.home.view.GradientColor;
import com.android.dxyy.tab4.myBiJi.NoteListView;
import com.android.dxyy.tab4.myKouYu.KouYuPaperListView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageActivity extends BaseActivity implements OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.headView)
    HomePageHeader headView;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.menuView)
    RelativeLayout menuView;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.stickyLayout)
    HomePageLayout stickyLayout;
    @BindView(R.id.homeLayout)
    LinearLayout homeLayout;
    @BindView(R.id.newBackImage)
    ImageView newBackImage;
    @BindView(R.id.newMoreImage)
    ImageView newMoreImage;
    @BindView(R.id.newTitleTV)
    TextView newTitleTV;
    @BindView(R.id.newNavLayout)
    RelativeLayout newNavLayout;

    /**
     * These fields are static, so they are shared across every HomePageActivity instance.
     * requesting blocks a second lookup until onUserLoaded clears it, and currentUserId holds the
     * id of the most recently resumed page.
     */
    private static boolean requesting;
    /**
     * The profile being shown. It is set from the launch parameter in onCreate, before initTabs
     * and every click handler read it.
     */
    private UserModel user;
    /**
     * tabTitles and tabViews are appended together in initTabs, so the same index names a title
     * and its page; onTabSelected relies on that pairing.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseView> tabViews = new ArrayList<>();
    private static String currentUserId;

    private GradientColor titleStyler = new GradientColor();
    /**
     * Tracks whether the toolbar is fully opaque, so the status bar is only switched when that
     * state actually changes.
     */
    private boolean navOpaque = false;

    /*************************************** 举报 ***************************************/
    private void reportUser() {
        MyJSONObject params = new MyJSONObject();
        params.put("alertUserId", user.getUserId());
        RequestMg.sendRequest(HTTP.AlertUser, params, new RequestCallback() {
            @Override
            public void success(ResponseModel res) {
                MyTool.showToast("提交成功");
            }

            @Override
            public void fail(int code, String msg) {
                MyTool.showToast("请求失败");
            }
        });
    }

    /*************************************** 导航 ***************************************/
    private void initNavLayout() {
        newNavLayout.getLayoutParams().height = AppUtils2.getToolbarHeightPx();
        newNavLayout.requestLayout();
        newBackImage.setOnClickListener(this);
        newMoreImage.setOnClickListener(this);
    }

    /*************************************** 拉到黑名单 ***************************************/
    private void toggleBlackList() {
        MyJSONObject params = new MyJSONObject();
        params.put("blackUserId", user.getUserId());
        // isAdd asks the server for the opposite of the current flag: a user not yet black-listed
        // is added, and one already on the list is removed.
        params.put("isAdd", !user.isInBlackList());
        RequestMg.sendRequest(HTTP.UpdateBlackUser, params, new RequestCallback() {
            @Override
            public void success(ResponseModel res) {
                // The local flag has not flipped yet at this point (receiveMessageEvent flips it
                // once the posted event arrives), so a false value here means the user was just
                // added.
                if (!user.isInBlackList()) {
                    MyTool.showToast("已加入黑名单");
                } else {
                    MyTool.showToast("已移出黑名单");
                }
                MessageEvent.postKey(MessageEvent.updateBlackUserNotify);
            }

            @Override
            public void fail(int code, String msg) {
                MyTool.showToast("请求失败");
            }
        });
    }

    private static void openBlackList(String userId) {
        SimpleUserListActivity.launch(UserModel.userId(), AccountListType.BlackList);
    }

    private static void shareHomePage(SharePlatformType type) {
        ShareManager.shareHomePage(type);
    }

    /*************************************** 更多菜单 ***************************************/
    private void onMoreMenuSelected(int indexItem) {
        // These indices follow the order of the own-page action sheet titles in onClick: 0 changes
        // the background, 1 opens the black list after a 260 ms delay, 2 opens the share sheet.
        if (indexItem == 0) {
            ImagePicker.requestCroppedImage(HomePageActivity.this, 1.0F, true, "更换背景图");
        } else if (indexItem == 1) {
            AppUtils2.runDelayed(260, userId -> HomePageActivity.openBlackList(userId));
        } else if (indexItem == 2) {
            ShareSheet.show(type -> HomePageActivity.shareHomePage(type), false);
        }
    }

    private void onReportClicked() {
        reportUser();
    }

    private void onBlackListClicked() {
        toggleBlackList();
    }

    /*************************************** 修改背景图 ***************************************/
    @Override
    public void onResult(List<LocalMedia> selectedImages) {
        // Saves the current server-formatted date under the photo-permission key as soon as a
        // picture comes back from the picker.
        LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());
        ImageModel.uploadImage(OssManager.OssUploadType.background_img, selectedImages, pathList -> uploadBackground(pathList));
    }

    @Override
    public void onCancel() {
    }

    private void uploadBackground(String pathList) {
        // The upload callback returns the stored paths as text that parses to a String array; only
        // the first entry becomes the new background.
        List<?> imgList = StringManager.getList(String[].class, pathList);
        String bgImage = (String) imgList.get(0);

        // Changes a copy of the signed-in user's model, so this page's user is only updated after
        // the server update succeeds.
        UserModel userInfo = UserModel.user.copy();
        userInfo.setBackgroundImage(bgImage);
        userInfo.update(res -> onBackgroundUpdated(bgImage, res));
    }

    private void onBackgroundUpdated(String uploadedBg, String res) {
        // The old background object must be read and deleted before the field is overwritten;
        // otherwise the new image's path would be deleted.
        OssManager.deleteObject(user.getBackgroundImage(), null);
        user.setBackgroundImage(uploadedBg);
        headView.bindUser(user);
    }

    private void onTabSelected(String index) {
        // The pager reports the tab index as a string; it indexes tabViews in the order initTabs
        // added them.
        int d = Integer.parseInt(index);
        tabViews.get(d).onShow();
    }

    private void onScrollChanged(float amount) {
        updateNavAlpha(amount);
    }

    /*************************************** 显示tab ***************************************/
    private static void onUserLoaded(UserModel userModel) {
        // Cleared first, so every outcome, including a refused or failed lookup, lets openUserHome
        // send the next request.
        requesting = false;
        if (userModel != null) {
            // Deleted, forbidden and black-listed accounts each show a toast and return, so this
            // activity is never started for them.
            if (userModel.getState() == UserStateType.Deleted.getValue()) {
                MyTool.showToast("该账号已注销");
                return;
            }
            if (userModel.getState() == UserStateType.ForbiddenUse.getValue()) {
                MyTool.showToast("该账号无法访问");
                return;
            }
            if (userModel.isBlacked()) {
                MyTool.showToast("该账号无法访问");
                return;
            }
            ActivityStack.startActivityWithModel(HomePageActivity.class, userModel);
        } else {
            MyTool.showToast("请求失败");
        }
    }

    /**
     * Tabs are always Activity and Album, followed by Notes and Speaking only when the user's
     * flags allow them. A user with only the Notes flag set gets three tabs, indices 0 to 2.
     */
    private void initTabs() {
        newTitleTV.setText(user.getName());
        headView.bindUser(user);

        // 动态
        String title = "动态";
        tabTitles.add(title);
        ActiveListView activeView = new ActiveListView(this, user.getUserId(), FeedListType.UserList);
        tabViews.add(activeView);

        // 相册
        tabTitles.add("相册");
        tabViews.add(new UserAlbumList(this, user.getUserId()));

        // 笔记
        if (user.isShowBiJi()) {
            String title2 = "笔记";
            tabTitles.add(title2);
            NoteListView noteView = new NoteListView(this, user.getUserId());
            tabViews.add(noteView);
        }

        // 口语
        if (user.isShowKouYu()) {
            String title3 = "口语";
            tabTitles.add(title3);
            KouYuPaperListView kouyuView = new KouYuPaperListView(this, user.getUserId());
            tabViews.add(kouyuView);
        }

        // 设置数据
        activeView.onShow();
        pagerView.refresh(tabViews);
        pagerView.bindBoldIndicator(indicator, tabTitles.toArray(new String[0]));
        pagerView.setTapCallback(index -> onTabSelected(index));

        // stickyLayout
        stickyLayout.setTopOffset(AppUtils2.getToolbarHeightPx());
        stickyLayout.setScrollCallback(amount -> onScrollChanged(amount));

        // 管理员主页(非本人)不显示更多按钮
        if (UserStateType.getType(user.getState()) == UserStateType.Manager && !UserModel.isSelf(user.getUserId())) {
            newMoreImage.setVisibility(View.GONE);
        }
    }

    /*************************************** 导航半透明 ***************************************/
    private void updateNavAlpha(float amount) {
        // Alpha rises faster than the scroll amount and is capped at 255. For example, 0.4 gives
        // 170, and anything from 0.6 up (425 × 0.6 = 255) is fully opaque.
        int alpha = (int) (425.0F * amount);
        alpha = alpha > 255 ? 255 : alpha;

        boolean nightModel = ColorTheme.getCurrent().nightMode;
        if (nightModel) {
            newNavLayout.setBackgroundColor(Color.argb(alpha, 52, 52, 52));
            newTitleTV.setTextColor(Color.argb(alpha, 200, 200, 200));
        } else {
            newNavLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            newTitleTV.setTextColor(Color.argb(alpha, 50, 50, 50));
        }

        // 颜色渐变
        titleStyler.gradientFrom(Color.WHITE).setEndColor(ColorTheme.getCurrent().themeColor).setProgress(amount);
        int color = titleStyler.getBlendedColor();
        newBackImage.setColorFilter(color);
        newMoreImage.setColorFilter(color);

        // The status bar is shown when the bar becomes opaque and hidden when it turns
        // translucent, and only on those transitions.
        if (alpha == 255) {  // 不透明
            if (!navOpaque) {
                navOpaque = true;
                AppUtils2.setStatusBarVisible(true);
            }
        } else {
            if (navOpaque) {
                navOpaque = false;
                AppUtils2.setStatusBarVisible(false);
            }
        }
    }

    /*************************************** 点击效应 ***************************************/
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.newBackImage) {
            ActivityStack.finishTop();
        } else if (id == R.id.newMoreImage) {
            //个人
            if (UserModel.isSelf(user.getUserId())) {
                String[] titles = {"更换背景图", "黑名单列表", "分享名片"};
                ActionSheet.show(titles, index -> onMoreMenuSelected(index));
            } else {
                //其他人
                String black = user.isInBlackList() ? "移出黑名单" : "加入黑名单";
                String[] titles = {"举报该用户", black};
                // Index 0 reports after a confirm dialog; any other index asks for confirmation
                // and then toggles the black list.
                ActionSheet.show(titles, index -> {
                    if (index == 0) {
                        JvBaoAlert.showAlert(() -> onReportClicked());
                    } else {
                        // The prompt is chosen from the current flag: removal confirmation if
                        // already black-listed, otherwise a warning about what adding will block.
                        String blackTitle = user.isInBlackList() ? "确定要移出黑名单吗?" : "加入黑名单将无法访问你的主页\n也无法回复你的信息或私信";
                        DefaultAlert.showSure(blackTitle, () -> onBlackListClicked());
                    }
                });
            }
        }
    }

    /*************************************** 初始化 ***************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_home_page);
        initNavLayout();

        // The launch model from onUserLoaded; the user must be set before currentUserId and
        // initTabs read it.
        this.user = (UserModel) getParam();
        currentUserId = this.user.getUserId();
        initTabs();
        AppInitManager.logEvent(AppInitManager.enterHomePage);

        // In night mode the bar counts as opaque from the start, so onResume does not hide the
        // status bar.
        boolean nightModel = ColorTheme.getCurrent().nightMode;
        if (nightModel) {
            navOpaque = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On leaving, the status bar is hidden in night mode and shown otherwise, whatever the
        // scroll state was.
        boolean nightModel = ColorTheme.getCurrent().nightMode;
        if (nightModel) {
            AppUtils2.setStatusBarVisible(false);
        } else {
            AppUtils2.setStatusBarVisible(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so returning to an earlier profile page makes its id the current
        // one again.
        currentUserId = this.user.getUserId();
        if (!navOpaque) {
            AppUtils2.setStatusBarVisible(false);
        }
    }

    /*************************************** 请求用户信息 ***************************************/
    public static void openUserHome(String userId) {
        // Returns silently when forceLogin returns false.
        if (!UserModel.forceLogin()) return;
        // A lookup already in flight or an empty id both end in the failure toast, with no request
        // sent.
        if (!requesting && !StringManager.isEmpty(userId)) {
            String clsName = ActivityStack.getTopActivity().getLocalClassName();
            // Only a profile page already on top for the same id is refused; a page for another
            // user still launches a new one.
            if (clsName.contains("HomePageActivity") && userId.equals(currentUserId)) {
                MyTool.showToast("在当前页面中");
            } else {
                requesting = true;
                UserModel.getUserModel(userId, user -> onUserLoaded(user));
            }
        } else {
            MyTool.showToast("请求失败");
        }
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // Each posted black-list update inverts the local flag once, keeping menu labels in step
        // with the server without reloading.
        if (MessageEvent.updateBlackUserNotify.equals(event.getFirstArg())) {
            user.setInBlackList(!user.isInBlackList());
        }
    }

}
