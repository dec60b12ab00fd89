/*
 * Hosts the comment footer, the comment list and the list-type menu as one view, and routes taps
 * between them. setParams stores a CommentListParam that two paths share: the first onShow hands
 * it to the list to load, and a footer tap builds a keyboard input config from it. So setParams
 * has to run before the first onShow and before the footer is tapped; otherwise the list loads
 * with a null param and the footer tap does nothing. A menu tap only switches the list's type, and
 * the list reloads itself.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.detail.setView.ColorScheme;

public class CommentContainer extends BaseView {
    /**
     * Stays null until setParams runs; openCommentInput checks for that.
     */
    public CommentListParam listParam;
    @BindView(R.id.commentFooter)
    public CommentFooter commentFooter;
    @BindView(R.id.commentListView)
    public CommentListView commentListView;
    @BindView(R.id.menuView)
    public ListTypeMenu menuView;

    public CommentContainer(Context context) {
        super(context);
        initUI(R.layout.comment_container);
        commentFooter.setTapCallback(text -> onFooterTapped(text));
        // Clears whatever input state the shared singleton still holds before this container can
        // open it again.
        InputViewContainer.getInstance().resetInput();
        menuView.setMenuTapListener(type -> onMenuTapped(type));
    }

    private void openCommentInput() {
        if (listParam == null) {
            return;
        }
        // The getters fall back to empty strings, so the input config never receives null ids.
        KeyboardInputModel item = new KeyboardInputModel(listParam.getType(), listParam.getBookId(),
                listParam.getSectionId(), listParam.getParagraphId());
        InputViewContainer.getInstance().showWithConfig(item);
    }


    private void onFooterTapped(String text) {
        openCommentInput();
    }

    private void onMenuTapped(ListTypeMenu.MenuType type) {
        commentListView.setListType(type);
    }

    @Override
    public void onShow() {
        // isFirst comes from BaseView, so the list loads only on the first show. Calling setParams
        // again later does not reload it.
        if (isFirst) {
            isFirst = false;
            commentListView.loadWithParam(listParam);
        }
    }

    public void applyTheme(ColorScheme scheme) {
        commentListView.applyTheme(scheme);
        commentFooter.applyTheme(scheme);
        menuView.setTheme(scheme);
    }

    public void setParams(CommentType type, String bookId, String sectionId, String paragraphId) {
        // Only the integer code of the type is stored; CommentListParam.getType maps it back.
        listParam = new CommentListParam(type.getCode(), bookId, sectionId, paragraphId);
    }

    public void setFooterVisible(boolean visible) {
        if (visible) {
            commentFooter.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the footer's space in the layout.
            commentFooter.setVisibility(View.GONE);
        }
    }
}
