/*
 * ButterKnife binder for MyAccountActivity. The constructor looks up each annotated view by its id
 * in a source view, by default the window's decor view, and stores it in the matching activity
 * field. unbind sets every field back to null and drops the activity. A second call to unbind
 * throws, so each binder is used once.
 */
package com.android.dxyy.tab4.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.BoolCell;
import com.android.dxyy.tab4.IconCell;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binder as spent.
   */
  private MyAccountActivity target;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // With no source given, views are searched for in the whole window, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is not of the given type, so each id listed must exist in the layout.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", RoundedImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    target.nickCell = Utils.findRequiredViewAsType(source, R.id.nickCell, "field 'nickCell'", IconCell.class);
    target.mobileCell = Utils.findRequiredViewAsType(source, R.id.mobileCell, "field 'mobileCell'", IconCell.class);
    target.wxCell = Utils.findRequiredViewAsType(source, R.id.wxCell, "field 'wxCell'", IconCell.class);
    target.qqCell = Utils.findRequiredViewAsType(source, R.id.qqCell, "field 'qqCell'", IconCell.class);
    target.loginOutCell = Utils.findRequiredViewAsType(source, R.id.loginOutCell, "field 'loginOutCell'", TextView.class);
    target.inviteCell = Utils.findRequiredViewAsType(source, R.id.inviteCell, "field 'inviteCell'", IconCell.class);
    target.managerCell = Utils.findRequiredViewAsType(source, R.id.managerCell, "field 'managerCell'", TextView.class);
    target.moreCell = Utils.findRequiredViewAsType(source, R.id.moreCell, "field 'moreCell'", IconCell.class);
    target.colorCell = Utils.findRequiredViewAsType(source, R.id.colorCell, "field 'colorCell'", BoolCell.class);
    target.showTimeCell = Utils.findRequiredViewAsType(source, R.id.showTimeCell, "field 'showTimeCell'", BoolCell.class);
    target.showBiJiCell = Utils.findRequiredViewAsType(source, R.id.showBiJiCell, "field 'showBiJiCell'", BoolCell.class);
    target.showKouYuCell = Utils.findRequiredViewAsType(source, R.id.showKouYuCell, "field 'showKouYuCell'", BoolCell.class);
    target.headTV = Utils.findRequiredViewAsType(source, R.id.headTV, "field 'headTV'", TextView.class);
    // lineV is looked up without a type check because its field is a plain View.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.headImage = null;
    target.headLayout = null;
    target.nickCell = null;
    target.mobileCell = null;
    target.wxCell = null;
    target.qqCell = null;
    target.loginOutCell = null;
    target.inviteCell = null;
    target.managerCell = null;
    target.moreCell = null;
    target.colorCell = null;
    target.showTimeCell = null;
    target.showBiJiCell = null;
    target.showKouYuCell = null;
    target.headTV = null;
    target.lineV = null;
  }
}
