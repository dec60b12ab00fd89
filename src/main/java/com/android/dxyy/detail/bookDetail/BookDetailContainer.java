/*
 * Builds the section reading page: a pager with one or two BookDetailListView pages above a
 * DetailFooter. bindSection must run first, because it stores the section, creates the list views
 * and installs the pager and footer callbacks that the other methods rely on. Footer actions are
 * dispatched in onFooterAction. Page changes and the EnCn action keep the footer's englishMode
 * flag matched to which text is visible, either a second Chinese page or inline translation.
 */
package com.android.dxyy.detail.bookDetail;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.detail.DetailFooter;
import com.android.dxyy.detail.mp3PlayView.Mp3BaseView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.setView.PaperSetSheet;
import com.android.dxyy.detail.word.WordSheetView;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍详情页内部的一个双页容器。
 *
 * <p>左侧主文（英文或双语合并文本），右侧为中文翻译（如有）。</p>
 * <p>滑动切换页面，页面变化时同步底部中英切换状态。</p>
 */
public class BookDetailContainer extends BaseView {
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.footerView)
    DetailFooter footerView;

    /**
     * Public because BookDetailActivity calls translateSection on it. Null until bindSection runs.
     */
    public BookDetailListView bookListView;
    /**
     * Always created in bindSection, but added to the pager only when Chinese text exists locally.
     */
    private BookDetailListView cnListView;

    private SectionModel section;

    public BookDetailContainer(Context context) {
        super(context);
        initUI(R.layout.book_detail_container_layout);
        // Registers this view for message events, so receiveMessageEvent is called.
        MessageEvent.registerIfAbsent(this);
    }

    //region event
    private void bindTapCallback(int page) {
        AppUtils2.postToMain(data -> {
            onTapPage(page, data);
        });
    }

    private void onFooterEvent(DetailFooter.FooterAction action) {
        onFooterAction(action);
    }

    /**
     * The pager's tap data is the position as text, for example "1". Text that is not a number
     * makes parseInt throw.
     */
    private void onPageTap(String data) {
        int page = Integer.parseInt(data);
        onPageChanged(page);
    }

    private void onTapPage(int page, String source) {
        bookListView.highlightParagraph(page);
    }

    //endregion

    //region logic
    private void onPageChanged(int position) {
        // isShuangyu sections have a single page, and their footer state changes only through the
        // EnCn action.
        if (section.isShuangyu()) {
            return;
        }
        // Syncs the footer only when the Chinese page exists: position 0 gives setEnglish(false),
        // and any other position gives setEnglish(true).
        if (pagerView.getItemCount() > 1) {
            if (position == 0) {
                footerView.setEnglish(false, false);
            } else {
                footerView.setEnglish(true, false);
            }
        }
    }

    private void onFooterAction(DetailFooter.FooterAction action) {
        if (action == DetailFooter.FooterAction.PinLun) {
            // The comment input opens with the BookSectionFinish type, this section's ids and an
            // empty paragraph id.
            CommentListParam param = new CommentListParam(CommentType.BookSectionFinish.getCode(), section.getBook_id(),
                    section.getSection_id(), "");
            KeyboardInputModel model = new KeyboardInputModel(param.getType(), param.getBookId(),
                    param.getSectionId(), param.getParagraphId());
            InputViewContainer.getInstance().showWithConfig(model);
        } else if (action == DetailFooter.FooterAction.KouYu) {
            KouYuActivity.show(section.getBook_id(), section.getSection_id());
        } else if (action == DetailFooter.FooterAction.Word) {
            WordSheetView.show();
        } else if (action == DetailFooter.FooterAction.TingLi) {
            Mp3BaseView.show(section, this::bindTapCallback);
        } else if (action == DetailFooter.FooterAction.EnCn) {
            // Stops here when forceVipWithSheet returns false.
            if (!UserModel.forceVipWithSheet(true)) return;
            // There are three cases. An isShuangyu section flips the flag and passes it to
            // setShowCn. With two pages, the flag is flipped and the pager moves to page 1 when
            // the flag is true or page 0 when it is false. With one page, inline translation is
            // toggled, and turning it on needs an existing translation; otherwise a VIP user
            // starts translateSection.
            if (section.isShuangyu()) {
                footerView.setEnglish(!footerView.englishMode, true);
                bookListView.setShowCn(footerView.englishMode);
            } else {
                if (pagerView.getItemCount() > 1) {
                    footerView.setEnglish(!footerView.englishMode, false);
                    if (footerView.englishMode) {
                        pagerView.setCurrentItem(1);
                    } else {
                        pagerView.setCurrentItem(0);
                    }
                } else {
                    if (footerView.englishMode) {
                        footerView.setEnglish(false, true);
                        bookListView.setCnTranslated(false);
                    } else {
                        if (bookListView.hasTranslation()) {
                            footerView.setEnglish(true, true);
                            bookListView.setCnTranslated(true);
                        } else if (UserModel.isVip()) {
                            bookListView.translateSection();
                        }
                    }
                }
            }
        } else if (action == DetailFooter.FooterAction.Setting) {
            MessageEvent.postKey(MessageEvent.settingTapNotify);
            // settingTapNotify is posted before the settings sheet opens.
            SGMSheetView sheetView = new SGMSheetView(new PaperSetSheet(mContext, section));
            sheetView.show();
        }
    }
    //endregion

    //region public

    /**
     * 配置段落内容，创建主文与翻译列表。
     */
    public void bindSection(SectionModel section) {
        // Each call creates new list views and a new page list, replacing any earlier ones.
        this.section = section;
        footerView.updateForSection(section);
        bookListView = new BookDetailListView(mContext);
        cnListView = new BookDetailListView(mContext);
        List<BaseView> pageList = new ArrayList<>();

        /* 先把英文页面放进容器 */
        pageList.add(bookListView);

        if (section.isShuangyu()) {
            bookListView.loadDualSection(section);
        } else {
            bookListView.loadSection(section, false);
            if (SectionModel.hasCn(section.getBook_id(), section.getSection_id())) {
                pageList.add(cnListView);
                cnListView.loadSection(section, true);
            }
            // For a VIP user, inline translation is turned on at load when the stored EnCnKey
            // value is true and a translation exists. The key counts as true when it has never
            // been stored.
            if (UserModel.isVip()) {
                if (LocalManager.getBoolean(LocalManager.EnCnKey, true)) {
                    if (bookListView.hasTranslation()) {
                        bookListView.setCnTranslated(true);
                        footerView.setEnglish(true, true);
                    }
                }
            }
        }
        pagerView.refresh(pageList);
        pagerView.setTapCallback(this::onPageTap);
        // Sets the footer's starting state for page 0, which the pager shows first.
        onPageChanged(0);
        footerView.setFooterListener(this::onFooterEvent);
    }

    /**
     * 接收消息事件。
     */
    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.toParagraphIndexNotify.equals(event.getFirstArg())) {

        }
    }
    //endregion

    //region theme
    /**
     * 根据主题方案更新颜色。
     */
    public void applyTheme(ColorScheme scheme) {
        // Each part is null-checked because this can be called before bindSection has created the
        // list views.
        if (bookListView != null) {
            bookListView.setTheme(scheme);
        }
        if (cnListView != null) {
            cnListView.setTheme(scheme);
        }
        if (footerView != null) {
            footerView.applyTheme(scheme);
        }
    }
    //endregion
}
