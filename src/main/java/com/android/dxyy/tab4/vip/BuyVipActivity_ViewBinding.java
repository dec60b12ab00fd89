/*
 * Connects BuyVipActivity's annotated view fields to views in its window through ButterKnife, and
 * releases them again. The constructor fills all sixteen fields by id and checks each view's
 * class. unbind() detaches from the activity and nulls each field, so it can succeed only once per
 * binding.
 */
package com.android.dxyy.tab4.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // The one-argument form searches the activity's window decor view, so each id must be present
    // in the layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different class. The
    // custom BuyVipItemView, BuyVipFooter and BuyVipPayCell classes must therefore be the ones
    // declared in the layout.
    target.vipMonth = Utils.findRequiredViewAsType(source, R.id.vipMonth, "field 'vipMonth'", BuyVipItemView.class);
    target.vipHalfYear = Utils.findRequiredViewAsType(source, R.id.vipHalfYear, "field 'vipHalfYear'", BuyVipItemView.class);
    target.vipYear = Utils.findRequiredViewAsType(source, R.id.vipYear, "field 'vipYear'", BuyVipItemView.class);
    target.vipFourYear = Utils.findRequiredViewAsType(source, R.id.vipFourYear, "field 'vipFourYear'", BuyVipItemView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", BuyVipFooter.class);
    target.zfbCell = Utils.findRequiredViewAsType(source, R.id.zfbCell, "field 'zfbCell'", BuyVipPayCell.class);
    target.wxCell = Utils.findRequiredViewAsType(source, R.id.wxCell, "field 'wxCell'", BuyVipPayCell.class);
    target.protocolTV = Utils.findRequiredViewAsType(source, R.id.protocolTV, "field 'protocolTV'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", RoundedImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateTV, "field 'stateTV'", TextView.class);
    target.rightsTV = Utils.findRequiredViewAsType(source, R.id.rightsTV, "field 'rightsTV'", TextView.class);
    target.whiteLayout = Utils.findRequiredViewAsType(source, R.id.whiteLayout, "field 'whiteLayout'", LinearLayout.class);
    // lineV is a plain View field, so the untyped lookup is enough; it still throws if the id is
    // missing.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.black0 = Utils.findRequiredViewAsType(source, R.id.black0, "field 'black0'", TextView.class);
    target.black1 = Utils.findRequiredViewAsType(source, R.id.black1, "field 'black1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared first, so a repeated unbind throws "Bindings already cleared."
    // instead of silently running again.
    BuyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity sees null.
    target.vipMonth = null;
    target.vipHalfYear = null;
    target.vipYear = null;
    target.vipFourYear = null;
    target.footerView = null;
    target.zfbCell = null;
    target.wxCell = null;
    target.protocolTV = null;
    target.headImage = null;
    target.nameTV = null;
    target.stateTV = null;
    target.rightsTV = null;
    target.whiteLayout = null;
    target.lineV = null;
    target.black0 = null;
    target.black1 = null;
  }
}
