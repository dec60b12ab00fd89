/*
 * Multi-purpose cell for the list-based and synonym-style word sections. Each bind method calls
 * resetViews first and then fills a title (enView), a subtitle (cnView) and, for most sections, a
 * container of GroupItemView rows. List sections number the title as "row+1. text". The synonym
 * and same-root binds join their words with commas and hide the container.
 */
package com.android.dxyy.detail.word.detail.newDetail.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.detail.word.detail.newDetail.model.ICG;
import com.android.dxyy.detail.word.detail.newDetail.model.ICL;
import com.android.dxyy.detail.word.detail.newDetail.model.ICZ;
import com.android.dxyy.detail.word.detail.newDetail.model.ILY;
import com.android.dxyy.detail.word.detail.newDetail.model.ITF;
import com.android.dxyy.detail.word.detail.newDetail.model.IYY;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.EnCnModel;

import java.util.List;

@SuppressLint("SetTextI18n")
public class GroupCellView extends BaseView {
    SGMTextView enView;
    TextView cnView;
    LinearLayout container;

    public GroupCellView(Context context) {
        super(context);
        initUI(R.layout.group_cell_view_layout);
    }

    /**
     * Looks up the children again, reapplies theme colors, empties the container and makes both
     * the container and the cell visible. Every bind calls it first because one cell is reused
     * across rows and section types.
     */
    private void resetViews() {
        this.enView = findViewById(R.id.enTitleVT);
        this.enView.textView.setTextColor(ColorTheme.getCurrent().textColor);
        this.cnView = findViewById(R.id.cnTitleTV);
        this.cnView.setTextColor(ColorTheme.getCurrent().subTextColor);
        container = findViewById(R.id.cellContainer);
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        this.setVisibility(View.VISIBLE);
    }

    public void bindCiGenCiZui(ICG group) {
        resetViews();

        // A type "A" with value "b" gives the title "A: b".
        String title = group.getType() + ": " + group.getType_value();
        String cn = group.getType_exp();
        List<ICG.WordParts> list = group.getWord_parts();
        // With no word parts the method stops after resetViews, before any text or rows are set.
        if (list == null) {
            return;
        }
        TappableSpannable spanText = new TappableSpannable(title);
        this.enView.setSpanString(spanText);
        this.cnView.setText(cn);
        this.cnView.setVisibility(View.VISIBLE);
        for (ICG.WordParts model : list) {
            String part = model.getWord_part();
            for (ICG.WordParts.StemsAffixes stem : model.getStems_affixes()) {
                // Each stem of each word part becomes a row: the meaning is the main line, the
                // built word is the second line, and value_en is highlighted and is also what a
                // tap passes to openWordDetail.
                String meaning = String.format("%s %s: %s", part, stem.getValue_en(), stem.getValue_cn());
                String word = stem.getWord_buile();
                GroupItemView item = new GroupItemView(this.mContext, meaning, word, stem.getValue_en(),
                        null, WordDetailActivity::openWordDetail);
                container.addView(item);
            }
        }
    }

    /**
     * Used for TongGenCi: the English words are joined with commas, the subtitle comes from the
     * first model only, and no rows are shown.
     */
    public void refresh(List<EnCnModel> list) {
        resetViews();
        container.setVisibility(View.GONE);
        StringBuffer enBuffer = new StringBuffer();
        String cn = "";
        for (int i=0;i<list.size();i++) {
            EnCnModel model = list.get(i);
            enBuffer.append(model.getEn() + ", ");
            if (i == 0) {
                cn = list.get(i).getCn();
            }
        }

        String en = enBuffer.toString();
        // Drops the trailing ", "; an empty list leaves an empty string, which is kept as is.
        en = en.isEmpty() ? en : en.substring(0, en.length() - 2);
        TappableSpannable spanText = new TappableSpannable(en);
        this.enView.setSpanString(spanText);
        this.enView.textView.setTextColor(ColorTheme.getCurrent().highlightColor);
        this.cnView.setText(cn);
        this.cnView.setTextColor(ColorTheme.getCurrent().textColor);
        this.cnView.setVisibility(View.VISIBLE);
    }

    /**
     * The title is the numbered definition with audio and translate tags, and word is highlighted
     * in bluePrimary. Each example becomes a row with an audio tag and its tts mp3 key.
     */
    public void bindColline(ICL.EntryDTO entry, String word, int row) {
        resetViews();

        StringBuffer buffer = new StringBuffer();
        buffer.append(row + 1);
        buffer.append(". ");
        buffer.append(entry.getDef());

        buffer.append(TappableSpannable.audioTag);
        buffer.append(TappableSpannable.translateTag);
        TappableSpannable spanText = new TappableSpannable(buffer.toString());
        spanText.colorHighWords(word, this.mContext.getColor(R.color.bluePrimary));
        this.enView.setSpanString(spanText);
        this.enView.initCopyPopup();
        this.cnView.setText(entry.getPosp() + " " + entry.getTran());

        for (ICL.EntryDTO.ExampleDTO model : entry.getExample()) {
            GroupItemView item = new GroupItemView(this.mContext, model.getEx()+TappableSpannable.audioTag,
                    model.getTran(), word, model.getTts_mp3());
            container.addView(item);
        }

        // Visibility depends on tran alone; a non-empty posp does not show the subtitle.
        if (!StringManager.isEmpty(entry.getTran())) {
            cnView.setVisibility(View.VISIBLE);
        }else {
            cnView.setVisibility(View.GONE);
        }
    }

    /**
     * Always adds exactly one row, built from the entry's en and cn and carrying an audio tag.
     */
    public void bindCiZuDaPei(ICZ ary, String word, int row) {
        resetViews();

        StringBuffer buffer = new StringBuffer();
        buffer.append(row + 1);
        buffer.append(". ");
        buffer.append(ary.getCizu());
        TappableSpannable spanText = new TappableSpannable(buffer.toString());
        this.enView.setSpanString(spanText);
        this.cnView.setText(ary.getMean_en() + " " + ary.getMean_cn());

        GroupItemView item = new GroupItemView(this.mContext, ary.getEn()+TappableSpannable.audioTag,
                ary.getCn(), word);
        container.addView(item);
        // Tests the joined string, so the subtitle shows when either meaning part is non-empty.
        if (!StringManager.isEmpty(ary.getMean_en() + ary.getMean_cn())) {
            cnView.setVisibility(View.VISIBLE);
        }else {
            cnView.setVisibility(View.GONE);
        }
    }

    /**
     * No subtitle is shown. Each sentence row gets audio and translate tags but no Chinese line,
     * so its translation appears only after a translate tap in GroupItemView.
     */
    public void bindYingYing(IYY.YYDTO ary, String word, int row) {
        resetViews();
        StringBuffer enBuffer = new StringBuffer();
        enBuffer.append(row + 1);
        enBuffer.append(". ");
        enBuffer.append(ary.getType() + " " + ary.getMean());
        enBuffer.append(TappableSpannable.audioTag);
        enBuffer.append(TappableSpannable.translateTag);
        TappableSpannable spanText = new TappableSpannable(enBuffer.toString());
        this.enView.setSpanString(spanText);
        this.enView.initCopyPopup();
        cnView.setVisibility(View.GONE);

        for (String sentence : ary.getSentences()) {
            String en = sentence + TappableSpannable.audioTag + TappableSpannable.translateTag;
            GroupItemView item = new GroupItemView(this.mContext, en,
                    "", word);
            container.addView(item);
        }
    }

    public void bindLiYu(ILY model, String word, int row) {
        resetViews();

        List<ILY.ListDTO> list = model.getList();
        // An empty or null list stops after resetViews; otherwise only the first list entry
        // supplies the explanation and the examples.
        if (list == null || list.size() == 0) {
            return;
        }
        ILY.ListDTO dto = list.get(0);
        String cn = dto.getExplanation();
        StringBuffer buffer = new StringBuffer();
        buffer.append(row + 1);
        buffer.append(". ");
        buffer.append(model.getTokens());
        TappableSpannable spanText = new TappableSpannable(buffer.toString());
        this.enView.setSpanString(spanText);
        this.cnView.setText(cn);

        List<ILY.ListDTO.ExamplesDTO> ary = dto.getExamples();
        for (ILY.ListDTO.ExamplesDTO example : ary) {
            GroupItemView item = new GroupItemView(this.mContext, example.getEn()+TappableSpannable.audioTag,
                    example.getZh(), word);
            container.addView(item);
        }
        if (!StringManager.isEmpty(cn)) {
            cnView.setVisibility(View.VISIBLE);
        }else {
            cnView.setVisibility(View.GONE);
        }
    }

    /**
     * Used for TongYiCi and FanYiCi: the words are joined with commas, the subtitle is the model's
     * meaning, and the container is hidden.
     */
    public void bindSynonym(ITF model) {
        resetViews();
        container.setVisibility(View.GONE);
        StringBuffer enBuffer = new StringBuffer();
        for (String word : model.getAry()) {
            enBuffer.append(word + ", ");
        }
        String en = enBuffer.toString();
        // Same trailing ", " removal as refresh; an empty word array leaves an empty string.
        en = en.isEmpty() ? en : en.substring(0, en.length() - 2);
        TappableSpannable spanText = new TappableSpannable(en);
        this.enView.setSpanString(spanText);
        this.enView.textView.setTextColor(ColorTheme.getCurrent().highlightColor);
        this.cnView.setText(model.getMean());
        this.cnView.setTextColor(ColorTheme.getCurrent().textColor);
        this.cnView.setVisibility(View.VISIBLE);
    }

    public GroupCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.group_cell_view_layout);
    }
}
