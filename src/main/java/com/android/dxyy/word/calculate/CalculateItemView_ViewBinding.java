/*
 * Connects CalculateItemView's annotated fields to views found by id in its inflated layout, and
 * unbind releases them again.
 */
package com.android.dxyy.word.calculate;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class CalculateItemView_ViewBinding implements Unbinder {
  private CalculateItemView target;

  @UiThread
  public CalculateItemView_ViewBinding(CalculateItemView target) {
    this(target, target);
  }

  @UiThread
  public CalculateItemView_ViewBinding(CalculateItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, or if the view has the wrong class for the typed
    // ones; the message names the field.
    target.itemBackView = Utils.findRequiredViewAsType(source, R.id.itemBackView, "field 'itemBackView'", RelativeLayout.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.wrongView = Utils.findRequiredView(source, R.id.wrongView, "field 'wrongView'");
    target.learnView = Utils.findRequiredView(source, R.id.learnView, "field 'learnView'");
    target.reviewView = Utils.findRequiredView(source, R.id.reviewView, "field 'reviewView'");
    target.finishView = Utils.findRequiredView(source, R.id.finishView, "field 'finishView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculateItemView target = this.target;
    // Nulling target first makes the binding single-use, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBackView = null;
    target.dateTV = null;
    target.wrongView = null;
    target.learnView = null;
    target.reviewView = null;
    target.finishView = null;
  }
}
