/*
 * Binds a VideoSetHeader's download icon, label, download area and share area to their layout ids
 * and sets them to null on unbind, using the ButterKnife Unbinder pattern.
 */
package com.android.dxyy.detail.setView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class VideoSetHeader_ViewBinding implements Unbinder {
    private VideoSetHeader target;

    @UiThread
    public VideoSetHeader_ViewBinding(VideoSetHeader target) {
        // The one-argument form searches for the ids inside the header itself.
        this(target, target);
    }

    @UiThread
    public VideoSetHeader_ViewBinding(VideoSetHeader target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong view type, and names the field
        // in the message.
        target.downImage = Utils.findRequiredViewAsType(source, R.id.downImage, "field 'downImage'", ImageView.class);
        target.downTV = Utils.findRequiredViewAsType(source, R.id.downTV, "field 'downTV'", TextView.class);
        target.downLayout = Utils.findRequiredViewAsType(source, R.id.downLayout, "field 'downLayout'", LinearLayout.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSetHeader target = this.target;
        // unbind works only once. After the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downImage = null;
        // VideoSetHeader checks downTV for null, so once this runs, later download callbacks no
        // longer change the label.
        target.downTV = null;
        target.downLayout = null;
        target.shareLayout = null;
    }
}
