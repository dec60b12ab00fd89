/*
 * Binds the order button and recent list of RecentSheetView by resource id and clears both on
 * unbind. The lookups throw if a view is missing or has the wrong type.
 */
package com.android.dxyy.tab0.recent;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class RecentSheetView_ViewBinding implements Unbinder {
  private RecentSheetView target;

  @UiThread
  public RecentSheetView_ViewBinding(RecentSheetView target) {
    // The sheet view serves as its own source, so its children are searched.
    this(target, target);
  }

  @UiThread
  public RecentSheetView_ViewBinding(RecentSheetView target, View source) {
    this.target = target;

    target.orderImg = Utils.findRequiredViewAsType(source, R.id.orderImg, "field 'orderImg'", ImageView.class);
    target.recentListView = Utils.findRequiredViewAsType(source, R.id.recentListView, "field 'recentListView'", RecentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSheetView target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImg = null;
    target.recentListView = null;
  }
}
