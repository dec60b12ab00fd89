/*
 * Vertical layout in three parts: the first child is a header that scrolls away, the last child is
 * the content, and the children in between form a bar that ends up pinned. onMeasure makes the
 * layout taller than its space by the header's scroll range, and the layout scrolls itself through
 * scrollTo, clamped to that range. The intercept and touch handlers move the header by the
 * finger's travel. Each scroll change reports the progress and the stuck state to a subclass hook
 * and to the listener.
 */
package com.android.dxyy.base.stickLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout of a header, a menu bar and the content below it. Dragging up first scrolls
 * the header away until the menu bar sticks at the top; the content then has the rest of the
 * height.
 */
public class StickyNavLayout extends LinearLayout {

    public interface OnStickStateChangeListener {
        void onStickStateChanged(boolean stick);

        void onStickProgress(float progress);
    }

    /**
     * Height at the top of the header that stays visible once stuck, for instance under a
     * see-through top bar. It shrinks both the scroll range and the content's height.
     */
    protected int topOffset = 0;
    private OnStickStateChangeListener stickListener;
    private final int touchSlop;
    private float lastY;
    /**
     * Set once a move passes the touch slop; while it is set, onTouchEvent scrolls by each move's
     * distance.
     */
    private boolean dragging;
    /**
     * Last state reported to the listener, so onStickStateChanged fires only when the state flips.
     */
    private boolean stuck;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnStickStateChangeListener(OnStickStateChangeListener listener) {
        this.stickListener = listener;
    }

    /**
     * How far the header can scroll: its height, less the part that stays under a top bar.
     */
    protected int scrollRange() {
        return getChildCount() > 0 ? Math.max(0, getChildAt(0).getMeasuredHeight() - topOffset) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        // The last child (the content) gets the whole height less the bars above it once stuck.
        int fixed = topOffset;
        // Sums only the middle children: the header (index 0) scrolls off, and the content is the
        // child being sized.
        for (int i = 1; i < count - 1; i++) {
            fixed += getChildAt(i).getMeasuredHeight();
        }
        View content = getChildAt(count - 1);
        int height = MeasureSpec.getSize(heightMeasureSpec) - fixed;
        content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        // The total is header plus bars plus content. With 1000 available, topOffset 100, a 300
        // header and a 50 bar: fixed is 150, content 850, total 1200 and scroll range 200. Fully
        // scrolled, 100 of header, the bar and the content fill exactly 1000.
        int total = fixed - topOffset + getChildAt(0).getMeasuredHeight() + content.getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), Math.max(total, getMeasuredHeight()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                // A dy above zero means the finger moves up. The gesture is taken from the
                // children only while the header can still scroll that way, so once stuck an
                // upward drag stays with the content.
                if (Math.abs(dy) > touchSlop && ((dy > 0 && getScrollY() < scrollRange()) || (dy < 0 && getScrollY() > 0))) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(lastY - event.getY()) > touchSlop) {
            dragging = true;
            lastY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            scrollBy(0, (int) (lastY - event.getY()));
            lastY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Returns true even for the down event, so the layout keeps the rest of any gesture that
        // no child consumed.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy also ends up here, so every scroll stays within 0..scrollRange.
        super.scrollTo(x, Math.max(0, Math.min(y, scrollRange())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int range = scrollRange();
        // Fraction of the range scrolled, for example 50 of 200 gives 0.25; a zero range gives 0
        // instead of dividing by zero.
        float progress = range == 0 ? 0 : (float) t / range;
        onProgress(progress);
        if (stickListener != null) {
            stickListener.onStickProgress(progress);
            if (stuck != (t >= range)) {
                stuck = t >= range;
                stickListener.onStickStateChanged(stuck);
            }
        }
    }

    /**
     * Empty hook for subclasses, called on every scroll change whether or not a listener is set.
     */
    protected void onProgress(float progress) {
    }
}
