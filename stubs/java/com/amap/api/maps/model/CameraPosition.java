/* Stand-in for the AMap (Gaode) 3D map SDK: a camera position (target, zoom, tilt, bearing). */
package com.amap.api.maps.model;

public class CameraPosition {

    private final LatLng target;
    private final float zoom;
    private final float tilt;
    private final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
