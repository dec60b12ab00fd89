/*
 * Paged list of comments for one PaperType, filled from the TabCommentList request. Loading is
 * lazy: onShow starts a refresh only while isFirst is set. Event-bus messages either set isFirst
 * again, so the next show reloads, or edit dataList in place and redraw. Tapping a row opens the
 * comment's source through CommentViewHolder.
 */
package com.android.dxyy.tab0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperCommentListView extends BaseListView<CommentModel> {

    /**
     * Must be set before the first refresh, because requestListData reads its code.
     */
    public PaperType commentType;

    public PaperCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(true, true);
    }

    @Override
    public void cellTaped(int index) {
        CommentModel model = getItem(index);
        CommentViewHolder.openCommentSource(model);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registerIfAbsent is used because a view can be attached to a window more than once. It
        // keeps the subscriber from being registered twice.
        MessageEvent.registerIfAbsent(this);
    }

    /**
     * isFirst works as a "stale" flag: it starts set, is cleared on the first load, and is set
     * again by some of the events below.
     */
    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            beginRefresh();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        // A new comment that is not hidden and has the same paper type does not reload at once. It
        // only marks the list stale, so the reload waits for the next onShow. Comments with hidden
        // == 1 are ignored.
        if (MessageEvent.commentModelAddNotify.equals(event.getFirstArg())) {
            String objString = event.getSecondArg();
            CommentModel model = StringManager.getModel(CommentModel.class, objString);
            if (model.getHidden() == 1) {
                return;
            }
            PaperType type = PaperType.getType(model.getPaperType());
            if (type == commentType) {
                isFirst = true;
            }
        } else if (MessageEvent.praiseNumChanged.equals(event.getFirstArg())) {
            // Praise changes and deletions edit the loaded items directly and redraw without a
            // network request. After a deletion the empty view is checked in case the last item
            // was removed.
            CommentViewHolder.updatePraiseState(event, dataList);
            reloadData();
        } else if (MessageEvent.deleteCommentNotify.equals(event.getFirstArg())) {
            CommentViewHolder.removeComment(event, dataList);
            reloadData();
            checkEmptyView();
        } else if (MessageEvent.refreshAllWordNotify.equals(event.getFirstArg())) {
            isFirst = true;
        }
    }

    @Override
    public void refreshCell(View convertView, int index) {
        CommentViewHolder cellHolder = CommentViewHolder.fromView(convertView);
        CommentModel model = getItem(index);
        cellHolder.bindData(model);
        cellHolder.paperView.showComment(model);
    }

    @Override
    public void requestListData() {
        // pageIndex comes from the base list and decides which page is requested.
        MyJSONObject json = new MyJSONObject();
        json.put("pageIndex", pageIndex);
        json.put("paperType", commentType.getCode());
        RequestMg.sendRequest(HTTP.TabCommentList, json, new RequestCallback() {
            @Override
            public void fail(int dxyyErrorCode, String errorMsg) {
                // On failure no data changes; only the empty-state view is re-evaluated.
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel model) {
                List<CommentModel> dataList = CommentModel.getModelList(model.getJsonArray());
                refresh(dataList);
            }
        });
    }
}
