/*
 * Binding class for ReadTabFragment that assigns its four view fields from the fragment's view
 * tree and nulls them on unbind. A binding instance can be unbound only once.
 */
package com.android.dxyy.tab0;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.other.DanceView;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class ReadTabFragment_ViewBinding implements Unbinder {
  private ReadTabFragment target;

  /**
   * Only the two-argument form exists, because a fragment's views live in a separate root view
   * that must be passed in.
   */
  @UiThread
  public ReadTabFragment_ViewBinding(ReadTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is of another class.
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.newNav = Utils.findRequiredViewAsType(source, R.id.newNav, "field 'newNav'", CustomerNav.class);
    target.danceView = Utils.findRequiredViewAsType(source, R.id.danceView, "field 'danceView'", DanceView.class);
    target.newNavLayout = Utils.findRequiredViewAsType(source, R.id.newNavLayout, "field 'newNavLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerView = null;
    target.newNav = null;
    target.danceView = null;
    target.newNavLayout = null;
  }
}
