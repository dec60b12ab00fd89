/*
 * Binds DataMinuteItem's bar view and today label by id and clears both on unbind; itemView is
 * bound as a plain View, so no type check applies to it.
 */
package com.android.dxyy.tab4.useData;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DataMinuteItem_ViewBinding implements Unbinder {
  private DataMinuteItem target;

  @UiThread
  public DataMinuteItem_ViewBinding(DataMinuteItem target) {
    this(target, target);
  }

  @UiThread
  public DataMinuteItem_ViewBinding(DataMinuteItem target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.itemView, "field 'itemView'");
    // Throws if the todayTV id is absent or is not a TextView.
    target.todayTV = Utils.findRequiredViewAsType(source, R.id.todayTV, "field 'todayTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMinuteItem target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.todayTV = null;
  }
}
