/*
 * Custom view that plays a looping frame animation in one ImageView, shows a still frame when
 * stopped, and can tint the image. The animation drawable is loaded on the first start and dropped
 * on stop.
 */
package com.android.dxyy.base.other;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class DanceView extends BaseView {

    public DanceView(Context context) {
        super(context);
        initUI(R.layout.dance_view_layout);
        image = findViewById(R.id.danceImg);
    }

    public DanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.dance_view_layout);
        image = findViewById(R.id.danceImg);
    }

    ImageView image;

    private AnimationDrawable animation;

    public void startAnimation() {
        if (animation == null) {
            image.setImageResource(R.drawable.dance_gif);
            // The cast needs dance_gif to be an animation-list drawable; any other drawable type
            // throws ClassCastException here.
            animation = (AnimationDrawable) image.getDrawable();
            animation.setOneShot(false);
        }
        // Starting is skipped while the animation is already running, so repeated calls do not
        // restart the sequence from its first frame.
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    public void stopAnimation() {
        if (animation != null) {
            animation.stop();
            // Clearing the reference makes the next startAnimation reload dance_gif instead of
            // resuming this instance.
            animation = null;
        }
        if (image != null) {
            image.setImageResource(R.drawable.dance0);
        }
    }

    public void setColor(@ColorInt int color) {
        if (image != null) {
            // The filter stays on the ImageView, so it also tints the drawables set later by start
            // and stop.
            image.setColorFilter(color);
        }
    }
}
