/*
 * Connects HengDataMinuteActivity's view fields to the views in its window through ButterKnife,
 * and disconnects them again. Construction looks up each view by id and stores it in the
 * activity's matching field. unbind() then drops the link to the activity and nulls every one of
 * those fields. The binding is good for one unbind; the next call throws.
 */
package com.android.dxyy.tab4.useData.heng;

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

public class HengDataMinuteActivity_ViewBinding implements Unbinder {
  private HengDataMinuteActivity target;

  @UiThread
  public HengDataMinuteActivity_ViewBinding(HengDataMinuteActivity target) {
    // With no source view given, the activity's window decor view is searched, so every id below
    // must be somewhere in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HengDataMinuteActivity_ViewBinding(HengDataMinuteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source tree or the view there is not the
    // requested class. The quoted field text is what names the field in that error.
    target.minuteTV = Utils.findRequiredViewAsType(source, R.id.minuteTV, "field 'minuteTV'", TextView.class);
    target.backBtLayout = Utils.findRequiredViewAsType(source, R.id.backBtLayout, "field 'backBtLayout'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.bigTV = Utils.findRequiredViewAsType(source, R.id.bigTV, "field 'bigTV'", TextView.class);
    target.middleTV = Utils.findRequiredViewAsType(source, R.id.middleTV, "field 'middleTV'", TextView.class);
    target.gray0 = Utils.findRequiredViewAsType(source, R.id.gray0, "field 'gray0'", TextView.class);
    target.gray1 = Utils.findRequiredViewAsType(source, R.id.gray1, "field 'gray1'", TextView.class);
    target.hintTV = Utils.findRequiredViewAsType(source, R.id.hintTV, "field 'hintTV'", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.closeImage, "field 'closeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields makes a second unbind
    // fail with "Bindings already cleared." rather than null-clearing twice.
    HengDataMinuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views reachable after unbinding; any use
    // of them afterwards sees null.
    target.minuteTV = null;
    target.backBtLayout = null;
    target.container = null;
    target.bigTV = null;
    target.middleTV = null;
    target.gray0 = null;
    target.gray1 = null;
    target.hintTV = null;
    target.closeImage = null;
  }
}
