/*
 * Binds TransFooterSheet's background layout and message text fields from the sheet view itself,
 * and clears them on unbind.
 */
package com.android.dxyy.detail.jvZiJieXi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class TransFooterSheet_ViewBinding implements Unbinder {
    private TransFooterSheet target;

    @UiThread
    public TransFooterSheet_ViewBinding(TransFooterSheet target) {
        this(target, target);
    }

    @UiThread
    public TransFooterSheet_ViewBinding(TransFooterSheet target, View source) {
        this.target = target;

        // Both lookups throw if the inflated layout lacks the id or the view found is of another
        // class.
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bgLayout, "field 'bgLayout'", LinearLayout.class);
        target.msgTV = Utils.findRequiredViewAsType(source, R.id.msgTV, "field 'msgTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TransFooterSheet target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgLayout = null;
        target.msgTV = null;
    }
}
