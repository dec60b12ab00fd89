/*
 * Connects BuyVipFooter's four view fields to views inside the footer itself through ButterKnife.
 * unbind() clears them, and succeeds only once.
 */
package com.android.dxyy.tab4.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BuyVipFooter_ViewBinding implements Unbinder {
  private BuyVipFooter target;

  @UiThread
  public BuyVipFooter_ViewBinding(BuyVipFooter target) {
    // A custom view is its own source, so lookups search the footer's own children rather than a
    // window.
    this(target, target);
  }

  @UiThread
  public BuyVipFooter_ViewBinding(BuyVipFooter target, View source) {
    this.target = target;

    // Each lookup throws if the id is not among the footer's children; the typed ones also throw
    // on a class mismatch.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
    target.vipTV = Utils.findRequiredViewAsType(source, R.id.vipTV, "field 'vipTV'", TextView.class);
    target.buyTV = Utils.findRequiredViewAsType(source, R.id.buyTV, "field 'buyTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields means a second unbind throws "Bindings already cleared.".
    BuyVipFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineV = null;
    target.moneyTV = null;
    target.vipTV = null;
    target.buyTV = null;
  }
}
