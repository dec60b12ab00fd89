/*
 * Builds the two strings RequestMg.request sends. getParam wraps the request parameters in a
 * one-key JSON map, and getToken fills this model with user, time, version, app and device
 * details, serializes it with Gson and passes it through MyTool.jam. Both pass the request URL to
 * AppCodeModel.getCode, so the token and the body of one request use the same code.
 */
package com.android.dxyy.base.http;

import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.AppCodeModel;
import com.android.dxyy.model.UserModel;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/*
  网络请求header数据模型
 */
public class RequestHeaderModel {

    /*
     用户id
     */
    private String userId;

    /*
     请求时间(s)
     */
    private String time;

    /*
     接口版本号
     */
    private String apiVersion;

    /*
     应用版本号
     */
    private String appVersion;

    /*
     应用bundleId
     */
    private String bundleId;

    /*
     渠道
     */
    private String channel;

    /*
     appId
     */
    private String appId;

    /*
     设备描述
     */
    private String device;

    /*
     展示宽度
     */
    private int screenWidth;

    /*
     展示高度
     */
    private int screenHeight;

    /*
     下载渠道
     */
    private String downloadPlatform;

    /*
     获取参数
     */
    public static String getParam(MyJSONObject param, String url) {
        // The result is always a JSON object with the single key param; a null param gives
        // {"param":""} and skips the jam step.
        Map<String, String> map = new HashMap<>();
        if (param == null) {
            map.put("param", "");
        } else {
            String json;
            // A set model takes precedence over the object's own keys.
            if (param.getModel() == null) {
                json = param.toString();
            } else {
                json = new Gson().toJson(param.getModel());
            }
            // The request URL is passed so that the code used for the body matches the one
            // getToken uses for the same request.
            String result = MyTool.jam(json, AppCodeModel.getCode(url));
            map.put("param", result);
        }
        return new Gson().toJson(map);
    }

    /*
     组装token
     */
    public static String getToken(ApiVersion apiVersion, String requestUrl) {
        // The instance exists only to be serialized; its fields are read from UserModel and
        // AppUtils2 at call time, so each token reflects the user and settings current when the
        // request is made.
        RequestHeaderModel model = new RequestHeaderModel();
        model.setUserId(UserModel.userId());
        // Seconds, matching the unit noted on the time field, turned into a string by
        // concatenation.
        model.setTime(DateUtils.currentTimeSeconds() + "");
        model.setApiVersion(apiVersion.getVersion());
        model.setAppVersion(AppUtils2.versionName);
        model.setBundleId(AppUtils2.packageName);
        model.setAppId(AppUtils2.appKey);
        model.setDevice(AppUtils2.deviceInfo);
        // Width is filled from the short-side value and height from the long-side value.
        model.setScreenWidth(AppUtils2.getShortSideDp());
        model.setScreenHeight(AppUtils2.getLongSideDp());
        model.setChannel(AppUtils2.getChannelName());
        model.setDownloadPlatform(AppUtils2.channel.getCode());
        // Gson writes every field, and under its default settings any null string field, such as a
        // missing user id, is left out of the JSON.
        return MyTool.jam(new Gson().toJson(model), AppCodeModel.getCode(requestUrl));
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice() {
        return device;
    }

    public String getDownloadPlatform() {
        return downloadPlatform;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDownloadPlatform(String downloadPlatform) {
        this.downloadPlatform = downloadPlatform;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
