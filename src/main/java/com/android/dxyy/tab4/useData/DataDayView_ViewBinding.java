/*
 * Assigns DataDayView's seven view fields from the views with matching ids in source and nulls
 * them all in unbind. The one-argument constructor uses the view itself as source, so it must
 * already hold the inflated layout.
 */
package com.android.dxyy.tab4.useData;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DataDayView_ViewBinding implements Unbinder {
  private DataDayView target;

  @UiThread
  public DataDayView_ViewBinding(DataDayView target) {
    this(target, target);
  }

  @UiThread
  public DataDayView_ViewBinding(DataDayView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.endTV, "field 'endTV'", TextView.class);
    target.threeContainer = Utils.findRequiredViewAsType(source, R.id.threeContainer, "field 'threeContainer'", LinearLayout.class);
    target.container0 = Utils.findRequiredViewAsType(source, R.id.container0, "field 'container0'", LinearLayout.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", LinearLayout.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDayView target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.dayTV = null;
    target.endTV = null;
    target.threeContainer = null;
    target.container0 = null;
    target.container1 = null;
    target.container2 = null;
  }
}
