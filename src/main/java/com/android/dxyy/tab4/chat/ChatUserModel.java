package com.android.dxyy.tab4.chat;

import android.text.SpannableString;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.StringManager;

/**
 * One conversation row. emojiString and showedTime are public caches so the list can null them
 * after lastMessage or lastTime changes.
 */
public class ChatUserModel extends BaseModel {
    private String ownerId;
    private String sectionId;
    private String friendId;
    private String lastMessage;
    private String lastTime;
    private int unreadNum;
    private String friendHeader;
    private String friendName;

    public SpannableString emojiString;
    public String showedTime;

    /**
     * Built from lastMessage on first read; whoever changes lastMessage must reset emojiString to
     * null to see the new text.
     */
    public SpannableString getEmojiString() {
        if (emojiString == null) {
            emojiString = StringManager.getEmojiSpannableString(getLastMessage());
        }
        return emojiString;
    }

    public String getFriendHeader() {
        return friendHeader;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getSectionId() {
        return sectionId;
    }

    /**
     * Cached like emojiString; reset showedTime to null after changing lastTime.
     */
    public String getShowedTime() {
        if (showedTime == null) {
            showedTime = DateUtils.formatDateShort(getLastTime());
        }
        return showedTime;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setFriendHeader(String friendHeader) {
        this.friendHeader = friendHeader;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
