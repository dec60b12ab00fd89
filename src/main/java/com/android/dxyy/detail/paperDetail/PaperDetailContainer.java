/*
 * Hosts a paper's reading screen, wiring the paragraph list to the footer toolbar. Footer taps go
 * through handleFooterAction, which opens comments, speaking practice, the word sheet, audio,
 * settings or the bilingual toggle for the current section. The section is held here and pushed to
 * both the list and the footer by setSection, so any action needs setSection first. Translation
 * runs through TransModel with a loading alert and ends in onTranslateResult, which re-applies the
 * section so the list reloads its paragraphs.
 */
package com.android.dxyy.detail.paperDetail;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.detail.DetailFooter;
import com.android.dxyy.detail.mp3PlayView.Mp3BaseView;
import com.android.dxyy.detail.setView.PaperSetSheet;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.word.WordSheetView;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.trans.TransModel;
import com.android.dxyy.tab4.vip.BuyVipSheetView;

/**
 * The footer and list fields are bound by PaperDetailContainer_ViewBinding during initUI, so they
 * are non-null once the constructor has run.
 */
public class PaperDetailContainer extends BaseView {
    @BindView(R.id.footerView) DetailFooter footerView;
    @BindView(R.id.paperListView) PaperDetailListView paperListView;
    /**
     * Null until setSection; handleFooterAction and startTranslation return early while it is
     * null.
     */
    private SectionModel section;

    public PaperDetailContainer(Context context) {
        super(context);
        initUI(R.layout.paper_detail_container_layout);
        // The list starts hidden and is shown by its own refresh once a section arrives.
        paperListView.hide(true, true);
        footerView.setFooterListener(this::onFooterClick);
    }

    private void highlightParagraph(int paragraphIndex, String paragraphId) {
        if (paperListView != null) {
            paperListView.highlightParagraph(paragraphIndex);
        }
    }

    /**
     * Used as the audio player's callback: each playing index is posted to the main thread,
     * because highlightParagraph reloads and scrolls the list view.
     */
    private void playParagraph(int index) {
        // Highlights the paragraph that is now playing
        AppUtils2.postToMain((String p) -> highlightParagraph(index, p));
    }

    private void onFooterClick(DetailFooter.FooterAction action) {
        handleFooterAction(action);
    }

    /**
     * Runs on both outcomes: the loading alert is closed and the section is set again, so the list
     * re-reads its paragraphs with any new Chinese text before a success or failure toast is
     * shown.
     */
    private void onTranslateResult(String result) {
        LoadAlert.dismissLoad();
        section.checked_shuang_yu = false;
        setSection(section);
        if ("success".equals(result)) {
            MyTool.showToast("翻译完成");
        } else {
            MyTool.showToast("翻译失败");
        }
    }

    // MARK: - Public methods

    public void applyTheme(ColorScheme theme) {
        // The footer is themed only when the list is bound, so both views switch colours together.
        if (paperListView != null) {
            paperListView.applyTheme(theme);
            footerView.applyTheme(theme);
        }
    }

    public void setSection(SectionModel section) {
        this.section = section;
        paperListView.setSection(section);
        footerView.updateForSection(section);
    }

    public void setSectionAndLocate(SectionModel section, String targetParagraphId) {
        setSection(section);
        // The locate step is delayed inside the list (150 ms), which gives the refresh started by
        // setSection time to fill the data before the target paragraph is searched.
        paperListView.locateParagraphDelayed(targetParagraphId);
    }

    /**
     * Checks run in order: non-VIP users get the purchase sheet, a missing section or an already
     * bilingual one stops here, and forceVipWithSheet can still veto. Only then are the loading
     * alert and the request started.
     */
    public void startTranslation() {
        if (!UserModel.isVip()) {
            BuyVipSheetView.show();
            return;
        }

        if (section == null) return;

        if (section.isReallyShuangYu()) {
            MyTool.showToast("已是双语阅读");
            return;
        }

        if (!UserModel.forceVipWithSheet(true)) return;

        // Cancelling the loading alert aborts the request and re-applies the section, leaving the
        // list as it was before translation.
        LoadAlert.showLoad("努力翻译中...", (String sectionId) -> {
            TransModel.cancelTrans();
            section.checked_shuang_yu = false;
            setSection(section);
        });

        TransModel.startTransPaper("", section.getSection_id(), 0, this::onTranslateResult);
    }

    /**
     * Does nothing until a section is set; each action reads the section's id or passes the
     * section on.
     */
    public void handleFooterAction(DetailFooter.FooterAction action) {
        if (section == null) return;

        if (action == DetailFooter.FooterAction.PinLun) {
            CommentListParam param = new CommentListParam(CommentType.PaperFinish.getCode(),
                    "", section.getSection_id(), "");
            KeyboardInputModel model = new KeyboardInputModel(param.getType(), param.getBookId(),
                    param.getSectionId(), param.getParagraphId());
            InputViewContainer.getInstance().showWithConfig(model);
        } else if (action == DetailFooter.FooterAction.KouYu) {
            KouYuActivity.show("", section.getSection_id());
        } else if (action == DetailFooter.FooterAction.Word) {
            WordSheetView.show();
        } else if (action == DetailFooter.FooterAction.TingLi) {
            Mp3BaseView.show(section, this::playParagraph);
        } else if (action == DetailFooter.FooterAction.EnCn) {
            // Bilingual sections and sections that already have a translation just flip the
            // footer's englishMode, and the list's Chinese visibility then follows the new value.
            // Any other section starts a translation instead of toggling.
            if (section.isShuangyu()) {
                footerView.setEnglish(!footerView.englishMode, true);
                paperListView.setShowCn(footerView.englishMode);
            } else {
                if (paperListView.hasTranslation()) {
                    footerView.setEnglish(!footerView.englishMode, true);
                    paperListView.setShowCn(footerView.englishMode);
                } else {
                    startTranslation();
                }
            }
        } else if (action == DetailFooter.FooterAction.Setting) {
            // The settings notification is posted before the sheet opens, so listeners hear of the
            // tap first.
            MessageEvent.postKey(MessageEvent.settingTapNotify);
            SGMSheetView sheetView = new SGMSheetView(new PaperSetSheet(mContext, section));
            sheetView.show();
        }
    }
}
