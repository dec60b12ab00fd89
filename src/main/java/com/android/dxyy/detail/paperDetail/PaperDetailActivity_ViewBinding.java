/*
 * Binds and unbinds the pager view of PaperDetailActivity for ButterKnife. The one-argument
 * constructor looks the view up in the activity window's decor view, and the required lookup fails
 * if R.id.pagerView is absent. unbind clears the field and throws if it is called a second time.
 */
package com.android.dxyy.detail.paperDetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class PaperDetailActivity_ViewBinding implements Unbinder {
  private PaperDetailActivity target;

  @UiThread
  public PaperDetailActivity_ViewBinding(PaperDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperDetailActivity_ViewBinding(PaperDetailActivity target, View source) {
    this.target = target;

    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
  }
}
