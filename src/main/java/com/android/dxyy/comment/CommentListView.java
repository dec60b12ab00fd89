/*
 * Paged list of CommentModel items built on BaseListView. loadWithParam stores the target and
 * starts a refresh; BaseListView then calls requestListData, which posts the target, list type and
 * page to GetCommentList and passes the result to refresh. EventBus events delivered on the main
 * thread edit dataList in place and then redraw. A ColorScheme set through applyTheme is applied
 * to each cell as it is bound.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentListView extends BaseListView<CommentModel> {
    private CommentListParam listParam;
    /**
     * Starts on the Mine list until the menu switches it.
     */
    public ListTypeMenu.MenuType listType= ListTypeMenu.MenuType.Mine;
    private ColorScheme theme;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context) {
        super(context, R.layout.comment_cell_layout);
    }

    /**
     * Example: Mine list, page 1, comment type 2 and book "b" with no section or paragraph gives
     * listType = Mine's value, pageIndex 1, commentType 2, bookId "b", and empty strings for
     * sectionId and paragraphId.
     */
    private MyJSONObject buildRequestParams(CommentListParam param, int pageIndex) {
        MyJSONObject json = new MyJSONObject();
        json.put("listType",listType.getValue());
        json.put("pageIndex", pageIndex);
        json.put("commentType", param.getTypeValue());
        json.put("bookId", param.getBookId());
        json.put("sectionId", param.getSectionId());
        json.put("paragraphId", param.getParagraphId());
        return json;
    }

    @Override
    public void cellTaped(int index) {
        CommentModel item = getItem(index);
        CommentViewHolder.openCommentSource(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when not already registered, so the view can be detached and attached
        // again.
        MessageEvent.registerIfAbsent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if(MessageEvent.activeModelAddNotify.equals(event.getFirstArg())){
            // The third event argument must be a numeric type code, because Integer.parseInt
            // throws on anything else.
            CommentType type = CommentType.getType(Integer.parseInt(event.getThirdArg()));
            // For these two types the whole list reloads, whatever listParam the list currently
            // shows.
            if(type==CommentType.DaySentence||type==CommentType.ExampleVoice){
                beginRefresh();
            }
        } else if (MessageEvent.commentModelAddNotify.equals(event.getFirstArg())) {
            CommentModel model = StringManager.getModel(CommentModel.class, event.getSecondArg());
            // 隐藏的评论只加入“我的”列表
            if (model.getHidden() == 1 && listType != ListTypeMenu.MenuType.Mine) {
                return;
            }
            // Inserting at index 0 puts the new comment at the top without a new request.
            dataList.add(0, model);
            reloadData();
        } else if (MessageEvent.commentAnswerChanged.equals(event.getFirstArg())) {
            // 答疑添加成功
            CommentModel answerModel = StringManager.getModel(CommentModel.class, event.getSecondArg());
            for (CommentModel commentModel : dataList) {
                // The answer goes into the first comment whose id matches its parent id. If no
                // comment matches, the list is only redrawn.
                if (commentModel.getCommentId().equals(answerModel.getParentCommentId())) {
                    commentModel.getAnswerList().add(answerModel);
                    break;
                }
            }
            reloadData();
            checkEmptyView();
        } else if (MessageEvent.praiseNumChanged.equals(event.getFirstArg())) {
            // 评论点赞发生了变化
            CommentViewHolder.updatePraiseState(event, dataList);
            reloadData();
        } else if (MessageEvent.deleteCommentNotify.equals(event.getFirstArg())) {
            // 评论，或者答疑被删除了
            CommentViewHolder.removeComment(event, dataList);
            reloadData();
            checkEmptyView();
        }
    }

    @Override
    public void refreshCell(View cell, int index) {
        CommentViewHolder holder = CommentViewHolder.fromView(cell);
        holder.bindData(getItem(index));
        // theme stays null until applyTheme runs; until then cells keep their layout colors.
        if (theme != null) {
            holder.applyTheme(theme);
        }
    }

    @Override
    public void requestListData() {
        // With no param set, nothing is requested and the list stays as it is.
        if (listParam != null) {
            MyJSONObject params = buildRequestParams(listParam, pageIndex);
            RequestMg.sendRequest(HTTP.GetCommentList, params, new RequestCallback() {
                @Override
                public void fail(int code, String message) {
                    MyTool.showToast("请求失败");
                    // After a failure the empty view is checked again, so the list does not stay
                    // in a loading state with no rows.
                    checkEmptyView();
                }

                @Override
                public void success(ResponseModel response) {
                    List<CommentModel> list = response.getList(CommentModel[].class);
                    refresh(list);
                }
            });
        }
    }
    public void setListType(ListTypeMenu.MenuType type){
        listType=type;
        // Runs before beginRefresh so the reload uses the new listType, which buildRequestParams
        // reads.
        addRefresh(false,true);
        beginRefresh();

    }

    public void applyTheme(ColorScheme theme) {
        this.theme = theme;
        emptyView.applyTheme(theme);
        loadingView.setBackgroundColor(theme.getBackgroundColor());
        // Redraws the cells so refreshCell applies the new theme to each one.
        reloadData();
    }

    public void loadWithParam(CommentListParam param) {
        listParam = param;
        beginRefresh();
    }




}
