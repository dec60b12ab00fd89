/* Stand-in for the AMap (Gaode) 3D map SDK: settings for a new marker; the stand-in's map shows
 * its icon, not its position. */
package com.amap.api.maps.model;

public class MarkerOptions {

    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
