/*
 * Animates a view's layout width and height in px, in a straight line from its size when
 * initialized to the given target, requesting a new layout on each frame. start attaches the
 * animation to its own target view.
 */
package com.android.dxyy.detail.videoDetail.play;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewResizeAnimation extends Animation {
    private View target;
    private int startHeight;
    private int startWidth;
    private int targetWidth;
    private int targetHeight;

    public ViewResizeAnimation(View mTarget, int mTargetWidth, int mTargetHeight) {
        target = mTarget;
        targetWidth = mTargetWidth;
        targetHeight = mTargetHeight;
    }

    @Override
    protected void applyTransformation(float factor, Transformation t) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = startHeight + ((int) ((targetHeight - startHeight) * factor));
        target.getLayoutParams().width = startWidth + ((int) ((targetWidth - startWidth) * factor));
        target.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        // The start size is captured at initialize, so each new animation begins from wherever the
        // last one left the view.
        startHeight = height;
        startWidth = width;
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void start() {
        target.startAnimation(this);
    }
}
