/*
 * Edits the current user's slogan in a text field. The field opens filled with the saved slogan
 * and the cursor at its end, and a "提交" (submit) item in the nav bar runs the checks. The checks
 * refuse a blocked account, overlong text and too many lines. An unchanged slogan closes the
 * screen at once; a changed one is sent as an update on a copy of the user, and the screen closes
 * from the update's callback.
 */
package com.android.dxyy.tab4.account.more;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.UserStateType;

public class EditSloganActivity extends BaseActivity {
    @BindView(R.id.contentET)
    EditText contentET;

    /**
     * The holder argument is unused.
     */
    private void showKeyboard(String holder){
        AppUtils2.showKeyboard(contentET);
    }
    private void submitTaped(){
        // An account in the ForbiddenUpload state gets only a failure toast.
        if (UserModel.getStateType() == UserStateType.ForbiddenUpload){
            MyTool.showToast("请求失败");
            return;
        }
        // collapse repeated blank lines before checking the limits
        String slogan = contentET.getText().toString().replaceAll("[\\n]{2,}","\n").trim();
        // The limit is 40 characters if any Chinese character is present and 50 otherwise.
        // Example: 45 Latin letters pass, but 45 characters with one Chinese character are
        // rejected.
        if (StringManager.hasChinese(slogan)){
            if (slogan.length() > 40){
                MyTool.showToast("内容太长啦");
                return;
            }
        } else {
            if (slogan.length() > 50){
                MyTool.showToast("内容太长啦");
                return;
            }
        }
        // Lines are counted after blank runs are collapsed and the ends trimmed. Example:
        // "a\n\n\nb" becomes "a\nb", which is two lines; five or more lines show "换行太多啦" (too many
        // line breaks).
        String[] lines = slogan.split("\n");
        if (lines.length > 4){
            MyTool.showToast("换行太多啦");
            return;
        }
        if (slogan.equals(UserModel.user.getSlogan())){
            ActivityStack.finishTop();
            return;
        }
        UserModel newUser = UserModel.user.copy();
        newUser.setSlogan(slogan);
        // The screen closes only when the update's callback runs.
        newUser.update((s)->ActivityStack.finishTop());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_edit_slogan);
        setBackgroundColorBG();
        contentET.setBackgroundColor(ColorTheme.getCurrent().contentBackgroundColor);
        contentET.setTextColor(ColorTheme.getCurrent().mainTextColor);
        contentET.setHintTextColor(ColorTheme.getCurrent().subTextColor);
        navView.setTitle("个性签名");
        contentET.setText(UserModel.user.getSlogan());
        // Places the cursor after the prefilled text.
        contentET.setSelection(contentET.getText().toString().length());
        CustomerNavItem item = CustomerNavItem.create("提交", (v)->submitTaped());
        navView.items.add(item);
        navView.rebuild();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted to the field with a 350 ms delay, so the keyboard request runs after this resume
        // pass ends.
        contentET.postDelayed(new CallbackRunnable((holder)->showKeyboard(holder)), 350);
    }
}
