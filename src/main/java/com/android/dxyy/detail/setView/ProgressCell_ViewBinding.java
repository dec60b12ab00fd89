/*
 * Binds a ProgressCell's title, two icons and SeekBar to their layout ids and sets them to null on
 * unbind, using the ButterKnife Unbinder pattern.
 */
package com.android.dxyy.detail.setView;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ProgressCell_ViewBinding implements Unbinder {
    private ProgressCell target;

    @UiThread
    public ProgressCell_ViewBinding(ProgressCell target) {
        // The one-argument form searches for the ids inside the cell itself.
        this(target, target);
    }

    @UiThread
    public ProgressCell_ViewBinding(ProgressCell target, View source) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.leftImage = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImage'", ImageView.class);
        // The lookup throws if the seekBar id is missing or is not a SeekBar, and names the field
        // in the message.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressCell target = this.target;
        // unbind works only once. After the first call target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that still uses seekBar or the images will hit null fields.
        target.titleTV = null;
        target.leftImage = null;
        target.seekBar = null;
        target.rightImage = null;
    }
}
