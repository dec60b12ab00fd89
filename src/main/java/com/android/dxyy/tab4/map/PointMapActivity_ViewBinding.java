/*
 * Butter Knife binding for PointMapActivity. The constructor finds mapView in the given root view,
 * which defaults to the window's decor view, and assigns it to the activity. unbind clears the
 * field and refuses a second call.
 */
package com.android.dxyy.tab4.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.android.dxyy.R;

public class PointMapActivity_ViewBinding implements Unbinder {
  private PointMapActivity target;

  @UiThread
  public PointMapActivity_ViewBinding(PointMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointMapActivity_ViewBinding(PointMapActivity target, View source) {
    this.target = target;

    // Throws if the layout has no mapView id or that view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointMapActivity target = this.target;
    // The target is set to null here, so calling unbind twice ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
