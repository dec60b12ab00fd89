/*
 * Binds NumTag's number and title text views by id and clears both on unbind.
 */
package com.android.dxyy.tab4.account.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class NumTag_ViewBinding implements Unbinder {
    private NumTag target;

    @UiThread
    public NumTag_ViewBinding(NumTag target) {
        this(target, target);
    }

    @UiThread
    public NumTag_ViewBinding(NumTag target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView.
        target.numTV = Utils.findRequiredViewAsType(source, R.id.numTV, "field 'numTV'", TextView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumTag target = this.target;
        // Unbind works once; a second call throws because target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numTV = null;
        target.titleTV = null;
    }
}
