// Stand-in for MagicIndicator 1.7.0 (net.lucode.hackware.magicindicator): the navigator a
// MagicIndicator shows, fed with the pager's page events.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's attach, detach and notifyDataSetChanged methods.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
