/*
 * Binds the seven language TextViews of TransSheetView to its fields. Each lookup is required, so
 * a missing view id in the layout makes binding fail. unbind nulls every field and throws if it is
 * called twice, because the first call clears target.
 */
package com.android.dxyy.tab4.trans;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class TransSheetView_ViewBinding implements Unbinder {
  private TransSheetView target;

  @UiThread
  public TransSheetView_ViewBinding(TransSheetView target) {
    // The view serves as its own source, because it inflates its own layout into itself.
    this(target, target);
  }

  @UiThread
  public TransSheetView_ViewBinding(TransSheetView target, View source) {
    this.target = target;

    target.zhTV = Utils.findRequiredViewAsType(source, R.id.zhTV, "field 'zhTV'", TextView.class);
    target.enTV = Utils.findRequiredViewAsType(source, R.id.enTV, "field 'enTV'", TextView.class);
    target.krTV = Utils.findRequiredViewAsType(source, R.id.krTV, "field 'krTV'", TextView.class);
    target.jpTV = Utils.findRequiredViewAsType(source, R.id.jpTV, "field 'jpTV'", TextView.class);
    target.thTV = Utils.findRequiredViewAsType(source, R.id.thTV, "field 'thTV'", TextView.class);
    target.deTV = Utils.findRequiredViewAsType(source, R.id.deTV, "field 'deTV'", TextView.class);
    target.frTV = Utils.findRequiredViewAsType(source, R.id.frTV, "field 'frTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransSheetView target = this.target;
    // Guards against a second unbind: target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhTV = null;
    target.enTV = null;
    target.krTV = null;
    target.jpTV = null;
    target.thTV = null;
    target.deTV = null;
    target.frTV = null;
  }
}
