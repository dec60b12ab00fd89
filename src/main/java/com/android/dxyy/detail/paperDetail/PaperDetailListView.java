/*
 * Shows a paper's paragraphs as a list in which each English paragraph is a tappable span, with an
 * optional Chinese line under it. Spans are built lazily in refreshCell and cached on each
 * ParagraphModel. Clearing normalAttr (locating, theme change, message events) makes the next
 * reload rebuild all three spans of that paragraph. Paragraph data is loaded from ParagraphModel
 * by section id when setSection starts a refresh. Word taps, per-paragraph translation, audio
 * highlighting and located-paragraph underlining all change model flags or spans and then call
 * reloadData.
 */
package com.android.dxyy.detail.paperDetail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdFooter;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.other.QuadCallback;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.detail.jvZiJieXi.TransFooterSheet;
import com.android.dxyy.detail.setView.FontStyle;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.tab4.trans.TransModel;
import com.android.dxyy.tab4.trans.TransType;

import java.util.List;

public class PaperDetailListView extends BaseListView<ParagraphModel> implements TextViewCallback, QuadCallback {

    private ColorScheme theme = ColorScheme.White;
    private SectionModel section;
    /**
     * Index of the located paragraph, which gets an underline when its spans are built; -1 means
     * none.
     */
    private int highlightIndex = -1;
    /**
     * Appended to every paragraph's English span; requestListData sets it to the translate tag
     * when any paragraph lacks Chinese text.
     */
    private String emptyCnHint = "";
    private PaperHeaderView header = new PaperHeaderView(mContext);
    private AdFooter footer = new AdFooter(mContext, false);

    public PaperDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // theme and currentTheme come from the same ColorScheme.choose() call; the background and
        // loading view take its background colour.
        theme = ColorScheme.choose();
        // Registers for message events so receiveMessageEvent receives paragraph-locate
        // notifications.
        MessageEvent.registerIfAbsent(this);

        ColorScheme currentTheme = ColorScheme.choose();
        this.setBackgroundColor(currentTheme.getBackgroundColor());
        this.loadingView.setBackgroundColor(currentTheme.getBackgroundColor());
    }

    @Override
    public void longTaped(SGMTextView textView) {

    }

    // MARK: - Public methods

    public void setSection(SectionModel section) {
        footer.bindSection(section);
        // The header and ad footer are added only on the first section, so a later setSection does
        // not add them twice.
        if (this.section == null) {
            listView.addHeaderView(header);
            listView.addFooterView(footer);
        }

        this.section = section;
        header.setSection(section);

        // The refresh is started before setShowCn; setShowCn then marks the paragraphs held in
        // dataList at that moment.
        beginRefresh();

        // Chinese lines start visible only for bilingual sections whose stored EnCn preference is
        // true, the preference defaulting to true.
        if (section.isShuangyu() && LocalManager.getBoolean(LocalManager.EnCnKey, true)) {
            setShowCn(true);
        } else {
            setShowCn(false);
        }

    }

    public void locateParagraphDelayed(String paragraphId) {
        AppUtils2.runDelayed(150, (String pid) -> {
            locateParagraph(paragraphId, pid);
        });
    }

    private void locateParagraph(String paragraphId, String string) {
        // Ids that are empty or at most five characters long are ignored, and in that case
        // targetParagraphId is left unchanged.
        if (!StringManager.isEmpty(paragraphId) && paragraphId.length() > 5) {
            this.targetParagraphId = paragraphId;
        } else {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            ParagraphModel model = dataList.get(i);
            if (paragraphId.equals(model.getParagraph_id())) {
                // Clearing the cached span makes refreshCell rebuild it, and the rebuild adds the
                // underline for highlightIndex.
                model.normalAttr = null;
                highlightIndex = i;
                break;
            }
        }

        if (highlightIndex >= 0) {
            forceToIndex(highlightIndex);
            reloadData();
        }
    }

    public void setShowCn(boolean showCn) {
        // Sets the flag on every paragraph; refreshCell still hides the Chinese line when a
        // paragraph's Chinese text is blank.
        for (int i = 0; i < dataList.size(); i++) {
            ParagraphModel model = dataList.get(i);
            model.isShowCn = showCn;
        }
        this.reloadData();
    }

    // MARK: - Translation

    @Override
    public void accept(int paragraphIndex, String p2, String p3, String p4) {
        ParagraphModel model = getItem(paragraphIndex);
        TransFooterSheet.translate(model.getEn_name(), (String p1) -> {
            saveTranslation(model, p1);
        });
    }


    private void saveTranslation(ParagraphModel model, String translation) {
        // An existing Chinese text wins over the new translation; for example, a paragraph that
        // already has cn_name keeps it, and only an empty one takes the result.
        String cn = !StringManager.isEmpty(model.getCn_name()) ? model.getCn_name() : translation;
        model.setCn_name(cn);
        ParagraphModel.updateParagraphCN(model);

        // The span cache is dropped so the rebuilt Chinese span holds the saved text, and the line
        // is forced visible.
        model.normalAttr = null;
        model.isShowCn = true;
        reloadData();

        MessageEvent.postKey(MessageEvent.transPaperSuccessNotify);
    }

    /**
     * True as soon as one paragraph has Chinese text, either on the model or in the local
     * translation cache; an empty list gives false.
     */
    public boolean hasTranslation() {
        for (ParagraphModel model : this.dataList) {
            if (!StringManager.isEmpty(model.getCn_name())) {
                return true;
            }
            String trans = TransModel.getLocalTrans(model.getEn_name(), TransType.EN, TransType.ZH);
            if (!StringManager.isEmpty(trans)) {
                return true;
            }
        }
        return false;
    }

    // MARK: - Paragraph highlighting


    public void highlightParagraph(int paragraphIndex) {
        try {
            // Only the first paragraph flagged as lit is cleared, so at most one lit paragraph is
            // expected at a time.
            for (int i = 0; i< dataList.size();i++) {
                ParagraphModel model = dataList.get(i);
                if (model.isShowLightAttr) {
                    model.isShowLightAttr = false;
                    break;
                }
            }
            // A negative index only clears the old highlight and skips scrolling.
            if (paragraphIndex >= 0 && paragraphIndex < dataList.size()) {
                ParagraphModel model = dataList.get(paragraphIndex);
                model.isShowLightAttr = true;
            }
            this.reloadData();
            if (paragraphIndex >= 0) {
                scrollToIndex(paragraphIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // MARK: - Word tapping

    @Override
    public void wordTaped(RangeModel is, String is2, SGMTextView sgmTextView) {
        // startOffset holds the cell position set in refreshCell, so it picks the paragraph that
        // owns the tapped view.
        ParagraphModel model = getItem(sgmTextView.startOffset);
        model.normalAttr.colorRange(is, theme.getAccentColor());
        // While the paragraph is lit, the view shows lightAttr, so the recoloured normalAttr is
        // kept for later and not pushed to the view.
        if (!model.isShowLightAttr) {
            sgmTextView.setSpanString(model.normalAttr);
        }
    }

    @Override
    public void sheetDismissed(RangeModel model, String p2, SGMTextView sgmTextView) {
        ParagraphModel paragraphModel = getItem(sgmTextView.startOffset);
        // A word that is in the collection keeps its accent colour after the sheet closes; any
        // other word goes back to the text colour.
        if (!paragraphModel.isCollected(model.getText())) {
            paragraphModel.normalAttr.colorRange(model, theme.getTextColor());
        }
        if (!paragraphModel.isShowLightAttr) {
            sgmTextView.setSpanString(paragraphModel.normalAttr);
        }

    }

    private String targetParagraphId;

    // MARK: - Refresh cell

    @Override
    public void refreshCell(View view, int position) {
        TextView cnTV = (TextView)ViewFinder.find(view, R.id.cnTV);
        SGMTextView sgmTextView = (SGMTextView)ViewFinder.find(view, R.id.sgmTextView);
        // Stores the position on the text view so later word callbacks can map the view back to
        // its paragraph.
        sgmTextView.startOffset = position;

        ParagraphModel model = getItem(position);
        Typeface typeface = FontStyle.getCurrent().getTypeface();
        sgmTextView.textView.setTypeface(typeface);
        // Chinese lines always use Font1, whatever English font the user chose.
        cnTV.setTypeface(FontStyle.Font1.getTypeface());

        sgmTextView.setTapListener(this);
        sgmTextView.initCopyPopup();

        // All three spans are built together, so a cleared normalAttr also rebuilds lightAttr and
        // cnAttr with the current theme and hint.
        if (model.normalAttr == null) {
            model.normalAttr = new TappableSpannable(TappableSpannable.indentPrefix + model.getEn_name().trim() + TappableSpannable.jvziTag + emptyCnHint);
            model.normalAttr.setTextSize(StartupManager.getInstance().fontSize);
            model.normalAttr.setHighlightColor(theme.getTextColor());
            model.normalAttr.setPaperSource(position, model.getSection_id(), model.getParagraph_id());
            model.normalAttr.setFooterCallback(this);
            if (position == highlightIndex) {
                model.normalAttr.underlineAll();
            }
            model.lightAttr = new TappableSpannable(TappableSpannable.indentPrefix + model.getEn_name().trim() + TappableSpannable.jvziTag + emptyCnHint);
            model.lightAttr.setTextSize(StartupManager.getInstance().fontSize);
            model.lightAttr.setHighlightColor(theme.getAccentColor());
            model.lightAttr.setPaperSource(position, model.getSection_id(), model.getParagraph_id());
            model.lightAttr.setFooterCallback(this);
            model.cnAttr = new TappableSpannable(TappableSpannable.indentPrefix + model.getCn_name().trim(), false);
            // The Chinese span is sized from fontLevel, while the English spans use fontSize.
            model.cnAttr.setTextSize(StartupManager.getInstance().fontLevel);
            model.cnAttr.setHighlightColor(theme.getSubTextColor());

            // Collected words are coloured in the accent colour on the normal span only.
            model.normalAttr.colorRanges(model.getCollectWordRangeList(), theme.getAccentColor());
        }

        cnTV.setText(model.cnAttr);

        if (model.isShowLightAttr) {
            sgmTextView.setSpanString(model.lightAttr);
        } else {
            sgmTextView.setSpanString(model.normalAttr);
        }

        // The Chinese line shows only when the paragraph is flagged and its trimmed Chinese text
        // is non-empty.
        if (model.isShowCn && !StringManager.isEmpty(model.getCn_name().trim())) {
            cnTV.setVisibility(View.VISIBLE);
        } else {
            cnTV.setVisibility(View.GONE);
        }
    }


    @Override
    public void requestListData() {
        List<ParagraphModel> paragraphs = ParagraphModel.getPaperArray(section.getSection_id());
        // 判断是否有翻译内容
        for (ParagraphModel model : paragraphs) {
            // One paragraph with empty Chinese text is enough to add the translate tag to every
            // span built afterwards.
            if ("".equals(model.getCn_name())) {
                emptyCnHint = TappableSpannable.translateTag;
                break;
            }
        }

        this.refresh(paragraphs);

    }

    // MARK: - Theme


    public void applyTheme(ColorScheme theme) {
        this.theme = theme;
        setBackgroundColor(theme.getBackgroundColor());
        header.applyTheme(theme);
        // Every cached span and collected-word range is dropped so each paragraph is rebuilt in
        // the new colours on reload.
        for (int i = 0; i < dataList.size(); i++) {
            ParagraphModel model = dataList.get(i);
            model.normalAttr = null;
            model.lightAttr = null;
            model.cnAttr = null;
            model.collectWordRangeList = null;
        }
        reloadData();
    }

    // MARK: - Message event

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.toParagraphIndexNotify.equals(event.getFirstArg())) {
            // The old located paragraph's span is cleared so it is rebuilt without its underline.
            // By the time the delayed locate reloads, highlightIndex points at the new paragraph.
            if (highlightIndex >= 0 && highlightIndex < dataList.size()) {
                ParagraphModel oldPara = dataList.get(highlightIndex);
                oldPara.normalAttr = null;
            }
            locateParagraphDelayed(event.getSecondArg());
        }
    }
}
