package com.android.dxyy.tab4.useData.heng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

/**
 * Binds HengDataDayActivity's view fields by id when constructed and clears them on unbind. Every
 * lookup is required, so a layout missing one of these ids, or holding a view of another type,
 * fails during binding rather than later. unbind may run only once; a second call throws because
 * target is already null.
 */
public class HengDataDayActivity_ViewBinding implements Unbinder {
    private HengDataDayActivity target;

    @UiThread
    public HengDataDayActivity_ViewBinding(HengDataDayActivity target) {
        // Uses the window's decor view as the root, so this constructor needs the content view to
        // be set beforehand.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HengDataDayActivity_ViewBinding(HengDataDayActivity target, View source) {
        // Kept so that unbind knows which activity to clear and can detect a repeated call.
        this.target = target;

        // The quoted text names the field in the failure message when the view is missing or has
        // the wrong type.
        target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
        target.backBtLayout = Utils.findRequiredViewAsType(source, R.id.backBtLayout, "field 'backBtLayout'", RelativeLayout.class);

        // These are the ten grid rows. The activity fills them with cells in onCreate, so they
        // must be bound before that runs.
        target.container0 = Utils.findRequiredViewAsType(source, R.id.container0, "field 'container0'", LinearLayout.class);
        target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", LinearLayout.class);
        target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", LinearLayout.class);
        target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", LinearLayout.class);
        target.container4 = Utils.findRequiredViewAsType(source, R.id.container4, "field 'container4'", LinearLayout.class);
        target.container5 = Utils.findRequiredViewAsType(source, R.id.container5, "field 'container5'", LinearLayout.class);
        target.container6 = Utils.findRequiredViewAsType(source, R.id.container6, "field 'container6'", LinearLayout.class);
        target.container7 = Utils.findRequiredViewAsType(source, R.id.container7, "field 'container7'", LinearLayout.class);
        target.container8 = Utils.findRequiredViewAsType(source, R.id.container8, "field 'container8'", LinearLayout.class);
        target.container9 = Utils.findRequiredViewAsType(source, R.id.container9, "field 'container9'", LinearLayout.class);

        target.gray0 = Utils.findRequiredViewAsType(source, R.id.gray0, "field 'gray0'", TextView.class);
        target.gray1 = Utils.findRequiredViewAsType(source, R.id.gray1, "field 'gray1'", TextView.class);
        target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
        target.closeImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'closeImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HengDataDayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind hits the check above.
        this.target = null;

        // Nulling each bound field drops the activity's references to these views after unbinding.
        target.dayTV = null;
        target.backBtLayout = null;

        target.container0 = null;
        target.container1 = null;
        target.container2 = null;
        target.container3 = null;
        target.container4 = null;
        target.container5 = null;
        target.container6 = null;
        target.container7 = null;
        target.container8 = null;
        target.container9 = null;

        target.gray0 = null;
        target.gray1 = null;
        target.hintTV = null;
        target.closeImage = null;
    }
}
