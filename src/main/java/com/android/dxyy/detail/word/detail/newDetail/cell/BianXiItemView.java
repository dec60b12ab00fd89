/*
 * Renders one meaning line of a BianXi group. The constructor normalizes the spacing of the text,
 * highlights the words that StringManager extracts from it, and styles the text. A tap on the tap
 * area passes the first extracted word to the callback.
 */
package com.android.dxyy.detail.word.detail.newDetail.cell;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.manager.StringManager;

import java.util.List;

public class BianXiItemView extends BaseView {

    SGMTextView wordView;
    View tapView;
    private List<String> words;

    public BianXiItemView(Context context, String text, StringCallback callback) {
        super(context);
        initUI(R.layout.bian_xi_item_view_layout);
        // tapCallback is inherited from BaseView and is read by onClick; it may be null.
        this.tapCallback = callback;
        this.wordView = findViewById(R.id.infoTV);
        this.tapView = findViewById(R.id.tapView);
        this.tapView.setOnClickListener(this);
        String str = text;
        // The spacing is normalized before anything else: each double space becomes one, and a
        // space before a full-width colon is dropped, so "a  b ：c" becomes "a b：c".
        str = str.replace("  ", " ");
        str = str.replace(" ：", "：");
        TappableSpannable spannable = new TappableSpannable(str);
        // Extracted from the normalized text, so the highlights and the tap target match what is
        // displayed.
        this.words = StringManager.getWordList(str);
        this.wordView.setSpanString(spannable);
        this.wordView.addHighlights(words, ColorTheme.getCurrent().highlightColor);
        this.wordView.textView.setLineSpacing(0f, 1.2f);
        this.wordView.textView.setTypeface(Typeface.DEFAULT);
        this.wordView.textView.setTextSize(14);
        this.wordView.textView.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tapView) {
            // With no callback, or with no words extracted, a tap does nothing. Otherwise only the
            // first word is passed on.
            if (this.tapCallback != null && this.words != null && this.words.size() > 0) {
                this.tapCallback.accept(this.words.get(0));
            }
        }
    }
}
