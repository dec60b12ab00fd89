/*
 * Listener with two hooks: a selected page position and a clicked title string.
 */
package com.android.dxyy.base.other;

public interface SelectListener {
    void onPageSelected(int position);

    void onTitleClick(String s);
}
