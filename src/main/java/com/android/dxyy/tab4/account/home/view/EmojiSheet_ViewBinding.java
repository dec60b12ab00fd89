/*
 * Binds EmojiSheet's ctLayout field to the view with that id and clears it on unbind.
 */
package com.android.dxyy.tab4.account.home.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class EmojiSheet_ViewBinding implements Unbinder {
    private EmojiSheet target;

    @UiThread
    public EmojiSheet_ViewBinding(EmojiSheet target) {
        this(target, target);
    }

    @UiThread
    public EmojiSheet_ViewBinding(EmojiSheet target, View source) {
        this.target = target;

        // Throws if ctLayout is absent from the layout or is not a LinearLayout.
        target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiSheet target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctLayout = null;
    }
}
