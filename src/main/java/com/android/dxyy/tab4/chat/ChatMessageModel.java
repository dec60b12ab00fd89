package com.android.dxyy.tab4.chat;

import android.text.SpannableString;

import com.amap.api.location.AMapLocation;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.VoiceItemModel;

import java.util.List;

/**
 * Chat message record. Derived display values (emoji text, image list, voice item, short time) are
 * built on first read and cached; the setters never clear these caches, so changing a source field
 * after a getter has run leaves a stale derived value.
 */
public class ChatMessageModel extends BaseModel {

    private String messageId;
    private String sectionId;
    private String senderId;
    private String receiverId;
    private String chatMessage;
    private String chatImage;
    private String chatVoice;
    private int voiceSecond;
    private String chatAddress;
    private double chatLatitude;
    private double chatLongitude;
    private String createTime;

    private SpannableString emojiString;
    private List<String> imageList;
    private VoiceItemModel voiceItemModel;
    private String showedTime;

    public String getChatAddress() {
        return chatAddress;
    }

    public String getChatImage() {
        return chatImage;
    }

    public double getChatLatitude() {
        return chatLatitude;
    }

    public double getChatLongitude() {
        return chatLongitude;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public String getChatVoice() {
        return chatVoice;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Cached after the first call; a later setChatMessage does not rebuild it.
     */
    public SpannableString getEmojiString() {
        if (emojiString == null) {
            emojiString = StringManager.getEmojiSpannableString(getChatMessage());
        }
        return emojiString;
    }

    /**
     * Parsed from chatImage on first call and cached; a later setChatImage is not reflected.
     */
    public List<String> getImageList() {
        if (imageList == null) {
            imageList = StringManager.getList(String[].class, getChatImage());
        }
        return imageList;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSenderId() {
        return senderId;
    }

    /**
     * Formatted from createTime once; setCreateTime afterwards does not refresh it.
     */
    public String getShowedTime() {
        if (showedTime == null) {
            showedTime = DateUtils.formatDateShort(getCreateTime());
        }
        return showedTime;
    }

    /**
     * Built from chatVoice and voiceSecond on first call; changing either later keeps the old
     * item.
     */
    public VoiceItemModel getVoiceItemModel() {
        if (voiceItemModel == null) {
            voiceItemModel = new VoiceItemModel(getChatVoice(), getVoiceSecond());
        }
        return voiceItemModel;
    }

    public int getVoiceSecond() {
        return voiceSecond;
    }

    public void setChatAddress(String chatAddress) {
        this.chatAddress = chatAddress;
    }

    public void setChatImage(String chatImage) {
        this.chatImage = chatImage;
    }

    public void setChatLatitude(double chatLatitude) {
        this.chatLatitude = chatLatitude;
    }

    public void setChatLongitude(double chatLongitude) {
        this.chatLongitude = chatLongitude;
    }

    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setChatVoice(String chatVoice) {
        this.chatVoice = chatVoice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A null location clears the fields to an empty address and zero coordinates, so no stale
     * position from an earlier call is left behind. Otherwise the address is the city and AOI name
     * joined by "·", e.g. "CityName·PlaceName".
     */
    public void setLocationInfo(AMapLocation location) {
        if (location == null) {
            setChatAddress("");
            setChatLongitude(0);
            setChatLatitude(0);
        } else {
            setChatAddress(location.getCity() + "·" + location.getAoiName());
            setChatLongitude(location.getLongitude());
            setChatLatitude(location.getLatitude());
        }
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setVoiceSecond(int voiceSecond) {
        this.voiceSecond = voiceSecond;
    }
}
