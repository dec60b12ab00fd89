/*
 * Assigns SGMBrowser's viewPager, numTV and ctLayout from views found by id in a source view, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails if a view is missing or has the
 * wrong type. Each instance binds once and can be unbound once.
 */
package com.android.dxyy.base.photo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class SGMBrowser_ViewBinding implements Unbinder {
  private SGMBrowser target;

  @UiThread
  public SGMBrowser_ViewBinding(SGMBrowser target) {
    // Uses the browser itself as the view to search.
    this(target, target);
  }

  @UiThread
  public SGMBrowser_ViewBinding(SGMBrowser target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
    target.numTV = Utils.findRequiredViewAsType(source, R.id.numTV, "field 'numTV'", TextView.class);
    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SGMBrowser target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.numTV = null;
    target.ctLayout = null;
  }
}
