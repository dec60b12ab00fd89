/*
 * Indicator title that keeps the parent's color transition and also scales itself between minScale
 * and full size as it gains or loses selection.
 */
package com.android.dxyy.base.pagerView;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.9f;

    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale grows linearly with enterPercent. With minScale 0.9, a value of 0 gives 0.9, 0.5
        // gives 0.95 and 1 gives 1.0.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: a leavePercent of 0 keeps 1.0 and 1 reaches minScale, so 0.5 gives
        // 0.95 at the default.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect the next time onEnter or onLeave runs; the current scale is not updated straight away.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
