/* Stand-in for the AMap (Gaode) 3D map SDK's UiSettings: map control switches, accepted and
 * ignored (no map controls are drawn). */
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
