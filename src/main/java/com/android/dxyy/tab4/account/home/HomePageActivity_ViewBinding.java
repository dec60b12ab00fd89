/*
 * Connects HomePageActivity's view fields to views in its layout by id, and clears them again in
 * unbind.
 */
package com.android.dxyy.tab4.account.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.stickLayout.HomePageLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // The single-argument form looks the views up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the given type; the field name string is
    // passed along with the lookup for that field.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", HomePageHeader.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menuView, "field 'menuView'", RelativeLayout.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'stickyLayout'", HomePageLayout.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.homeLayout, "field 'homeLayout'", LinearLayout.class);
    target.newBackImage = Utils.findRequiredViewAsType(source, R.id.newBackImage, "field 'newBackImage'", ImageView.class);
    target.newMoreImage = Utils.findRequiredViewAsType(source, R.id.newMoreImage, "field 'newMoreImage'", ImageView.class);
    target.newTitleTV = Utils.findRequiredViewAsType(source, R.id.newTitleTV, "field 'newTitleTV'", TextView.class);
    target.newNavLayout = Utils.findRequiredViewAsType(source, R.id.newNavLayout, "field 'newNavLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call; the fields are then
    // nulled so the activity's views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.indicator = null;
    target.menuView = null;
    target.pagerView = null;
    target.stickyLayout = null;
    target.homeLayout = null;
    target.newBackImage = null;
    target.newMoreImage = null;
    target.newTitleTV = null;
    target.newNavLayout = null;
  }
}
