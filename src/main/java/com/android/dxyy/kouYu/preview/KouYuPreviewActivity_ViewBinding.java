/*
 * Binds the four annotated fields of KouYuPreviewActivity to views found by id under a root view,
 * which defaults to the window's decor view. Each lookup is required and checks the view's type.
 * unbind clears the fields so the views can be released.
 */
package com.android.dxyy.kouYu.preview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentFooter;

public class KouYuPreviewActivity_ViewBinding implements Unbinder {
    private KouYuPreviewActivity target;

    @UiThread
    public KouYuPreviewActivity_ViewBinding(KouYuPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KouYuPreviewActivity_ViewBinding(KouYuPreviewActivity target, View source) {
        this.target = target;

        target.statusV = Utils.findRequiredView(source, R.id.statusV, "field 'statusV'");
        target.playView = Utils.findRequiredViewAsType(source, R.id.playView, "field 'playView'", KouYuPreviewVideoHeader.class);
        target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", CommentFooter.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KouYuPreviewActivity target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusV = null;
        target.playView = null;
        target.pagerView = null;
        target.footerView = null;
    }
}
