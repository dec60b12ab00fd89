/* Stand-in for the AMap (Gaode) 3D map SDK's CameraUpdate: a camera move, accepted by
 * AMap.moveCamera and not applied (no map is drawn). */
package com.amap.api.maps;

public class CameraUpdate {

    CameraUpdate() {
    }
}
