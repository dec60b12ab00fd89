/*
 * One row of English text with an optional Chinese line below it. The two shorter constructors
 * pass null for the mp3 key and the tap callback. The text highlights word, keeps the mp3 key for
 * audio, and routes its footer tags to accept, which translates the text and reveals the Chinese
 * line. A tap on the background passes word to the callback when one is set.
 */
package com.android.dxyy.detail.word.detail.newDetail.cell;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.QuadCallback;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.jvZiJieXi.TransFooterSheet;
import com.android.dxyy.manager.StringManager;

public class GroupItemView extends BaseView implements QuadCallback {
    SGMTextView enView;
    TextView cnView;
    LinearLayout container;
    /**
     * Kept so that accept can read the text that this row displays.
     */
    private TappableSpannable spanText;
    private String word;

    public GroupItemView(Context context, String en, String cn, String word) {
        this(context, en, cn,word, null, null);
    }

    public GroupItemView(Context context, String en, String cn, String word, String mp3) {
        this(context, en, cn, word, mp3, null);
    }

    public GroupItemView(Context context, String en, String cn, String word, String mp3, StringCallback callback) {
        super(context);
        this.initUI(R.layout.group_item_view_layout);
        // tapCallback is inherited from BaseView; the shorter constructors leave it null, which
        // makes taps do nothing.
        this.tapCallback = callback;
        this.word = word;
        this.enView = findViewById(R.id.enTV);
        this.cnView = findViewById(R.id.cnTV);
        this.cnView.setTextColor(ColorTheme.getCurrent().subTextColor);
        this.container = findViewById(R.id.bgLayout);
        container.setOnClickListener(this);

        spanText = new TappableSpannable(en);
        // No highlight when word is empty, as it can be for rows built without a target word.
        if (!StringManager.isEmpty(word)) {
            spanText.colorHighWords(word, context.getColor(R.color.bluePrimary));
        }
        spanText.setKey(mp3);
        spanText.setFooterCallback(this);
        this.enView.setSpanString(spanText);
        this.cnView.setText(cn);

        this.enView.textView.setTextColor(ColorTheme.getCurrent().itemTextColor);
        this.enView.textView.setTextSize(14);

        this.enView.initCopyPopup();

        // The Chinese line starts hidden when cn is null or empty; showCn reveals it once a
        // translation arrives.
        if (cn == null || cn.length() == 0) {
            this.cnView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes word as given to the row, which may be null or empty.
        if (v.getId() == R.id.bgLayout) {
            if (this.tapCallback != null) {
                this.tapCallback.accept(word);
            }
        }
    }

    private void showCn(String cn) {
        this.cnView.setText(cn);
        this.cnView.setVisibility(View.VISIBLE);
    }

    @Override
    public void accept(int type, String text, String imagePath, String entryId) {
        if (spanText == null) {
            return;
        }
        // The span's text is sent for translation, and the result replaces and reveals the Chinese
        // line of this row.
        TransFooterSheet.translate(spanText.text, cn -> {
            showCn(cn);
        });
    }
}
