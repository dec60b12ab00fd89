/*
 * Plain data holder for a user's daka record, with private fields and matching getters and
 * setters. No parsing or validation happens here: the date and time fields stay as strings.
 */
package com.android.dxyy.model;

/**
 * No constructor is declared, so instances start with null strings and zero counts until the
 * setters or a JSON mapper fill them.
 */
public class DakaModel {
    private String appId, userId;
    private String slogan;
    private String dakaDate;
    private String addTime;
    /**
     * Primitive ints, so a record where these were never set reads as 0, not as a missing value.
     */
    private int dakaMinute, dakaDays;
    /**
     * header and name sit beside userId on the same record.
     */
    private String header, name, updateTime;

    public String getAddTime() {
        return addTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getDakaDate() {
        return dakaDate;
    }

    public int getDakaDays() {
        return dakaDays;
    }

    public int getDakaMinute() {
        return dakaMinute;
    }

    public String getHeader() {
        return header;
    }

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDakaDate(String dakaDate) {
        this.dakaDate = dakaDate;
    }

    public void setDakaDays(int dakaDays) {
        this.dakaDays = dakaDays;
    }

    public void setDakaMinute(int dakaMinute) {
        this.dakaMinute = dakaMinute;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
