/*
 * ButterKnife binding for EditNickActivity. The constructor looks up the nickname field, clear
 * icon, content layout and hint label under a root view and assigns them to the activity. unbind
 * nulls all four and the target, so the activity must not touch them afterwards.
 */
package com.android.dxyy.tab4.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class EditNickActivity_ViewBinding implements Unbinder {
    private EditNickActivity target;

    @UiThread
    public EditNickActivity_ViewBinding(EditNickActivity target) {
        // Defaults the root to the decor view; this works only once the content layout is
        // attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNickActivity_ViewBinding(EditNickActivity target, View source) {
        this.target = target;

        target.nickET = Utils.findRequiredViewAsType(source, R.id.nickET, "field 'nickET'", EditText.class);
        target.clearImage = Utils.findRequiredViewAsType(source, R.id.clearImage, "field 'clearImage'", ImageView.class);
        // Each lookup checks the id exists and casts to the declared type, reporting the field
        // name otherwise.
        target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
        target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNickActivity target = this.target;
        // Guards against a double unbind by throwing once the target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickET = null;
        target.clearImage = null;
        target.ctLayout = null;
        target.hintTV = null;
    }
}
