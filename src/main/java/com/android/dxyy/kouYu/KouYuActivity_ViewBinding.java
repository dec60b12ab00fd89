/*
 * Binds the pagerView field of a KouYuActivity from its view tree through ButterKnife, and clears
 * it again on unbind.
 */
package com.android.dxyy.kouYu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class KouYuActivity_ViewBinding implements Unbinder {
  private KouYuActivity target;

  @UiThread
  public KouYuActivity_ViewBinding(KouYuActivity target) {
    // Without an explicit root view, the activity's decor view is searched for R.id.pagerView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KouYuActivity_ViewBinding(KouYuActivity target, View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KouYuActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
  }
}
