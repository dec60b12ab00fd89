/*
 * Binds or changes the user's mobile number with an SMS code. Tapping sendCodeView sends a code to
 * the typed number unless that number is already the user's. Submit checks the typed number's
 * format, then asks sendCodeView to verify the entered code. It binds the number the code was sent
 * to, not whatever the field now holds. A successful BindMobile request updates and saves the
 * local user and closes the screen; a failure shows the server's message or a fallback.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

public class MobileChangeActivity extends BaseActivity {

    @BindView(R.id.mobileET)
    EditText mobileET;

    @BindView(R.id.codeET)
    EditText codeET;

    @BindView(R.id.sendCodeView)
    SendCodeView sendCodeView;

    @BindView(R.id.lineView)
    View lineView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sendCodeView) {
            // Passed untrimmed; isSameAsCurrentMobile trims it itself.
            String mobile = this.mobileET.getText().toString();
            if (this.isSameAsCurrentMobile(mobile)) {
                return;
            }
            this.sendCodeView.sendCode(this.mobileET.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_mobile_change);
        setBackgroundColorBG();
        mobileET.setTextColor(ColorTheme.getCurrent().textColor);
        mobileET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        codeET.setTextColor(ColorTheme.getCurrent().textColor);
        codeET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        navView.setTitle("绑定手机号");
        // The title starts as the bind wording and switches to the change wording when a number is
        // already bound.
        if (! StringManager.isEmpty(UserModel.user.getMobile())) {
            this.navView.titleTV.setText("更换手机号");
        }
        this.sendCodeView.setOnClickListener(this);
        CustomerNavItem navItem = CustomerNavItem.textItem("提交", text -> submitTaped());
        navView.rightItems.add(navItem);
        navView.reloadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focuses the keyboard on the mobile field 350 ms after each resume.
        this.mobileET.postDelayed(new CallbackRunnable(this::showMobileKeyboard), 350);
    }

    private void showMobileKeyboard(String str) {
        AppUtils2.showKeyboard(mobileET);
    }

    private void submitTaped() {
        String mobile = this.mobileET.getText().toString().trim();
        // An invalid typed number ends submission silently, with no toast.
        if (!StringManager.isMobile(mobile)) {
            return;
        }
        String code = this.codeET.getText().toString().trim();
        // A false result ends submission; this class shows no message for it.
        boolean checked = this.sendCodeView.checkCode(code);
        if (checked) {
            // Taken from sendCodeView, so editing the field after sending the code does not change
            // which number is bound.
            String finalMobile = this.sendCodeView.mobile;
            if (this.isSameAsCurrentMobile(finalMobile)) {
                return;
            }

            MyJSONObject params = new MyJSONObject();
            params.put("mobile", finalMobile);

            RequestMg.sendRequest(HTTP.BindMobile, params, new RequestCallback() {
                @Override
                public void success(ResponseModel response) {
                    // The in-memory user is changed and saved only after the server accepts the
                    // binding.
                    UserModel.user.setMobile(finalMobile);
                    UserModel.user.saveToLocal();
                    MyTool.showToast("提交成功");
                    ActivityStack.finishTop();
                }

                @Override
                public void fail(int code, String message) {
                    // Falls back to a generic failure text when the server gives no message.
                    if (StringManager.isEmpty(message)) {
                        message = "请求失败";
                    }
                    MyTool.showToast(message);
                }
            });
        }
    }

    private boolean isSameAsCurrentMobile(String mobile) {
        // Only a valid number equal to the current one is blocked: with 13800000000 bound, "
        // 13800000000 " trims to a match and shows the toast. Invalid input returns false.
        if (StringManager.isMobile(mobile = mobile.trim())) {
            if (UserModel.user.getMobile().equals(mobile)) {
                MyTool.showToast("不能与当前手机号相同");
                return true;
            }
        }

        return false;
    }

}
