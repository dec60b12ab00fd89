/*
 * ButterKnife binding for BuyVipSheetView. The constructor looks up the four plan cells, the two
 * payment buttons and the two header texts by id in the source view and stores them in the sheet's
 * fields. unbind clears those fields again. The one-argument constructor searches the sheet
 * itself. The sheet's constructor uses these fields immediately, so binding has to complete before
 * that code runs.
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

public class BuyVipSheetView_ViewBinding implements Unbinder {
  private BuyVipSheetView target;

  @UiThread
  public BuyVipSheetView_ViewBinding(BuyVipSheetView target) {
    this(target, target);
  }

  @UiThread
  public BuyVipSheetView_ViewBinding(BuyVipSheetView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of a different class, naming
    // the field in the error.
    target.cell1 = Utils.findRequiredViewAsType(source, R.id.cell1, "field 'cell1'", BuyVipSheetCell.class);
    target.cell2 = Utils.findRequiredViewAsType(source, R.id.cell2, "field 'cell2'", BuyVipSheetCell.class);
    target.cell3 = Utils.findRequiredViewAsType(source, R.id.cell3, "field 'cell3'", BuyVipSheetCell.class);
    target.cell4 = Utils.findRequiredViewAsType(source, R.id.cell4, "field 'cell4'", BuyVipSheetCell.class);
    target.zfbTV = Utils.findRequiredViewAsType(source, R.id.zfbTV, "field 'zfbTV'", BorderTextView.class);
    target.wxTV = Utils.findRequiredViewAsType(source, R.id.wxTV, "field 'wxTV'", BorderTextView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipSheetView target = this.target;
    // The target reference is cleared before the fields, so any later unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell1 = null;
    target.cell2 = null;
    target.cell3 = null;
    target.cell4 = null;
    target.zfbTV = null;
    target.wxTV = null;
    target.titleTV = null;
    target.infoTV = null;
  }
}
