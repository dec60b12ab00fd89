/*
 * Binds the province, city and area pickers and the cancel and confirm labels of AddressSheet to
 * their views by id, and clears them again on unbind.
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

public class AddressSheet_ViewBinding implements Unbinder {
  private AddressSheet target;

  @UiThread
  public AddressSheet_ViewBinding(AddressSheet target) {
    // The sheet is itself a view, so it serves as the root to search.
    this(target, target);
  }

  @UiThread
  public AddressSheet_ViewBinding(AddressSheet target, View source) {
    this.target = target;

    // Each lookup fails straight away if the id is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.provincePicker = Utils.findRequiredViewAsType(source, R.id.provincePicker, "field 'provincePicker'", MyNumberPicker.class);
    target.cityPicker = Utils.findRequiredViewAsType(source, R.id.cityPicker, "field 'cityPicker'", MyNumberPicker.class);
    target.areaPicker = Utils.findRequiredViewAsType(source, R.id.areaPicker, "field 'areaPicker'", MyNumberPicker.class);
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSheet target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provincePicker = null;
    target.cityPicker = null;
    target.areaPicker = null;
    target.cancelTV = null;
    target.sureTV = null;
  }
}
