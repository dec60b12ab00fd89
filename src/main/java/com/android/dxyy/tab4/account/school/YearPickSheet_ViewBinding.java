/*
 * Binds YearPickSheet's cancel, confirm and picker views by id, and clears them on unbind. The
 * one-argument constructor looks the views up in the sheet itself. Each lookup throws if a view is
 * missing or of the wrong class. A second unbind throws, because the target is nulled before the
 * fields.
 */
package com.android.dxyy.tab4.account.school;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.sheet.MyNumberPicker;

public class YearPickSheet_ViewBinding implements Unbinder {
  private YearPickSheet target;

  @UiThread
  public YearPickSheet_ViewBinding(YearPickSheet target) {
    this(target, target);
  }

  @UiThread
  public YearPickSheet_ViewBinding(YearPickSheet target, View source) {
    this.target = target;

    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
    // The view must be a MyNumberPicker rather than a plain NumberPicker, or the lookup throws.
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", MyNumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearPickSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.cancelTV = null;
    target.sureTV = null;
    target.picker = null;
  }
}
