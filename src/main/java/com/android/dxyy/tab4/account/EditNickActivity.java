/*
 * Edits the current user's nickname. The field starts with the current name, and a text watcher
 * shows the clear icon only while the trimmed text is non-empty. Submit, from the nav bar, checks
 * in order: the name is not empty, its drawn width is small enough, it differs from the current
 * name, it is not forbidden, and it is not reserved. It then disables the button and updates a
 * copy of the user. On that response it sends the name to the comment-user endpoint, records the
 * update time, and closes the screen from either request callback, posting nameChangedNotify only
 * on success.
 */
package com.android.dxyy.tab4.account;

import android.graphics.Paint;
import android.graphics.Rect;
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
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;

public class EditNickActivity extends BaseActivity {

    @BindView(R.id.nickET)
    EditText nickET;

    @BindView(R.id.clearImage)
    ImageView clearImage;

    @BindView(R.id.ctLayout)
    LinearLayout ctLayout;

    @BindView(R.id.hintTV)
    TextView hintTV;

    /**
     * Kept as a field so submitTaped can disable the button before sending the update.
     */
    private CustomerNavItem navItem;

    @Override
    public void onClick(View view) {
        // BaseActivity handles clicks first; here only the clear icon is added.
        super.onClick(view);
        if (view.getId() == R.id.clearImage) {
            this.clearTaped();
        }
    }

    private void clearTaped() {
        this.nickET.setText("");
    }

    private void editChanged() {
        // Whitespace-only text counts as empty, so "   " hides the clear icon.
        String text = this.nickET.getText().toString().trim();
        if (StringManager.isEmpty(text)) {
            // INVISIBLE keeps the icon's space, so the field does not shift when it hides.
            this.clearImage.setVisibility(View.INVISIBLE);
        } else {
            this.clearImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_edit_nick);
        setBackgroundColorBG();
        ctLayout.setBackgroundColor(ColorTheme.getCurrent().contentBgColor);
        this.nickET.setTextColor(ColorTheme.getCurrent().textColor);
        this.nickET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        this.hintTV.setTextColor(ColorTheme.getCurrent().hintColor);
        this.initNav();
        this.nickET.setText(UserModel.user.getName());
        // Puts the cursor after the prefilled name: a 4-character name gives selection 4.
        this.nickET.setSelection(this.nickET.getText().toString().length());
        this.clearImage.setOnClickListener(this);
        // The watcher is added after setText, so the prefill does not call editChanged; the icon's
        // first state comes from the layout until the first edit.
        this.nickET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editChanged();
            }
        });
    }

    private void initNav() {
        this.navView.setTitle("修改昵称");

        // The text passed to the nav item's lambda is ignored.
        this.navItem = CustomerNavItem.textItem("提交", text -> submitTaped());

        this.navView.rightItems.add(this.navItem);
        this.navView.reloadItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the keyboard 350 ms after each resume; showKeyboard ignores its string argument.
        this.nickET.postDelayed(new CallbackRunnable(this::showKeyboard), 350);
    }

    private void showKeyboard(String str) {
        AppUtils2.showKeyboard(this.nickET);
    }


    private void submitTaped() {
        String newName = this.nickET.getText().toString().trim();
        if (StringManager.isEmpty(newName.trim())) {
            MyTool.showToast("请输入昵称");
            return;
        }

        // Measure the rendered width of the name with a default paint
        Paint p = new Paint();
        Rect r = new Rect();
        p.getTextBounds(newName, 0, newName.length(), r);
        // Width in pixels of the text's tight bounds at Paint's default size; names wider than 100
        // px are rejected, so the limit depends on glyph width, not character count.
        int w = r.width();
        if (w > 100) {
            MyTool.showToast("昵称太长啦");
            return;
        }

        // An unchanged name closes the screen without any request; the comparison uses the trimmed
        // text.
        if (UserModel.user.getName().equals(newName)) {
            ActivityStack.finishTop();
            return;
        }

        if (StringManager.isForbidden(newName)) {
            MyTool.showToast("请求失败");
            return;
        }

        // Rejects the app's own name and one fixed reserved title.
        if (newName.equals(AppUtils2.appName) || newName.equals("每日英语练习")) {
            MyTool.showToast("昵称不可用");
            return;
        }

        // Disabled before the update so further taps cannot start a second submission.
        navItem.setEnabled(false);
        UserModel model = UserModel.user.copy();
        model.setName(newName);
        // onNameSubmitted runs whatever the response content is.
        model.update(response -> onNameSubmitted(newName, response));
    }

    private void onNameSubmitted(final String newName, final String str) {
        updateNameOnServer(newName);
        // The update time is stored no matter how the comment-name request turns out.
        LocalManager.setString(LocalManager.PreUpdateNameTime, DateUtils.now());
    }

    private void updateNameOnServer(String name) {
        MyJSONObject params = new MyJSONObject();
        params.put("name", name);
        RequestMg.sendRequest(HTTP.UpdateCommentUserName, params, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                // Only success broadcasts nameChangedNotify; both callbacks close the top
                // activity.
                MessageEvent.postKey(MessageEvent.nameChangedNotify);
                ActivityStack.finishTop();
            }

            @Override
            public void fail(int code, String msg) {
                ActivityStack.finishTop();
            }
        });
    }
}
