/*
 * A book detail screen with a header, a shelf toggle in the nav bar, and three pages: sections,
 * introduction and comments. onCreate loads the book from the screen's parameter and closes the
 * screen if the book is missing. It then builds the pages in tab order, passes the book to each
 * one, and hooks up the sticky layout and tab taps. Sticky progress sets both the comment footer's
 * offset and the nav title. Page index i in pages matches tab i in tabTitles.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.stickLayout.StickyNavLayout;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 书详情页
 */

public class BookSectionActivity extends BaseActivity {

    @BindView(R.id.headView)
    BookSectionHeader headView;
    @BindView(R.id.menuView)
    View menuView;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.stickyLayout)
    StickyNavLayout stickyLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * The tab order must match the order of pages, because tab indexes pick pages by position.
     */
    private String[] tabTitles = {"目录", "简介", "笔记"};
    /**
     * Taken from the screen's second parameter. When true, the screen opens on the comment tab at
     * index 2.
     */
    private boolean jumpToComment = false;

    private BookModel book;
    private BookSectionListView sectionListView;
    private BookInfoListView infoListView;
    private BookCommentContainer commentContainer;

    private List<BaseView> pages = new ArrayList<>();

    private CustomerNavItem collectNavItem;

    private void initNav() {
        navView.setTitle("");
        collectNavItem = CustomerNavItem.textItem("加入书架", s -> toggleCollection());
        navView.rightItems.add(collectNavItem);
        navView.reloadItems();
        refreshCollectionState();
    }

    /**
     * Sets the button label from the stored collection state. It needs book and collectNavItem to
     * be set, which initNav guarantees by calling it last.
     */
    private void refreshCollectionState() {
        if (CollectionModel.isCollected(book.getBook_id(), CollectionModel.CollectType.Book)) {
            collectNavItem.stringTV.setText("移出书架");
        } else {
            collectNavItem.stringTV.setText("加入书架");
        }
    }

    private void toggleCollection() {
        // Leaves without doing anything when forceLogin returns false.
        if (!UserModel.forceLogin()) {
            return;
        }
        if (CollectionModel.isCollected(book.getBook_id(), CollectionModel.CollectType.Book)) {
            // Removing a book asks for confirmation first, but adding happens at once. In both
            // cases the label changes only in the success callbacks.
            DefaultAlert.showSure("确定要从我的书架移出吗？", this::removeFromShelf);
        } else {
            CollectionModel.collect(book.getBook_id(), CollectionModel.CollectType.Book, this::onAddToShelfSuccess);
        }
    }

    private void removeFromShelf() {
        CollectionModel.disCollect(book.getBook_id(), CollectionModel.CollectType.Book, this::onRemoveFromShelfSuccess);
    }

    private void onRemoveFromShelfSuccess(String s) {
        collectNavItem.stringTV.setText("加入书架");
        MyTool.showToast("移出成功");
    }

    private void onAddToShelfSuccess(String s) {
        collectNavItem.stringTV.setText("移出书架");
        MyTool.showToast("加入成功");
    }

    private void onStickProgress(float offset) {
        commentContainer.setFooterOffset(offset);
        // Only an exact offset of 1 shows the book's Chinese name as the title. Any partial
        // progress clears it.
        if (offset == 1) {
            navView.titleTV.setText(book.getCn_name());
        } else {
            navView.titleTV.setText("");
        }
    }

    @Override
    public void finish() {
        // The picture cache directory is cleared each time this screen finishes.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_book_section);

        // param0 is the book id, also used below to upload the view count. Boolean.parseBoolean
        // gives true only for "true" in any letter case, so a null or any other text gives false.
        book = BookModel.getModel(getParam().getParam0(), true);
        jumpToComment = Boolean.parseBoolean(getParam().getParam1());
        // This check comes before initNav, which reads the book.
        if (book == null) {
            MyTool.showToast("该阅读已被删除");
            ActivityStack.finishTop();
            return;
        }
        initNav();

        sectionListView = new BookSectionListView(this);
        infoListView = new BookInfoListView(this);
        commentContainer = new BookCommentContainer(this);

        pages.add(sectionListView);
        pages.add(infoListView);
        pages.add(commentContainer);
        // The pager keeps the pages in the order they were added: index 0 sections, 1
        // introduction, 2 comments.
        pagerView.refresh(pages);
        pagerView.bindScaleIndicator(indicator, tabTitles);

        headView.bindBook(book);
        sectionListView.setBook(book);
        infoListView.setBook(book);
        commentContainer.setBook(book);

        // Only the progress callback does anything here. Changes to the stick state are ignored.
        stickyLayout.setOnStickStateChangeListener(new StickyNavLayout.OnStickStateChangeListener() {
            @Override
            public void onStickProgress(float offset) {
                BookSectionActivity.this.onStickProgress(offset);
            }

            @Override
            public void onStickStateChanged(boolean stick) {

            }
        });

        // The first tab is shown by hand here. The tap callback below runs only when a tab is
        // tapped.
        sectionListView.onShow();
        pagerView.setTapCallback(index -> {
            // The tapped tab index arrives as a string and selects the page to show by its
            // position in pages.
            int i = Integer.parseInt(index);
            pages.get(i).onShow();
        });
        AppInitManager.logEvent(AppInitManager.bookSectionCreated);
        if (jumpToComment) {
            pagerView.setCurrentItem(2);
        }

        // Reports a view of this book, passing the same id from param0 and an empty second id.
        SectionModel.uploadViewNum(PaperType.Book, getParam().getParam0(), "");
    }

    @Override
    public void receiveMessageEvent(MessageEvent message) {
        String msg = message.getFirstArg();
        // After a login, the shelf label is read again, because the collection state can differ
        // for the logged-in user.
        if (MessageEvent.userLoginNotify.equals(msg)) {
            refreshCollectionState();
        }
    }
}
