/*
 * ButterKnife binding for MobileSelectActivity. It finds the two IconCell rows under a root view
 * and assigns them to the activity; unbind clears both and the target. Calling unbind twice
 * throws.
 */
package com.android.dxyy.tab4.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.IconCell;

public class MobileSelectActivity_ViewBinding implements Unbinder {
    private MobileSelectActivity target;

    @UiThread
    public MobileSelectActivity_ViewBinding(MobileSelectActivity target) {
        // The decor view is the lookup root, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MobileSelectActivity_ViewBinding(MobileSelectActivity target, View source) {
        this.target = target;

        // Fails with the field description if the id is missing or is not an IconCell.
        target.mobileCell = Utils.findRequiredViewAsType(source, R.id.mobileCell, "field 'mobileCell'", IconCell.class);
        target.pwdCell = Utils.findRequiredViewAsType(source, R.id.pwdCell, "field 'pwdCell'", IconCell.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileCell = null;
        target.pwdCell = null;
    }
}
