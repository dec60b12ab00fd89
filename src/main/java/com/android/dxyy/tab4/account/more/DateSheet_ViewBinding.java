/*
 * Binds the cancel and confirm labels and the year, month and day pickers of DateSheet to their
 * views by id, and clears them on unbind.
 */
package com.android.dxyy.tab4.account.more;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.sheet.MyNumberPicker;

public class DateSheet_ViewBinding implements Unbinder {
  private DateSheet target;

  @UiThread
  public DateSheet_ViewBinding(DateSheet target) {
    // The sheet is itself a view, so it is the root that is searched.
    this(target, target);
  }

  @UiThread
  public DateSheet_ViewBinding(DateSheet target, View source) {
    this.target = target;

    // Each lookup fails at once on a missing id or a wrong view type.
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.yearPicker, "field 'yearPicker'", MyNumberPicker.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.monthPicker, "field 'monthPicker'", MyNumberPicker.class);
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.dayPicker, "field 'dayPicker'", MyNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSheet target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTV = null;
    target.sureTV = null;
    target.yearPicker = null;
    target.monthPicker = null;
    target.dayPicker = null;
  }
}
