/*
 * Callback that receives a tapped text range and the text view it came from.
 */
package com.android.dxyy.base.textView;

public interface RangeTapListener {
    void onRangeTapped(RangeModel range, SGMTextView callback);
}
