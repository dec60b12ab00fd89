// Stand-in for MagicIndicator 1.7.0: the indicator a CommonNavigator draws under its titles.
// onTitleBoundsChanged is this stand-in's own hook: the navigator hands over each title's
// bounds (in the indicator's coordinates) after every layout.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onTitleBoundsChanged(List<Rect> titleBounds);
}
