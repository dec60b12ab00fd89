/*
 * Fills the activity's five bound view fields by resource id and clears them on unbind. With the
 * one-argument constructor, the whole window's decor view is the tree that is searched.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.stickLayout.StickyNavLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookSectionActivity_ViewBinding implements Unbinder {
    private BookSectionActivity target;

    @UiThread
    public BookSectionActivity_ViewBinding(BookSectionActivity target) {
        // The window's decor view covers the activity's entire content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookSectionActivity_ViewBinding(BookSectionActivity target, View source) {
        this.target = target;

        target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", BookSectionHeader.class);
        // menuView is looked up as a plain View, so its class is not checked.
        target.menuView = Utils.findRequiredView(source, R.id.menuView, "field 'menuView'");
        target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'stickyLayout'", StickyNavLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookSectionActivity target = this.target;
        // unbind works once per binding. A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headView = null;
        target.menuView = null;
        target.pagerView = null;
        target.stickyLayout = null;
        target.indicator = null;
    }
}
