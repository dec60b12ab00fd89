package com.android.dxyy.tab4.chat;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.chat.detail.ChatDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Conversation list. Starts its first refresh and subscribes to message events as soon as it is
 * created.
 */
public class ChatUserListView extends BaseListView<ChatUserModel> {

    public ChatUserListView(Context context) {
        super(context, R.layout.chat_user_list_cell);
        addRefresh(false, true);
        beginRefresh();
        MessageEvent.registerIfAbsent(this);
    }

    /**
     * The row is captured as a model object, not an index, so the removal on success targets the
     * same row even if the list shifted meanwhile.
     */
    private void deleteRequest(final int position) {
        final ChatUserModel model = (ChatUserModel) getItem(position);
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("friendId", model.getFriendId());
        RequestMg.sendRequest(HTTP.DeleteChatUser, jsonObject, new RequestCallback() {
            @Override
            public void fail(final int taskId, String errorMessage) {
                MyTool.showToast("删除失败,请检查网络");
            }

            @Override
            public void success(ResponseModel responseModel) {
                dataList.remove(model);
                reloadData();
                // Tells other screens to recount unread totals after a conversation is gone.
                MessageEvent.postKey(MessageEvent.refreshTotalNumNotify);
            }
        });
    }

    //构造消息预览文本
    private String buildPreviewText(ChatMessageModel chatMessageModel) {
        // Voice and image tags come before the text, e.g. a voice message with text "hi" gives
        // "[语音]hi".
        String text = "";
        if (!StringManager.isEmpty(chatMessageModel.getChatVoice())) {
            text += "[语音]";
        }

        if (!StringManager.isEmpty(chatMessageModel.getChatImage())) {
            text += "[图片]";
        }

        // A null message is appended as the text "null".
        text += chatMessageModel.getChatMessage();

        //不能超过100字符
        if (text.length() > 100) {
            // Longer text is cut to its first 99 characters.
            text = text.substring(0, 99);
        }
        return text;
    }

    private static void openHomePage(ChatUserModel nowChatUserModel, View v) {
        HomePageActivity.openUserHome(nowChatUserModel.getFriendId());
    }

    private void onCellLayoutClick(int index, View v) {
        cellTaped(index);
    }

    @Override
    public void cellTaped(int index) {
        ChatUserModel chatUserModel = (ChatUserModel) getItem(index);
        ChatDetailActivity.openChat(chatUserModel.getFriendId(), chatUserModel.getFriendName(),
                chatUserModel.getFriendHeader());
        // Unread count is cleared locally only; the row redraws at once without a reload from the
        // server.
        chatUserModel.setUnreadNum(0);
        reloadData();
    }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        // Only sent-message notifications are handled; the second argument holds the message as
        // JSON.
        if (messageEvent.getFirstArg().equals(MessageEvent.sendSiXinSuccessNotify)) {
            String json = messageEvent.getSecondArg();
            ChatMessageModel chatMessageModel = StringManager.getModel(ChatMessageModel.class, json);

            //找到当前列表里对应的某一行，修改最后一条消息文字和最后时间
            for (ChatUserModel chatUserModel : dataList) {
                // Only the first row with the same section is updated; if none matches, the list
                // is still redrawn unchanged.
                if (chatUserModel.getSectionId().equals(chatMessageModel.getSectionId())) {
                    chatUserModel.setLastTime(chatMessageModel.getCreateTime());
                    chatUserModel.setLastMessage(buildPreviewText(chatMessageModel));
                    // Clears the cached display values so the new message and time are rebuilt on
                    // the next draw.
                    chatUserModel.emojiString = null;
                    chatUserModel.showedTime = null;
                    break;
                }
            }

            reloadData();
        }
    }

    @Override
    public void refreshCell(final View convertView, final int index) {
        // Colours come from the current theme on every bind, so a theme switch shows after a
        // redraw.
        LinearLayout cellLayout = (LinearLayout) ViewFinder.find(convertView, R.id.cellLayout);
        ViewFinder.find(convertView, R.id.lineView).setBackgroundColor(ColorTheme.getCurrent().lineColor);
        ImageView headImage = (RoundedImageView) ViewFinder.find(convertView, R.id.headImage);
        TextView nameTV = (TextView) ViewFinder.find(convertView, R.id.nameTV);
        nameTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        TextView messageTV = (TextView) ViewFinder.find(convertView, R.id.messageTV);
        messageTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        TextView timeTV = (TextView) ViewFinder.find(convertView, R.id.timeTV);
        timeTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        TextView numTV = (BorderTextView) ViewFinder.find(convertView, R.id.numTV);

        ChatUserModel model = (ChatUserModel) getItem(index);
        OssManager.loadImage(headImage, model.getFriendHeader());
        nameTV.setText(model.getFriendName());
        messageTV.setText(model.getEmojiString());
        timeTV.setText(model.getShowedTime());

        // The badge is hidden for zero or negative counts.
        if (model.getUnreadNum() > 0) {
            numTV.setVisibility(View.VISIBLE);
            numTV.setText("" + model.getUnreadNum());
        } else {
            numTV.setVisibility(View.GONE);
        }

        headImage.setOnClickListener(v -> openHomePage(model, v));
        cellLayout.setOnLongClickListener(v -> {
            // The index is captured at bind time; deleteRequest resolves it only after the
            // confirmation.
            DefaultAlert.showSure("确定要删除吗?", () -> deleteRequest(index));
            return true;
        });
        cellLayout.setOnClickListener(v -> onCellLayoutClick(index, v));
    }

    @Override
    public void requestListData() {
        MyJSONObject jsonObject = new MyJSONObject();
        jsonObject.put("pageIndex", pageIndex);
        RequestMg.sendRequest(HTTP.GetChatUserList, jsonObject, new RequestCallback() {
            @Override
            public void fail(final int taskId, String errorMessage) {
                // Lets the base list show its empty view when the request fails.
                checkEmptyView();
                MyTool.showToast("请求失败");
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<ChatUserModel> dataArray = responseModel.getList(ChatUserModel[].class);
                refresh(dataArray);

                // The long-press hint is shown at most once, and only when at least one
                // conversation came back.
                if (dataArray != null && dataArray.size() > 0) {
                    DefaultAlert.showOnce("长按可以删除选项哦~", LocalManager.ChatListHintAlertKey);
                }
            }
        });
    }
}
