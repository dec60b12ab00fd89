package com.android.dxyy.tab4.account.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.recyclerListView.BaseRecyclerListView;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.UserModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged feed of 动态 (comments of type DongTai), shown with the common comment cell and its inline
 * answers. The list type chooses whose posts: one user's, everyone's or the followed users'. It
 * loads on its first onShow. One's own list has the button that posts a new one.
 */
public class ActiveListView extends BaseRecyclerListView<CommentModel> {
    private final String userId;
    private final FeedListType listType;

    public ActiveListView(Context context, String userId, FeedListType listType) {
        super(context, R.layout.comment_cell_layout);
        // A null userId is sent as "", and a null list type falls back to UserList.
        this.userId = userId == null ? "" : userId;
        this.listType = listType == null ? FeedListType.UserList : listType;
        addRefresh(true, true);
        // One's own feed is where a new one is posted.
        if (this.listType == FeedListType.UserList && UserModel.isSelf(this.userId)) {
            ImageView addButton = new ImageView(context);
            addButton.setImageResource(R.drawable.black_add_icon);
            addButton.setOnClickListener(v -> AddActiveActivity.start(CommentType.DongTai, ""));
            // The button is a 45dp square placed at the bottom end, 30dp from the right and 40dp
            // from the bottom.
            int size = AppUtils2.dpToPx(45);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.rightMargin = AppUtils2.dpToPx(30);
            params.bottomMargin = AppUtils2.dpToPx(40);
            addView(addButton, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view registers each time it attaches; registerIfAbsent keeps a reattach from
        // registering it twice.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            beginRefresh();
        }
    }

    @Override
    public void cellTaped(int index) {
        CommentViewHolder.openCommentSource(getItem(index));
    }

    @Override
    public void refreshCell(View convertView, int index) {
        CommentViewHolder holder = CommentViewHolder.fromView(convertView);
        CommentModel model = getItem(index);
        holder.bindData(model);
        // Hides the paper preview, which a DongTai has none of.
        holder.paperView.showComment(model);
    }

    @Override
    public void requestListData() {
        MyJSONObject params = new MyJSONObject();
        params.put("userId", userId);
        params.put("listType", listType.getValue());
        // pageIndex is kept by the base list, so the same request serves both refresh and
        // load-more.
        params.put("pageIndex", pageIndex);
        RequestMg.sendRequest(HTTP.GetActiveList, params, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                // refresh decides from pageIndex whether the list is replaced or extended.
                List<CommentModel> list = response.getList(CommentModel[].class);
                refresh(list);
            }

            @Override
            public void fail(int code, String message) {
                // The next onShow tries again.
                isFirst = true;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                checkEmptyView();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        String key = event.getFirstArg();
        if (MessageEvent.activeModelAddNotify.equals(key)) {
            // A new DongTai of mine goes to the top of my own feed and of the public one; the list
            // is reloaded so the server's order and ids are shown.
            boolean mine = listType == FeedListType.AllList
                    || (listType == FeedListType.UserList && UserModel.isSelf(userId));
            // The event's third argument carries the comment type as a string. A list that has not
            // loaded yet is skipped, because its first onShow will load it anyway.
            if (mine && String.valueOf(CommentType.DongTai.getCode()).equals(event.getThirdArg()) && !isFirst) {
                beginRefresh();
            }
        } else if (MessageEvent.commentAnswerChanged.equals(key)) {
            CommentModel answer = StringManager.getModel(CommentModel.class, event.getSecondArg());
            // A payload that cannot be parsed is ignored.
            if (answer == null) {
                return;
            }
            for (CommentModel comment : dataList) {
                // The answer is attached only to the first comment whose id matches its parent id.
                // Comments without an id never match.
                if (comment.getCommentId() != null && comment.getCommentId().equals(answer.getParentCommentId())) {
                    comment.getAnswerList().add(answer);
                    reloadData();
                    break;
                }
            }
        } else if (MessageEvent.praiseNumChanged.equals(key)) {
            // The helper edits dataList in place, and the list is redrawn after every such event.
            CommentViewHolder.updatePraiseState(event, dataList);
            reloadData();
        } else if (MessageEvent.deleteCommentNotify.equals(key)) {
            CommentViewHolder.removeComment(event, dataList);
            reloadData();
        } else if (MessageEvent.zhiDingUpdateNotify.equals(key)) {
            // Pinned posts come first, so the order changes.
            if (!isFirst) {
                beginRefresh();
            }
        }
    }
}
