/*
 * Binds AgeTag's two view fields to views found by id and clears them again on unbind.
 */
package com.android.dxyy.tab4.account.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class AgeTag_ViewBinding implements Unbinder {
    private AgeTag target;

    @UiThread
    public AgeTag_ViewBinding(AgeTag target) {
        // With one argument, the target view itself is the source searched for ids.
        this(target, target);
    }

    @UiThread
    public AgeTag_ViewBinding(AgeTag target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type; the string names the field in that message.
        target.ageTV = Utils.findRequiredViewAsType(source, R.id.ageTV, "field 'ageTV'", TextView.class);
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bgLayout, "field 'bgLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgeTag target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ageTV = null;
        target.bgLayout = null;
    }
}
