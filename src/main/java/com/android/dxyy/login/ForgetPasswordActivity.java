/*
 * Lets a user set a new password after confirming a verification code sent to their mobile number.
 * onCreate attaches listeners, prefills the number passed as the start parameter, applies theme
 * colours to each view and shows the keyboard on the number field after 350 ms. Each text edit
 * recolours the submit button through afterTextChanged. Clicks reach onClick, which either has
 * SendCodeView send a code or calls submitTaped; submitTaped checks the form and then hands the
 * number and password to UserModel.updatePassword.
 */
package com.android.dxyy.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.mobileET)
    EditText mobileET;
    @BindView(R.id.pwdET)
    EditText pwdET;
    @BindView(R.id.codeET)
    EditText codeET;
    @BindView(R.id.sendCodeView)
    SendCodeView sendCodeView;
    @BindView(R.id.submitTV)
    BorderTextView submitTV;
    @BindView(R.id.nameTV)
    TextView nameTV;

    @BindView(R.id.line0)
    View line0;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.line2)
    View line2;

    /**
     * True only when the mobile, password and code fields all hold text. afterTextChanged uses it
     * to pick the button colour, and submitTaped uses it as its first guard.
     */
    private boolean isFormFilled() {
        String mobile = mobileET.getText().toString();
        String pwd = pwdET.getText().toString();
        String code = codeET.getText().toString();

        if (StringManager.isEmpty(mobile)) return false;
        if (StringManager.isEmpty(pwd)) return false;
        if (StringManager.isEmpty(code)) return false;
        return true;
    }

    private void submitTaped() {
        if (!isFormFilled()) return;
        // Uses the number stored in sendCodeView, not the current text of mobileET, so editing the
        // field after a code was sent does not change which number is updated.
        String mobile = sendCodeView.mobile;
        String pwd = pwdET.getText().toString();
        String code = codeET.getText().toString();

        // Each failed check returns without a message from this method. The code check runs last,
        // after the format checks on the number and password.
        if (!StringManager.isMobile(mobile)) return;
        if (!StringManager.isPassword(pwd)) return;
        if (!sendCodeView.checkCode(code)) return;
        UserModel.updatePassword(mobile, pwd);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sendCodeView) {//发送验证码
            sendCodeView.sendCode(mobileET.getText().toString());
        } else if (id == R.id.submitTV) {//提交
            submitTaped();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_forget_password);

        navView.setTitle("");
        sendCodeView.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        mobileET.addTextChangedListener(this);
        pwdET.addTextChangedListener(this);
        codeET.addTextChangedListener(this);
        // The first start parameter is the account LoginActivity had typed. Listeners are already
        // attached, so setText also runs afterTextChanged, which keeps the button greyed because
        // password and code are still empty.
        String mobileFromParam = getParam().getParam0();
        if (!StringManager.isEmpty(mobileFromParam)) {
            mobileET.setText(mobileFromParam);
        }
        // Waits 350 ms before showing the keyboard on the number field. onKeyboardCallback ignores
        // the string argument.
        mobileET.postDelayed(new CallbackRunnable(this::onKeyboardCallback), 350);

        nameTV.setTextColor(ColorTheme.getCurrent().mainColor);

        mobileET.setTextColor(ColorTheme.getCurrent().mainColor);
        mobileET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        pwdET.setTextColor(ColorTheme.getCurrent().mainColor);
        pwdET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        codeET.setTextColor(ColorTheme.getCurrent().mainColor);
        codeET.setHintTextColor(ColorTheme.getCurrent().hintColor);

        line0.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        line1.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        line2.setBackgroundColor(ColorTheme.getCurrent().lineColor);

        // Starts with the greyed look that afterTextChanged uses for an incomplete form. The
        // button still takes clicks, and submitTaped re-checks the form.
        submitTV.setTextColor(ColorTheme.getCurrent().hintColor);
        submitTV.setInnerColor(ColorTheme.getCurrent().lineColor);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isFormFilled()) {
            submitTV.setTextColor(ColorTheme.getCurrent().buttonTextColor);
            submitTV.setInnerColor(ColorTheme.getCurrent().mainColor);
        } else {
            submitTV.setTextColor(ColorTheme.getCurrent().hintColor);
            submitTV.setInnerColor(ColorTheme.getCurrent().lineColor);
        }
    }

    /**
     * Ignores s and only shows the keyboard for mobileET.
     */
    private void onKeyboardCallback(String s) {
        AppUtils2.showKeyboard(mobileET);
    }
}
