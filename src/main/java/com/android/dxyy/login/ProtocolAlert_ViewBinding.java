/*
 * Connects ProtocolAlert's three TextView fields to the views with matching ids in the dialog's
 * decor view, and clears them again on unbind. Utils.findRequiredViewAsType fails at bind time if
 * a view is missing or has the wrong type.
 */
package com.android.dxyy.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class ProtocolAlert_ViewBinding implements Unbinder {
  private ProtocolAlert target;

  @UiThread
  public ProtocolAlert_ViewBinding(ProtocolAlert target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolAlert_ViewBinding(ProtocolAlert target, View source) {
    this.target = target;

    target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAlert target = this.target;
    // Binding is one-shot: target is nulled here, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTV = null;
    target.cancelTV = null;
    target.sureTV = null;
  }
}
