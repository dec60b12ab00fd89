/*
 * Two-group list for the comment detail screen: group 0 holds only the parent comment, and group 1
 * holds its replies, paged from HTTP.GetCommentAnswerList. bindComment must be called first. It
 * stores the comment, adds two placeholder headers and points groupedCells at headerComments and
 * answerComments, so later edits to those lists appear on the next reload. Event bus messages add,
 * update or delete replies in place. Tapping any row opens the shared input container to reply
 * under the parent comment, addressed to that row's author.
 */
package com.android.dxyy.comment.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.groupView.BaseGroupListView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.CommentViewHolder;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailListView extends BaseGroupListView<BaseModel, CommentModel> {
    /**
     * Parent comment. It is null until bindComment runs, and loadAnswers and cellTaped dereference
     * it.
     */
    private CommentModel comment;
    private List<BaseModel> headerModels = new ArrayList<>();
    /**
     * Holds the same list objects as headerComments and answerComments, not copies.
     */
    private List<List<CommentModel>> groupedCells = new ArrayList<>();
    private List<CommentModel> headerComments = new ArrayList<>();
    private List<CommentModel> answerComments = new ArrayList<>();

    public CommentDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCellView(View contentView, int headerIndex, int cellIndex) {
        CommentViewHolder holder = CommentViewHolder.fromView(contentView);
        holder.bindData(getCellModel(headerIndex,cellIndex));
        // Every row shows the more icon and hides the top icon. Reply rows in group 1 also hide
        // the reference text.
        holder.moreImage.setVisibility(View.VISIBLE);
        holder.topImage.setVisibility(View.GONE);
        if(headerIndex > 0){
            holder.hideReferenceText();
        }
    }

    @Override
    public void cellTaped(int headerIndex, int cellIndex) {
        // Stops here when forceLogin returns false.
        if(!UserModel.forceLogin()){
            return;
        }

        CommentModel aim = getCellModel(headerIndex,cellIndex);
        // The position ids always come from the parent comment, while the recipient id and name
        // come from the tapped row. So replying to a reply stays in the parent's thread.
        KeyboardInputModel inputModel = new KeyboardInputModel(
                CommentType.getType(this.comment.getCommentType()),
                comment.getBookId(),
                comment.getSectionId(),
                comment.getParagraphId(),
                comment.getCommentId(),
                aim.getUserId(),
                aim.getName());
        InputViewContainer.getInstance().showWithConfig(inputModel);
    }

    @Override
    public void refreshGroupView(View contentView, int groupIndex, boolean isCollapse) {
        TextView titleTV = (TextView) ViewFinder.findView(contentView,R.id.titleTV);
        // Group 0 has no title. Group 1 shows its title only when it holds at least one reply.
        if(groupIndex == 0){
            titleTV.setText("");
            titleTV.setVisibility(GONE);
        }else {
            if (getCellCount(1) > 0) {
                titleTV.setText("全部回复");
                titleTV.setVisibility(VISIBLE);
            } else {
                titleTV.setVisibility(GONE);
            }
        }
    }

    @Override
    public void beginRefresh() {
        super.beginRefresh();
        // Clearing and re-adding the parent keeps group 0 at one item. The lists are cleared
        // rather than replaced so that groupedCells still points at them.
        headerComments.clear();
        answerComments.clear();
        headerComments.add(this.comment);
        loadAnswers(pageIndex);
    }

    @Override
    public void beginLoadMore() {
        loadAnswers(pageIndex);
    }

    /**
     * The parameter shadows the pageIndex field, so the callback sees the value passed when the
     * request was sent.
     */
    private void loadAnswers(int pageIndex){
        MyJSONObject params = new MyJSONObject();
        params.put("commentParentId",this.comment.getCommentId());
        params.put("pageIndex",pageIndex);
        params.put("commentType", this.comment.getCommentType());

        RequestMg.sendRequest(HTTP.GetCommentAnswerList, params, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                List<CommentModel> array = model.getList(CommentModel[].class);
                // Page 0 fills answerComments and redraws both groups. Later pages are appended to
                // group 1 through refreshMore.
                if(pageIndex==0){
                    answerComments.addAll(array);
                    refresh(headerModels,groupedCells);
                }else {
                    refreshMore(1,array);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // A failure reports a null page to group 1 whatever page was requested.
                refreshMore(1,null);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for event bus messages each time the view is attached.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent messageEvent) {
        if(MessageEvent.commentAnswerChanged.equals(messageEvent.getFirstArg())){
            CommentModel newComment = StringManager.getModel(CommentModel.class,messageEvent.getSecondArg());
            // A new reply is appended locally only while fewer than 15 are held. For example, with
            // 15 replies already loaded, the new one is not added and the reload shows the list
            // without it.
            if(answerComments.size()< 15){
                answerComments.add(newComment);
            }
            reloadData();
            return;
        }else if(MessageEvent.praiseNumChanged.equals(messageEvent.getFirstArg())){
            // Praise counts are updated in both groups, so the parent and the replies stay in
            // step.
            CommentViewHolder.updatePraiseState(messageEvent,headerComments);
            CommentViewHolder.updatePraiseState(messageEvent,answerComments);
            reloadData();
        }else if(MessageEvent.deleteCommentNotify.equals(messageEvent.getFirstArg())){
            // Deletion is applied only to the replies group.
            CommentViewHolder.removeComment(messageEvent,answerComments);
            reloadData();
        }
    }

    public void bindComment(CommentModel aim){
        this.comment = aim;
        // 创建两个组
        this.addRefresh(false,true);
        // One BaseModel per group. They carry no data and only set the number of groups.
        headerModels.add(new BaseModel());
        headerModels.add(new BaseModel());
        // 每组放对应的数据
        groupedCells.add(headerComments);
        groupedCells.add(answerComments);

        // Starts the first load with the parent in group 0.
        beginRefresh();
    }
}
