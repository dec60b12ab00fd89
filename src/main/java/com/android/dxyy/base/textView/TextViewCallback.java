/*
 * Callbacks for a tapped word, a long press and a dismissed sheet.
 */
package com.android.dxyy.base.textView;

public interface  TextViewCallback {
    void wordTaped(RangeModel range, String word, SGMTextView textView);
    void longTaped(SGMTextView textView);
    void sheetDismissed(RangeModel range, String word, SGMTextView textView);
}
