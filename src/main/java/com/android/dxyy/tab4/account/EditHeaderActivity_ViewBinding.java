/*
 * ButterKnife binding for EditHeaderActivity. The constructor finds the photo view and the two nav
 * images by id under a root view and writes them into the activity's package-private fields.
 * unbind clears those fields and the stored target.
 */
package com.android.dxyy.tab4.account;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.luck.picture.lib.photoview.PhotoView;

public class EditHeaderActivity_ViewBinding implements Unbinder {
    private EditHeaderActivity target;

    @UiThread
    public EditHeaderActivity_ViewBinding(EditHeaderActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set for the ids
        // to resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditHeaderActivity_ViewBinding(EditHeaderActivity target, View source) {
        this.target = target;

        // Fails with the quoted field description if the id is missing or the view has another
        // type.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
        target.moreImage = Utils.findRequiredViewAsType(source, R.id.moreImage, "field 'moreImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditHeaderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.backImage = null;
        target.moreImage = null;
    }
}
