/*
 * Fills the five TabViewItem fields and lineView of a TabView by looking up ids inside the view
 * itself. Every item is required, including the video and book items that the settings may hide.
 * The layout must therefore always contain all five, or the lookup fails when binding. unbind
 * clears all six fields and may be called only once. A second call throws IllegalStateException.
 */
package com.android.dxyy.tabView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class TabView_ViewBinding implements Unbinder {
  private TabView target;

  @UiThread
  public TabView_ViewBinding(TabView target) {
    this(target, target);
  }

  @UiThread
  public TabView_ViewBinding(TabView target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the expected class. The
    // field name in quotes is what a failure message reports.
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TabViewItem.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TabViewItem.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TabViewItem.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'item3'", TabViewItem.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", TabViewItem.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.lineView = null;
  }
}
