package com.android.dxyy.base.stickLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.android.dxyy.base.other.ValueCallback2;

/**
 * The homepage's sticky layout: the header stops under the see-through top bar, and the owner
 * hears how far (0 to 1) the header has scrolled.
 */
public class HomePageLayout extends StickyNavLayout {
    private ValueCallback2<Float> scrollCallback;

    public HomePageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * scrollRange and the content height both depend on this offset, so a new layout pass is
     * requested.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setScrollCallback(ValueCallback2<Float> scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * progress runs from 0 with the header fully shown to 1 when the menu bar is stuck.
     */
    @Override
    protected void onProgress(float progress) {
        if (scrollCallback != null) {
            scrollCallback.accept(progress);
        }
    }
}
