/*
 * ButterKnife binding for MoreLiJvActivity. The constructors assign pagerView, flexLayout and
 * lineView, throwing if a required view is missing or has the wrong type. unbind clears those
 * fields and can run only once per binding.
 */
package com.android.dxyy.detail.word.detail.newDetail.more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.google.android.flexbox.FlexboxLayout;

public class MoreLiJvActivity_ViewBinding implements Unbinder {
  private MoreLiJvActivity target;

  @UiThread
  public MoreLiJvActivity_ViewBinding(MoreLiJvActivity target) {
    // With no source given, views are looked up from the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreLiJvActivity_ViewBinding(MoreLiJvActivity target, View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.flexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'flexLayout'", FlexboxLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreLiJvActivity target = this.target;
    // A second unbind call fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
    target.flexLayout = null;
    target.lineView = null;
  }
}
