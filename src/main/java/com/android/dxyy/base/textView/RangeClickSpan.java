/*
 * A clickable span that carries a RangeModel and passes taps on its text to a RangeTapListener,
 * drawing that text without the link underline.
 */
package com.android.dxyy.base.textView;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

// 标识"句段"的 span
public class RangeClickSpan extends ClickableSpan {

    private RangeTapListener listener;

    public RangeModel range;

    public RangeClickSpan(RangeModel range) {
        this.range = range;
    }

    public void setListener(RangeTapListener listener) {
        this.listener = listener;
    }

    //单击事件
    @Override
    public void onClick(@NonNull View view) {
        if (listener != null) {
            // The view argument is null; SGMTextView.onRangeTapped works only from the range.
            listener.onRangeTapped(range, null);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Not calling super also keeps the normal text colour instead of the link colour.
        ds.setUnderlineText(false);
    }
}
