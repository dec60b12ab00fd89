/*
 * Attaches the three views of the sex sheet's layout to its fields by id, and detaches them again.
 * The one-argument constructor searches the sheet view itself; unbind nulls the fields and can run
 * only once.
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

public class SexSheet_ViewBinding implements Unbinder {
  private SexSheet target;

  @UiThread
  public SexSheet_ViewBinding(SexSheet target) {
    this(target, target);
  }

  @UiThread
  public SexSheet_ViewBinding(SexSheet target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, when the id is missing or the view has another
    // type.
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
    target.sexPicker = Utils.findRequiredViewAsType(source, R.id.sexPicker, "field 'sexPicker'", MyNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexSheet target = this.target;
    // target is cleared on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTV = null;
    target.sureTV = null;
    target.sexPicker = null;
  }
}
