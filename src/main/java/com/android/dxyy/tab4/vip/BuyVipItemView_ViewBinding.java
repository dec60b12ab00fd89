/*
 * Connects BuyVipItemView's five view fields to its own children through ButterKnife, checking
 * each one's class, and nulls them again in unbind(), which works once.
 */
package com.android.dxyy.tab4.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.textView.BorderTextView;

public class BuyVipItemView_ViewBinding implements Unbinder {
  private BuyVipItemView target;

  @UiThread
  public BuyVipItemView_ViewBinding(BuyVipItemView target) {
    // The tile is its own source, so ids are looked up among its own child views.
    this(target, target);
  }

  @UiThread
  public BuyVipItemView_ViewBinding(BuyVipItemView target, View source) {
    this.target = target;

    target.monthTV = Utils.findRequiredViewAsType(source, R.id.monthTV, "field 'monthTV'", TextView.class);
    target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
    target.tuiJianTV = Utils.findRequiredViewAsType(source, R.id.tuiJianTV, "field 'tuiJianTV'", TextView.class);
    // borderTV must be a BorderTextView in the layout, or this lookup throws.
    target.borderTV = Utils.findRequiredViewAsType(source, R.id.borderTV, "field 'borderTV'", BorderTextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so unbinding twice throws "Bindings already cleared.".
    BuyVipItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthTV = null;
    target.dayTV = null;
    target.tuiJianTV = null;
    target.borderTV = null;
    target.moneyTV = null;
  }
}
