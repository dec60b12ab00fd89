/*
 * Callbacks a photo page sends to its browser on a long press or a tap.
 */
package com.android.dxyy.base.photo;

public interface BrowserListener {
    void onLongPress();
    void onTap();
}
