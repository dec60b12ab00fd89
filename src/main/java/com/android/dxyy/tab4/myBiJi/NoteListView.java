/*
 * Paged list of one user's notes, each drawn as a comment cell. The first onShow starts a refresh,
 * and requestListData posts the page index, the user id and two app-setting flags to the v2
 * note-list endpoint. On success it parses the JSON array and hands it to refresh. Once attached
 * to a window the view listens for MessageEvent posts, so a comment added, deleted or re-praised
 * elsewhere either reloads the list or edits dataList in place. isFirst guards the initial load.
 */
package com.android.dxyy.tab4.myBiJi;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.http.ApiVersion;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.recyclerListView.BaseRecyclerListView;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.CommentModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteListView extends BaseRecyclerListView<CommentModel> {
    /**
     * Owner of the notes, sent as the userId parameter of each page request.
     */
    private String userId;

    public NoteListView(Context paramContext, String userId) {
        super(paramContext, R.layout.comment_cell_layout);
        this.addRefresh(true, true);
        this.userId = userId;
    }

    @Override
    public void cellTaped(int paramInt) {
        CommentModel note = (CommentModel) this.getItem(paramInt);
        // Tapping a row opens the note's source, the same action PaperItemView takes when its own
        // cell is tapped.
        CommentViewHolder.openCommentSource(note);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach can happen more than once for the same view, so subscription goes through
        // registerIfAbsent.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void onShow() {
        // Only the first onShow loads data; the fail callback sets isFirst back to true so a later
        // onShow tries again.
        if (isFirst) {
            isFirst = false;
            this.beginRefresh();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        // A newly added comment is not in dataList yet, so the list is fetched again instead of
        // being edited.
        if (MessageEvent.commentModelAddNotify.equals(event.getFirstArg())) {
            beginRefresh();
        } else if (MessageEvent.praiseNumChanged.equals(event.getFirstArg())) {
            // Praise changes and deletions are applied to the loaded dataList without a request;
            // after a deletion checkEmptyView runs because the last row may be gone.
            CommentViewHolder.updatePraiseState(event, dataList);
            reloadData();
        } else if (MessageEvent.deleteCommentNotify.equals(event.getFirstArg())) {
            CommentViewHolder.removeComment(event, dataList);
            this.reloadData();
            this.checkEmptyView();
        }
    }

    @Override
    public void refreshCell(View convertView, int position) {
        CommentViewHolder cellView = CommentViewHolder.fromView(convertView);
        CommentModel note = (CommentModel) this.getItem(position);

        cellView.bindData(note);
        // The cell's paperView is also given the note so it can show the item the note refers to.
        cellView.paperView.showComment(note);
    }

    @Override
    public void requestListData() {
        MyJSONObject param = new MyJSONObject();
        param.put("pageIndex", pageIndex);
        param.put("userId", userId);
        // The current app-setting tab flags go with every page request.
        param.put("showVideoTab", AppSettingModel.getModel().isShowVideoTab());
        param.put("showBookTab", AppSettingModel.getModel().isShowBookTab());

        RequestMg.sendRequest(HTTP.GetUserBiJiList, param, ApiVersion.V2, new RequestCallback() {
            @Override
            public void fail(int state, String msg) {
                isFirst = true;
                // After a failed load checkEmptyView lets an empty list show its empty state.
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel responseModel) {
                isFirst = false;

                List<CommentModel> list = CommentModel.getModelList(responseModel.getJsonArray());
                refresh(list);
            }
        });
    }
}
