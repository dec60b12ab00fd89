/*
 * Attaches the menu's newTV and mineTV fields to their views, searching within the menu itself by
 * default, and sets both back to null on unbind.
 */
package com.android.dxyy.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ListTypeMenu_ViewBinding implements Unbinder {
  private ListTypeMenu target;

  @UiThread
  public ListTypeMenu_ViewBinding(ListTypeMenu target) {
    // The menu is its own search root, so its layout must already be inflated or the required
    // lookups fail.
    this(target, target);
  }

  @UiThread
  public ListTypeMenu_ViewBinding(ListTypeMenu target, View source) {
    this.target = target;

    target.newTV = Utils.findRequiredViewAsType(source, R.id.newTV, "field 'newTV'", TextView.class);
    target.mineTV = Utils.findRequiredViewAsType(source, R.id.mineTV, "field 'mineTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListTypeMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.newTV = null;
    target.mineTV = null;
  }
}
