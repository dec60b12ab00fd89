/*
 * Assigns DataMinuteView's eight view fields from the views with matching ids in source and sets
 * them back to null in unbind; the one-argument constructor searches the view's own hierarchy.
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

public class DataMinuteView_ViewBinding implements Unbinder {
  private DataMinuteView target;

  @UiThread
  public DataMinuteView_ViewBinding(DataMinuteView target) {
    this(target, target);
  }

  @UiThread
  public DataMinuteView_ViewBinding(DataMinuteView target, View source) {
    this.target = target;

    // line0 and line1 are bound as plain Views, so only their presence is checked; the other
    // lookups also check the type.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // A missing id or wrong type makes the lookup throw with the quoted field name in its message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.averageTV = Utils.findRequiredViewAsType(source, R.id.averageTV, "field 'averageTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.endTV, "field 'endTV'", TextView.class);
    target.bigTV = Utils.findRequiredViewAsType(source, R.id.bigTV, "field 'bigTV'", TextView.class);
    target.middleTV = Utils.findRequiredViewAsType(source, R.id.middleTV, "field 'middleTV'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMinuteView target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line0 = null;
    target.line1 = null;
    target.titleTV = null;
    target.averageTV = null;
    target.endTV = null;
    target.bigTV = null;
    target.middleTV = null;
    target.itemContainer = null;
  }
}
