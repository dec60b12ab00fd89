/*
 * Attaches the cancel and confirm labels and the number picker of the single-value sheet to its
 * fields, looking them up by id in the view itself. unbind drops them again and refuses a second
 * call.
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

public class SinglePickerView_ViewBinding implements Unbinder {
  private SinglePickerView target;

  @UiThread
  public SinglePickerView_ViewBinding(SinglePickerView target) {
    this(target, target);
  }

  @UiThread
  public SinglePickerView_ViewBinding(SinglePickerView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field.
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", MyNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePickerView target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTV = null;
    target.sureTV = null;
    target.picker = null;
  }
}
