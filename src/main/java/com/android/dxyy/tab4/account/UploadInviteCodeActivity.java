/*
 * Screen where the user enters a friend's invite code and submits it. An optional check image,
 * mirrored in the checked field, is sent along as focusSelected. A text watcher shows the clear
 * icon only while the trimmed input is non-empty. submitTaped rejects input that is empty, equal
 * to the user's own invite code, or not exactly six ASCII letters and digits. Otherwise it posts
 * inviteCode, focusSelected and openType to HTTP.AddInviteCode. On success it records the code on
 * UserModel.user, refreshes the user's info, shows a toast for the outcome and finishes the top
 * activity. On failure it toasts the server's message or a generic one.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.android.dxyy.model.OpenType;
import com.android.dxyy.model.UserModel;

import java.util.regex.Pattern;

//填写邀请码界面
public class UploadInviteCodeActivity extends BaseActivity {

    @BindView(R.id.clearImage)
    ImageView clearImage;
    @BindView(R.id.inviteET)
    EditText inviteET;
    @BindView(R.id.checkImage)
    ImageView checkImage;
    @BindView(R.id.backV)
    LinearLayout backV;
    @BindView(R.id.hintTV)
    TextView hintTV;
    @BindView(R.id.checkTV)
    TextView checkTV;
    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;

    /**
     * Kept as a field so submitTaped can briefly disable this same nav item.
     */
    private CustomerNavItem navItem;

    /**
     * Starts unchecked on every new screen and flips on each tap of checkImage; its value is sent
     * as focusSelected.
     */
    private boolean checked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_upload_invite_code);
        initNav();

        setBackgroundColorBG();
        ctLayout.setBackgroundColor(ColorTheme.getCurrent().contentColor);
        inviteET.setTextColor(ColorTheme.getCurrent().textColor);
        inviteET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        hintTV.setTextColor(ColorTheme.getCurrent().hintColor);
        checkTV.setTextColor(ColorTheme.getCurrent().hintColor);
        clearImage.getDrawable().setTint(ColorTheme.getCurrent().hintColor);

        clearImage.setOnClickListener(this);
        // Only afterTextChanged does any work, and it fires for every edit, including the
        // setText("") in clearTaped, which hides the icon again.
        inviteET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editChanged();
            }
        });
        // Tapping the background area only hides the keyboard; the text is kept.
        backV.setOnClickListener(this);
        checkImage.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inviteET.postDelayed(new CallbackRunnable(args -> showKeyboard(args)),350);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.clearImage){
            clearTaped();
        }else if(viewId == R.id.backV){
            AppUtils2.hideKeyboard();
        }else if(viewId == R.id.checkImage){
            // The image and tint change together with the flag, so the icon shows textColor when
            // checked and hintColor when unchecked.
            checked = !checked;
            if(checked){
                checkImage.setImageResource(R.drawable.checked);
                checkImage.getDrawable().setTint(ColorTheme.getCurrent().textColor);
            }else{
                checkImage.setImageResource(R.drawable.uncheck);
                checkImage.getDrawable().setTint(ColorTheme.getCurrent().hintColor);
            }
        }
    }

    private void initNav(){
        //nav setting
        navView.setTitle("提交邀请码");
        navItem = CustomerNavItem.createTextItem("提交", callback -> submitTaped());
        navView.items.add(navItem);
        navView.refreshItems();
    }

    private void showKeyboard(String args){
        AppUtils2.showKeyboard(inviteET);
    }

    private void clearTaped(){
        inviteET.setText("");
    }

    private void editChanged(){
        String s = inviteET.getText().toString().trim();
        // Trimming means input of only spaces hides the icon; INVISIBLE keeps the icon's space in
        // the layout so the row does not shift.
        if(StringManager.isEmpty(s)){
            clearImage.setVisibility(View.INVISIBLE);
        }else{
            clearImage.setVisibility(View.VISIBLE);
        }
    }

    private void submitTaped(){
        String s = inviteET.getText().toString().trim();
        if(StringManager.isEmpty(s)){
            MyTool.showToast("请输入好友的邀请码");
            return;
        }
        // equals is case-sensitive, so if the user's own code is "ABC123", typing "abc123" passes
        // this check.
        if(UserModel.user.getInviteCode().equals(s)){
            MyTool.showToast("不能提交自己的邀请码");
            return;
        }
        // matches must cover the whole string, so "ab12c" (five characters) and "ab12c!" are both
        // rejected, while "Ab12C9" passes.
        if(!Pattern.matches("[a-zA-Z0-9]{6}",s)){
            MyTool.showToast("邀请码格式不对");
            return;
        }
        // Applied just before the request is built, only after every local check has passed.
        AppUtils2.disableClickBriefly(navItem);
        MyJSONObject obj = new MyJSONObject();
        obj.put("inviteCode",s);
        obj.put("focusSelected",checked);
        obj.put("openType", OpenType.getType().getValue());
        RequestMg.sendRequest(HTTP.AddInviteCode,obj,new RequestCallback(){

            @Override
            public void success(ResponseModel responseModel) {
                // The cached user is updated before requestMyselfInfo runs, so the code is
                // recorded even if the later refresh fails.
                UserModel.user.setHadUseInviteCode(s);
                UserModel.requestMyselfInfo( arg -> showUpdateResult((String)arg));
            }
            // Both branches end in finishTop, so the screen closes whenever the submit succeeds,
            // whether or not the refresh returns "success".
            private static void showUpdateResult(String args){
                if(args.equals("success")){
                    MyTool.showToast("提交成功");
                }else{
                    MyTool.showToast( "用户信息更新失败，请重启应用");
                }
                ActivityStack.finishTop();
            }

            @Override
            public void fail(int errorCode,String errorMessage) {
                // A null or empty server message falls back to "请求失败"; the screen stays open, so
                // the user can edit the code and retry.
                if(!StringManager.isEmpty(errorMessage)){
                    MyTool.showToast(errorMessage);
                }else{
                    MyTool.showToast("请求失败");
                }
            }
        });

    }
}
