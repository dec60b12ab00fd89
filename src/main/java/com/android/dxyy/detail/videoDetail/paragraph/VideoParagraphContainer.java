/*
 * Shows one section's paragraphs in a list with a footer bar, and turns footer taps into comment
 * input, the KouYu screen, word lookup, an English/Chinese toggle, translation or the settings
 * sheet. setSection stores the section and passes it to both child views. The footer handlers read
 * that stored section, so it has to be set before any footer tap other than Word. Translation
 * shows a cancellable load alert, starts TransModel, and gets its result back in
 * onTranslateResult. That method, like the cancel path, resets checked_shuang_yu and calls
 * setSection again so both views redraw. After the view is attached, theme message events restyle
 * the list and the footer.
 */
package com.android.dxyy.detail.videoDetail.paragraph;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.detail.DetailFooter;
import com.android.dxyy.detail.paperDetail.PaperDetailListView;
import com.android.dxyy.detail.setView.PaperSetSheet;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.word.WordSheetView;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.trans.TransModel;

public class VideoParagraphContainer extends BaseView {

    @BindView(R.id.footerView)
    public DetailFooter footerView;
    @BindView(R.id.paperListView)
    public PaperDetailListView paperListView;

    /**
     * Null until setSection runs; startTranslation is the only reader here that checks for null.
     */
    private SectionModel section;

    public VideoParagraphContainer(Context context) {
        super(context);
        // footerView and paperListView are used straight after this call, so they must be bound by
        // the time it returns.
        initUI(R.layout.video_paragraph_container);

        paperListView.hide(true, true);
        footerView.tingLiLayout.setVisibility(GONE);

        footerView.setFooterListener(this::onFooterAction);
    }

    /**
     * Any action not matched below falls through with no effect.
     */
    private void handleFooterAction(DetailFooter.FooterAction action) {
        if (action == DetailFooter.FooterAction.PinLun) {
            // Builds the comment key from the PaperFinish code and this section's id, with empty
            // book and paragraph ids, then copies it field by field into the keyboard model.
            CommentListParam commentParam = new CommentListParam(
                    CommentType.PaperFinish.getCode(), "",
                    section.getSection_id(), "");

            KeyboardInputModel inputModel = new KeyboardInputModel(
                    commentParam.getType(),
                    commentParam.getBookId(),
                    commentParam.getSectionId(),
                    commentParam.getParagraphId());

            InputViewContainer.getInstance().showWithConfig(inputModel);
        }
        else if (action == DetailFooter.FooterAction.KouYu) {
            KouYuActivity.show("", section.getSection_id());
        }
        // 查词
        else if (action == DetailFooter.FooterAction.Word) {
            WordSheetView.show();
        }
        // 中英文
        else if (action == DetailFooter.FooterAction.EnCn) {
            // Bilingual sections and already-translated lists both just flip the mode; setShowCn
            // reads englishMode after setEnglish, so it gets whatever value setEnglish left.
            if (section.isShuangyu()) {
                footerView.setEnglish(!footerView.englishMode, true);
                paperListView.setShowCn(footerView.englishMode);
            }
            else if (paperListView.hasTranslation()) {
                footerView.setEnglish(!footerView.englishMode, true);
                paperListView.setShowCn(footerView.englishMode);
            }
            else {
                // Nothing to toggle yet, so a translation is requested; once it finishes,
                // onTranslateResult calls setSection again.
                startTranslation();
            }
        }
        else if (action == DetailFooter.FooterAction.Setting) {
            // The notification is posted before the settings sheet opens.
            MessageEvent.postKey(MessageEvent.settingTapNotify);
            new SGMSheetView(new PaperSetSheet(mContext, section)).show();
        }
    }

    private void onFooterAction(DetailFooter.FooterAction action) {
        handleFooterAction(action);
    }

    /**
     * Only the exact string "success" counts as success; any other value, null included, shows the
     * failure toast because equals is called on the literal.
     */
    private void onTranslateResult(String string) {
        LoadAlert.dismissLoad();
        section.checked_shuang_yu = false;
        setSection(section);
        if ("success".equals(string)) {
            MyTool.showToast("翻译完成");
        }
        else {
            MyTool.showToast("翻译失败");
        }
    }

    /**
     * One scheme colour is applied to the list and to its loading and empty views, so they stay
     * the same background when they swap.
     */
    private void refreshTheme() {
        ColorScheme colorScheme = ColorScheme.choose();
        paperListView.setBackgroundColor(colorScheme.getBackgroundColor());
        paperListView.loadingView.setBackgroundColor(colorScheme.getBackgroundColor());
        paperListView.emptyView.setBackgroundColor(colorScheme.getBackgroundColor());
        paperListView.applyTheme(colorScheme);
        footerView.applyTheme(colorScheme);
    }

    /******************************
     ************ life ************
     ******************************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registerIfAbsent keeps a re-attached view from registering twice.
        MessageEvent.registerIfAbsent(this);
    }

    /******************************
     ************ API **************
     ******************************/

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.mainStyleNotify.equals(messageEvent.getFirstArg())) {
            refreshTheme();
        }
        // 收藏单词改变
        else if (MessageEvent.wordCollectChanged.equals(messageEvent.getFirstArg())) {
            // Stops early if the list has not been bound yet.
            if (paperListView == null) {
                return;
            }
            refreshTheme();
        }
    }

    public void setSection(SectionModel section) {
        this.section = section;
        footerView.updateForSection(section);
        paperListView.setSection(section);
    }

    /**
     * The section is set first so the list has its content before it is asked to find paragraphId.
     */
    public void showSectionAt(SectionModel section, String paragraphId) {
        setSection(section);
        paperListView.locateParagraphDelayed(paragraphId);
    }

    /**
     * The checks run in order: no section, already bilingual (with a toast), then the VIP check,
     * which can stop the call.
     */
    public void startTranslation() {
        if (section == null) {
            return;
        }
        if (section.isReallyShuangYu()) {
            MyTool.showToast("已是双语阅读");
            return;
        }
        if (!UserModel.forceVipWithSheet(Boolean.TRUE)) {
            return;
        }

        // cancelling the loading dialog aborts the translation
        LoadAlert.showLoad("努力翻译中...", new StringCallback() {
            // Runs when the load alert is cancelled: it stops the transfer and re-applies the
            // section so partial state is redrawn.
            @Override
            public void accept(String string) {
                TransModel.cancelTrans();
                section.checked_shuang_yu = false;
                setSection(section);
            }
        });

        TransModel.startTransPaper("", section.getSection_id(), 0, this::onTranslateResult);
    }
}
