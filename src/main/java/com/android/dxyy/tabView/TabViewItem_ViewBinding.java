/*
 * Fills TabViewItem.iconImage from the view with id iconImage inside the item itself, because the
 * one-argument constructor uses the item as its own lookup root. unbind clears the field and may
 * be called only once. A second call throws IllegalStateException.
 */
package com.android.dxyy.tabView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class TabViewItem_ViewBinding implements Unbinder {
  private TabViewItem target;

  @UiThread
  public TabViewItem_ViewBinding(TabViewItem target) {
    this(target, target);
  }

  @UiThread
  public TabViewItem_ViewBinding(TabViewItem target, View source) {
    this.target = target;

    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabViewItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
  }
}
