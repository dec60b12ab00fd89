/*
 * Runs carrier one-key login through the Umeng verify SDK, and falls back to the caller's callback
 * when that login can't be used. start() re-initialises the SDK on the singleton and stores the
 * callback. If the setting allows, the device isn't a pad and no earlier failure has disabled it,
 * start() then configures the login page and requests a login token. A successful token goes to
 * the backend, and saveLoginData saves the response, reloads the user's collections and finishes
 * in onLoginResult. Once a failure clears the static autoLoginEnabled flag, later start() calls
 * take the fallback path for the rest of the process.
 */
package com.android.dxyy.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.useData.StudyTimeData;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.nirvana.tools.core.AppUtils;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class OneKeyLoginManager {
    public static String authSdkInfo = "YOUR_UMVERIFY_AUTH_SDK_INFO";
    private static volatile OneKeyLoginManager instance;
    private VoidCallback callback;
    private UMVerifyHelper verifyHelper;
    private UMTokenResultListener tokenListener;
    private UMTokenResultListener loginTokenListener;
    /**
     * Static, so it survives across start() calls. Every failure path sets it false, and nothing
     * in this class sets it back to true.
     */
    private static boolean autoLoginEnabled = true;
    /**
     * Set when the SDK reports code 600001 during the current attempt, and reset by each start().
     * It decides whether a 600015 failure keeps the page open.
     */
    private boolean otherLoginSelected = false;

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    // ==================== Init: Pre-initialize SDK ====================
    private void initSdk() {
        // This listener, given at SDK creation, handles the environment check. A failure disables
        // one-key login for later starts, and result code 600024 triggers pre-fetching for the
        // login page.
        tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                autoLoginEnabled = false;
            }

            @Override
            public void onTokenSuccess(String s) {
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                    if ("600024".equals(umTokenRet.getCode())) {
                        accelerateLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The helper is fetched again on every start(), with a fresh listener and whichever
        // activity is on top of the stack at that moment.
        verifyHelper = UMVerifyHelper.getInstance(ActivityStack.getTopActivity(), tokenListener);
        verifyHelper.setAuthSDKInfo(authSdkInfo);
        verifyHelper.checkEnvAvailable(2);
    }

    // ==================== Verify token with backend ====================
    private void verifyToken(String token) {
        // Sends the SDK token together with this device's token to the backend. On success the
        // response is saved with an empty callback, so the callback given to start() is not run on
        // this path, and then the page is closed and the listeners cleared. On failure a toast is
        // shown and only the loading indicator is hidden, which leaves the page open for another
        // try.
        MyJSONObject params = new MyJSONObject();
        params.put("token", token);
        params.put("deviceToken", AppUtils2.getDeviceToken());
        RequestMg.sendRequest(HTTP.VerifyLoginToken, params, new RequestCallback() {
            @Override
            public void success(ResponseModel result) {
                OneKeyLoginManager.saveLoginData(result, () -> {});
                if (verifyHelper != null) {
                    verifyHelper.hideLoginLoading();
                    verifyHelper.quitLoginPage();
                    clearListeners();
                }
            }

            @Override
            public void fail(int code, String msg) {
                MyTool.showToast("登录失败");
                if (verifyHelper != null) {
                    verifyHelper.hideLoginLoading();
                }
            }
        });
    }

    // ==================== Accelerate login page (pre-fetch mask number) ====================
    private void accelerateLoginPage() {
        // Pre-fetches for the login page with a 3500 ms timeout. Both outcomes are only printed,
        // so a failure here does not stop login.
        int timeout = 3500;
        verifyHelper.accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                MyTool.print("预取号成功");
            }

            @Override
            public void onTokenFailed(String vendor, String errorMsg) {
                MyTool.print("预取号失败");
            }
        });
    }

    // ==================== Configure login page UI ====================
    private void configLoginPage() {
        // Removes the custom views registered by an earlier call before adding them again, so each
        // start registers a single set.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();

        // API level 26 takes the orientation of the activity behind, and every other version uses
        // sensor portrait.
        final int screenOrientation = Build.VERSION.SDK_INT == 26
                ? ActivityInfo.SCREEN_ORIENTATION_BEHIND
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        // Adds the text view from createOtherLoginView under the key switch_msg. Tapping it closes
        // the SDK page and opens LoginActivity after a 100 ms delay.
        verifyHelper.addAuthRegistViewConfig("switch_msg",
                new UMAuthRegisterViewConfig.Builder().setView(createOtherLoginView()).setRootViewId(0)
                        .setCustomInterface(new UMCustomInterface() {
                            @Override
                            public void onClick(Context context) {
                                verifyHelper.quitLoginPage();
                                AppUtils2.runDelayed(100, token -> {
                                    openLoginActivity(token);
                                });
                            }
                        }).build());

        // Inflates the custom action bar layout into the page and makes its close button quit the
        // login page.
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyHelper.quitLoginPage();
                            }
                        });
                    }
                }).build());

        // Builds the page as a 310 by 380 dialog that is not pinned to the bottom and has no
        // navigation bar. It shows the user agreement and privacy links and a privacy checkbox
        // that starts unchecked. The logo, number field and login button sit at vertical offsets
        // 0, 85 and 140.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", HTTP.WebProtocolUrl)
                .setAppPrivacyTwo("《隐私政策》", HTTP.WebPrivacyUrl)
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#666666"))
                .setPrivacyConectTexts(new String[]{"", "", ""})
                .setPrivacyOperatorIndex(2)
                .setPrivacyTextSize(12)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setCheckedImgDrawable(AppUtils2.getDrawableById(R.drawable.check_full))
                .setUncheckedImgDrawable(AppUtils2.getDrawableById(R.drawable.check_empty))
                .setLogBtnToastHidden(false)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setNavReturnHidden(true)
                .setDialogBottom(false)
                .setPackageName("com.android.dxyy")
                .setNavColor(Color.TRANSPARENT)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setWebNavReturnImgPath("login_back_icon")
                .setLogoOffsetY(0)
                .setLogoWidth(60)
                .setLogoHeight(60)
                .setLogoImgPath("login_icon")
                .setNumFieldOffsetY(85)
                .setNumberSizeDp(25)
                .setLogBtnWidth(260)
                .setLogBtnMarginLeftAndRight(25)
                .setLogBtnHeight(48)
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnOffsetY(140)
                .setSloganText("  ")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogWidth(310)
                .setDialogHeight(380)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    // ==================== Login with one-key login ====================
    private void startOneKeyLogin() {
        // Configures the page and installs a fresh auth listener, then asks for a login token with
        // a 4000 ms timeout from the top activity.
        configLoginPage();
        loginTokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                // Every failure hides the loading indicator, and code 700000 changes nothing else.
                // Code 600015 disables one-key login; if otherLoginSelected is set, it shows a
                // toast and leaves the page open. Otherwise it behaves like every other code: it
                // clears the listeners, closes the page, disables one-key login and runs the start
                // callback.
                MyTool.print("token失败 " + s);
                verifyHelper.hideLoginLoading();
                UMTokenRet umTokenRet = UMTokenRet.fromJson(s);

                if (!"700000".equals(umTokenRet.getCode()) && !"600015".equals(umTokenRet.getCode())) {
                    clearListeners();
                    verifyHelper.quitLoginPage();
                    autoLoginEnabled = false;
                    invokeCallback();
                }
                if ("600015".equals(umTokenRet.getCode())) {
                    autoLoginEnabled = false;
                    if (otherLoginSelected) {
                        MyTool.showToast("一键登录失败,请用其他登录方式");
                        return;
                    }
                    clearListeners();
                    verifyHelper.quitLoginPage();
                    autoLoginEnabled = false;
                    invokeCallback();
                }
            }

            @Override
            public void onTokenSuccess(String s) {
                MyTool.print("token成功 " + s);
                UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                // Code 600000 carries the token that is verified with the backend. Code 600001
                // sets otherLoginSelected and logs the login-alert event. Other success codes are
                // ignored.
                if ("600000".equals(umTokenRet.getCode())) {
                    verifyToken(umTokenRet.getToken());
                }
                if ("600001".equals(umTokenRet.getCode())) {
                    otherLoginSelected = true;
                    AppInitManager.logEvent(AppInitManager.loginAlertShow);
                }
            }
        };
        verifyHelper.setAuthListener(loginTokenListener);
        verifyHelper.getLoginToken(ActivityStack.getTopActivity(), 4000);
    }

    /**
     * Detaches the auth and UI click listeners and removes the custom views. It does nothing if
     * the SDK helper was never created.
     */
    private void clearListeners() {
        if (verifyHelper != null) {
            verifyHelper.setAuthListener(null);
            verifyHelper.setUIClickListener(null);
            verifyHelper.removeAuthRegisterViewConfig();
            verifyHelper.removeAuthRegisterXmlConfig();
        }
    }

    private void invokeCallback() {
        if (callback != null) {
            callback.callback();
        }
    }

    private static void openLoginActivity(String result) {
        ActivityStack.startActivity(LoginActivity.class);
    }

    /**
     * Only a "success" result completes login. It saves the user locally, posts the login and
     * word-package notifications, logs the click, runs the callback, uploads identity, shows a
     * toast, saves study time and resets the learn list. Any other result just dismisses the
     * loading alert and never runs the callback.
     */
    private static void onLoginResult(UserModel userModel, VoidCallback callback, String result) {
        LoadAlert.dismissLoad();
        if (result.equals("success")) {
            userModel.saveToLocal();
            MessageEvent.postKey(MessageEvent.userLoginNotify);
            MessageEvent.postKey(MessageEvent.wordPkgChanged);
            AppInitManager.logEvent(AppInitManager.loginClicked);
            callback.callback();
            AdHelper.uploadIdentity();
            MyTool.showToast("登录成功");
            StudyTimeData.saveElapsedSeconds();
            LearnWordMG.resetLearnList(false);
        }
    }

    /**
     * Builds the switch_msg link as grey 11 sp text, 50 dp tall and centred horizontally 210 dp
     * from the top, using the top activity as its context.
     */
    private View createOtherLoginView() {
        BaseActivity activity = ActivityStack.getTopActivity();
        TextView textView = new TextView(activity);
        int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int height = AppUtils.dp2px(activity, 50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, AppUtils2.dpToPx(210), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText("其他登录方式");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Records the server time and parses the user. It then empties collection_table before
     * requesting page 0 of that user's collections, so no rows from a previous account remain when
     * the new list arrives. The request's result string goes to onLoginResult with the caller's
     * callback.
     */
    public static void saveLoginData(ResponseModel result, VoidCallback callback) {
        DateUtils.setServiceDate(result.getResponseTime());
        UserModel userModel = result.getModel(UserModel.class);
        ActiveDbManager.openDatabase().execSQL("delete from collection_table");
        CollectionModel.requestCollectionList(0, userModel.getUserId(), s -> onLoginResult(userModel, callback, s));
    }

    // ==================== Start: main entry ====================
    public static void start(VoidCallback callback) {
        // Each call re-initialises the SDK and resets the per-attempt state before choosing a
        // path. The callback runs at once when one-key login is switched off, was disabled by an
        // earlier failure, or the device is a pad.
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.initSdk();
        manager.callback = callback;
        manager.otherLoginSelected = false;

        boolean useOneKeyLogin = AppSettingModel.getModel().isUseOneKeyLogin();
        if (useOneKeyLogin && autoLoginEnabled && !AppUtils2.isPad()) {
            manager.startOneKeyLogin();
        } else {
            manager.invokeCallback();
        }
    }
}
