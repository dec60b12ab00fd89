/*
 * Feeds a fixed list of month views to a ViewPager, one page per list entry, and hands back each
 * page view itself as the page key.
 */
package com.android.dxyy.tab4.daka.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CalendarPagerAdapter extends PagerAdapter {
    List<CalendarView> views;


    public CalendarPagerAdapter(List<CalendarView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, and addView throws if the view is still attached.
        // Detaching it first lets a recycled month view be added again.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
