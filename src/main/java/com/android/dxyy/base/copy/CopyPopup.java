/*
 * Long-press word selection on a TextView with a floating operation view. The constructor stacks
 * the caller's operation view over a centred arrow image inside a PopupWindow. show() finds the
 * word under the touch, highlights it with one shared background span and places the popup so the
 * arrow ends at the touch point. start and end keep the selection between calls, so
 * getSelectedText, selectAll and copy act on whatever show or selectAll set last. Dismissing the
 * popup, through dismiss() or a touch outside, removes the highlight.
 */
package com.android.dxyy.base.copy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.view.View;

import com.android.dxyy.base.textView.SGMTextView;

/**
 * Long-press selection of a text view: the word under the finger is selected and marked, and the
 * operation view (copy, select all, ...) pops up above it with an arrow pointing down.
 */
public class CopyPopup {
    private final PopupWindow popupWindow;
    /**
     * One span object serves every selection. Setting it again moves it, so only one range is
     * highlighted at a time, and removeSpan clears it in one call.
     */
    private final BackgroundColorSpan selectionSpan = new BackgroundColorSpan(Color.parseColor("#6633aaff"));
    private TextView textView;
    /**
     * Selection bounds in the text, start inclusive and end exclusive; equal values mean nothing
     * is selected.
     */
    private int start = 0;
    private int end = 0;

    public CopyPopup(View operateView, int arrowRes) {
        Context context = operateView.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(operateView);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(arrowRes);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        content.addView(arrow, arrowParams);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A touch outside dismisses the popup without going through dismiss(), so in that case
        // this listener is what clears the highlight.
        popupWindow.setOnDismissListener(this::clearMark);
    }

    /**
     * Selects the word at (x, y) of the text view and shows the operations above that point.
     */
    public void show(TextView textView, int x, int y) {
        this.textView = textView;
        CharSequence text = textView.getText();
        // getOffsetForPosition is clamped into 0..length so the charAt loops below stay inside the
        // text.
        int offset = Math.max(0, Math.min(textView.getOffsetForPosition(x, y), text.length()));
        start = offset;
        end = offset;
        // The range grows across letters on both sides of the offset: in "hello world" an offset
        // of 2 gives start 0 and end 5, "hello". Digits, spaces and punctuation stop it, and a
        // touch between two non-letters leaves start equal to end.
        while (start > 0 && Character.isLetter(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && Character.isLetter(text.charAt(end))) {
            end++;
        }
        mark();
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = popupWindow.getContentView().getMeasuredHeight();
        // showAsDropDown places the popup under the text view's bottom edge, so the y offset lifts
        // it back up. With a view 400 high, a touch at y 120 and a popup 90 high, the offset is
        // -370 and the popup spans 30 to 120 from the view's top.
        popupWindow.showAsDropDown(textView, x, y - textView.getHeight() - height);
    }

    public String getSelectedText() {
        if (textView == null || end <= start) {
            return "";
        }
        return textView.getText().subSequence(start, end).toString();
    }

    public void selectAll() {
        if (textView != null) {
            start = 0;
            end = textView.getText().length();
            mark();
        }
    }

    /** Copies the selection as plain text, without the marks (audio, note, translate) at its end. */
    public void copy() {
        ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", SGMTextView.stripMarkers(getSelectedText())));
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        clearMark();
    }

    /**
     * Text that is not Spannable gets no highlight, but the range still counts for getSelectedText
     * and copy.
     */
    private void mark() {
        if (textView.getText() instanceof Spannable && end > start) {
            ((Spannable) textView.getText()).setSpan(selectionSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void clearMark() {
        if (textView != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectionSpan);
        }
    }
}
