/*
 * Looks up the container's header, menu and pager by id and assigns them to its fields; unbind
 * clears the fields again. unbind may run only once.
 */
package com.android.dxyy.detail.word.detail.biji;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;

public class WordDetailBiJiContainer_ViewBinding implements Unbinder {
  private WordDetailBiJiContainer target;

  @UiThread
  public WordDetailBiJiContainer_ViewBinding(WordDetailBiJiContainer target) {
    // Uses the container itself as the view root for the lookups.
    this(target, target);
  }

  @UiThread
  public WordDetailBiJiContainer_ViewBinding(WordDetailBiJiContainer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error that names the field if the id is missing or the view
    // has a different type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", WordDetailBiJiHeader.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", RelativeLayout.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailBiJiContainer target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.menuView = null;
    target.pagerView = null;
  }
}
