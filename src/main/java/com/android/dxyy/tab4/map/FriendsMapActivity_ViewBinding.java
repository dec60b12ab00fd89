/*
 * Butter Knife binding for FriendsMapActivity. The constructor looks up mapView and segmentView in
 * the given root view, which defaults to the window's decor view, and assigns them to the activity
 * fields. unbind nulls those fields.
 */
package com.android.dxyy.tab4.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.android.dxyy.R;
import com.android.dxyy.base.SegmentView;

public class FriendsMapActivity_ViewBinding implements Unbinder {
  private FriendsMapActivity target;

  @UiThread
  public FriendsMapActivity_ViewBinding(FriendsMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsMapActivity_ViewBinding(FriendsMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", SegmentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsMapActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.segmentView = null;
  }
}
