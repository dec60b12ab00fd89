/* Stand-in for the AMap (Gaode) 3D map SDK: a marker or location icon, either a drawable
 * resource id or a bitmap snapshot of a view. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
