/*
 * Cell showing one English sentence with an optional Chinese line and a source tag, filled by
 * bindZhenTi for IZT items or by bindLiJv for ILJ items. ZhenTi sentences carry a translate tag
 * whose footer callback reaches accept. accept asks TransFooterSheet for a translation and stores
 * it on the item, so later binds show it without asking again. LiJv sentences get their Chinese
 * and an mp3 key from the item. The item field records which ZhenTi item is bound now, so a
 * translation that arrives late goes to the item that asked for it.
 */
package com.android.dxyy.detail.word.detail.newDetail.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.QuadCallback;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.jvZiJieXi.TransFooterSheet;
import com.android.dxyy.detail.word.detail.newDetail.model.ILJ;
import com.android.dxyy.detail.word.detail.newDetail.model.IZT;
import com.android.dxyy.manager.StringManager;

public class EnCnCellView extends BaseView implements QuadCallback {

    SGMTextView enView;
    TextView cnView;
    TextView tagView;
    /**
     * The ZhenTi item bound now, or null after bindLiJv.
     */
    private IZT.ZTDTO item;

    public EnCnCellView(Context context) {
        super(context);
        initUI(R.layout.en_cn_view_layout);
    }

    /**
     * Shared setup for both bind methods. The Chinese and tag lines are hidden on every call so
     * that a reused cell does not keep the previous row's text.
     */
    private void bindViews() {
        setVisibility(View.VISIBLE);
        this.enView = findViewById(R.id.enTV);
        this.cnView = findViewById(R.id.cnTV);
        this.tagView = findViewById(R.id.tagTV);

        this.enView.textView.setTextColor(ColorTheme.getCurrent().textColor);
        this.cnView.setTextColor(ColorTheme.getCurrent().subTextColor);
        this.tagView.setTextColor(ColorTheme.getCurrent().subTextColor);
        this.cnView.setVisibility(View.GONE);
        this.tagView.setVisibility(View.GONE);
    }

    public void bindZhenTi(IZT.ZTDTO item, String word, int row) {
        bindViews();
        this.item = item;
        StringBuffer buffer = new StringBuffer();
        // Row 0 with "Hello" builds "1. Hello", followed by the audio tag and the translate tag.
        buffer.append(row + 1);
        buffer.append(". ");
        buffer.append(item.getEn());
        buffer.append(TappableSpannable.audioTag);

        buffer.append(TappableSpannable.translateTag);
        TappableSpannable spannable = new TappableSpannable(buffer.toString());
        spannable.colorHighWords(word, ColorTheme.getCurrent().highlightColor);
        // Makes this cell the footer callback, so the translate tag calls accept.
        spannable.setFooterCallback(this);
        this.enView.setSpanString(spannable);
        this.enView.initCopyPopup();
        this.tagView.setText(item.getFrom());
        this.tagView.setVisibility(View.VISIBLE);

        // The Chinese line appears only if the item already has a translation, for example one
        // stored by an earlier accept.
        if (!StringManager.isEmpty(item.getCn())) {
            this.cnView.setText(item.getCn());
            this.cnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the translation on the item as well as showing it, so a later bind of the same item
     * shows it.
     */
    private void applyCn(String cn) {
        item.setCn(cn);
        this.cnView.setText(cn);
        this.cnView.setVisibility(View.VISIBLE);
    }

    @Override
    public void accept(int type, String text, String imagePath, String entryId) {
        // Only exam sentences set item; LiJv binds clear it, so the footer does nothing
        // until bindZhenTi has run.
        if (this.item == null) {
            return;
        }
        // The requested item is captured. If the cell has been bound to another item by the time
        // the result arrives, the translation is only stored on the requested item and is not
        // drawn here.
        final IZT.ZTDTO requested = this.item;
        TransFooterSheet.translate(requested.getEn(), cn -> {
            if (this.item == requested) {
                this.applyCn(cn);
            } else {
                requested.setCn(cn);
            }
        });
    }

    public void bindLiJv(ILJ.LJDTO item, String word, int row) {

        bindViews();
        // Clearing item makes translations still in flight store their result without touching
        // this view.
        this.item = null;

        StringBuffer buffer = new StringBuffer();
        buffer.append(row + 1);
        buffer.append(". ");
        buffer.append(item.getEn());
        // No translate tag here; the Chinese comes from the item, and the mp3 key is set on the
        // text for audio.
        buffer.append(TappableSpannable.audioTag);
        TappableSpannable spannable = new TappableSpannable(buffer.toString());
        spannable.colorHighWords(word, ColorTheme.getCurrent().highlightColor);
        spannable.setKey(item.getMp3());
        this.enView.setSpanString(spannable);
        this.enView.initCopyPopup();
        this.cnView.setText(item.getCn());
        this.cnView.setVisibility(View.VISIBLE);
        this.tagView.setText(item.getFrom());
        this.tagView.setVisibility(View.VISIBLE);
    }

    public EnCnCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.en_cn_view_layout);
    }
}
