// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): the viewer for very tall
// images, here a vertical ScrollView showing the bitmap at full width. It has no pinch zoom, so
// the zoom and pan settings are accepted and ignored.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

public class SubsamplingScaleImageView extends ScrollView {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private final ImageView imageView;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the image from the top; the saved state is not applied. */
    public void setImage(ImageSource imageSource, ImageViewState state) {
        imageView.setImageBitmap(imageSource.getBitmap());
        scrollTo(0, 0);
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
    }

    public void setZoomEnabled(boolean zoomEnabled) {
    }

    public void setPanEnabled(boolean panEnabled) {
    }

    public void setDoubleTapZoomDuration(int durationMillis) {
    }

    public void setDoubleTapZoomDpi(int dpi) {
    }

    public void setMinimumScaleType(int scaleType) {
    }
}
