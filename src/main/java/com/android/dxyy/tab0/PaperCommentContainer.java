/*
 * Page view wrapping a PaperCommentListView for one PaperType, used as a page of the reading tab.
 * Showing the page forwards to the list, which loads on its first show.
 */
package com.android.dxyy.tab0;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.comment.PaperType;

public class PaperCommentContainer extends BaseView {

    @BindView(R.id.commentListView)
    PaperCommentListView commentListView;

    /**
     * commentType is set after initUI, because the list view exists only once the layout is
     * inflated. addRefresh runs again here with false as first argument, after the list view's own
     * constructor passed true.
     */
    public PaperCommentContainer(Context context, PaperType type) {
        super(context);
        initUI(R.layout.paper_comment_container);
        commentListView.commentType = type;
        commentListView.addRefresh(false, true);
    }

    @Override
    public void onShow() {
        commentListView.onShow();
    }
}
