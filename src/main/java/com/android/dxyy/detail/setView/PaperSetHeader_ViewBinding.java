/*
 * Binds the four share icons of a PaperSetHeader to their layout ids and releases them on unbind,
 * using the ButterKnife Unbinder pattern.
 */
package com.android.dxyy.detail.setView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class PaperSetHeader_ViewBinding implements Unbinder {
    private PaperSetHeader target;

    @UiThread
    public PaperSetHeader_ViewBinding(PaperSetHeader target) {
        // The one-argument form searches for the ids inside the header itself.
        this(target, target);
    }

    @UiThread
    public PaperSetHeader_ViewBinding(PaperSetHeader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in its message.
        target.weiXinImage = Utils.findRequiredViewAsType(source, R.id.weiXinImage, "field 'weiXinImage'", ImageView.class);
        target.pyqImage = Utils.findRequiredViewAsType(source, R.id.pyqImage, "field 'pyqImage'", ImageView.class);
        target.qqImage = Utils.findRequiredViewAsType(source, R.id.qqImage, "field 'qqImage'", ImageView.class);
        target.qqZoneImage = Utils.findRequiredViewAsType(source, R.id.qqZoneImage, "field 'qqZoneImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperSetHeader target = this.target;
        // unbind works only once. After the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the header's references to its child views.
        target.weiXinImage = null;
        target.pyqImage = null;
        target.qqImage = null;
        target.qqZoneImage = null;
    }
}
