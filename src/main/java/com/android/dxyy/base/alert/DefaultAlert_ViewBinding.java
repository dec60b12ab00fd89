/*
 * Binds DefaultAlert's four annotated view fields to views looked up by id and nulls them again on
 * unbind; ButterKnife.bind in DefaultAlert.onCreate creates it, and DefaultAlert.dismiss calls
 * unbind.
 */
package com.android.dxyy.base.alert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DefaultAlert_ViewBinding implements Unbinder {
  private DefaultAlert target;

  @UiThread
  public DefaultAlert_ViewBinding(DefaultAlert target) {
    // Looks the views up under the dialog window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultAlert_ViewBinding(DefaultAlert target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.cancelTV = Utils.findRequiredViewAsType(source, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    target.sureTV = Utils.findRequiredViewAsType(source, R.id.sureTV, "field 'sureTV'", TextView.class);
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancelLayout, "field 'cancelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultAlert target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.titleTV = null;
    target.cancelTV = null;
    target.sureTV = null;
    target.cancelLayout = null;
  }
}
