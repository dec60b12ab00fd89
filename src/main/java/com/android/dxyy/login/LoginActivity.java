/*
 * Signs a user in by mobile number with a verification code or a password, or with WeChat or QQ
 * account info, and closes once the login data is saved. Clicks go through onClick. attemptLogin
 * checks the number, the secret and the agreement checkbox before calling login. Third-party taps
 * fetch user info, upload its head image and then call login with empty credentials. login posts
 * the login type, the credentials and the PlatUserInfo fields in one request, and the call field
 * blocks a second request until the first ends. toggleLoginMode flips passwordMode, which decides
 * through getSecret which field drives validation and the button colour.
 */
package com.android.dxyy.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.base.web.WebActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OneKeyLoginManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.share.PlatUserInfo;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

import okhttp3.Call;

public class LoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.nameTV)
    TextView nameTV;

    @BindView(R.id.editTV0)
    EditText editTV0;

    @BindView(R.id.loginTV)
    BorderTextView loginTV;

    @BindView(R.id.userProTV)
    TextView userProTV;

    @BindView(R.id.yinShiTV)
    TextView yinShiTV;

    @BindView(R.id.forgetTV)
    TextView forgetTV;

    @BindView(R.id.hintTV)
    TextView hintTV;

    @BindView(R.id.weiXinImage)
    ImageView weiXinImage;

    @BindView(R.id.qqImage)
    ImageView qqImage;

    @BindView(R.id.checkImage)
    ImageView checkImage;

    @BindView(R.id.sendCodeView)
    SendCodeView sendCodeView;

    @BindView(R.id.codeET)
    EditText codeET;

    @BindView(R.id.pwdET)
    EditText pwdET;

    @BindView(R.id.line0)
    View line0;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.lightTV0)
    TextView lightTV0;

    @BindView(R.id.lightTV1)
    TextView lightTV1;

    /**
     * The label of this right nav item names the mode the user would switch to. toggleLoginMode
     * changes its text.
     */
    private CustomerNavItem navItem;

    /**
     * False means code login, using codeET and sendCodeView. True means password login, using
     * pwdET and forgetTV.
     */
    private boolean passwordMode = false;
    /**
     * Mirrors the checkbox. attemptLogin and loginWithThirdParty both refuse to go on while it is
     * false.
     */
    private boolean agreed = false;

    /**
     * Sent as loginType. The third-party taps set it, and attemptLogin sets it again just before
     * calling login.
     */
    private LoginType type = LoginType.CodeLogin;

    /**
     * Holds the request in flight, or null. login returns early while it is set, and both
     * callbacks clear it first.
     */
    private Call call;

    private void loginWithUserInfo(PlatUserInfo userInfo) {
        login("", "", userInfo);
    }

    private void login(String acc, String pwd, PlatUserInfo userInfo) {
        // Drops repeat taps while a request is pending, before the keyboard or the loading alert
        // is touched.
        if (null != call) return;
        AppUtils2.hideKeyboard();
        LoadAlert.showLoad("正在登录...", null);
        MyJSONObject dic = new MyJSONObject();
        dic.put("loginType", type.getValue());
        dic.put("mobile", acc);
        dic.put("password", pwd);
        // For code and password logins, userInfo is a new PlatUserInfo, so these third-party
        // fields carry whatever it defaults to.
        dic.put("unionId", userInfo.getUnionId());
        dic.put("thirdName", userInfo.getName());
        dic.put("thirdImage", userInfo.getHeadObject());
        dic.put("sex", userInfo.getSex());
        dic.put("province", userInfo.getProvince());
        dic.put("city", userInfo.getCity());
        dic.put("deviceToken", AppUtils2.getDeviceToken());

        call = RequestMg.sendRequest(HTTP.Login, dic, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                call = null;
                // unbind nulls sendCodeView, so a response that arrives after the views are
                // released must skip the reset.
                if (null != sendCodeView) {
                    sendCodeView.reset();
                }
                // The activity closes only from the callback given to saveLoginData, after the
                // response has been handled.
                OneKeyLoginManager.saveLoginData(model, () -> finishActivity());
            }

            private void finishActivity() {
                LoginActivity.this.finish();
            }

            @Override
            public void fail(int code, String msg) {
                call = null;
                LoadAlert.dismissLoad();
                // Shows the server's message when there is one, otherwise a generic login-failed
                // toast.
                if (!StringManager.isEmpty(msg)) {
                    MyTool.showToast(msg);
                } else {
                    MyTool.showToast("登录失败");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.loginTV) {
            attemptLogin();
        } else if (id == R.id.forgetTV) {
            // Passes the typed account as the first parameter, which ForgetPasswordActivity uses
            // to prefill its number field.
            ActivityStack.startActivityWithModel(ForgetPasswordActivity.class, BaseModel.withParam(editTV0.getText().toString()));
        } else if (id == R.id.userProTV) {
            WebActivity.show("用户协议", HTTP.WebProtocolUrl);
        } else if (id == R.id.yinShiTV) {
            WebActivity.show("隐私政策", HTTP.WebPrivacyUrl);
        } else if (id == R.id.weiXinImage) {
            AppInitManager.logEvent(AppInitManager.wxLoginTap);
            // type is set before loginWithThirdParty checks agreement, so it changes even when the
            // login is refused.
            type = LoginType.WeiXinLogin;
            loginWithThirdParty(SharePlatformType.WX);
        } else if (id == R.id.qqImage) {
            AppInitManager.logEvent(AppInitManager.qqLoginTap);
            type = LoginType.QQLogin;
            loginWithThirdParty(SharePlatformType.QQ);
        } else if (id == R.id.checkImage) {
            // Swaps icon and tint together with the flag. The tint is applied after
            // setImageResource because the new drawable replaces the old one.
            agreed = !agreed;
            if (agreed) {
                checkImage.setImageResource(R.drawable.check_full);
                checkImage.getDrawable().setTint(ColorTheme.getCurrent().mainColor);
            } else {
                checkImage.setImageResource(R.drawable.check_empty);
                checkImage.getDrawable().setTint(ColorTheme.getCurrent().hintColor);
            }
        } else if (id == R.id.sendCodeView) {//发送验证码
            AppInitManager.logEvent(AppInitManager.sendVerifyCodeTap);
            sendCodeView.sendCode(editTV0.getText().toString());
        }
    }

    private void loginWithThirdParty(SharePlatformType platType) {
        if (!agreed) {
            MyTool.showToast("请阅读并同意协议和隐私政策");
            return;
        }
        // Runs getInfo, then uploadHead, then login, and each step continues only from its
        // callback.
        ShareManager.getInfo(platType, userInfo -> uploadHeadAndLogin(userInfo));
    }

    private void uploadHeadAndLogin(PlatUserInfo userInfo) {
        userInfo.uploadHead(() -> loginWithUserInfo(userInfo));
    }

    private String getSecret() {
        if (passwordMode) {
            return pwdET.getText().toString();
        } else {
            return codeET.getText().toString();
        }
    }

    private void attemptLogin() {
        AppInitManager.logEvent(AppInitManager.btLoginTap);
        String acc = editTV0.getText().toString().trim();
        String pwd = getSecret();
        // Uses the same length test as afterTextChanged: the trimmed account must be exactly 11
        // characters, so a 10-character entry returns silently.
        if (acc.length() != 11 || pwd.length() <= 0) {
            return;
        }

        if (!StringManager.isMobile(acc)) {
            return;
        }

        // Agreement is checked only after the input checks, so this toast appears only for a
        // well-formed number.
        if (!agreed) {
            MyTool.showToast("请阅读并同意协议和隐私政策");
            return;
        }

        if (passwordMode) {//密码登录
            type = LoginType.PasswordLogin;
            // An invalid password or code ends the attempt here, without sending a request.
            if (StringManager.passwordRight(pwd)) {
                login(acc, pwd, new PlatUserInfo());
            }
        } else {
            type = LoginType.CodeLogin;
            if (sendCodeView.checkCode(pwd)) {
                // Code login sends the number stored in sendCodeView, not the account just
                // checked, and an empty password.
                login(sendCodeView.mobile, "", new PlatUserInfo());
            }
        }
    }

    private void initNav() {
        navView.setTitle("");
        navItem = CustomerNavItem.createTextItem("账号密码登录", s -> toggleLoginMode());
        navView.rightBarItems.add(navItem);
        navView.refreshBarItems();
    }

    private void bindListeners() {
        loginTV.setOnClickListener(this);
        forgetTV.setOnClickListener(this);
        userProTV.setOnClickListener(this);
        yinShiTV.setOnClickListener(this);
        weiXinImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        editTV0.addTextChangedListener(this);
        codeET.addTextChangedListener(this);
        pwdET.addTextChangedListener(this);
        checkImage.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
    }

    private void toggleLoginMode() {
        passwordMode = !passwordMode;
        // Clearing both fields runs afterTextChanged, which greys the login button for the new
        // mode.
        codeET.setText("");
        pwdET.setText("");
        if (passwordMode) {
            // The nav label names the other mode, while nameTV names the active one.
            navItem.stringTV.setText("快捷登录注册");
            nameTV.setText("账号密码登录");

            forgetTV.setVisibility(View.VISIBLE);
            sendCodeView.setVisibility(View.GONE);
            codeET.setVisibility(View.GONE);
            pwdET.setVisibility(View.VISIBLE);
        } else {
            navItem.stringTV.setText("账号密码登录");
            nameTV.setText("快捷登录注册");

            forgetTV.setVisibility(View.GONE);
            sendCodeView.setVisibility(View.VISIBLE);
            codeET.setVisibility(View.VISIBLE);
            pwdET.setVisibility(View.GONE);
        }
        // Posts a delayed call that shows the keyboard on editTV0 after 350 ms.
        hideKeyboardLater();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_login);

        initNav();
        bindListeners();
        AppInitManager.logEvent(AppInitManager.loginActivityShow);

        nameTV.setTextColor(ColorTheme.getCurrent().mainColor);
        editTV0.setTextColor(ColorTheme.getCurrent().mainColor);
        editTV0.setHintTextColor(ColorTheme.getCurrent().hintColor);
        codeET.setTextColor(ColorTheme.getCurrent().mainColor);
        codeET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        pwdET.setTextColor(ColorTheme.getCurrent().mainColor);
        pwdET.setHintTextColor(ColorTheme.getCurrent().hintColor);

        loginTV.setTextColor(ColorTheme.getCurrent().hintColor);
        loginTV.setInnerColor(ColorTheme.getCurrent().lineColor);
        line0.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        line1.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        line2.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        line3.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        // Starts with the unchecked tint, to match agreed being false.
        checkImage.getDrawable().setTint(ColorTheme.getCurrent().hintColor);

        lightTV0.setTextColor(ColorTheme.getCurrent().hintColor);
        lightTV1.setTextColor(ColorTheme.getCurrent().hintColor);

        userProTV.setTextColor(ColorTheme.getCurrent().mainColor);
        yinShiTV.setTextColor(ColorTheme.getCurrent().mainColor);
        forgetTV.setTextColor(ColorTheme.getCurrent().mainColor);

        weiXinImage.setColorFilter(ColorTheme.getCurrent().mainColor);
        qqImage.setColorFilter(ColorTheme.getCurrent().mainColor);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Shows the button as enabled once the trimmed account has 11 characters and the active secret
     * field is non-empty. It does not check number format or agreement, and the button stays
     * clickable either way.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String acc = editTV0.getText().toString().trim();
        String code = getSecret();
        if (acc.length() != 11 || code.length() <= 0) {
            loginTV.setTextColor(ColorTheme.getCurrent().hintColor);
            loginTV.setInnerColor(ColorTheme.getCurrent().lineColor);
        } else {
            loginTV.setTextColor(ColorTheme.getCurrent().buttonTextColor);
            loginTV.setInnerColor(ColorTheme.getCurrent().mainColor);
        }
    }

    /**
     * Ignores acc and shows the soft keyboard on editTV0.
     */
    private void hideKeyboard(String acc) {
        AppUtils2.showKeyboard(editTV0);
    }

    void hideKeyboardLater() {
        editTV0.postDelayed(new CallbackRunnable(this::hideKeyboard), 350);
    }
}
