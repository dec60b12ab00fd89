/*
 * Load-more footer that draws three pulsing dots. onStartAnimator marks loading, records startTime
 * and switches to loadingColor. dispatchDraw scales each dot from the elapsed time and invalidates
 * while loading, which repeats the drawing every frame. onFinish stops the animation and switches
 * to finishColor. Colors come from attributes or setters, and setPrimaryColors fills only colors
 * not set that way.
 */
package com.android.dxyy.base.listView;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.android.dxyy.R;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyBallPulseFooter extends com.scwang.smart.refresh.layout.simple.SimpleComponent implements RefreshFooter {

    protected Paint paint;
    protected long startTime = 0;
    protected float spacing;
    /**
     * True from onStartAnimator until onFinish. It keeps the redraw loop going and decides which
     * color the paint takes.
     */
    protected boolean loading = false;

    protected int finishColor = 0xffeeeeee;
    protected int loadingColor = 0xff999999;
    /**
     * Set by the color setters; setPrimaryColors leaves a color alone once its flag is true.
     */
    protected boolean loadingColorSet;
    protected boolean finishColorSet;

    protected TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public MyBallPulseFooter(Context context) {
        this(context, null);
    }

    public MyBallPulseFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.setMinimumHeight(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(60));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        mSpinnerStyle = SpinnerStyle.Translate;
        // The styled attribute indexes the library's spinner style table, defaulting to the index
        // of SpinnerStyle.Translate.
        mSpinnerStyle = SpinnerStyle.values[a.getInt(1, mSpinnerStyle.ordinal)];

        // Index 2 is the finish color and index 0 the loading color. Going through the setters
        // marks them as set.
        if (a.hasValue(2)) {
            this.setFinishColor(a.getColor(2, 0));
        }
        if (a.hasValue(0)) {
            this.setLoadingColor(a.getColor(0, 0));
        }
        a.recycle();
        spacing = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(3);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        float radius = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(4);
        // radius now holds the dot diameter, 8dp, and the circle is drawn with half of it. The
        // start x places the middle dot (i = 1) exactly at width/2.
        radius *= 2;
        float x = width / 2f - (spacing + radius);
        float y = height / 2f;
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // The dots lag by 120, 240 and 360ms. Until its lag has passed a dot stays at phase 0;
            // after that the phase repeats every 750ms.
            long time = currentTime - startTime - (i + 1) * 120;
            float value = 0;
            if (time > 0) {
                long duration = 750;
                time %= duration;
                value = time / (float) duration;
            }
            value = interpolator.getInterpolation(value);
            canvas.save();
            canvas.translate(x + radius * i + spacing * i, y);
            // Maps the phase to a scale. Below 0.5 it shrinks from 1 to 0.3, then grows back from
            // 0.3 to 1. Example: 0.25 gives 0.65, and 0.75 also gives 0.65.
            if (value < 0.5) {
                value = 1 - value * 2 * 0.7f;
                canvas.scale(value, value);
            } else {
                value = value * 2 * 0.7f - 0.4f;
                canvas.scale(value, value);
            }
            canvas.drawCircle(0, 0, radius / 2, paint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
        if (loading) {
            // Invalidating from inside draw repeats the frame for as long as loading is true.
            this.invalidate();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        loading = false;
        startTime = 0;
        paint.setColor(finishColor);
        // Returns 0, so the layout waits no extra time for a finish animation.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        // Repeated start calls are ignored, so the timing is not restarted.
        if (loading) {
            return;
        }
        this.invalidate();
        loading = true;
        startTime = System.currentTimeMillis();
        paint.setColor(loadingColor);
    }

    public MyBallPulseFooter setLoadingColor(@ColorInt int color) {
        loadingColor = color;
        loadingColorSet = true;
        // The paint changes only when the footer is in the matching state; otherwise the color is
        // used at the next state change.
        if (loading) {
            paint.setColor(color);
        }
        return this;
    }

    public MyBallPulseFooter setFinishColor(@ColorInt int color) {
        finishColor = color;
        finishColorSet = true;
        if (!loading) {
            paint.setColor(color);
        }
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // The loading color needs at least two colors. Its flag is reset afterwards, so a later
        // theme call can still replace it.
        if (!loadingColorSet && colors.length > 1) {
            setLoadingColor(colors[0]);
            loadingColorSet = false;
        }
        if (!finishColorSet) {
            if (colors.length > 1) {
                setFinishColor(colors[1]);
            } else if (colors.length > 0) {
                // With only one color, the finish color is colors[0] under a translucent white
                // overlay.
                @ColorInt int color = ColorUtils.compositeColors(0x99ffffff, colors[0]);
                setFinishColor(color);
            }
            finishColorSet = false;
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public MyBallPulseFooter setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

}
