package com.android.dxyy.base.pagerView;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.b_2;

/**
 * Tab title that scales between minScale and full size while the pager scrolls.
 */
public class ScaleTitleView extends b_2 {
    private float minScale = 0.9f;

    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.b(index, totalCount, enterPercent, leftToRight);
        // When entering, the scale grows linearly; with minScale 0.9 and enterPercent 0.5 it is
        // 0.95.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.d(index, totalCount, leavePercent, leftToRight);
        // When leaving, the scale shrinks from 1 back to minScale; with leavePercent 1 it is 0.9.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect the next time b or d runs; the current scale is not updated straight away.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
