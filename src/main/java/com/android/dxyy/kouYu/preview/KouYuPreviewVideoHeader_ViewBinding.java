/*
 * Binds the seven annotated fields of KouYuPreviewVideoHeader to child views found by id. The
 * header itself is the root by default, so each lookup searches its own layout. Each lookup is
 * required: a missing id or a view of the wrong type stops binding with an error. unbind sets
 * every field and the stored target to null, and a second unbind throws IllegalStateException.
 */
package com.android.dxyy.kouYu.preview;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class KouYuPreviewVideoHeader_ViewBinding implements Unbinder {
    private KouYuPreviewVideoHeader target;

    @UiThread
    public KouYuPreviewVideoHeader_ViewBinding(KouYuPreviewVideoHeader target) {
        // The header is both the target and the view searched.
        this(target, target);
    }

    @UiThread
    public KouYuPreviewVideoHeader_ViewBinding(KouYuPreviewVideoHeader target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.backTapView = Utils.findRequiredView(source, R.id.backTapView, "field 'backTapView'");
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
        target.playTV = Utils.findRequiredViewAsType(source, R.id.playTV, "field 'playTV'", TextView.class);
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.maskLayout, "field 'maskLayout'", RelativeLayout.class);
        target.ctView = Utils.findRequiredViewAsType(source, R.id.ctView, "field 'ctView'", RelativeLayout.class);
        target.coverImage = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KouYuPreviewVideoHeader target = this.target;
        // Guards against unbinding twice; the target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.backTapView = null;
        target.backImage = null;
        target.playTV = null;
        target.maskLayout = null;
        target.ctView = null;
        target.coverImage = null;
    }
}
