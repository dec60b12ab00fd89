/*
 * Container view that shows a list of BaseView pages in a ViewPager and connects a MagicIndicator
 * title strip to it. refresh replaces the pages in the shared SGMPagerAdapter and hides the
 * loading view. Page selection is forwarded to tapCallback as a decimal string. Each bind method
 * builds a CommonNavigator that takes its title count from the titles array, moves the pager when
 * a title is tapped, and is kept in step with the pager by ViewPagerHelper. The three bind methods
 * differ in title look, spacing, layout mode and whether a line indicator is drawn.
 */
package com.android.dxyy.base.pagerView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.LoadingView;
import com.android.dxyy.manager.AppUtils2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SGMPagerView extends BaseView {

    public SGMPagerView(Context context) {
        super(context);
        initPager();
    }

    public SGMPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    /**
     * viewPager and loadingView are filled from the layout ids by the binding object, and they
     * stay null until that has run.
     */
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.loadingView)
    public LoadingView loadingView;
    /**
     * Field initializers run right after super(...) returns, so adapter, lineWidth and the colors
     * are already set when the constructors call initPager.
     */
    public SGMPagerAdapter adapter = new SGMPagerAdapter();
    private int lineWidth = AppUtils2.dpToPx(20);
    /**
     * Colors are read from the current theme once, when this view is built, so a later theme
     * change does not reach an existing view.
     */
    private int selectedColor = ColorTheme.getCurrent().mainColor;
    private int normalColor = ColorTheme.getCurrent().subTextColor;

    private void initPager() {
        // initUI has to leave viewPager bound before the next line runs; otherwise
        // setOffscreenPageLimit throws NullPointerException.
        initUI(R.layout.view_base_pager_view_layout);
        // Keeps five pages on each side of the current one attached, so nearby pages are not torn
        // down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dispatchPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void dispatchPageSelected(int position) {
        if (tapCallback != null) {
            // The position is sent as text, so page 2 becomes "2"; nothing is sent while
            // tapCallback is unset.
            tapCallback.accept(position + "");
        }
    }

    public void setCurrentItem(int position) {

        // Out-of-range positions are ignored. With three pages, 3 and -1 do nothing, while 2
        // smooth-scrolls to the last page.
        if (position >= 0 && position < getItemCount()) {
            viewPager.setCurrentItem(position, true);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public int getItemCount() {
        return adapter.views.size();
    }

    public void refresh(List<BaseView> data) {
        // The adapter list is cleared and then refilled with the given references, so later
        // changes to data do not reach the pager. Null or empty data leaves no pages.
        adapter.views.clear();
        if (data != null && data.size() > 0) {
            adapter.views.addAll(data);
        }
        // The adapter is notified after the list changes so the pager recounts its pages. The
        // loading view is hidden even when no pages were supplied.
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(GONE);
    }

    public View getItemView(int position) {
        // There is no bounds check, so a position outside the page list throws
        // IndexOutOfBoundsException.
        return adapter.views.get(position);
    }

    /**
     * The title count comes from titles.length, not from the page count, so the caller passes one
     * title per page. Tapping title i calls ViewPager's own setCurrentItem(i), which skips this
     * class's range check.
     */
    public void bindScaleIndicator(MagicIndicator indicator, final String[] titles) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode is turned on only in this variant; the other two bind methods leave the
        // CommonNavigator default.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTitleView titleView = new ScaleTitleView(context);
                titleView.setText(titles[position]);
                titleView.setTextSize(15);
                // Normal and selected colors are both selectedColor, so the text color never
                // changes and selection shows only through ScaleTitleView's size change.
                titleView.setNormalColor(selectedColor);
                titleView.setSelectedColor(selectedColor);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is lineWidth (20dp) wide and 2dp high, drawn in the selected color.
                indicator.setLineWidth(lineWidth);
                indicator.setLineHeight(AppUtils2.dpToPx(2));
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Hooks the indicator to the pager's scroll and selection events, so the highlight follows
        // swipes as well as title taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public void bindBoldIndicator(MagicIndicator indicator, final String[] titles) {
        // 15dp of horizontal padding on each side of every title sets the spacing between titles.
        final int padding = AppUtils2.dpToPx(15);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
                simpleTitleView.setText(titles[position]);
                simpleTitleView.setTextSize(16);
                simpleTitleView.setPadding(padding, 0, padding, 0);
                simpleTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The text color moves from normalColor to selectedColor as a title becomes
                // selected.
                simpleTitleView.setNormalColor(normalColor);
                simpleTitleView.setSelectedColor(selectedColor);
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return simpleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Same 20dp by 2dp line as bindScaleIndicator, written as a direct dpToPx call
                // instead of lineWidth.
                indicator.setLineWidth(AppUtils2.dpToPx(20));
                indicator.setLineHeight(AppUtils2.dpToPx(2));
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Same bold color-transition titles as bindBoldIndicator, but at 15sp with 14dp padding and no
     * line under the selected title.
     */
    public void bindPlainIndicator(MagicIndicator indicator, final String[] titles) {
        final int padding = AppUtils2.dpToPx(14);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView simpleTitleView = new ColorTransitionPagerTitleView(context);
                simpleTitleView.setText(titles[position]);
                simpleTitleView.setTextSize(15);
                simpleTitleView.setPadding(padding, 0, padding, 0);
                simpleTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simpleTitleView.setNormalColor(normalColor);
                simpleTitleView.setSelectedColor(selectedColor);
                simpleTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return simpleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator object is supplied, so only the title colors mark the selected
                // page.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

}
