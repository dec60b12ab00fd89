/*
 * Shows one book section in a two-page pager, with the section text on page 0 and its comments on
 * page 1, plus a full-screen enCnContainer view that is tied to landscape orientation. onCreate
 * reads the SectionModel parameter and leaves building the pages to the
 * ParagraphModel.checkBookLocal callback, so detailContainer and commentContainer stay null until
 * setupContent runs. Theme changes arrive only as message events: setupContent posts
 * mainStyleNotify after a delay, and receiveMessageEvent calls applyTheme once detailContainer
 * exists. The size button switches orientation and EnCn mode together, and pressing back in
 * landscape undoes both.
 */
package com.android.dxyy.detail.bookDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentContainer;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.detail.bookDetail.sheet.BookCatalogSheetView;
import com.android.dxyy.detail.mp3PlayView.Mp3BaseView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.vip.BuyVipSheetView;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity {

    /**
     * Null until setupContent runs, which is why receiveMessageEvent and onTranslateClick check it
     * before use.
     */
    private BookDetailContainer detailContainer;
    private CommentContainer commentContainer;

    @BindView(R.id.mainPagerView)
    SGMPagerView mainPagerView;
    @BindView(R.id.enCnContainer)
    BookEnCnContainer enCnContainer;
    @BindView(R.id.catalogLayout)
    RelativeLayout catalogLayout;
    @BindView(R.id.sizeLayout)
    RelativeLayout sizeLayout;
    @BindView(R.id.sizeImage)
    ImageView sizeImage;


    /**
     * Set from getParam in onCreate; every later method reads it without a null check.
     */
    private SectionModel section;
    /**
     * The list index is the pager position: setupContent appends the detail page at 0 and the
     * comment page at 1, and showPage looks pages up by that position.
     */
    private List<BaseView> pages = new ArrayList<>();

    /**
     * Clears the title and adds one nav item that calls onTranslateClick. navItems is changed
     * directly, so refreshItems is called afterwards.
     */
    private void initNav() {
        navView.setTitle("");
        CustomerNavItem translateItem = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.trans_icon), v -> {
            onTranslateClick();
        });
        navView.navItems.add(translateItem);
        navView.refreshItems();
    }

    private void setupContent() {
        // When the checkBookLocal callback arrives and mainPagerView is null, nothing is built and
        // the containers stay null.
        if (mainPagerView == null) return;
        // Before any view is built, the section is stored as the book's previous section and added
        // to history.
        BookModel.setPreSectionId(section.getBook_id(), section.getSection_id());
        CollectionModel.addHistory(section.getBook_id(), section.getSection_id());
        catalogLayout.setVisibility(View.VISIBLE);
        sizeLayout.setVisibility(View.VISIBLE);
        detailContainer = new BookDetailContainer(this);
        commentContainer = new CommentContainer(this);
        detailContainer.bindSection(section);
        commentContainer.setParams(CommentType.BookSectionFinish, section.getBook_id(), section.getSection_id(), "");
        pages.add(detailContainer);
        pages.add(commentContainer);
        mainPagerView.refresh(pages);
        mainPagerView.setTapCallback(this::onPageTapped);
        // About 100 ms later handleMessage posts mainStyleNotify. receiveMessageEvent then sees a
        // non-null detailContainer and calls applyTheme, which gives the new pages their first
        // colours.
        AppUtils2.runDelayed(100, BookDetailActivity::handleMessage);
    }

    /**
     * The tap data is the page position as text, for example "1" shows the comment page. Text that
     * is not a number makes parseInt throw NumberFormatException.
     */
    private void onPageTapped(String data) {
        showPage(Integer.parseInt(data));
    }

    private static void handleMessage(String msg) {
        MessageEvent.postKey(MessageEvent.mainStyleNotify);
    }

    /**
     * Reads both containers, which setupContent creates together. The status bar is hidden for the
     * Black or Gray scheme, or when the current ColorTheme is in dark mode.
     */
    private void applyTheme() {
        ColorScheme scheme = ColorScheme.choose();
        enCnContainer.setTheme(scheme);
        detailContainer.applyTheme(scheme);
        commentContainer.applyTheme(scheme);
        relativeBack.setBackgroundColor(scheme.getBackgroundColor());
        navView.backView.setBackgroundColor(scheme.getBackgroundColor());
        navView.setTintColor(scheme.getTextColor());
        if (scheme == ColorScheme.Black ||
                scheme == ColorScheme.Gray ||
                ColorTheme.getCurrent().darkMode
        ) {
            AppUtils2.setStatusBarVisible(false);
        } else {
            AppUtils2.setStatusBarVisible(true);
        }
    }

    /**
     * The catalog and size buttons are shown only on page 0. Any other position hides them.
     */
    private void showPage(int position) {
        pages.get(position).onShow();
        if (position == 0) {
            catalogLayout.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.VISIBLE);
        } else {
            catalogLayout.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the pager, nav and catalog and shows enCnContainer bound to the current section.
     * False restores them. In the false branch the status bar depends only on the scheme, not on
     * dark mode as it does in applyTheme.
     */
    private void setEnCnMode(boolean isEnCn) {
        if (isEnCn) {
            MessageEvent.postKey(MessageEvent.settingTapNotify);
            AppUtils2.hideStatusBar();
            sizeImage.setImageResource(R.drawable.change_small);
            enCnContainer.setVisibility(View.VISIBLE);
            mainPagerView.setVisibility(View.GONE);
            navView.setVisibility(View.GONE);
            catalogLayout.setVisibility(View.GONE);
            enCnContainer.bindSection(section);
        } else {
            sizeImage.setImageResource(R.drawable.change_big);
            enCnContainer.setVisibility(View.GONE);
            mainPagerView.setVisibility(View.VISIBLE);
            navView.setVisibility(View.VISIBLE);
            catalogLayout.setVisibility(View.VISIBLE);
            ColorScheme scheme = ColorScheme.choose();
            if (scheme == ColorScheme.Black || scheme == ColorScheme.Gray) {
                AppUtils2.setStatusBarVisible(false);
            } else {
                AppUtils2.setStatusBarVisible(true);
            }
        }
    }

    /**
     * The current orientation serves as the mode flag. In portrait this switches to landscape and
     * turns EnCn mode on. In landscape it goes back to portrait and turns the mode off.
     */
    private void toggleEnCnMode() {
        boolean enCn = AppUtils2.isLandscape();
        AppUtils2.setLandscapeOrientation(!enCn);
        setEnCnMode(!enCn);
    }

    /**
     * A non-VIP user only gets the buy sheet. For a VIP user the event is logged, a toast is shown
     * if the section is isShuangyu or already has Chinese text locally, and otherwise bookListView
     * translates the section.
     */
    private void onTranslateClick() {
        if (!UserModel.isVip()) {
            BuyVipSheetView.show();
            return;
        }
        AppInitManager.logEvent(AppInitManager.bookTransTap);
        if (section.isShuangyu()) {
            MyTool.showToast("已是双语阅读");
        } else {
            if (SectionModel.hasCn(section.getBook_id(), section.getSection_id())) {
                MyTool.showToast("已有中文翻译");
            } else {
                if (detailContainer != null && detailContainer.bookListView != null) {
                    detailContainer.bookListView.translateSection();
                }
            }
        }
    }

    @Override
    public void finish() {
        // Deletes the picture library's cache files before the activity closes.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    //region life

    @Override
    public void onBackPressed() {
        // In landscape with no mask view open, back leaves EnCn mode and returns to portrait
        // instead of closing the screen.
        if (AppUtils2.isLandscape() && !hasMaskView()) {
            AppUtils2.setLandscapeOrientation(false);
            setEnCnMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sizeLayout) {
            toggleEnCnMode();
        } else if (id == R.id.catalogLayout) {
            BookCatalogSheetView.show(section.getBook_id());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_book_detail);
        sizeLayout.setOnClickListener(this);
        catalogLayout.setOnClickListener(this);
        // The launch parameter must be a SectionModel; any other type makes this cast throw.
        section = (SectionModel) getParam();
        initNav();
        WordTingPlayer.stop();
        // setupContent runs only when this callback fires, so the pages do not exist yet when
        // onCreate returns.
        ParagraphModel.checkBookLocal(section.getBook_id(), section.getSection_id(), s -> setupContent());
        AppInitManager.logEvent(AppInitManager.bookPageCreated);
        AdHelper.reportOnce(AppInitManager.oaidBookDetailFirst);
        // Closes other instances of this activity kept in the ActivityStack.
        ActivityStack.finishDuplicates(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the current audio view whenever the screen is paused.
        Mp3BaseView.releaseCurrent();
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // Both mainStyleNotify and wordCollectChanged re-apply the theme, but only after the
        // content exists.
        if (MessageEvent.mainStyleNotify.equals(event.getFirstArg())) {
            // setupContent posts another style notify once the containers exist.
            if (detailContainer != null) {
                applyTheme();
            }
        } else if (MessageEvent.wordCollectChanged.equals(event.getFirstArg())) {
            if (detailContainer != null) {
                applyTheme();
            }
        } else if (MessageEvent.toParagraphIndexNotify.equals(event.getFirstArg())) {

        }
    }

    //endregion
}
