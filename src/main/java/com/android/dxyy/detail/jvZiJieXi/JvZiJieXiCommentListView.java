/*
 * Shows a paged, pull-to-refresh list of comments for one paragraph and keeps it in step with
 * app-wide comment events. Each request builds a JSON body from the current list type, page index
 * and CommentListParam, posts it to the comment-list endpoint and passes the result to refresh.
 * setListType and setParam both restart loading. EventBus messages insert, update or remove rows
 * in dataList without a new request.
 */
package com.android.dxyy.detail.jvZiJieXi;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.ListTypeMenu;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.comment.detail.CommentDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JvZiJieXiCommentListView extends BaseListView<CommentModel> {

    /**
     * Starts on the Mine list, which is also the only list type that accepts hidden comments from
     * add events.
     */
    private ListTypeMenu.MenuType listType = ListTypeMenu.MenuType.Mine;
    private CommentListParam param;

    public JvZiJieXiCommentListView(Context context) {
        super(context, R.layout.comment_cell_layout);
        this.hide(true, false);
        this.addRefresh(false, true);
    }

    /**
     * Reads this.param without a null check, so no request may run before setParam is called;
     * setParam itself starts the first refresh.
     */
    private MyJSONObject getParam() {

        MyJSONObject object = new MyJSONObject();
        object.put("listType", listType.getValue());
        object.put("pageIndex", this.pageIndex);
        object.put("commentType", this.param.getTypeValue());
        object.put("bookId", this.param.getBookId());
        object.put("sectionId", this.param.getSectionId());
        object.put("paragraphId", this.param.getParagraphId());
        return object;
    }

    @Override
    public void requestListData() {
        MyJSONObject param = this.getParam();
        RequestMg.sendRequest(HTTP.GetCommentList, param, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                List<CommentModel> list = response.getList(CommentModel[].class);
                JvZiJieXiCommentListView.this.refresh(list);
            }

            @Override
            public void fail(int code, String m) {
                // A failed request shows a toast and keeps any rows already loaded; checkEmptyView
                // then updates the empty state.
                MyTool.showToast("请求失败");
                JvZiJieXiCommentListView.this.checkEmptyView();
            }
        });
    }

    public void setListType(ListTypeMenu.MenuType type) {
        this.listType = type;
        this.beginRefresh();
    }

    public void setParam(CommentListParam param) {
        this.param = param;
        this.beginRefresh();
    }

    @Override
    public void refreshCell(View cellView, int index) {
        // Cells reuse the shared comment holder but hide the quoted reference, because the header
        // above the list already shows that text.
        CommentViewHolder holder = CommentViewHolder.fromView(cellView);
        holder.bindData(this.getItem(index));
        holder.hideReferenceText();
    }

    @Override
    public void cellTaped(int index) {
        CommentModel model = this.getItem(index);
        String cid = model.getCommentId();
        int cType = model.getCommentType();
        // Opens the comment detail with the comment id and the type as a string; for example, type
        // 3 is passed as "3".
        ActivityStack.startActivityWithModel(CommentDetailActivity.class, BaseModel.withParam(cid, cType + ""));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        // The first event argument names the event. For additions, the second argument holds the
        // comment as a string, which StringManager parses into a CommentModel.
        String type = event.getFirstArg();

        if (MessageEvent.commentModelAddNotify.equals(type)) {
            CommentModel m = StringManager.getModel(CommentModel.class, event.getSecondArg());
            // Hidden comments only show in the user's own list.
            if (m.getHidden() == 1 && this.listType != ListTypeMenu.MenuType.Mine) {
                return;
            }
            // New comments go to index 0, so the latest one appears at the top, and reloadData
            // redraws the list without a request.
            this.dataList.add(0, m);
            this.reloadData();
        } else if (MessageEvent.praiseNumChanged.equals(type)) {
            CommentViewHolder.updatePraiseState(event, this.dataList);
            this.reloadData();
        } else if (MessageEvent.deleteCommentNotify.equals(type)) {
            // After a removal, checkEmptyView runs so that deleting the last comment shows the
            // empty state.
            CommentViewHolder.removeComment(event, this.dataList);
            this.reloadData();
            this.checkEmptyView();
        }
    }
}
