/* Stand-in for the AMap (Gaode) 3D map SDK: a marker, shown by the view the map gives it with its
 * icon, and holding the object the app attaches to it. */
package com.amap.api.maps.model;

import android.widget.ImageView;

public class Marker {

    private Object object;

    public Marker(MarkerOptions options, ImageView view) {
        if (options.icon.bitmap != null) {
            view.setImageBitmap(options.icon.bitmap);
        } else {
            view.setImageResource(options.icon.resourceId);
        }
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
