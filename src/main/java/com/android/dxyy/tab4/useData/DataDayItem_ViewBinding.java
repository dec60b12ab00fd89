/*
 * Connects DataDayItem's itemView field to the view with that id and clears it again on unbind;
 * the one-argument constructor searches inside the item itself.
 */
package com.android.dxyy.tab4.useData;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class DataDayItem_ViewBinding implements Unbinder {
  private DataDayItem target;

  @UiThread
  public DataDayItem_ViewBinding(DataDayItem target) {
    this(target, target);
  }

  @UiThread
  public DataDayItem_ViewBinding(DataDayItem target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDayItem target = this.target;
    // A second unbind fails here, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
  }
}
