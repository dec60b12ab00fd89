/*
 * Butter Knife binder for DakaShareCalendar: it finds the title, day, minute and two image views
 * by id and assigns them to the view's fields, and unbind nulls them again.
 */
package com.android.dxyy.tab4.daka;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;

public class DakaShareCalendar_ViewBinding implements Unbinder {
  private DakaShareCalendar target;

  @UiThread
  public DakaShareCalendar_ViewBinding(DakaShareCalendar target) {
    // The view itself is the search root, so the ids must resolve among its own inflated children.
    this(target, target);
  }

  @UiThread
  public DakaShareCalendar_ViewBinding(DakaShareCalendar target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.dayTV = Utils.findRequiredViewAsType(source, R.id.dayTV, "field 'dayTV'", TextView.class);
    target.minuteTV = Utils.findRequiredViewAsType(source, R.id.minuteTV, "field 'minuteTV'", TextView.class);
    target.ewmImage = Utils.findRequiredViewAsType(source, R.id.ewmImage, "field 'ewmImage'", ImageView.class);
    target.calendarImage = Utils.findRequiredViewAsType(source, R.id.calendarImage, "field 'calendarImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaShareCalendar target = this.target;
    // Only one unbind is allowed; target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.dayTV = null;
    target.minuteTV = null;
    target.ewmImage = null;
    target.calendarImage = null;
  }
}
