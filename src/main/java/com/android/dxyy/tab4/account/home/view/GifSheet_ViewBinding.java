/*
 * Binds GifSheet's ctLayout field to the view with that id and clears it on unbind.
 */
package com.android.dxyy.tab4.account.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class GifSheet_ViewBinding implements Unbinder {
    private GifSheet target;

    @UiThread
    public GifSheet_ViewBinding(GifSheet target) {
        this(target, target);
    }

    @UiThread
    public GifSheet_ViewBinding(GifSheet target, View source) {
        this.target = target;

        // Throws if ctLayout is missing from the layout or is not a LinearLayout.
        target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GifSheet target = this.target;
        // Calling unbind a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctLayout = null;
    }
}
