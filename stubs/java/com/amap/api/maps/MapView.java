/* Stand-in for the AMap (Gaode) 3D map SDK's MapView: a plain FrameLayout with a solid
 * background colour (no map is drawn) that keeps its AMap. The lifecycle calls are accepted. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = Color.rgb(0xE8, 0xE4, 0xDC);

    private final AMap map = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
