// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): a saved scale, centre and
// orientation for a SubsamplingScaleImageView. The stand-in viewer always starts at the top at
// full width, so the values are not kept.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {

    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
