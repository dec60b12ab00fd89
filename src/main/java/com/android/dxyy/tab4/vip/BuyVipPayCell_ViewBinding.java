/*
 * Connects BuyVipPayCell's three view fields to its own children through ButterKnife and nulls
 * them in unbind(). A second unbind throws instead of running again.
 */
package com.android.dxyy.tab4.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class BuyVipPayCell_ViewBinding implements Unbinder {
  private BuyVipPayCell target;

  @UiThread
  public BuyVipPayCell_ViewBinding(BuyVipPayCell target) {
    // The cell searches its own children for the ids, since it is itself the root view.
    this(target, target);
  }

  @UiThread
  public BuyVipPayCell_ViewBinding(BuyVipPayCell target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested class.
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.selectImage, "field 'selectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping target first is what makes a repeated unbind throw.
    BuyVipPayCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
    target.titleTV = null;
    target.selectImage = null;
  }
}
