/* Stand-in for the AMap (Gaode) 3D map SDK's AMap: a map controller without a map. Each marker
 * added is shown as a plain view with its icon in the MapView (clear() removes them), and a tap on
 * it calls the marker click listener, as a tap on a marker does; camera and my-location calls are
 * accepted. */
package com.amap.api.maps;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final ViewGroup markerViews;
    private OnMarkerClickListener markerClickListener;

    AMap(ViewGroup markerViews) {
        this.markerViews = markerViews;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(markerViews.getContext());
        Marker marker = new Marker(options, view);
        view.setOnClickListener(v -> {
            if (markerClickListener != null) {
                // The returned value is ignored, unlike AMap, where false lets the default marker
                // handling run.
                markerClickListener.onMarkerClick(marker);
            }
        });
        markerViews.addView(view);
        return marker;
    }

    public void clear() {
        markerViews.removeAllViews();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
