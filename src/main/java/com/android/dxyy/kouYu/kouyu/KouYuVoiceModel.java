/*
 * Holds one oral-practice recording as data, with plain accessors, an ordering by paragraph
 * position and a cached praise lookup. KouYuListView builds these from the recording list
 * response. It matches paragraphId against paragraph ids to attach voicePath and voiceSecond to a
 * paragraph.
 */
package com.android.dxyy.kouYu.kouyu;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.PraiseModel;

import androidx.annotation.NonNull;

//口语测评录音
public class KouYuVoiceModel extends BaseModel implements Comparable<KouYuVoiceModel> {
    private String name;
    /**
     * Length in seconds; passed with voicePath into the paragraph's VoiceItemModel.
     */
    private int voiceSecond;
    private String header;
    private int praiseNum;
    private String voicePath;
    private String createTime;
    private int alertNum;
    private String appId;
    private int state;
    private String uniqueId;
    private String userId;

    /**
     * Compared with ParagraphModel ids to find the paragraph this recording belongs to.
     */
    private String paragraphId;
    /**
     * Only this reference, not paragraphId, drives compareTo.
     */
    private ParagraphModel paragraphModel;

    private String targetPaperId; //目标试卷

    public int getAlertNum() {
        return alertNum;
    }

    public void setAlertNum(int alertNum) {
        this.alertNum = alertNum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVoiceSecond() {
        return voiceSecond;
    }

    public void setVoiceSecond(int voiceSecond) {
        this.voiceSecond = voiceSecond;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getParagraphId() {
        return paragraphId;
    }

    public void setParagraphId(String paragraphId) {
        this.paragraphId = paragraphId;
    }

    public String getTargetPaperId() {
        return targetPaperId;
    }

    public void setTargetPaperId(String targetPaperId) {
        this.targetPaperId = targetPaperId;
    }

    public ParagraphModel getParagraphModel() {
        return paragraphModel;
    }

    public void setParagraphModel(ParagraphModel paragraphModel) {
        this.paragraphModel = paragraphModel;
    }

    @Override
    public int compareTo(@NonNull KouYuVoiceModel o) {
        // The paragraph index is compared only when both sides have a paragraphModel. Items
        // without a paragraphModel sort after those with one and are equal to each other.
        if (paragraphModel!=null && o.paragraphModel!=null){
            // Sorts by paragraph index in ascending order. Index 2 against 5 gives -1, 5 against 2
            // gives 1, and equal indexes give 0, so sorting puts recordings in paragraph order.
            return paragraphModel.getParagraph_index() > o.paragraphModel.getParagraph_index() ? 1
                    : (paragraphModel.getParagraph_index() < o.paragraphModel.getParagraph_index() ? -1 : 0);
        }
        if (paragraphModel!=null) return -1;
        if (o.paragraphModel!=null) return 1;
        return 0;
    }


    /**
     * These public flags cache the praise lookup; setting checkedPraise back to false makes the
     * next hasPraised call query again.
     */
    public boolean checkedPraise = false;
    public boolean hasPraise = false;
    public boolean hasPraised(){
        // PraiseModel is asked once, on the first call, with this recording's uniqueId. Later
        // calls return the stored answer even if the praise state has changed since.
        if (!checkedPraise){
            checkedPraise =true;
            hasPraise = PraiseModel.hasPraised(getUniqueId());
        }
        return hasPraise;
    }


}
