/*
 * Binds SGMSheetView's three annotated fields from a source view and clears them on unbind. The
 * single-argument constructor uses the sheet itself as the source. findRequiredView throws when an
 * id is missing, naming the quoted field in its message. unbind may run only once, since the first
 * call nulls target and a second call throws IllegalStateException.
 */
package com.android.dxyy.base.sheet;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class SGMSheetView_ViewBinding implements Unbinder {
    private SGMSheetView target;

    @UiThread
    public SGMSheetView_ViewBinding(SGMSheetView target) {
        // The sheet is both the target and the view searched for the ids.
        this(target, target);
    }

    @UiThread
    public SGMSheetView_ViewBinding(SGMSheetView target, View source) {
        this.target = target;

        target.alphaView = Utils.findRequiredView(source, R.id.alphaView, "field 'alphaView'");
        target.tapView = Utils.findRequiredView(source, R.id.tapView, "field 'tapView'");
        target.ctView = Utils.findRequiredViewAsType(source, R.id.ctView, "field 'ctView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SGMSheetView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail instead of touching fields that are
        // already cleared.
        this.target = null;

        target.alphaView = null;
        target.tapView = null;
        target.ctView = null;
    }
}
