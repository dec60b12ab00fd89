// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): told by an ImageEngine when a
// preview image starts and stops loading.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {

    void onShowLoading();

    void onHideLoading();
}
