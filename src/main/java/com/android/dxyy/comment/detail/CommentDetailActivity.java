/*
 * Screen that shows one comment with its replies. onCreate reads the comment id and numeric type
 * from the activity params and fetches the comment with HTTP.GetCommentById. It then hands the
 * comment to CommentDetailListView, which loads the replies itself. A footer tap opens the shared
 * InputViewContainer set up to reply to the loaded comment's author. Until the fetch succeeds, the
 * comment field is null and taps are ignored. Finishing the activity also clears the picture
 * picker's cache directory.
 */
package com.android.dxyy.comment.detail;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.model.CommentModel;
import com.luck.picture.lib.tools.PictureFileUtils;

public class CommentDetailActivity extends BaseActivity {

    @BindView(R.id.footerView)
    CommentFooter footerView;
    @BindView(R.id.detailListView)
    CommentDetailListView detailListView;

    private CommentModel comment;

    @Override
    public void finish() {
        // Cached picture files are deleted before the activity finishes.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_comment_detail);

        navView.setTitle("回复");

        footerView.setTapCallback(o -> inputFooterTaped());

        String commentId = getParam().getParam0();
        // param1 must hold a decimal integer, otherwise parseInt throws NumberFormatException and
        // onCreate fails.
        int commentType = Integer.parseInt(getParam().getParam1());
        loadComment(commentId, commentType);

        // Resets the shared input container, a singleton reused across screens, before any reply
        // is typed here.
        InputViewContainer.getInstance().resetInput();
    }

    private void inputFooterTaped() {
        // Ignores taps that arrive before the fetch has succeeded.
        if (comment == null) {
            return;
        }
        // The reply targets the comment itself: its author's id and name are the recipient, and
        // the book, section and paragraph ids locate it.
        KeyboardInputModel inputModel = new KeyboardInputModel(
                CommentType.getType(comment.getCommentType()),
                comment.getBookId(),
                comment.getSectionId(),
                comment.getParagraphId(),
                comment.getCommentId(),
                comment.getUserId(),
                comment.getName());
        InputViewContainer.getInstance().showWithConfig(inputModel);
    }

    private void loadComment(String commentId, int commentType) {
        MyJSONObject params = new MyJSONObject();
        params.put("commentId", commentId);
        params.put("commentType", commentType);
        RequestMg.sendRequest(HTTP.GetCommentById, params, new RequestCallback() {
            @Override
            public void fail(int code, String msg) {
                // The null check skips UI work when the view field has been cleared. On failure
                // the list shows its empty view.
                if (detailListView != null) {
                    detailListView.checkEmptyView();
                }
            }

            @Override
            public void success(ResponseModel model) {
                if (detailListView != null) {
                    // comment is set only inside this check, so if the view is gone the footer
                    // keeps ignoring taps.
                    comment = model.getModel(CommentModel.class);
                    detailListView.bindComment(comment);
                }
            }
        });
    }
}
