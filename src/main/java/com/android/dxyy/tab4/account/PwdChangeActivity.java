/*
 * Lets the signed-in user set or change the password for their account. onCreate themes the bound
 * views from ColorTheme.getCurrent(), shows the user's mobile number and adds a "提交" nav item.
 * Tapping sendCodeView sends a verification code to that number. Tapping the nav item calls
 * submitTaped, which calls UserModel.updatePassword only after sendCodeView accepts the code and
 * StringManager accepts the password. On each resume, the keyboard opens on codeET after a short
 * delay.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

//设置或修改密码界面
public class PwdChangeActivity extends BaseActivity {

    @BindView(R.id.mobileTV)
    TextView mobileTV;
    @BindView(R.id.codeET)
    EditText codeET;
    @BindView(R.id.pwdET)
    EditText pwdET;
    @BindView(R.id.sendCodeView)
    SendCodeView sendCodeView;
    @BindView(R.id.hintTV)
    TextView hintTV;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after this call, so it must run before any of the theming
        // lines below.
        initUI(R.layout.activity_pwd_change);

        setBackgroundColorBG();
        hintTV.setTextColor(ColorTheme.getCurrent().hintColor);
        mobileTV.setTextColor(ColorTheme.getCurrent().textColor);
        line0.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        line1.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        codeET.setTextColor(ColorTheme.getCurrent().textColor);
        codeET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        pwdET.setTextColor(ColorTheme.getCurrent().textColor);
        pwdET.setHintTextColor(ColorTheme.getCurrent().hintColor);

        //nav setting
        navView.setTitle("设置或修改密码");
        mobileTV.setText(UserModel.user.getMobile());
        // Clicks reach this activity's onClick, which sends a code only when the clicked view is
        // sendCodeView.
        sendCodeView.setOnClickListener(this);
        CustomerNavItem item = CustomerNavItem.createTextItem("提交", callback -> submitTaped());
        navView.items.add(item);
        navView.refreshItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard is requested again after returning from another
        // screen; showKeyboard ignores the string it receives.
        navView.postDelayed(new CallbackRunnable(args -> showKeyboard(args)),350);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.sendCodeView){
            // The code always goes to the stored account mobile, not to anything the user typed.
            sendCodeView.sendCode(UserModel.user.getMobile());
        }
    }

    private void showKeyboard(String args){
        AppUtils2.showKeyboard(codeET);
    }

    private void submitTaped(){
        String code = codeET.getText().toString().trim();
        String pwd = pwdET.getText().toString().trim();
        // Both inputs are trimmed first, so " 1234 " is checked as "1234"; if either check fails,
        // nothing is submitted and no message is shown here.
        if(sendCodeView.checkCode(code) && StringManager.isPassword(pwd)){
            // The verification code is not passed on; only the mobile number and the trimmed new
            // password are.
            UserModel.updatePassword(UserModel.user.getMobile(),pwd);
        }
    }
}
