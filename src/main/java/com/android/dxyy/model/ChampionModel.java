/*
 * Holds one entry of a score ranking with plain getters and setters. It adds two lazily computed
 * values: a display string built from num, and a praise flag fetched once from PraiseModel for
 * this entry's uniqueId.
 */
package com.android.dxyy.model;

public class ChampionModel {
    private String appId;
    private String createTime;
    private String header;
    private String name;
    private int num;

    private int praiseNum;
    private int seconds;
    private String slogan;
    private int state;
    private String targetPaperId;
    private String time;
    private int totalNum;
    private String uniqueId;
    private String userId;
    private String showedTime;

    /**
     * Builds the text on the first call and caches it; for example, num 85 gives 85分. A later
     * setNum does not change the cached text.
     */
    public String getShowedTime() {
        if (showedTime == null) {
            showedTime = "" + num + "分";
        }
        return showedTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getSeconds() {
        return seconds;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getState() {
        return state;
    }

    public String getTargetPaperId() {
        return targetPaperId;
    }

    public String getTime() {
        return time;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTargetPaperId(String targetPaperId) {
        this.targetPaperId = targetPaperId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * checkedPraise records whether hasPraise has been loaded. Both fields are public, so setting
     * checkedPraise back to false makes the next hasPraised call query again.
     */
    public boolean checkedPraise = false;
    public boolean hasPraise = false;

    /**
     * Queries PraiseModel.hasPraised with the current uniqueId on the first call only, then
     * returns the stored answer. A uniqueId set after that first call is not looked up.
     */
    public boolean hasPraised() {
        if (checkedPraise == false) {
            checkedPraise = true;
            hasPraise = PraiseModel.hasPraised(getUniqueId());
        }
        return hasPraise;
    }
}
