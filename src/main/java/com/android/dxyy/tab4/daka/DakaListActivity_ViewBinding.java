/*
 * Butter Knife binder for DakaListActivity: it looks up the two labels, the pager and the
 * background layout by id and assigns them to the activity's fields, and unbind nulls them again.
 */
package com.android.dxyy.tab4.daka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class DakaListActivity_ViewBinding implements Unbinder {
  private DakaListActivity target;

  @UiThread
  public DakaListActivity_ViewBinding(DakaListActivity target) {
    // The window's decor view is the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaListActivity_ViewBinding(DakaListActivity target, View source) {
    this.target = target;

    target.monthTV = Utils.findRequiredViewAsType(source, R.id.monthTV, "field 'monthTV'", TextView.class);
    target.totalTV = Utils.findRequiredViewAsType(source, R.id.totalTV, "field 'totalTV'", TextView.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bgLayout, "field 'bgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTV = null;
    target.totalTV = null;
    target.pagerView = null;
    target.bgLayout = null;
  }
}
