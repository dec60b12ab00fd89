/*
 * Connects LoginActivity's annotated fields to the views with matching ids and clears them on
 * unbind. The one-argument constructor uses the activity's decor view as the search root, so the
 * layout must already be set. Each lookup throws if its id is absent, and the typed lookups also
 * throw if the view has another class. unbind reads and nulls target first, so a second call
 * throws IllegalStateException, and then it nulls each bound field. Code that still holds the
 * activity after unbind, such as a request callback, sees these fields as null.
 */
package com.android.dxyy.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Delegates with the window's decor view, which contains all of the window's views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        target.editTV0 = Utils.findRequiredViewAsType(source, R.id.editTV0, "field 'editTV0'", EditText.class);
        target.loginTV = Utils.findRequiredViewAsType(source, R.id.loginTV, "field 'loginTV'", BorderTextView.class);
        target.userProTV = Utils.findRequiredViewAsType(source, R.id.userProTV, "field 'userProTV'", TextView.class);
        target.yinShiTV = Utils.findRequiredViewAsType(source, R.id.yinShiTV, "field 'yinShiTV'", TextView.class);
        target.forgetTV = Utils.findRequiredViewAsType(source, R.id.forgetTV, "field 'forgetTV'", TextView.class);
        target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
        target.weiXinImage = Utils.findRequiredViewAsType(source, R.id.weiXinImage, "field 'weiXinImage'", ImageView.class);
        target.qqImage = Utils.findRequiredViewAsType(source, R.id.qqImage, "field 'qqImage'", ImageView.class);
        target.checkImage = Utils.findRequiredViewAsType(source, R.id.checkImage, "field 'checkImage'", ImageView.class);
        target.sendCodeView = Utils.findRequiredViewAsType(source, R.id.sendCodeView, "field 'sendCodeView'", SendCodeView.class);
        target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
        target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwdET, "field 'pwdET'", EditText.class);
        // The four dividers are bound as plain View, so only their presence is checked, not their
        // class.
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.lightTV0 = Utils.findRequiredViewAsType(source, R.id.lightTV0, "field 'lightTV0'", TextView.class);
        target.lightTV1 = Utils.findRequiredViewAsType(source, R.id.lightTV1, "field 'lightTV1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These lines follow the constructor's order, so a field bound there must also be cleared
        // here.
        target.nameTV = null;
        target.editTV0 = null;
        target.loginTV = null;
        target.userProTV = null;
        target.yinShiTV = null;
        target.forgetTV = null;
        target.hintTV = null;
        target.weiXinImage = null;
        target.qqImage = null;
        target.checkImage = null;
        target.sendCodeView = null;
        target.codeET = null;
        target.pwdET = null;
        target.line0 = null;
        target.line1 = null;
        target.line2 = null;
        target.line3 = null;
        target.lightTV0 = null;
        target.lightTV1 = null;
    }
}
