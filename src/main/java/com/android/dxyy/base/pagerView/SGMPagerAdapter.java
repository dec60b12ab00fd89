/*
 * ViewPager adapter whose pages are the BaseView objects in its public list. Each page is both the
 * view shown and the key object ViewPager keeps for it. Callers that change the list must call
 * notifyDataSetChanged, as SGMPagerView.refresh does.
 */
package com.android.dxyy.base.pagerView;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.android.dxyy.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class SGMPagerAdapter extends PagerAdapter {

    public List<BaseView> views = new ArrayList<>();

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view to remove is looked up by position in the current list.
        container.removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseView view = views.get(position);
        // A page is bound only once, so a page that is removed and added again keeps its first
        // binding.
        if (view.unbinder == null) {
            view.unbinder = ButterKnife.bind(view);
        }
        if (container != null) {
            container.addView(view);
        }
        return view;
    }
}
