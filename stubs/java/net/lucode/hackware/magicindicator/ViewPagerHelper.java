// Stand-in for MagicIndicator 1.7.0 (net.lucode.hackware.magicindicator): ties a MagicIndicator
// to an AndroidX ViewPager so the indicator follows the pager.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    /**
     * The library's bind only adds the listener; the initial sync is extra.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Start in step with the pager's current page.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
