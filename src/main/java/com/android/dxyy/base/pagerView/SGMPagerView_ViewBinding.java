/*
 * Binding object that fills SGMPagerView's viewPager and loadingView fields from views with
 * matching ids and clears them again on unbind. One instance binds once and unbinds once.
 */
package com.android.dxyy.base.pagerView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.LoadingView;

public class SGMPagerView_ViewBinding implements Unbinder {
  private SGMPagerView target;

  @UiThread
  public SGMPagerView_ViewBinding(SGMPagerView target) {
    // Uses the target itself as the root view that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public SGMPagerView_ViewBinding(SGMPagerView target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view found has another
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SGMPagerView target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.loadingView = null;
  }
}
