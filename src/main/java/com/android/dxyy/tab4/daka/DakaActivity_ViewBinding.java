/*
 * Butter Knife binder for DakaActivity. The constructor finds the six annotated views by id under
 * a root view and assigns them to the activity's fields, and unbind nulls them.
 * findRequiredViewAsType fails at bind time if a view is missing or has the wrong type.
 */
package com.android.dxyy.tab4.daka;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.tab4.daka.calendar.CalendarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DakaActivity_ViewBinding implements Unbinder {
  private DakaActivity target;

  @UiThread
  public DakaActivity_ViewBinding(DakaActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaActivity_ViewBinding(DakaActivity target, View source) {
    this.target = target;

    target.dakaShareView = Utils.findRequiredViewAsType(source, R.id.dakaShareView, "field 'dakaShareView'", DakaShareView.class);
    target.dakaShareCalendar = Utils.findRequiredViewAsType(source, R.id.dakaShareCalendar, "field 'dakaShareCalendar'", DakaShareCalendar.class);
    target.dakaTV = Utils.findRequiredViewAsType(source, R.id.dakaTV, "field 'dakaTV'", BorderTextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", CalendarView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", SGMPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaActivity target = this.target;
    // Binding can be cleared only once; target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dakaShareView = null;
    target.dakaShareCalendar = null;
    target.dakaTV = null;
    target.headView = null;
    target.indicator = null;
    target.pagerView = null;
  }
}
