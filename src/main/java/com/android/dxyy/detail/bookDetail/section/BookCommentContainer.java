/*
 * A tab page that shows the comment list for one book, with a footer at the bottom that opens the
 * comment input and a menu that switches the list type. setBook must run before the page is shown
 * or tapped, because it builds the list parameter that both onShow and the footer tap read. The
 * comment list loads only on the first onShow. The activity that hosts this page drives the
 * footer's bottom margin through setFooterOffset.
 */
package com.android.dxyy.detail.bookDetail.section;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentListView;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.ListTypeMenu;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.BookModel;

public class BookCommentContainer extends BaseView {

    @BindView(R.id.commentListView)
    CommentListView commentListView;
    @BindView(R.id.commentFooter)
    CommentFooter commentFooter;
    @BindView(R.id.menuView)
    ListTypeMenu menuView;


    /**
     * The base value for the footer's bottom margin, in pixels.
     */
    private int footerHeight = AppUtils2.dpToPx(125);
    private RelativeLayout.LayoutParams footerLayoutParams;


    public BookCommentContainer(Context context) {
        super(context);
        initUI(R.layout.book_comment_container);
        commentFooter.setTapCallback(this::onFooterTap);

        // The footer gets its own copy of the layout parameters, pinned to the parent's bottom.
        // Later margin changes reuse this object. Calling setFooterOffset(0) here starts the
        // bottom margin at the full footerHeight.
        footerLayoutParams = new RelativeLayout.LayoutParams(commentFooter.getLayoutParams());
        footerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setFooterOffset(0);

        menuView.setMenuTapListener(this::onListTypeChanged);
    }


    /**
     * Stays null until setBook runs. openCommentInput and onShow read it without checking for
     * null.
     */
    private CommentListParam listParam;

    private void openCommentInput() {
        // The input is tied to the same type, book, section and paragraph that the list is
        // showing.
        KeyboardInputModel inputModel = new KeyboardInputModel(listParam.getType(), listParam.getBookId(), listParam.getSectionId(), listParam.getParagraphId());
        InputViewContainer.getInstance().showWithConfig(inputModel);
    }

    private void onFooterTap(String text) {
        openCommentInput();
    }

    private void onListTypeChanged(ListTypeMenu.MenuType type) {
        commentListView.setListType(type);
    }

    @Override
    public void onShow() {
        // Loading the list only on the first show keeps a load from repeating each time this tab
        // is reselected.
        if (isFirst) {
            isFirst = false;
            commentListView.loadWithParam(listParam);
        }
    }

    public void setBook(BookModel book) {
        // The section and paragraph ids are empty, so the list and the input cover the whole book.
        listParam = new CommentListParam(CommentType.BookFinish.getCode(), book.getBook_id(), "", "");
        InputViewContainer.getInstance().resetInput();
    }


    // offset 1 hides the footer completely, 0 shows it at full height
    public void setFooterOffset(float offset) {
        if (commentFooter != null) {
            // The margin shrinks linearly as offset grows. For example, offset 0.4 gives
            // footerHeight × 0.6, and offset 1 gives 0.
            int margin = (int) (footerHeight * (1 - offset));
            footerLayoutParams.setMargins(0, 0, 0, margin);
            commentFooter.setLayoutParams(footerLayoutParams);
        }
    }
}
