/*
 * Binds VipHeaderView's avatar, sex layout and sex image fields to views found by id, and clears
 * all three on unbind.
 */
package com.android.dxyy.tab4.account.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipHeaderView_ViewBinding implements Unbinder {
    private VipHeaderView target;

    @UiThread
    public VipHeaderView_ViewBinding(VipHeaderView target) {
        // The view itself is the source searched for ids.
        this(target, target);
    }

    @UiThread
    public VipHeaderView_ViewBinding(VipHeaderView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the given class; for
        // example, headImage must be a RoundedImageView.
        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", RoundedImageView.class);
        target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sexLayout, "field 'sexLayout'", RelativeLayout.class);
        target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipHeaderView target = this.target;
        // Unbind can run once; the next call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImage = null;
        target.sexLayout = null;
        target.sexImage = null;
    }
}
