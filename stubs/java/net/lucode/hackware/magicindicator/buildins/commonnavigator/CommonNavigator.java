// Stand-in for MagicIndicator 1.7.0: the common navigator. It lays the adapter's title views out
// in one horizontal row (equal widths filling the width in adjust mode, otherwise their own
// widths in a horizontal scroller), draws the adapter's indicator over the same area, and moves
// the selection as the pager scrolls. Taps are left to the title views' own click listeners.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final List<IPagerTitleView> titleViews = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selectedIndex;
    private boolean midScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        // The library only stores this flag, so it counts from the next time the views are built;
        // this stub rebuilds at once, so a change made after setup shows immediately.
        this.adjustMode = adjustMode;
        rebuild();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // The library builds its views when the navigator is attached to a MagicIndicator, and
        // rebuilds for a new adapter only after that; this stub rebuilds here at once, attached or
        // not.
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        titleViews.clear();
        indicator = null;
        scrollView = null;
        titleContainer = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(context, i);
            titleViews.add(titleView);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) titleView, lp);
            }
        }

        // The indicator goes in first so the titles are drawn on top of it.
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int rowWidth = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        content.addView(titleContainer, new LayoutParams(rowWidth, LayoutParams.MATCH_PARENT));

        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        showSelection();
        if (indicator != null) {
            indicator.onPageSelected(selectedIndex);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        if (indicator != null) {
            List<Rect> bounds = new ArrayList<>();
            for (int i = 0; i < titleContainer.getChildCount(); i++) {
                View child = titleContainer.getChildAt(i);
                bounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
            indicator.onTitleBoundsChanged(bounds);
        }
        if (changed) {
            scrollToSelected(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        midScroll = positionOffset > 0f;
        if (count > 0) {
            if (positionOffset <= 0f || position + 1 >= count) {
                showSelection();
            } else {
                boolean leftToRight = position == selectedIndex;
                for (int i = 0; i < count; i++) {
                    IPagerTitleView titleView = titleViews.get(i);
                    if (i == position) {
                        titleView.onLeave(i, count, positionOffset, leftToRight);
                    } else if (i == position + 1) {
                        titleView.onEnter(i, count, positionOffset, leftToRight);
                    } else {
                        titleView.onLeave(i, count, 1f, leftToRight);
                    }
                }
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        selectedIndex = position;
        // While the pager is still sliding, onPageScrolled blends the titles and settles them.
        if (!midScroll) {
            showSelection();
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** Puts every title into its settled state: the selected one fully in, the rest fully out. */
    private void showSelection() {
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = titleViews.get(i);
            if (i == selectedIndex) {
                titleView.onSelected(i, count);
                titleView.onEnter(i, count, 1f, false);
            } else {
                titleView.onDeselected(i, count);
                titleView.onLeave(i, count, 1f, false);
            }
        }
    }

    /** Without adjust mode, scrolls the row so the selected title sits in the middle. */
    private void scrollToSelected(boolean smooth) {
        if (scrollView == null || titleContainer == null || selectedIndex >= titleContainer.getChildCount()) {
            return;
        }
        View selected = titleContainer.getChildAt(selectedIndex);
        int x = selected.getLeft() + selected.getWidth() / 2 - scrollView.getWidth() / 2;
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }
}
