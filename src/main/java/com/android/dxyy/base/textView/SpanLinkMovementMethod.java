/*
 * Handles touches on RangeClickSpan text. A press selects the span's text, and a release clicks it
 * only if under 300 ms have passed since the press. Touches outside any such span clear the
 * selection and go to LinkMovementMethod.
 */
package com.android.dxyy.base.textView;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanLinkMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance, so lastDownTime is shared by every TextView using it.
     */
    private static SpanLinkMovementMethod instance;

    private long lastDownTime;

    // 最长点击时间 毫秒
    private static final long TAP_TIMEOUT = 300;

    public static SpanLinkMovementMethod getInstance() {
        if (instance == null)
            instance = new SpanLinkMovementMethod();

        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Moves and other actions skip span handling and go straight to super.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is subtracted and scroll added to turn view coordinates into layout
            // coordinates.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            // get span
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int index = layout.getOffsetForHorizontal(line, x);
            // Only spans[0] is used when several RangeClickSpans cover the offset.
            RangeClickSpan[] spans = buffer.getSpans(index, index, RangeClickSpan.class);

            if (spans.length != 0) {
                RangeClickSpan currentSpan = spans[0];
                if (action == MotionEvent.ACTION_DOWN) {
                    lastDownTime = System.currentTimeMillis();
                    Selection.setSelection(buffer, buffer.getSpanStart(currentSpan), buffer.getSpanEnd(currentSpan));
                } else if (action == MotionEvent.ACTION_UP) {
                    long actionUpTime = System.currentTimeMillis();
                    // A release at 300 ms or later clicks nothing but is still consumed.
                    if (actionUpTime - lastDownTime < TAP_TIMEOUT) {
                        spans[0].onClick(widget);
                    }
                }
                // Returning true keeps LinkMovementMethod from also handling the press or release.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
