/*
 * ButterKnife binding for MobileChangeActivity. It resolves two text fields, the code sender and a
 * divider under a root view and stores them on the activity; unbind clears them. The divider is
 * fetched as a plain View, so no cast is checked for it, unlike the other three. Calling unbind
 * twice throws.
 */
package com.android.dxyy.tab4.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.aboutUs.SendCodeView;

public class MobileChangeActivity_ViewBinding implements Unbinder {
    private MobileChangeActivity target;

    @UiThread
    public MobileChangeActivity_ViewBinding(MobileChangeActivity target) {
        // Resolves the ids from the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileChangeActivity_ViewBinding(MobileChangeActivity target, View source) {
        this.target = target;

        target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
        target.codeET = Utils.findRequiredViewAsType(source, R.id.codeET, "field 'codeET'", EditText.class);
        target.sendCodeView = Utils.findRequiredViewAsType(source, R.id.sendCodeView, "field 'sendCodeView'", SendCodeView.class);
        // findRequiredView only checks that the view exists, since the field is declared as View.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileChangeActivity target = this.target;
        // target is nulled on the first unbind, so a repeat call hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileET = null;
        target.codeET = null;
        target.sendCodeView = null;
        target.lineView = null;
    }
}
