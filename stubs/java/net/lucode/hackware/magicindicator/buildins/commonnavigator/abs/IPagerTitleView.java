// Stand-in for MagicIndicator 1.7.0: one tab title of a CommonNavigator. enterPercent and
// leavePercent run from 0 to 1 while the pager scrolls towards or away from this tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
