/*
 * Wraps a TextView showing a TappableSpannable, whose range taps open a dictionary sheet and
 * report to a TextViewCallback. XML attributes set the initial marked-up text, colour, size, line
 * spacing and serif font. initCopyPopup, called separately, replaces the long-click handler with a
 * popup offering copy, select all, translate and read, anchored where the finger last went down.
 * Translate and read switch to paragraph-level showTranslation or play only when the whole text is
 * selected and carries the matching marker. Otherwise they act on the selected words.
 */
package com.android.dxyy.base.textView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.copy.CopyPopup;
import com.android.dxyy.detail.jvZiJieXi.TransFooterSheet;
import com.android.dxyy.detail.word.WordInfoSheet;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.WordInfoModel;

import java.util.List;

public class SGMTextView extends BaseView implements RangeTapListener {

    public int startOffset = 0;
    public int endOffset = 0;
    @ColorInt
    public int textColor = Color.BLACK;
    /**
     * Null until setSpanString; highlight, translate and read actions all check it.
     */
    private TappableSpannable spanString;
    public TextView textView;
    private TextViewCallback tapListener;
    private CopyPopup copyPopup;
    private View popupView;
    /**
     * In textView coordinates, written on each ACTION_DOWN and used as the popup anchor.
     */
    private int touchX = 0, touchY = 0;

    public SGMTextView(Context context) {
        super(context);
        this.initView(null);
    }

    public SGMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(attrs);
    }

    /**
     * Returns false before initCopyPopup, so only the popup actions rely on these marker checks.
     */
    private boolean hasPlayMarker() {
        if (copyPopup == null || textView == null) return false;
        return textView.getText().toString().contains(TappableSpannable.audioTag);
    }

    private boolean hasTransMarker() {
        if (copyPopup == null || textView == null) return false;
        return textView.getText().toString().contains(TappableSpannable.translateTag);
    }

    // 去掉 sgm 标记，得到可供翻译/查字典的纯文本
    public static String stripMarkers(String text) {
        if (text == null) return "";
        // Markers go first, then a leading number and dot, then whitespace; e.g. "12.Hello "
        // becomes "Hello", but " 12.Hello" keeps its number because trim runs last.
        return text
                .replace(TappableSpannable.audioTag, "")
                .replace(TappableSpannable.jvziTag, "")
                .replace(TappableSpannable.translateTag, "")
                .replace(TappableSpannable.indentPrefix, "")
                .replaceFirst("^[0-9]+\\.", "")
                .trim();
    }

    private void initView(AttributeSet attrs) {
        this.initUI(R.layout.sgm_text_view_layout);

        textView = this.findViewById(R.id.textTV);
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setClickable(true);

        //click事件
        textView.setMovementMethod(SpanLinkMovementMethod.getInstance());

        // Default long press only notifies the callback and returns false; initCopyPopup replaces
        // this listener.
        textView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyLongTap();
                return false;
            }
        });

        // Any failure while reading attributes is printed and leaves the defaults set so far.
        try {

            if (attrs != null) {
                TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SGMTextView);
                // Attributes are read by index: 0 spacing, 1 text, 2 colour, 3 size, 4 serif flag;
                // this order must match the SGMTextView styleable.
                String sgmStr = typedArray.getString(1);
                if (sgmStr != null && sgmStr.length() > 0) {
                    //设置span
                    TappableSpannable span = new TappableSpannable(sgmStr);
                    this.setSpanString(span);
                }

                // text color
                textColor = mContext.getColor(R.color.black);
                textColor = typedArray.getColor(2, textColor);
                textView.setTextColor(textColor);

                //text size
                int textSize = typedArray.getInt(3, 16);
                textView.setTextSize(textSize);

                //行间距
                int spacing = typedArray.getInt(0, 4);
                // Extra spacing in dp, default 4, added with multiplier 1.
                textView.setLineSpacing(AppUtils2.dpToPx(spacing), 1);
                //固定页面字体

                boolean bFontType = typedArray.getBoolean(4, true);
                if (bFontType) {
                    textView.setTypeface(Typeface.SERIF);
                } else {
                    textView.setTypeface(Typeface.DEFAULT);
                }

                typedArray.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 当前选区是否覆盖整段可见文本（两边都去掉 sgm 标记后相等），
    // 只在整段选区时，"翻译 / 朗读" 才切换为段落级行为。
    private boolean isWholeTextSelected() {
        if (copyPopup == null || textView == null) return false;
        String selected = stripMarkers(copyPopup.getSelectedText());
        String paragraph = stripMarkers(textView.getText().toString());
        // Both sides are compared after marker stripping, so markers or surrounding whitespace in
        // the selection do not prevent a whole match.
        return selected.equals(paragraph);
    }

    private boolean showPopupAt(View v) {
        // Returning true consumes the long press, so the TextView's own long-press handling does
        // not run.
        copyPopup.show(textView, touchX, touchY);
        return true;
    }

    // 记录手指按下位置，并关闭当前的选择弹窗
    private boolean recordTouch(View v, MotionEvent event) {
        // Returning false lets the touch still reach the movement method and long-press detection.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            copyPopup.dismiss();
        }
        return false;
    }

    private void copyText(View view) {
        String text = copyPopup.getSelectedText();
        // Copies and toasts only for a non-empty selection; the popup is dismissed either way.
        if (!StringManager.isEmpty(text)) {
            copyPopup.copy();
            MyTool.showToast("复制成功");
        }
        copyPopup.dismiss();
    }

    private void selectAll(View view) {
        // The popup stays open so another action can follow.
        copyPopup.selectAll();
    }

    // 翻译：按当前选区翻译选中的文本。
    // 整段选区且带翻译标记时，改为显示段落译文（showTranslation）。
    private void translateSelection(View view) {
        // With no spannable, a partial selection or no translate marker, the selected text goes to
        // TransFooterSheet instead.
        boolean wholeMarked = spanString != null
                && isWholeTextSelected() && hasTransMarker();
        if (wholeMarked) {
            spanString.showTranslation();
        } else {
            String text = copyPopup.getSelectedText();
            if (!StringManager.isEmpty(text)) {
                TransFooterSheet.translate(text);
            }
        }
        copyPopup.dismiss();
    }

    // 朗读：整段选区且带朗读标记时调用 play()，
    // 否则把选中的文本交给 lookupWord。
    private void markSelection(View view) {
        boolean wholeMarked = spanString != null
                && isWholeTextSelected() && hasPlayMarker();
        if (wholeMarked) {
            spanString.play();
        } else {
            String text = copyPopup.getSelectedText();
            // Word lookup needs the spannable; without it this only dismisses the popup.
            if (!StringManager.isEmpty(text) && spanString != null) {
                spanString.lookupWord(text);
            }
        }
        copyPopup.dismiss();
    }

    // 精确匹配词条时，词典弹窗关闭的回调
    private void onSheetDismissedForExact(RangeModel rangeModel,
                                          WordInfoModel dismissedModel,
                                          String practiced) {
        if (tapListener != null) {
            tapListener.sheetDismissed(rangeModel, dismissedModel.getWord(), this);
        }
    }

    /**
     * Runs from the getModel callback; a null model shows no sheet and notifies nothing.
     */
    private void showWordSheet(RangeModel rangeModel, WordInfoModel wordModel) {
        if (wordModel != null) {
            WordInfoSheet.showWithCallback(wordModel,
                    practiced -> onSheetDismissedForModel(rangeModel, wordModel, practiced));
            if (tapListener != null) {
                tapListener.wordTaped(rangeModel, wordModel.getWord(), this);
            }
        }
    }

    private void onSheetDismissedForModel(RangeModel rangeModel,
                                          WordInfoModel dismissedModel,
                                          String practiced) {
        if (tapListener != null) {
            tapListener.sheetDismissed(rangeModel, dismissedModel.getWord(), this);
        }
    }

    /**
     * Reached only through the default long-click listener from initView.
     */
    private void notifyLongTap() {
        if (tapListener != null) {
            tapListener.longTaped(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initCopyPopup() {
        // The null check makes repeat calls no-ops, so listeners are installed once.
        if (copyPopup == null) {
            popupView = LayoutInflater.from(mContext).inflate(R.layout.view_select_text_operate, null);
            copyPopup = new CopyPopup(popupView, R.drawable.select_text_view_arrow);

            // Replaces the initView long-click listener, so notifyLongTap no longer fires.
            textView.setOnLongClickListener(v -> this.showPopupAt(v));

            textView.setOnTouchListener((v, event) -> recordTouch(v, event));

            TextView copyTV = popupView.findViewById(R.id.copyTV);
            TextView allTV = popupView.findViewById(R.id.allTV);
            TextView transTV = popupView.findViewById(R.id.transTV);
            TextView playTV = popupView.findViewById(R.id.playTV);

            // Theme colours are read once here; a later theme change does not restyle an existing
            // popup.
            copyTV.setTextColor(ColorTheme.getCurrent().textColor);
            copyTV.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

            allTV.setTextColor(ColorTheme.getCurrent().textColor);
            allTV.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

            transTV.setTextColor(ColorTheme.getCurrent().textColor);
            transTV.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

            playTV.setTextColor(ColorTheme.getCurrent().textColor);
            playTV.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

            copyTV.setOnClickListener(v -> copyText(v));
            allTV.setOnClickListener(v -> selectAll(v));
            transTV.setOnClickListener(v -> translateSelection(v));
            playTV.setOnClickListener(v -> markSelection(v));
        }
    }

    /**
     * Assumes the text is Spannable; a failed cast or bad range is printed and skipped.
     * INCLUSIVE_EXCLUSIVE colours text later inserted at the range start.
     */
    public void setRangeColor(RangeModel range, @ColorInt int color) {
        try {
            Spannable oldSpan = (Spannable) textView.getText();
            if (oldSpan != null) {
                oldSpan.setSpan(new ForegroundColorSpan(color), range.getStart(), range.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * colorHighWords changes the spannable; setSpanString then shows it again and re-registers
     * this listener.
     */
    public void addHighlight(String sText, @ColorInt int color) {
        if (sText != null && sText.length() > 0 && spanString != null) {
            spanString.colorHighWords(sText, color);
            this.setSpanString(spanString);
        }
    }

    /**
     * Colours every word first, then refreshes the view once.
     */
    public void addHighlights(List<String> words, @ColorInt int color) {
        if (words == null || words.size() <= 0 || spanString == null) return;

        for (String word : words) {
            spanString.colorHighWords(word, color);
        }

        this.setSpanString(spanString);
    }

    @Override
    public void onRangeTapped(RangeModel range, SGMTextView view) {
        //显示词典框
        WordInfoModel wordModel = WordInfoModel.getModelExact(range.getText(), false);
        if (wordModel != null) {
            WordInfoSheet.showWithCallback(wordModel,
                    practiced -> onSheetDismissedForExact(range, wordModel, practiced));
            if (tapListener != null) {
                tapListener.wordTaped(range, wordModel.getWord(), this);
            }
        } else {
            WordInfoModel.getModel(range.getText(), model -> showWordSheet(range, model));
        }
    }

    /**
     * Also registers this view as the spannable's RangeTapListener, so onRangeTapped receives its
     * taps.
     */
    public void setSpanString(TappableSpannable span) {
        spanString = span;

        textView.setText(spanString);
        spanString.setListener(this);
    }

    public void setTapListener(TextViewCallback listener) {
        this.tapListener = listener;
    }


}
