/*
 * Binds JvZiJieXiActivity's five view fields by id and clears them on unbind. The one-argument
 * constructor searches the activity window's decor view, so the content layout must already be set
 * when binding runs.
 */
package com.android.dxyy.detail.jvZiJieXi;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.ListTypeMenu;

public class JvZiJieXiActivity_ViewBinding implements Unbinder {
    private JvZiJieXiActivity target;

    @UiThread
    public JvZiJieXiActivity_ViewBinding(JvZiJieXiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JvZiJieXiActivity_ViewBinding(JvZiJieXiActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view is not of the named
        // class, so a layout change that drops one of these ids fails at bind time.
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", CommentFooter.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", JvZiJieXiHeaderView.class);
        target.typeMenuView = Utils.findRequiredViewAsType(source, R.id.typeMenuView, "field 'typeMenuView'", ListTypeMenu.class);
        target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JvZiJieXiActivity target = this.target;
        // Unbinding twice throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled after target is cleared, so the activity must not touch these
        // views after unbind.
        target.footerView = null;
        target.headView = null;
        target.typeMenuView = null;
        target.pagerView = null;
        target.menuView = null;
    }
}
