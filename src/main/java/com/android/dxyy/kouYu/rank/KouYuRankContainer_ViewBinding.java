/*
 * Binds the container's two fields to child views by id, using ButterKnife's required lookup,
 * which throws if a view is missing or has the wrong type. unbind clears both fields, and a second
 * unbind throws IllegalStateException.
 */
package com.android.dxyy.kouYu.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class KouYuRankContainer_ViewBinding implements Unbinder {
  private KouYuRankContainer target;

  @UiThread
  public KouYuRankContainer_ViewBinding(KouYuRankContainer target) {
    this(target, target);
  }

  @UiThread
  public KouYuRankContainer_ViewBinding(KouYuRankContainer target, View source) {
    this.target = target;

    target.kouYuListView = Utils.findRequiredViewAsType(source, R.id.kouYuListView, "field 'kouYuListView'", KouYuRankListView.class);
    target.kouYuFooter = Utils.findRequiredViewAsType(source, R.id.kouYuFooter, "field 'kouYuFooter'", KouYuRankFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KouYuRankContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kouYuListView = null;
    target.kouYuFooter = null;
  }
}
