/*
 * Binds the footer's six fields to child views by id; five are checked against their exact types,
 * and lineView is looked up as a plain View. Each lookup throws if the view is missing. unbind
 * sets every field to null and clears the target, so a second unbind throws IllegalStateException.
 */
package com.android.dxyy.kouYu.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class KouYuRankFooter_ViewBinding implements Unbinder {
  private KouYuRankFooter target;

  @UiThread
  public KouYuRankFooter_ViewBinding(KouYuRankFooter target) {
    this(target, target);
  }

  @UiThread
  public KouYuRankFooter_ViewBinding(KouYuRankFooter target, View source) {
    this.target = target;

    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", RoundedImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.sloganTV = Utils.findRequiredViewAsType(source, R.id.sloganTV, "field 'sloganTV'", TextView.class);
    target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
    target.ctLayout = Utils.findRequiredViewAsType(source, R.id.ctLayout, "field 'ctLayout'", LinearLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KouYuRankFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.nameTV = null;
    target.sloganTV = null;
    target.detailTV = null;
    target.ctLayout = null;
    target.lineView = null;
  }
}
