/*
 * Binds one comment row's views to a CommentModel and handles that row's actions: opening user
 * pages, praise, pin, delete, manager hide and report. Each action is sent through RequestMg and
 * announced with a MessageEvent; no list is edited directly here. fromView creates the holder and
 * caches it in the row view's tag, and bindData must run before any click, because the handlers
 * read the comment field. Static helpers apply those events to a list of top-level comments and
 * their answer lists. openCommentSource picks the screen to open for a comment from the top
 * activity's class name, the comment type and the paper type.
 */
package com.android.dxyy.comment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.comment.answer.CommentAnswerContainer;
import com.android.dxyy.comment.detail.CommentDetailActivity;
import com.android.dxyy.detail.bookDetail.BookDetailActivity;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.detail.jvZiJieXi.JvZiJieXiActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.PraiseModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.map.PointMapActivity;
import com.android.dxyy.tab4.myBiJi.PaperItemView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Iterator;
import java.util.List;

public class CommentViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public static int viewType = 2;

    /**
     * Set by bindData and null until then. It is replaced on each rebind, because the holder stays
     * with its view as that view is recycled into other rows.
     */
    public CommentModel comment;
    public RoundedImageView headImage;
    public TextView nameText;
    public ImageView triangleImage;
    public TextView toNameText;
    public TextView timeText;
    public ImageView topImage;
    public ImageView moreImage;
    public TextView praiseText;
    public ImageView praiseImage;
    public CommentVoiceItemView voiceView;
    public TextView commentText;
    public CommentImageContainer imageContainer;
    public TextView referenceText; // 引用
    public PaperItemView paperView;
    public TextView addressText;
    private View bottomLine;

    /**
     * bindData skips this container when it is null.
     */
    private CommentAnswerContainer answerContainer;

    // 从列表中移除指定id的评论或回复
    public static void removeComment(MessageEvent event, List<CommentModel> list) {
        // Searches the top-level comments first, then each one's answers, one level deep. At most
        // one entry is removed, and the loops stop right after the removal, so the for-each
        // iterator is never advanced over the modified list. An id that matches nothing leaves the
        // list unchanged.
        String targetCommentId = event.getSecondArg();
        for (CommentModel commentModel : list) {
            if (commentModel.getCommentId().equals(targetCommentId)) {
                list.remove(commentModel);
                break;
            } else {
                List<CommentModel> answerList = commentModel.getAnswerList();
                for (CommentModel answerModel : answerList) {
                    if (answerModel.getCommentId().equals(targetCommentId)) {
                        answerList.remove(answerModel);
                        return;
                    }
                }
            }
        }
    }

    // 更新点赞
    public static void updatePraiseState(MessageEvent event, List<CommentModel> list) {
        // Uses the same lookup as removeComment. The matched entry is marked checkedPraise,
        // hasPraise is set from the event, and the count moves by one: a count of 3 becomes 4 for
        // "add", and 2 for any other third argument, including "delete".
        String targetCommentId = event.getSecondArg();
        boolean isAdd = ("add".equals(event.getThirdArg()));
        for (CommentModel comment : list) {
            if (comment.getCommentId().equals(targetCommentId)) {
                comment.checkedPraise = true;
                comment.hasPraise = isAdd;
                int diff = isAdd ? 1 : -1;
                comment.setPraiseNum( comment.getPraiseNum() + diff );
                break;
            } else {
                List<CommentModel> answerList = comment.getAnswerList();
                for (CommentModel answer : answerList) {
                    if (answer.getCommentId().equals(targetCommentId)) {
                        answer.checkedPraise = true;
                        answer.hasPraise = isAdd;
                        int diff = isAdd ? 1 : -1;
                        answer.setPraiseNum( answer.getPraiseNum() + diff );
                        return;
                    }
                }
            }
        }
    }

    public static CommentViewHolder fromView(View convertView) {
        // The holder is stored as the view's tag, so later calls for a recycled view return the
        // same holder and skip the lookups, the listener setup and the coloring below.
        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new CommentViewHolder();
            holder.headImage = (RoundedImageView) ViewFinder.find(convertView, R.id.headImage);
            holder.nameText = (TextView) ViewFinder.find(convertView, R.id.nameTV);
            holder.triangleImage = (ImageView) ViewFinder.find(convertView, R.id.sanJiaoImage);
            holder.toNameText = (TextView) ViewFinder.find(convertView, R.id.toNameTV);
            holder.timeText = (TextView) ViewFinder.find(convertView, R.id.timeTV);
            holder.topImage = (ImageView) ViewFinder.find(convertView, R.id.zhiDingImage);
            holder.moreImage = (ImageView) ViewFinder.find(convertView, R.id.moreImage);
            holder.praiseText = (TextView) ViewFinder.find(convertView, R.id.priseTV);
            holder.praiseImage = (ImageView) ViewFinder.find(convertView, R.id.priseImage);
            holder.voiceView = (CommentVoiceItemView) ViewFinder.find(convertView, R.id.voiceItemView);
            holder.commentText = (TextView) ViewFinder.find(convertView, R.id.commentTV);
            holder.imageContainer = (CommentImageContainer) ViewFinder.find(convertView, R.id.imageContainer);
            holder.referenceText = (TextView) ViewFinder.find(convertView, R.id.referenceEnTV);
            holder.paperView = (PaperItemView) ViewFinder.find(convertView, R.id.paperItemView);
            holder.addressText = (TextView) ViewFinder.find(convertView, R.id.addressTV);
            holder.bottomLine = ViewFinder.find(convertView, R.id.bottomLine);
            holder.answerContainer = (CommentAnswerContainer) ViewFinder.find(convertView, R.id.answerContainer);

            // The holder itself is the listener for all seven views, and onClick dispatches on the
            // view id.
            holder.headImage.setOnClickListener(holder);
            holder.nameText.setOnClickListener(holder);
            holder.toNameText.setOnClickListener(holder);
            holder.moreImage.setOnClickListener(holder);
            holder.praiseText.setOnClickListener(holder);
            holder.praiseImage.setOnClickListener(holder);
            holder.addressText.setOnClickListener(holder);

            // Colors are read from the current ColorTheme only when the holder is created. Views
            // built earlier keep their colors until applyTheme recolors some of them.
            holder.bottomLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
            holder.nameText.setTextColor(ColorTheme.getCurrent().textColor);
            holder.toNameText.setTextColor(ColorTheme.getCurrent().textColor);
            holder.timeText.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.praiseText.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.addressText.setTextColor(ColorTheme.getCurrent().subTextColor);
            holder.moreImage.setColorFilter(ColorTheme.getCurrent().subTextColor);
            holder.commentText.setTextColor(ColorTheme.getCurrent().textColor);
            holder.referenceText.setBackgroundColor(ColorTheme.getCurrent().referenceBgColor);
            holder.referenceText.setTextColor(ColorTheme.getCurrent().referenceTextColor);

            // 隐藏评论
            if (UserModel.isManager()) {
                // Checked once per view, at creation, so a row built before the manager status
                // changes keeps its earlier long-click setup.
                holder.moreImage.setOnLongClickListener(holder);
            }

            convertView.setTag(holder);
        }
        return holder;
    }

    /**
     * Each optional part is set to VISIBLE or GONE on both branches, because a recycled view may
     * still show the previous row's state. An empty string counts as absent and hides its view.
     */
    public void bindData(CommentModel comment) {
        this.comment = comment;

        OssManager.loadImage(headImage, comment.getHeader());

        if (comment.isZhiDing()) {
            topImage.setVisibility(View.VISIBLE);
        } else {
            topImage.setVisibility(View.GONE);
        }
        nameText.setText(comment.getName());
        // The arrow and the target name show only for a reply to someone else. An empty toUserName
        // hides both, and so does userId equal to toUserId, for example a user answering their own
        // comment.
        if (StringManager.isEmpty(comment.getToUserName())) {
            triangleImage.setVisibility(View.GONE);
            toNameText.setVisibility(View.GONE);
        } else if (comment.getUserId().equals(comment.getToUserId())) {
            triangleImage.setVisibility(View.GONE);
            toNameText.setVisibility(View.GONE);
        } else {
            triangleImage.setVisibility(View.VISIBLE);
            toNameText.setVisibility(View.VISIBLE);
            toNameText.setText(comment.getToUserName());
        }
        timeText.setText(DateUtils.formatRelativeTime(comment.getCreateTime()));

        if (StringManager.isEmpty(comment.getCommentMessage())) {
            commentText.setVisibility(View.GONE);
        } else {
            commentText.setVisibility(View.VISIBLE);
            // Visibility is decided on the raw commentMessage, but the text shown comes from
            // getEmojiString.
            commentText.setText(comment.getEmojiString());
        }

        if (StringManager.isEmpty(comment.getCommentVoice())) {
            voiceView.setVisibility(View.GONE);
        } else {
            voiceView.setVisibility(View.VISIBLE);
            voiceView.setVoiceItem(comment.getVoiceItemModel());
        }
        if (StringManager.isEmpty(comment.getCommentImage())) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            imageContainer.refresh(comment.getImageList());
        }
        if (StringManager.isEmpty(comment.getReferenceEn())) {
            referenceText.setVisibility(View.GONE);
        } else {
            referenceText.setVisibility(View.VISIBLE);
            referenceText.setText(comment.getReferenceEn());
        }
        if (StringManager.isEmpty(comment.getCommentAddress())) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(comment.getCommentAddress());
        }

        // updatePraiseView is called only from here, so the count and the heart change on screen
        // only when the row is bound again.
        updatePraiseView();

        if (answerContainer != null) {
            answerContainer.bindComment(comment);
        }
    }

    /**
     * Overrides the choice bindData made for the arrow and the target name, so it only takes
     * effect when called after bindData.
     */
    public void setToNameVisible(boolean isVisible) {
        if (toNameText != null) {
            if (isVisible) {
                toNameText.setVisibility(View.VISIBLE);
                triangleImage.setVisibility(View.VISIBLE);
            } else {
                toNameText.setVisibility(View.GONE);
                triangleImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every action, even opening a profile, stops here unless forceLogin returns true.
        if (!UserModel.forceLogin()) {
            return;
        }
        int id = view.getId();
        // Both branches open the author's home page, whatever the comment type.
        if (id == R.id.headImage || id == R.id.nameTV) {
            if (comment.getCommentType() == CommentType.DongTai.getCode()) {
                HomePageActivity.openUserHome(comment.getUserId());
            } else {
                HomePageActivity.openUserHome(comment.getUserId());
            }
        } else if (id == R.id.toNameTV) {
            HomePageActivity.openUserHome(comment.getToUserId());
        } else if (id == R.id.moreImage) {
            showMoreDialog();
        } else if (id == R.id.priseTV || id == R.id.priseImage) {
            // Both praise views are passed, since a tap on either one triggers the same toggle.
            togglePraise();
            AppUtils2.disableClickBriefly(praiseImage);
            AppUtils2.disableClickBriefly(praiseText);
        } else if (id == R.id.addressTV) {
            // Longitude is passed before latitude.
            PointMapActivity.openLocation(comment.getCommentLongitude(), comment.getCommentLatitude());
        }
    }



    // 点击更多按钮
    private void showMoreDialog() {
        // A non-empty parentCommentId marks an answer. Answers always get the plain delete or
        // report menu and never the pin option.
        if (!StringManager.isEmpty(comment.getParentCommentId())) {
            showCommentMenu();
            return;
        }
        // Only the author of a DongTai comment gets the two-item sheet with the pin toggle and
        // delete. Everyone else gets showCommentMenu.
        if (CommentType.getType(comment.getCommentType()) == CommentType.DongTai) {
            if (UserModel.isSelf(comment.getUserId())) {
                String[] titleArr = new String[]{comment.isZhiDing() ? "\u53d6\u6d88\u7f6e\u9876" : "\u7f6e\u9876", "\u5220\u9664"};
                ActionSheet.show(titleArr, (index) -> onMoreItemSelected(index));
            } else {
                showCommentMenu();
            }
        } else {
            showCommentMenu();
        }

    }
    /**
     * Index 0 is the pin toggle from showMoreDialog's sheet, and any other index is treated as
     * delete.
     */
    private void onMoreItemSelected(int index) {
        if (index == 0) {
            String title = comment.isZhiDing() ? "\u786e\u5b9a\u8981\u53d6\u6d88\u7f6e\u9876\u5417\uff1f" : "\u786e\u5b9a\u8981\u7f6e\u9876\u5417\uff1f";
            DefaultAlert.showSure(title, () -> confirmZhiDing());
        } else {
            DefaultAlert.showSure("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", () -> confirmDelete());
        }
    }
    private void confirmZhiDing() {
        toggleZhiDing();
    }
    private void confirmDelete() {
        deleteComment();
    }

    /**
     * Requests the opposite of the current pin state. The local flag flips only after the server
     * reports success, so a failure leaves the model unchanged. The posted event carries only the
     * comment id.
     */
    private void toggleZhiDing() {
        MyJSONObject json = new MyJSONObject();
        json.put("commentId", comment.getCommentId());
        json.put("isAdd", !comment.isZhiDing());
        RequestMg.sendRequest(HTTP.ZhiDingUpdate, json, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                MyTool.showToast("\u64cd\u4f5c\u6210\u529f");
                comment.setZhiDing(!comment.isZhiDing());
                MessageEvent.post(new MessageEvent(MessageEvent.zhiDingUpdateNotify, comment.getCommentId()));
            }
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("\u64cd\u4f5c\u5931\u8d25");
            }
        });
    }

    // 管理员才可以隐藏评论, 普通用户不显示这菜单
    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press on every view, so no click follows it.
        if (view.getId() == R.id.moreImage) {
            DefaultAlert.showSure("[\u7ba1\u7406\u5458]\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", () -> confirmHide());
        }
        return true;
    }
    private void confirmHide() {
        hideComment();
    }


    // 他人的评论才可以举报
    private void showCommentMenu() {
        // The author can only delete, and anyone else can only report.
        if (UserModel.isSelf(comment.getUserId())) {
            ActionSheet.show(new String[] {"\u5220\u9664" },
                    (index) -> showDeleteDialog(index));
        } else {
            ActionSheet.show(new String[] {"\u4e3e\u62a5"},
                    (index) -> confirmReport(index));
        }
    }

    /**
     * The sheet has a single item, so index is not read.
     */
    private void showDeleteDialog(int index) {
        DefaultAlert.showSure("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f", () -> confirmDeleteAnswer());
    }
    private void confirmDeleteAnswer() {
        deleteComment();
    }

    /**
     * index is ignored, since the one-item sheet can only mean report. JvBaoAlert asks for
     * confirmation before the report is sent.
     */
    private void confirmReport(int index) {
        JvBaoAlert.showAlert(() -> sendReport());
    }

    private void sendReport() {
        reportComment();
    }

    /**
     * Sends the comment's JSON model. On failure nothing local changes. The list entry is not
     * removed here; removeComment is the helper that drops an id from a list.
     */
    private void deleteComment() {
        RequestMg.sendRequest(HTTP.DeleteComment, MyJSONObject.withModel(comment.getJsonModel()), new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                MyTool.showToast("\u5220\u9664\u6210\u529f");
                // A comment with no toUserId (not a reply) deleted on its own detail page also
                // closes that page. The event is posted after that, so the lists can drop the entry.
                if (StringManager.isEmpty(comment.getToUserId()) && ActivityStack.getTopActivity() instanceof CommentDetailActivity) {
                    ActivityStack.finishTop();
                }
                MessageEvent.post(new MessageEvent(MessageEvent.deleteCommentNotify, comment.getCommentId()));
            }
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }

    /**
     * Follows the same success path as deleteComment, but uses the HideComment endpoint and passes
     * the model straight to MyJSONObject.withModel. It is reached only from the manager
     * long-press.
     */
    private void hideComment() {
        RequestMg.sendRequest(HTTP.HideComment, MyJSONObject.withModel(comment), new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                MyTool.showToast("\u5220\u9664\u6210\u529f");
                if (StringManager.isEmpty(comment.getToUserId()) && ActivityStack.getTopActivity() instanceof CommentDetailActivity) {
                    ActivityStack.finishTop();
                }
                MessageEvent.post(new MessageEvent(MessageEvent.deleteCommentNotify, comment.getCommentId()));
            }
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }

    /**
     * Only the id and the type are sent. Success just shows a toast and changes nothing locally.
     */
    private void reportComment() {
        MyJSONObject json = new MyJSONObject();
        json.put("commentId", comment.getCommentId());
        json.put("commentType", comment.getCommentType());
        RequestMg.sendRequest(HTTP.AlertComment, json, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                MyTool.showToast("\u63d0\u4ea4\u6210\u529f");
            }
            @Override
            public void fail(int i, String s) {
                MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }

    // 点赞
    private void togglePraise() {
        // Captured before the request, so the request and the success handler both use the state
        // at tap time, even if the model changes meanwhile.
        final boolean praised = comment.hasPraised();
        MyJSONObject json = new MyJSONObject();
        json.put("userId", comment.getUserId());
        json.put("commentId", comment.getCommentId());
        json.put("commentType", comment.getCommentType());
        json.put("isAdd", !praised);
        RequestMg.sendRequest(HTTP.PraiseComment, json, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                // Only the PraiseModel store and the event change here. The comment's count and
                // icon are left to updatePraiseState and a later bindData.
                PraiseModel.updateLocalPraise(comment.getCommentId(), !praised);
                if (!praised) {
                    // "add" and "delete" are the strings updatePraiseState compares, and only
                    // "add" counts as an increment.
                    MessageEvent.post(new MessageEvent(MessageEvent.praiseNumChanged, comment.getCommentId(), "add", comment.getUserId()));
                } else {
                    MessageEvent.post(new MessageEvent(MessageEvent.praiseNumChanged, comment.getCommentId(), "delete", comment.getUserId()));
                }
            }
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("\u8bf7\u6c42\u5931\u8d25");
            }
        });
    }
    /**
     * A count of 0 or less hides the number: 5 shows "5", and 0 shows only the heart. hasPraised
     * chooses between the filled red heart and the empty grey one.
     */
    private void updatePraiseView() {
        int praiseNum = comment.getPraiseNum();
        if (praiseNum > 0) {
            praiseText.setVisibility(View.VISIBLE);
            praiseText.setText(praiseNum + "");
        } else {
            praiseText.setVisibility(View.GONE);
        }

        if (comment.hasPraised()) {
            praiseText.setTextColor(Color.parseColor("#FF3A3A"));
            praiseImage.setImageResource(R.drawable.xin_man);
        } else {
            praiseText.setTextColor(Color.parseColor("#999999"));
            praiseImage.setImageResource(R.drawable.xin_kong);
        }
    }

    // 打开评论对应的原文或评论详情
    public static void openCommentSource(CommentModel comment) {
        if (comment == null) {
            return;
        }
        // Playback is stopped before any navigation.
        VoicePlayer.getInstance().stopAll();
        PaperType paperType = PaperType.getType(comment.getPaperType());
        CommentType commentType = CommentType.getType(comment.getCommentType());
        // From one of the screens listed in isCommentPageActivity, the target depends on the
        // comment and its type. From any other screen, paperType chooses the target.
        if (isCommentPageActivity()) {
            // On a BookSectionActivity, a comment with a sectionId opens BookDetailActivity at its
            // paragraph, whatever its comment type.
            if (isBookSectionActivity() && !StringManager.isEmpty(comment.getSectionId())) {
                SectionModel sectionModel = comment.getBookSectionModel();
                sectionModel.setTargetParagraphId(comment.getParagraphId());
                ActivityStack.startActivityWithModel(BookDetailActivity.class, sectionModel);
            } else {
                if (commentType == CommentType.PaperJvZi) {
                    JvZiJieXiActivity.start(CommentType.PaperJvZi, comment.getBookId(),
                            comment.getSectionId(), comment.getParagraphId());
                    // From a detail screen, the paragraph id is posted 500 ms after
                    // JvZiJieXiActivity starts. The string passed to the callback is not used.
                    if (isDetailActivity()) {
                        AppUtils2.runDelayed(500, s ->{
                            notifyPaperParagraph(comment, s); });
                    }
                } else if (commentType == CommentType.BookJvZi) {
                    JvZiJieXiActivity.start(CommentType.BookJvZi, comment.getBookId(),
                            comment.getSectionId(), comment.getParagraphId());
                    if (isDetailActivity()) {
                        AppUtils2.runDelayed(500, s ->{
                            notifyBookParagraph(comment, s); });
                    }
                } else {
                    // The comment type goes along as a string, so 7 becomes "7".
                    ActivityStack.startActivityWithModel(CommentDetailActivity.class,
                            BaseModel.withParam(comment.getCommentId(), comment.getCommentType() + ""));
                }
            }
        } else {
            if (paperType == PaperType.Paper) {
                PaperDetailActivity.launch(comment.getSectionId(), comment.getParagraphId());
            } else if (paperType == PaperType.Video) {
                VideoDetailActivity.start(comment.getSectionId(), comment.getParagraphId());
            } else if (paperType == PaperType.Book) {
                // Without a section model, the section list opens with an extra "true" parameter.
                // With a section model, it opens without that parameter, and BookDetailActivity is
                // started 520 ms later at the target paragraph.
                SectionModel sectionModel = comment.getBookSectionModel();
                if (sectionModel == null) {
                    ActivityStack.startActivityWithModel(BookSectionActivity.class,
                            BaseModel.withParam(comment.getBookId(), "true"));
                } else {
                    sectionModel.setTargetParagraphId(comment.getParagraphId());
                    ActivityStack.startActivityWithModel(BookSectionActivity.class,
                            BaseModel.withParam(comment.getBookId()));
                    AppUtils2.runDelayed(520, s ->{
                        openBookDetail(sectionModel, s);
                    });
                }
            } else {
                // KouYuPingLu and None both end up here and open the comment detail.
                ActivityStack.startActivityWithModel(CommentDetailActivity.class,
                        BaseModel.withParam(comment.getCommentId(), comment.getCommentType() + ""));
            }
        }
    }

    /**
     * Falls back to ActivityStack.currentActivity when there is no top activity. The match uses
     * contains on the local class name, which can carry a package prefix, so any name that
     * includes one of these strings counts.
     */
    private static boolean isCommentPageActivity() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            activity = ActivityStack.currentActivity;
        }
        String className = activity.getLocalClassName();

        if (className.contains("PaperDetailActivity")) {
            return true;
        } else if (className.contains("VideoDetailActivity")) {
            return true;
        } else if (className.contains("BookSectionActivity")) {
            return true;
        } else if (className.contains("BookDetailActivity")) {
            return true;
        } else if (className.contains("KouYuPreviewActivity")) {
            return true;
        } else if (className.contains("DaySentenceDetailActivity")) {
            return true;
        } else if (className.contains("WordExampleVoiceActivity")) {
            return true;
        }
        return false;
    }
    /**
     * Uses the same fallback and substring match as isCommentPageActivity.
     */
    private static boolean isBookSectionActivity() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            activity = ActivityStack.currentActivity;
        }
        String className = activity.getLocalClassName();
        return className.contains("BookSectionActivity");

    }

    /**
     * Covers three of the seven screens in isCommentPageActivity. openCommentSource posts the
     * paragraph id only when one of these is on top.
     */
    private static boolean isDetailActivity() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            activity = ActivityStack.currentActivity;
        }
        String className = activity.getLocalClassName();
        if (className.contains("PaperDetailActivity")) {
            return true;
        } else if (className.contains("VideoDetailActivity")) {
            return true;
        } else if (className.contains("BookDetailActivity")) {
            return true;
        }
        return false;
    }

    /**
     * Both notify helpers post the same event with the paragraph id and ignore s, the string that
     * runDelayed passes in.
     */
    private static void notifyPaperParagraph(CommentModel comment, String s) {
        MessageEvent.postKeyValue(MessageEvent.toParagraphIndexNotify, comment.getParagraphId());
    }

    private static void notifyBookParagraph(CommentModel comment, String s) {
        MessageEvent.postKeyValue(MessageEvent.toParagraphIndexNotify, comment.getParagraphId());
    }

    /**
     * Runs after the 520 ms delay, so BookDetailActivity starts after the BookSectionActivity
     * launched just before it.
     */
    private static void openBookDetail(SectionModel sectionModel, String s) {
        ActivityStack.startActivityWithModel(BookDetailActivity.class, sectionModel);
    }

    /**
     * Recolors only the name, the time, the divider and the address. The comment text, the praise
     * views, the more icon and the reference keep the ColorTheme colors set in fromView.
     */
    public void applyTheme(ColorScheme theme) {
        nameText.setTextColor(theme.getTextColor());
        timeText.setTextColor(theme.getSubTextColor());
        bottomLine.setBackgroundColor(theme.getOverlayColor());
        addressText.setTextColor(theme.getSubTextColor());
    }

    /**
     * Only holds until the next bindData, which shows the reference again whenever referenceEn is
     * non-empty.
     */
    public void hideReferenceText() {
        if (referenceText != null) {
            referenceText.setVisibility(View.GONE);
        }
    }
}
