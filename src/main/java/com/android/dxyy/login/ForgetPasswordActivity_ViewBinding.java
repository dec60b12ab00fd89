/*
 * Connects ForgetPasswordActivity's annotated fields to their views by id and clears them again.
 * The one-argument constructor searches the activity's decor view, so the layout must already be
 * set. findRequiredViewAsType throws if an id is missing or its view has another class. unbind
 * nulls each field and the target, and a second call throws IllegalStateException.
 */
package com.android.dxyy.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
        target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwdET, "field 'pwdET'", EditText.class);
        target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
        target.sendCodeView = Utils.findRequiredViewAsType(source, R.id.sendCodeView, "field 'sendCodeView'", SendCodeView.class);
        target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", BorderTextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        // The three divider lines are bound as plain View, so only their presence is checked, not
        // their class.
        target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Guards against a double unbind. target is read and cleared first, so a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These lines follow the constructor's order, so a field bound there must also be cleared
        // here.
        target.mobileET = null;
        target.pwdET = null;
        target.codeET = null;
        target.sendCodeView = null;
        target.submitTV = null;
        target.nameTV = null;
        target.line0 = null;
        target.line1 = null;
        target.line2 = null;
    }
}
