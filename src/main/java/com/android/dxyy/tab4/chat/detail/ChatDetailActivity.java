package com.android.dxyy.tab4.chat.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentImageContainer;
import com.android.dxyy.comment.CommentVoiceItemView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.chat.ChatMessageModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One-to-one chat (私信) with one user: the messages of the conversation, newest at the bottom,
 * pull down for older ones, and the shared input bar to send. The conversation (section) id is
 * asked for first; the input bar sends AddChatMessage with it and posts sendSiXinSuccessNotify,
 * on which the newest page is loaded again.
 */
public class ChatDetailActivity extends BaseActivity {

    @BindView(R.id.listLayout)
    FrameLayout listLayout;
    @BindView(R.id.footerView)
    CommentFooter footerView;

    private MessageListView listView;
    private String friendId;
    private String friendName;
    /**
     * Empty until GetChatSectionId answers; openInput refuses to open the input bar until it is
     * set.
     */
    private String sectionId = "";
    /**
     * Stops a second section request while one is running. openInput can ask again on every tap.
     */
    private boolean requestingSection = false;

    /**
     * Opens the chat with the given user; needs a login, and a user cannot chat with himself.
     */
    public static void openChat(String friendId, String friendName, String friendHeader) {
        if (!UserModel.forceLogin()) {
            return;
        }
        // An empty friend id does nothing and shows no toast.
        if (StringManager.isEmpty(friendId)) {
            return;
        }
        if (UserModel.isSelf(friendId)) {
            MyTool.showToast("不能给自己发私信");
            return;
        }
        // Parameter order is friendId, friendName, friendHeader; onCreate reads them back as
        // param0, param1 and param2.
        ActivityStack.startActivityWithModel(ChatDetailActivity.class,
                BaseModel.withParam(friendId, friendName, friendHeader));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_chat_detail);
        setBackgroundColorBG();

        friendId = getParam().getParam0();
        friendName = getParam().getParam1();
        String friendHeader = getParam().getParam2();
        navView.setTitle(friendName);

        footerView.hintTV.setText("发私信...");
        footerView.setTapCallback(s -> openInput());

        // The list exists before requestSectionId runs, so the success callback can hand it the
        // id.
        listView = new MessageListView(this, friendId, friendHeader);
        listLayout.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The input bar is shared by every screen; what another screen left typed is dropped.
        InputViewContainer.getInstance().resetInput();
        requestSectionId();
    }

    /**
     * The conversation id of the logged-in user and the friend; the server makes one when they
     * never chatted. The messages load once it is known.
     */
    private void requestSectionId() {
        if (requestingSection) {
            return;
        }
        requestingSection = true;
        MyJSONObject params = new MyJSONObject();
        params.put("friendId", friendId);
        RequestMg.sendRequest(HTTP.GetChatSectionId, params, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
                requestingSection = false;
                sectionId = response.getJsonObject().getString("sectionId");
                // The check guards against a response that arrives when there is no list to fill.
                if (listView == null) {
                    return;
                }
                // Only now can the list request pages, because every page request needs the
                // section id.
                listView.sectionId = sectionId;
                listView.beginRefresh();
            }

            @Override
            public void fail(int code, String message) {
                requestingSection = false;
                MyTool.showToast(StringManager.isEmpty(message) ? "请求失败" : message);
                if (listView != null) {
                    // On failure the list stops and shows its empty state; a tap on the input bar
                    // asks again.
                    listView.checkEmptyView();
                }
            }
        });
    }

    private void openInput() {
        // A tap before the id is known starts the request again and asks the user to retry.
        if (StringManager.isEmpty(sectionId)) {
            requestSectionId();
            MyTool.showToast("请稍后再试");
            return;
        }
        // 私信 mode: the label is the receiver. InputViewContainer sends getHint() as the
        // message's sectionId.
        KeyboardInputModel model = new KeyboardInputModel(friendId, friendName);
        model.setHint(sectionId);
        InputViewContainer.getInstance().showWithConfig(model);
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.sendSiXinSuccessNotify.equals(event.getFirstArg())) {
            ChatMessageModel sent = StringManager.getModel(ChatMessageModel.class, event.getSecondArg());
            // Only messages sent to this chat's friend reload the list.
            if (sent != null && friendId.equals(sent.getReceiverId()) && listView != null) {
                listView.reloadNewest();
            }
        }
    }

    /**
     * The messages, oldest at the top. GetChatMessageList pages from the newest: page 0 is the
     * latest messages, each page newest first; pulling down loads the next older page above.
     */
    public static class MessageListView extends BaseListView<ChatMessageModel> {
        /**
         * 5 minutes in milliseconds, the gap that brings back the time label.
         */
        private static final long TimeGapMillis = 5 * DateUtils.minuteMillis;

        /**
         * Empty until the activity receives the section id. Until then requestPage stops at once
         * without sending a request.
         */
        String sectionId = "";
        private final String friendId;
        private final String friendHeader;

        public MessageListView(Context context, String friendId, String friendHeader) {
            super(context, R.layout.chat_message_cell);
            this.friendId = friendId;
            this.friendHeader = friendHeader;
            // Pull-down is the way to older messages; an empty chat shows no empty view.
            addRefresh(true, false);
            hide(false, true);
            listView.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        }

        @Override
        public void requestListData() {
            // Both the first load and each pull-down ask for page pageIndex. After the first load
            // that is the next older page, never page 0 again.
            requestPage(pageIndex);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            requestPage(pageIndex);
        }

        /**
         * Loads page 0 again after a send, keeping what is shown until it arrives.
         */
        void reloadNewest() {
            // Pull-down is enabled again because an empty older page turned it off. Loading page 0
            // resets pageIndex to 1.
            refreshLayout.setEnableRefresh(true);
            requestPage(0);
        }

        private void requestPage(final int page) {
            if (StringManager.isEmpty(sectionId)) {
                refreshLayout.finishRefresh();
                checkEmptyView();
                return;
            }
            MyJSONObject params = new MyJSONObject();
            params.put("sectionId", sectionId);
            params.put("pageIndex", page);
            RequestMg.sendRequest(HTTP.GetChatMessageList, params, new RequestCallback() {
                @Override
                public void success(ResponseModel response) {
                    showPage(page, response.getList(ChatMessageModel[].class));
                }

                @Override
                public void fail(int code, String message) {
                    refreshLayout.finishRefresh();
                    checkEmptyView();
                    MyTool.showToast("请求失败");
                }
            });
        }

        private void showPage(int page, List<ChatMessageModel> list) {
            // A response that comes back after the list's views are gone is dropped.
            if (refreshLayout == null) {
                return;
            }
            List<ChatMessageModel> older = new ArrayList<>();
            if (list != null) {
                older.addAll(list);
            }
            // The server sends each page newest first; reversing it puts it oldest first. For
            // example, m9, m8, m7 becomes m7, m8, m9.
            Collections.reverse(older);

            if (page == 0) {
                dataList.clear();
                dataList.addAll(older);
                adapter.notifyDataSetChanged();
                // Page 0 replaces the whole list, so the next pull-down asks for page 1.
                pageIndex = 1;
                scrollToLast();
                // The server marks the conversation read when it hands out its newest page.
                MessageEvent.postKey(MessageEvent.refreshTotalNumNotify);
            } else {
                // A message that arrived meanwhile shifts the pages by one; it is not shown twice.
                List<ChatMessageModel> fresh = new ArrayList<>();
                for (ChatMessageModel model : older) {
                    // Messages without an id are never treated as duplicates.
                    if (!contains(model.getMessageId())) {
                        fresh.add(model);
                    }
                }
                // Older messages go above the current ones.
                dataList.addAll(0, fresh);
                adapter.notifyDataSetChanged();
                // Keeps the row that was on top in place.
                listView.setSelection(fresh.size());
                // An empty page means there are no older messages, so pull-down is switched off
                // and pageIndex stays where it is.
                if (older.isEmpty()) {
                    refreshLayout.setEnableRefresh(false);
                } else {
                    pageIndex = page + 1;
                }
            }
            // The refresh indicator closes after 300 ms.
            refreshLayout.finishRefresh(300);
            checkEmptyView();
        }

        private boolean contains(String messageId) {
            if (StringManager.isEmpty(messageId)) {
                return false;
            }
            for (ChatMessageModel model : dataList) {
                if (messageId.equals(model.getMessageId())) {
                    return true;
                }
            }
            return false;
        }

        private void scrollToLast() {
            if (dataList.size() > 0) {
                // The selection is posted so it applies after the list has laid out the new rows.
                listView.post(() -> listView.setSelection(dataList.size() - 1));
            }
        }

        @Override
        public void refreshCell(View cell, int index) {
            ChatMessageModel model = getItem(index);
            // The message's side, right for the user's own messages and left for the friend's,
            // comes from its sender.
            boolean mine = UserModel.isSelf(model.getSenderId());

            TextView timeTV = ViewFinder.find(cell, R.id.timeTV);
            if (showsTime(index)) {
                timeTV.setVisibility(View.VISIBLE);
                timeTV.setText(model.getShowedTime());
            } else {
                timeTV.setVisibility(View.GONE);
            }

            View leftLayout = ViewFinder.find(cell, R.id.leftLayout);
            View rightLayout = ViewFinder.find(cell, R.id.rightLayout);
            leftLayout.setVisibility(mine ? View.GONE : View.VISIBLE);
            rightLayout.setVisibility(mine ? View.VISIBLE : View.GONE);

            if (mine) {
                ImageView headImage = ViewFinder.find(cell, R.id.rightHeadImage);
                OssManager.loadImage(headImage, UserModel.user == null ? "" : UserModel.user.getHeader());
                // The listener is cleared because reused rows may still carry the friend's
                // home-page listener.
                headImage.setOnClickListener(null);
                bindContent(model, ViewFinder.find(cell, R.id.rightMessageTV), ViewFinder.find(cell, R.id.rightVoiceView),
                        ViewFinder.find(cell, R.id.rightImageContainer), ViewFinder.find(cell, R.id.rightAddressTV));
            } else {
                ImageView headImage = ViewFinder.find(cell, R.id.leftHeadImage);
                OssManager.loadImage(headImage, friendHeader);
                // Tapping the friend's avatar opens that user's home page.
                headImage.setOnClickListener(v -> HomePageActivity.openUserHome(friendId));
                bindContent(model, ViewFinder.find(cell, R.id.leftMessageTV), ViewFinder.find(cell, R.id.leftVoiceView),
                        ViewFinder.find(cell, R.id.leftImageContainer), ViewFinder.find(cell, R.id.leftAddressTV));
            }
        }

        /**
         * Each part shows only when the message has it, since rows are reused.
         */
        private static void bindContent(ChatMessageModel model, TextView messageTV, CommentVoiceItemView voiceView,
                                        CommentImageContainer imageContainer, TextView addressTV) {
            if (StringManager.isEmpty(model.getChatMessage())) {
                messageTV.setVisibility(View.GONE);
            } else {
                messageTV.setVisibility(View.VISIBLE);
                messageTV.setText(model.getEmojiString());
            }
            if (StringManager.isEmpty(model.getChatVoice())) {
                voiceView.setVisibility(View.GONE);
            } else {
                voiceView.setVisibility(View.VISIBLE);
                voiceView.setVoiceItem(model.getVoiceItemModel());
            }
            // getImageList is read only when chatImage is non-empty.
            List<String> images = StringManager.isEmpty(model.getChatImage()) ? null : model.getImageList();
            if (images == null || images.isEmpty()) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                imageContainer.refresh(images);
            }
            if (StringManager.isEmpty(model.getChatAddress())) {
                addressTV.setVisibility(View.GONE);
            } else {
                addressTV.setVisibility(View.VISIBLE);
                addressTV.setText(model.getChatAddress());
            }
        }

        /**
         * The time shows above the first message and above any that follows a gap of five minutes.
         */
        private boolean showsTime(int index) {
            if (index == 0) {
                return true;
            }
            Date now = DateUtils.parseDateAuto(getItem(index).getCreateTime());
            Date previous = DateUtils.parseDateAuto(getItem(index - 1).getCreateTime());
            // If either time cannot be parsed, the time label is shown.
            if (now == null || previous == null) {
                return true;
            }
            // Each message is compared with the one just above it, not with the last label that
            // was shown. For example, 10:00 then 10:05 is a gap of 300000 ms, so the label shows;
            // 10:00 then 10:04:59 hides it.
            return now.getTime() - previous.getTime() >= TimeGapMillis;
        }
    }
}
