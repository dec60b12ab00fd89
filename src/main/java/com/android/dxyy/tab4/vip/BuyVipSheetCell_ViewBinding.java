/*
 * ButterKnife binding for BuyVipSheetCell. The constructor finds each annotated view by id inside
 * the source view and writes it into the cell's package-private field. unbind sets those fields
 * back to null. The one-argument constructor searches the cell itself. unbind works once: a second
 * call throws because the target reference has already been cleared.
 */
package com.android.dxyy.tab4.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BuyVipSheetCell_ViewBinding implements Unbinder {
  private BuyVipSheetCell target;

  @UiThread
  public BuyVipSheetCell_ViewBinding(BuyVipSheetCell target) {
    this(target, target);
  }

  @UiThread
  public BuyVipSheetCell_ViewBinding(BuyVipSheetCell target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.cellColorView = Utils.findRequiredViewAsType(source, R.id.cellColorView, "field 'cellColorView'", RelativeLayout.class);
    target.monthTV = Utils.findRequiredViewAsType(source, R.id.monthTV, "field 'monthTV'", TextView.class);
    target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
    target.tuiJianTV = Utils.findRequiredViewAsType(source, R.id.tuiJianTV, "field 'tuiJianTV'", TextView.class);
    target.moneyTV = Utils.findRequiredViewAsType(source, R.id.moneyTV, "field 'moneyTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipSheetCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cellColorView = null;
    target.monthTV = null;
    target.dayTV = null;
    target.tuiJianTV = null;
    target.moneyTV = null;
  }
}
