/*
 * Binds the HomePageHeader fields to child views of a root view by resource id, and clears them
 * again on unbind. The constructor fills every annotated field at once. unbind nulls the same
 * fields and can run only once per binding.
 */
package com.android.dxyy.tab4.account.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.account.home.view.AgeTag;
import com.android.dxyy.tab4.account.home.view.NumTag;
import com.android.dxyy.tab4.account.home.view.VipHeaderView;
import com.android.dxyy.tab4.useData.DataDayView;
import com.android.dxyy.tab4.useData.DataMinuteView;

public class HomePageHeader_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can find the fields to clear; set to null once unbinding has happened.
   */
  private HomePageHeader target;

  @UiThread
  public HomePageHeader_ViewBinding(HomePageHeader target) {
    // Uses the header itself as the root for the lookups, since the view is its own layout
    // container.
    this(target, target);
  }

  @UiThread
  public HomePageHeader_ViewBinding(HomePageHeader target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view has another type, so a
    // layout change shows up at bind time rather than later as a null.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
    target.chatImage = Utils.findRequiredViewAsType(source, R.id.chatImage, "field 'chatImage'", ImageView.class);
    target.focusImage = Utils.findRequiredViewAsType(source, R.id.focusImage, "field 'focusImage'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.sloganTV = Utils.findRequiredViewAsType(source, R.id.sloganTV, "field 'sloganTV'", TextView.class);
    // The sexTag id fills the ageTag field, matching the annotation in HomePageHeader.
    target.ageTag = Utils.findRequiredViewAsType(source, R.id.sexTag, "field 'ageTag'", AgeTag.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.addressTV, "field 'addressTV'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
    target.praiseNumTag = Utils.findRequiredViewAsType(source, R.id.praiseNumTag, "field 'praiseNumTag'", NumTag.class);
    target.focusNumTag = Utils.findRequiredViewAsType(source, R.id.focusNumTag, "field 'focusNumTag'", NumTag.class);
    target.fansNumTag = Utils.findRequiredViewAsType(source, R.id.fansNumTag, "field 'fansNumTag'", NumTag.class);
    target.visitNumTag = Utils.findRequiredViewAsType(source, R.id.visitNumTag, "field 'visitNumTag'", NumTag.class);
    // The divider lines are looked up as plain View, as their fields declare no narrower type.
    target.visitLine = Utils.findRequiredView(source, R.id.visitLine, "field 'visitLine'");
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.numLayout, "field 'numLayout'", LinearLayout.class);
    target.vipHeaderView = Utils.findRequiredViewAsType(source, R.id.vipHeaderView, "field 'vipHeaderView'", VipHeaderView.class);
    target.schoolTV = Utils.findRequiredViewAsType(source, R.id.schoolTV, "field 'schoolTV'", TextView.class);
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.timeCT = Utils.findRequiredViewAsType(source, R.id.timeCT, "field 'timeCT'", LinearLayout.class);
    target.dayView = Utils.findRequiredViewAsType(source, R.id.dayView, "field 'dayView'", DataDayView.class);
    target.minuteView = Utils.findRequiredViewAsType(source, R.id.minuteView, "field 'minuteView'", DataMinuteView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageHeader target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.chatImage = null;
    target.focusImage = null;
    target.nameTV = null;
    target.sloganTV = null;
    target.ageTag = null;
    target.addressTV = null;
    target.tagLayout = null;
    target.praiseNumTag = null;
    target.focusNumTag = null;
    target.fansNumTag = null;
    target.visitNumTag = null;
    target.visitLine = null;
    target.numLayout = null;
    target.vipHeaderView = null;
    target.schoolTV = null;
    target.lineV = null;
    target.timeCT = null;
    target.dayView = null;
    target.minuteView = null;
  }
}
