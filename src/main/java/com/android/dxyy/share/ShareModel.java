/*
 * Holds the fields of one share link (link type, user id, app key, timestamp, invite code and the
 * two ids passed in) and turns them into a URL-safe token. The constructor fills every field from
 * global user and app state at creation time. getKeyJson serializes the whole object with Gson,
 * passes the JSON and LocalManager.LocalCode to MyTool.jam, and URL-encodes the result.
 */
package com.android.dxyy.share;

import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.UserModel;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class ShareModel {
    private int linkType;
    private String userId;
    private String appId;
    private String time;
    private String code;
    private String bid;
    private String sid;

    /**
     * Reads user and app state at construction, so a later login or logout does not change this
     * instance. Link type comes from type.getValue(); time is captured once from DateUtils.now().
     */
    public ShareModel(JumpUrlType type, String bidString, String sidString) {
        appId = AppUtils2.appKey;
        userId = UserModel.userId();
        linkType = type.getValue();
        bid = bidString;
        sid = sidString;
        time = DateUtils.now();
        // A logged-out user gets an empty invite code rather than null, so the code field is
        // always serialized as a string.
        if (UserModel.isLogin()) {
            code = UserModel.user.getInviteCode();
        } else {
            code = "";
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getBid() {
        return bid;
    }

    public String getCode() {
        return code;
    }

    /**
     * Gson reflects over every field of this object, so adding a non-transient field changes the
     * token's content. The local variable named code holds the encoded token, not the invite code
     * field.
     */
    public String getKeyJson() {
        Gson gson = new Gson();
        String dataJson = gson.toJson(this);
        String code = URLEncoder.encode(MyTool.jam(dataJson, LocalManager.LocalCode));
        return code;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getSid() {
        return sid;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
