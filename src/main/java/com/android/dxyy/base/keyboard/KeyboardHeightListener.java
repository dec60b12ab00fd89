/*
 * Callback that receives a new soft keyboard height together with the current screen orientation.
 */
package com.android.dxyy.base.keyboard;

public interface KeyboardHeightListener {
    void onHeightChanged(int height, int orientation);
}
