/*
 * Shows a book section's paragraphs as a list, one row each, in one of three modes: English only,
 * Chinese only, or dual, where each English row has its matching Chinese row beneath it.
 * loadSection and loadDualSection fill the list and then schedule scroll restoration, which jumps
 * either to a requested target paragraph or to the row saved in tmp_book_detail_scroll when the
 * view last detached. refreshCell builds each paragraph's styled spans once and caches them on the
 * model (normalAttr, lightAttr, cnAttr). Calls that change theme, translation or target clear
 * those caches and call reloadData, so the next bind rebuilds them. Word taps and the translate
 * footer report back through the callback methods, which find the paragraph from the row index
 * stored in the SGMTextView's startOffset.
 */
package com.android.dxyy.detail.bookDetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.other.QuadCallback;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.base.textView.TextViewCallback;
import com.android.dxyy.detail.jvZiJieXi.TransFooterSheet;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.setView.FontStyle;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.trans.TransModel;
import com.android.dxyy.tab4.trans.TransType;

import java.util.List;

public class BookDetailListView extends BaseListView<ParagraphModel> implements TextViewCallback, QuadCallback {

    /**
     * Null until a load call; getPreScrollIndex and onDetachedFromWindow skip database work while
     * it is null.
     */
    private SectionModel section;
    /**
     * Chinese-only mode. Translation, target-jump and hasTranslation logic returns early or is
     * skipped when it is set.
     */
    private boolean cnMode;
    /**
     * Appended after jvziTag to every English span; loadSection sets it to translateTag, while
     * loadDualSection keeps the previous value.
     */
    private String styleSuffix = "";
    private ColorScheme theme = ColorScheme.White;
    /**
     * In dual mode refreshCell reads cnParagraphs at the same index as the English row, so both
     * lists need at least as many items as dataList.
     */
    private boolean dualMode;
    private List<ParagraphModel> enParagraphs;
    private List<ParagraphModel> cnParagraphs;
    /**
     * Row of the paragraph found by restoreScroll; its span is underlined whenever it is rebuilt.
     * -1 means no row has been found yet.
     */
    private int targetIndex = -1;

    /**
     * Registering here lets receiveMessageEvent get paragraph-jump notices; the theme starts from
     * ColorScheme.choose() until setTheme replaces it.
     */
    public BookDetailListView(Context context) {
        super(context, R.layout.book_detail_list_cell);
        theme = ColorScheme.choose();
        MessageEvent.registerIfAbsent(this);
    }

    @SuppressLint("Range")
    private int getPreScrollIndex() {
        if (section != null) {
            String sql = "select * from tmp_book_detail_scroll where sectionId = ?";
            Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{getSectionId()});
            int scrollNum = 0;
            while (cursor.moveToNext()) {
                scrollNum = cursor.getInt(cursor.getColumnIndex("scrollNum"));
            }
            cursor.close();
            return scrollNum;
        }
        return 0;
    }

    /**
     * Keys differ by mode, so English and Chinese listings of one section keep separate scroll
     * positions: section id "12" gives "12en", or "12cn" in cnMode.
     */
    private String getSectionId() {
        String sectionId = section.getSection_id() + "en";
        if (cnMode) {
            sectionId = section.getSection_id() + "cn";
        }
        return sectionId;
    }

    /**
     * The target-paragraph path is taken only in English mode with a target id longer than five
     * characters; otherwise the saved row is used.
     */
    private void restoreScroll(String string) {
        String targetStr = section.getTargetParagraphId();
        if (!cnMode && !StringManager.isEmpty(section.getTargetParagraphId()) && targetStr != null && targetStr.length() > 5) {
            for (int i = 0; i < dataList.size(); i++) {
                ParagraphModel model = dataList.get(i);
                if (targetStr.equals(model.getParagraph_id())) {
                    // Clearing normalAttr makes refreshCell rebuild this row's span, and since
                    // targetIndex now matches, the rebuild underlines it.
                    model.normalAttr = null;
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex >= 0) {
                forceToIndex(targetIndex);
                // reloadData after the jump makes the rebuilt, underlined span appear.
                reloadData();
            }
        } else {
            int preScrollIndex = getPreScrollIndex();
            // The saved value is getCurrentIndex() + 1, so stored values 0 to 3 leave the list at
            // the top; for example 4 jumps to row 4.
            if (preScrollIndex > 3) {
                forceToIndex(preScrollIndex);
            }
        }
    }

    //------------整句逐词解析-----------
    @Override
    public void accept(int index, String simpleStr, String colorStr, String coinStr) {
        // Chinese-only rows have no English sentence to translate.
        if (cnMode) return;
        ParagraphModel model = (ParagraphModel) getItem(index);
        // The translator's callback hands the Chinese result to applyTranslation for this same
        // paragraph.
        TransFooterSheet.translate(model.getEn_name(), (cnStr) -> applyTranslation(model, cnStr));
    }

    /**
     * Stores the Chinese text, clears normalAttr so refreshCell rebuilds the row (and can build
     * cnAttr if none is cached), shows Chinese, then notifies listeners.
     */
    private void applyTranslation(ParagraphModel model, String cnString) {
        model.setCn_name(cnString);
        model.normalAttr = null;
        model.isShowCn = true;
        reloadData();
        MessageEvent.postKey(MessageEvent.transPaperSuccessNotify);
    }

    /**
     * restoreScroll runs 150 ms later rather than in the caller, after the caller has already
     * handed its data to the list.
     */
    private void scheduleRestoreScroll() {
        AppUtils2.runDelayed(150, this::restoreScroll);
    }

    /**
     * Completion handler for startTransPaper. Stored translations are applied whatever the
     * outcome; only the toast depends on whether the result equals "success".
     */
    private void onTransFinished(String s) {
        setCnTranslated(true);
        MessageEvent.postKey(MessageEvent.transPaperSuccessNotify);
        LoadAlert.dismissLoad();
        if ("success".equals(s)) {
            MyTool.showToast("翻译完成");
        } else {
            MyTool.showToast("翻译失败");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (section != null) {
            String sql = "insert or replace into tmp_book_detail_scroll (sectionId, scrollNum) values (?, ?)";
            ActiveDbManager.openDatabase().execSQL(sql, new Object[]{getSectionId(), getCurrentIndex() + 1});
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.toParagraphIndexNotify.equals(event.getFirstArg()) && !cnMode) {
            //段落回跳定位
            if (targetIndex >= 0 && targetIndex < dataList.size()) {
                ParagraphModel model = dataList.get(targetIndex);
                model.normalAttr = null;
            }
            // Uses section without a null check, so a section must already be loaded.
            section.setTargetParagraphId(event.getSecondArg());
            scheduleRestoreScroll();
        }
    }

    /**
     * Layout-inflation constructor; does the same theme and event setup as the context-only one.
     */
    public BookDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        theme = ColorScheme.choose();
        MessageEvent.registerIfAbsent(this);
    }

    /**
     * Colors are baked into the cached spans, so every cache on every paragraph is dropped and
     * rebuilt with the new theme on the next bind.
     */
    public void setTheme(ColorScheme theme) {
        this.theme = theme;
        for (int i = 0; i < dataList.size(); i++) {
            ParagraphModel model = dataList.get(i);
            model.normalAttr = null;
            model.lightAttr = null;
            model.cnAttr = null;
            model.collectWordRangeList = null;
        }
        this.reloadData();
    }

    /**
     * Single-language mode: isCn chooses whether the Chinese or the English paragraphs are loaded.
     */
    public void loadSection(SectionModel model, boolean isCn) {
        section = model;
        cnMode = isCn;
        dualMode = false;
        styleSuffix = TappableSpannable.translateTag;
        List<ParagraphModel> list2 = ParagraphModel.getBookArray(model.getBook_id(), model.getSection_id(), isCn);
        this.refresh(list2);
        scheduleRestoreScroll();
    }

    /**
     * Dual mode loads English and Chinese paragraph lists for the same section; refreshCell pairs
     * them by index.
     */
    public void loadDualSection(SectionModel model) {
        section = model;
        dualMode = true;
        cnMode = false;
        enParagraphs = ParagraphModel.getBookArray(model.getBook_id(), model.getSection_id(), false);
        cnParagraphs = ParagraphModel.getBookArray(model.getBook_id(), model.getSection_id(), true);
        refresh(enParagraphs);
        // Chinese rows start visible only for a shuangyu section, with the EnCnKey preference on
        // (default true), for a VIP user.
        if (section.isShuangyu() && LocalManager.getBoolean(LocalManager.EnCnKey, true) && UserModel.isVip()) {
            setShowCn(true);
        } else {
            setShowCn(false);
        }
        scheduleRestoreScroll();
    }

    /**
     * Only flips the flags; no cache needs clearing because refreshCell reads isShowCn at bind
     * time, and only in dual mode.
     */
    public void setShowCn(boolean bool) {
        for (int i = 0; i < dataList.size(); i++) {
            ParagraphModel model = dataList.get(i);
            model.isShowCn = bool;
        }
        this.reloadData();
    }

    /**
     * True loads each paragraph's stored translation and false blanks the Chinese text. Both clear
     * normalAttr so rows are rebuilt; nothing happens in cnMode.
     */
    public void setCnTranslated(boolean transed) {
        if (cnMode) return;
        if (transed) {
            for (ParagraphModel model : dataList) {
                model.normalAttr = null;
                model.loadTransCN();
            }
        } else {
            for (ParagraphModel model : dataList) {
                model.normalAttr = null;
                model.setCn_name("");
            }
        }
        this.reloadData();
    }

    /**
     * Needs English mode, a loaded section and a VIP check that may show a sheet; any failed check
     * returns without starting.
     */
    public void translateSection() {
        if (cnMode) return;
        if (section == null) return;
        if (!UserModel.forceVipWithSheet(true)) return;
        // The callback given to showLoad stops the running translation and applies whatever
        // translations are stored so far.
        LoadAlert.showLoad("努力翻译中...", (s) -> {
            TransModel.cancelTrans();
            setCnTranslated(true);
            MessageEvent.postKey(MessageEvent.transPaperSuccessNotify);
        });
        // Translation starts from the current row; its result goes to onTransFinished.
        TransModel.startTransPaper(section.getBook_id(), section.getSection_id(),getCurrentIndex(), this::onTransFinished);
    }

    /**
     * At most one row is highlighted. An index outside the list clears every highlight but is
     * still passed to scrollToIndex.
     */
    public void highlightParagraph(int index) {
        for (int i = 0; i < dataList.size(); i++) {
            ParagraphModel model = dataList.get(i);
            model.isShowLightAttr = false;
        }
        if (index >= 0 && index < dataList.size()) {
            ParagraphModel model = dataList.get(index);
            model.isShowLightAttr = true;
        }
        this.reloadData();
        scrollToIndex(index);
    }

    /**
     * Returns true at the first paragraph that has Chinese text on the model or a locally stored
     * EN to ZH translation; false for an empty list or in cnMode.
     */
    public boolean hasTranslation() {
        if (cnMode) return false;
        for (ParagraphModel paragraphModel : dataList) {
            if (!StringManager.isEmpty(paragraphModel.getCn_name())) {
                return true;
            }
            String transCn = TransModel.getLocalTrans(paragraphModel.getEn_name(), TransType.EN, TransType.ZH);
            if (!StringManager.isEmpty(transCn)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void refreshCell(View convertView, int index) {
        View cnTV = ViewFinder.find(convertView, R.id.cnTV);
        SGMTextView sgmTV = (SGMTextView) ViewFinder.find(convertView, R.id.sgmTextView);
        // Tap callbacks read this back to find the row's paragraph.
        sgmTV.startOffset = index;
        if (dualMode) {
            ParagraphModel en_model = (ParagraphModel)getItem(index);
            ParagraphModel cn_model = cnParagraphs.get(index);
            Typeface currentFont = FontStyle.getCurrent().getTypeface();
            sgmTV.textView.setTypeface(currentFont);
            ((TextView) cnTV).setTypeface(FontStyle.Font1.getTypeface());
            sgmTV.setTapListener(this);
            sgmTV.initCopyPopup();
            // Spans are built once per paragraph and reused on later binds until a cache-clearing
            // call sets normalAttr back to null.
            if (en_model.normalAttr == null) {
                String showStr = TappableSpannable.indentPrefix + en_model.getEn_name().trim() + TappableSpannable.jvziTag + styleSuffix;
                en_model.normalAttr = new TappableSpannable(showStr);
                en_model.normalAttr.setTextSize(StartupManager.getInstance().fontSize);
                en_model.normalAttr.setHighlightColor(theme.getTextColor());
                en_model.normalAttr.setSource(index, en_model.getBook_id(), en_model.getSection_id(), en_model.getParagraph_id());
                en_model.normalAttr.setFooterCallback(this);
                if (targetIndex == index) {
                    en_model.normalAttr.underlineAll();
                }

                showStr = TappableSpannable.indentPrefix + en_model.getEn_name().trim() + TappableSpannable.jvziTag + styleSuffix;
                // Same text as normalAttr; the two differ only in highlight color (text color
                // versus accent), and highlightParagraph switches between them.
                en_model.lightAttr = new TappableSpannable(showStr);
                en_model.lightAttr.setTextSize(StartupManager.getInstance().fontSize);
                en_model.lightAttr.setHighlightColor(theme.getAccentColor());
                en_model.lightAttr.setSource(index, en_model.getBook_id(), en_model.getSection_id(), en_model.getParagraph_id());
                en_model.lightAttr.setFooterCallback(this);

                en_model.cnAttr = new TappableSpannable(TappableSpannable.indentPrefix + cn_model.getCn_name().trim(), false);
                // Chinese spans are sized by fontLevel rather than fontSize.
                en_model.cnAttr.setTextSize(StartupManager.getInstance().fontLevel);
                en_model.cnAttr.setHighlightColor(theme.getSubTextColor());

                // Ranges from getCollectWordRangeList are colored with the accent color on the
                // normal span only.
                en_model.normalAttr.colorRanges(en_model.getCollectWordRangeList(), theme.getAccentColor());
            }

            ((TextView) cnTV).setText(en_model.cnAttr);

            if (en_model.isShowLightAttr) {
                sgmTV.setSpanString(en_model.lightAttr);
            } else {
                sgmTV.setSpanString(en_model.normalAttr);
            }
            if (en_model.isShowCn) {
                cnTV.setVisibility(View.VISIBLE);
            } else {
                cnTV.setVisibility(View.GONE);
            }
        } else {
            ParagraphModel model = (ParagraphModel) getItem(index);
            // Hidden first because a recycled row may still show the Chinese view from an earlier
            // bind.
            cnTV.setVisibility(View.GONE);
            // Chinese-only rows show plain Chinese text in the main view with no tap listener or
            // copy popup.
            if (cnMode) {
                if (model.cnAttr == null) {
                    model.cnAttr = new TappableSpannable(TappableSpannable.indentPrefix + model.getCn_name().trim(), false);
                    model.cnAttr.setTextSize(StartupManager.getInstance().fontLevel);
                    model.cnAttr.setHighlightColor(theme.getTextColor());
                }
                sgmTV.textView.setTypeface(FontStyle.Font1.getTypeface());
                sgmTV.textView.setText(model.cnAttr);
            } else {
                Typeface currentFont = FontStyle.getCurrent().getTypeface();
                sgmTV.textView.setTypeface(currentFont);
                sgmTV.setTapListener(this);
                sgmTV.initCopyPopup();
                if (model.normalAttr == null) {
                    String showStr = TappableSpannable.indentPrefix + model.getEn_name().trim() + TappableSpannable.jvziTag + styleSuffix;
                    model.normalAttr = new TappableSpannable(showStr);
                    model.normalAttr.setTextSize(StartupManager.getInstance().fontSize);
                    model.normalAttr.setHighlightColor(theme.getTextColor());
                    model.normalAttr.setSource(index, model.getBook_id(), model.getSection_id(), model.getParagraph_id());
                    model.normalAttr.setFooterCallback(this);
                    if (targetIndex == index) {
                        model.normalAttr.underlineAll();
                    }

                    showStr = TappableSpannable.indentPrefix + model.getEn_name().trim() + TappableSpannable.jvziTag + styleSuffix;
                    model.lightAttr = new TappableSpannable(showStr);
                    model.lightAttr.setTextSize(StartupManager.getInstance().fontSize);
                    model.lightAttr.setHighlightColor(theme.getAccentColor());
                    model.lightAttr.setSource(index, model.getBook_id(), model.getSection_id(), model.getParagraph_id());
                    model.lightAttr.setFooterCallback(this);
                    model.normalAttr.colorRanges(model.getCollectWordRangeList(), theme.getAccentColor());

                    // Chinese text is optional here: a span is made only when the model has text
                    // and no cached span.
                    if (!StringManager.isEmpty(model.getCn_name()) && model.cnAttr == null) {
                        model.cnAttr = new TappableSpannable(TappableSpannable.indentPrefix + model.getCn_name().trim(), false);
                        model.cnAttr.setTextSize(StartupManager.getInstance().fontLevel);
                        model.cnAttr.setHighlightColor(theme.getSubTextColor());
                    }
                }

                if (model.isShowLightAttr) {
                    sgmTV.setSpanString(model.lightAttr);
                } else {
                    sgmTV.setSpanString(model.normalAttr);
                }
                // Outside dual mode the Chinese view follows whether the text is non-empty, not
                // isShowCn.
                if (!StringManager.isEmpty(model.getCn_name())) {
                    ((TextView) cnTV).setText(model.cnAttr);
                    cnTV.setVisibility(View.VISIBLE);
                } else {
                    cnTV.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void wordTaped(RangeModel range, String wordStr, SGMTextView view) {
        ParagraphModel model = (ParagraphModel) getItem(view.startOffset);
        model.normalAttr.colorRange(range, theme.getAccentColor());
        if (!model.isShowLightAttr) {
            view.setSpanString(model.normalAttr);
        }
    }

    @Override
    public void longTaped(SGMTextView view) {

    }

    @Override
    public void sheetDismissed(RangeModel range, String dismissWord, SGMTextView view) {
        ParagraphModel model = (ParagraphModel) getItem(view.startOffset);
        if (!model.isCollected(range.getText())) {
            model.normalAttr.colorRange(range, theme.getTextColor());
        }
        if (!model.isShowLightAttr) {
            view.setSpanString(model.normalAttr);
        }
    }
}
