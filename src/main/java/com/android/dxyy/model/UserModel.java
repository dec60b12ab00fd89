/*
 * Holds one user's profile and account flags, and keeps the current logged-in instance in the
 * static user field that every static check here reads. A model is filled either from the
 * GetUserInfo request or from the encoded JSON that saveToLocal writes to local storage and
 * checkLocalUser reads back. saveToLocal makes a fetched model current, then reacts to its state
 * and device token by logging out, exiting the app or posting an update event. Login, VIP and
 * voice checks combine that user with the app-wide OpenType mode and the server date kept by
 * DateUtils.
 */
package com.android.dxyy.model;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.other.ValueCallback2;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OneKeyLoginManager;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tab4.daka.DakaManager;
import com.android.dxyy.tab4.useData.StudyTimeData;
import com.android.dxyy.tab4.vip.BuyVipActivity;
import com.android.dxyy.tab4.vip.BuyVipSheetView;
import com.android.dxyy.word.wordType.WordTypeItem;
import com.google.gson.Gson;

import java.util.Date;

/**
 * 摘    要：保存用户信息类
 */
public class UserModel extends BaseModel {

    // 服务器唯一id
    private String userId;

    // 手机号
    private String mobile;

    // app安装标志符
    private String deviceToken;

    private String device;

    private String bundleId;

    // app版本号
    private String appVersion;

    // 是否注册了
    private boolean register;

    // 注册时间
    private String registerTime;

    // 渠道来源
    private String channel;

    // 个性签名
    private String slogan;

    private String password;

    private String appId;

    // 0正常 -1注销 1禁止使用 2禁止提交信息 10管理员
    private int state;

    // 邀请码
    private String inviteCode;

    // 是否已填写过邀请码
    private String hadUseInviteCode;

    /**
     * Builds an independent copy by serializing the static current user, not this instance, to
     * JSON with Gson and parsing it back, so edits to the copy leave the logged-in user unchanged
     * until it is saved.
     */
    public UserModel copy() {
        UserModel m = StringManager.getModel(UserModel.class, new Gson().toJson(user));
        return m;
    }

    public static UserModel getUser() {
        return user;
    }

    /**
     * Reads what setOnlySelfSee stored; off until the user turns it on.
     */
    public static boolean isOnlySelfSee() {
        return "yes".equals(LocalManager.getString("onlySelfSee", "no"));
    }

    /**
     * Stores the flag as the string yes or no under onlySelfSee, which is the form isOnlySelfSee
     * compares against.
     */
    public static void setOnlySelfSee(boolean onlySelfSee) {
        if (onlySelfSee) {
            LocalManager.setString("onlySelfSee", "yes");
        } else {
            LocalManager.setString("onlySelfSee", "no");
        }
    }

    /**
     * A null or empty id is never the current user. Otherwise the id is compared with userId(),
     * which is the empty string when logged out, so any non-empty id then yields false.
     */
    public static boolean isSelf(String userId) {
        if (userId == null || userId.length() == 0) {
            return false;
        }

        return UserModel.userId().equals(userId);
    }

    /**
     * Returns an empty string rather than null when logged out, so callers can call equals on the
     * result.
     */
    public static String userId() {
        if (!isLogin()) {
            return "";
        }

        return user.getUserId();
    }

    /**
     * A missing user maps to ForbiddenUse, the same type as a banned account, so callers that
     * block that type also block logged-out use.
     */
    public static UserStateType getStateType() {
        if (user == null) {
            return UserStateType.ForbiddenUse;
        }
        return UserStateType.getType(user.getState());
    }

    public static boolean isManager() {
        return (getStateType() == UserStateType.Manager);
    }

    /**
     * Returns true only when a user is loaded. Otherwise it starts the one-key login flow, which
     * opens LoginActivity from its callback, and returns false at once so the caller stops its
     * action.
     */
    public static boolean forceLogin() {
        if (user == null) {
            OneKeyLoginManager.start(new VoidCallback() {
                @Override
                public void callback() {
                    ActivityStack.startActivity(LoginActivity.class);
                }
            });
            return false;
        }

        return true;
    }

    /**
     * Gate for paid features. It requires login first, then requires VIP only while the app runs
     * in OpenVip mode, showing either the purchase sheet or BuyVipActivity depending on useSheet.
     * In any other mode a logged-in user passes.
     */
    public static boolean forceVipWithSheet(Boolean useSheet) {
        if (!forceLogin()){
            return false;
        }
        if (OpenType.getType() == OpenType.OpenVip){
            if (!isVip()){
                if (useSheet){
                    BuyVipSheetView.show();
                }else {
                    ActivityStack.startActivity(BuyVipActivity.class);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * VIP here means the service date lies strictly before the expiry time, with both strings
     * parsed by DateUtils.parseDateAuto. An empty expiry means no VIP, and an expiry equal to the
     * service time already counts as expired.
     */
    private static boolean isVip(UserModel model) {
        if (model == null) {
            return false;
        }
        if (StringManager.isEmpty(model.getVipExpireTime())) {
            return false;
        }
        String serviceTime = DateUtils.getServiceDate();
        Date current = DateUtils.parseDateAuto(serviceTime);
        Date expire = DateUtils.parseDateAuto(model.getVipExpireTime());
        if (current.before(expire)) {
            return true;
        }
        return false;
    }

    public static boolean isLogin() {
        return (user != null);
    }

    /**
     * A logged-out user is never VIP. In CloseAll mode every logged-in user counts as VIP whatever
     * the expiry; in any other mode the stored expiry is checked against the service date.
     */
    public static boolean isVip() {
        if (!isLogin()) {
            return false;
        }
        // 全部关闭时视为vip
        if (OpenType.getType() == OpenType.CloseAll) {
            return true;
        }
        return isVip(user);
    }

    /**
     * 到期时间超过50年视为终身会员
     */
    public static boolean isForeverVip() {
        // Only users for whom isVip holds are checked. The day span between the expiry and the
        // service date comes from DateUtils.daysBetween and must exceed 50 * 365 = 18250 days.
        if (isVip()) {
            String serviceTime = DateUtils.getServiceDate();
            Date current = DateUtils.parseDateAuto(serviceTime);

            long days = DateUtils.daysBetween(DateUtils.parseDateAuto(user.getVipExpireTime()), current);

            if (days > (50 * 365)) {
                return true;
            }
        }

        return false;
    }

    /**
     * checkLocalUser, logout and saveToLocal all swap the current user through here, so each of
     * them also triggers the font size reload.
     */
    public static void setUser(UserModel user) {
        UserModel.user = user;
        // The reading font size is stored per user and kept loaded, so it follows the user.
        StartupManager.getInstance().loadFontSize();
    }

    /**
     * Not logged in, or OpenVip mode without VIP, gives false. When WordTypeItem.isAlertType()
     * holds, the user's own is_high_voice choice decides. Otherwise it is on only for VIP users in
     * OpenVip mode, so in CloseAll mode, for example, a non-alert type yields false even though
     * isVip is true.
     */
    public static boolean isHighVoice() {
        if (!isLogin()) {
            return false;
        }
        if (OpenType.getType() == OpenType.OpenVip) {
            if (!isVip()) {
                return false;
            }
        }
        if (WordTypeItem.isAlertType()) {
            return LocalManager.getBoolean("is_high_voice", false);
        }
        return (OpenType.getType() == OpenType.OpenVip && isVip());
    }

    public static void setHighVoice(boolean highVoice) {
        LocalManager.setBoolean("is_high_voice", highVoice);
    }

    /**
     * The current logged-in user, shared by all static methods; null means logged out. setUser
     * assigns it together with the font size reload.
     */
    public static UserModel user;

    /**
     * Restores a user only when none is loaded, so a user already in memory is never overwritten.
     * The stored value is what saveToLocal writes with MyTool.jam under LocalUserKey. It passes
     * through MyTool.jem with the same LocalCode before Gson parses it. An empty stored string
     * leaves the user null.
     */
    public static void checkLocalUser() {
        if (UserModel.getUser() == null) {
            final String userString = LocalManager.getAllString(LocalManager.LocalUserKey, "");
            if (!StringManager.isEmpty(userString)) {
                // 本地保存的是加密后的json
                UserModel user = StringManager.getModel(UserModel.class, MyTool.jem(userString, LocalManager.LocalCode));
                UserModel.setUser(user);
            }
        }
    }

    /**
     * Clears the current user and its local data: the stored user JSON, the
     * RequestUserTimeJsonLocalKey and VerifyAppDragKey strings, the collection table and the
     * pending and saved daka maps. It then returns to the first tab and posts wordPkgChanged and
     * logoutNotify so open screens refresh. StudyTimeData.clearOtherUsers runs while the user is
     * still set.
     */
    public static void logout() {
        AppInitManager.logEvent(AppInitManager.logoutClicked);
        StudyTimeData.clearOtherUsers();
        UserModel.setUser(null);
        LocalManager.setAllString(LocalManager.LocalUserKey, "");
        LocalManager.setAllString(LocalManager.RequestUserTimeJsonLocalKey, "");
        LocalManager.setAllString(LocalManager.VerifyAppDragKey, "");
        // Deletes every row of collection_table, not only the departing user's rows.
        ActiveDbManager.openDatabase().execSQL("delete from collection_table");
        DakaManager.pendingMap.clear();
        DakaManager.savedMap.clear();
        ActivityStack.selectMainTab(0); // 跳转到tab1
        MessageEvent.postKey(MessageEvent.wordPkgChanged);
        MessageEvent.postKey(MessageEvent.logoutNotify);
    }

    /**
     * Loads a stored user first, so a refresh works right after a cold start. It reports fail
     * without a request when nobody is logged in. Otherwise it fetches the user by id; on success
     * saveToLocal makes the result current, which may itself log out or exit before success is
     * reported.
     */
    public static void requestMyselfInfo(final StringCallback callback) {
        checkLocalUser();
        if (!UserModel.isLogin()) {
            callback.accept("fail");
            return;
        }
        UserModel.getUserModel(UserModel.userId(), new ValueCallback2<UserModel>() {
            @Override
            public void accept(UserModel model) {
                if (model != null) {
                    model.saveToLocal();
                    callback.accept("success");
                    return;
                }
                callback.accept("fail");
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void update(final StringCallback callback) {
        // Sends the whole model as the request body. On success this instance is persisted and
        // becomes current through saveToLocal. On failure a toast shows the server message or a
        // generic text, and callback is not called.
        UserModel self = this;
        MyJSONObject json = MyJSONObject.withModel(self);
        RequestMg.sendRequest(HTTP.UpdateUserInfo, json, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                self.saveToLocal();
                callback.accept("success");
            }

            @Override
            public void fail(int errorCode, String msg) {
                if (StringManager.isEmpty(msg)) {
                    MyTool.showToast("请求失败");
                } else {
                    MyTool.showToast(msg);
                }
            }
        });
    }

    /**
     * Sends the mobile number and new password. Success shows a toast and closes the top activity,
     * failure shows the server message or a generic text, and no result reaches the caller.
     */
    public static void updatePassword(String mobile, String password) {
        MyJSONObject json = new MyJSONObject();
        json.put("mobile", mobile);
        json.put("password", password);
        RequestMg.sendRequest(HTTP.UpdatePassword, json, new RequestCallback() {
            @Override
            public void fail(int errorCode, String msg) {
                if (StringManager.isEmpty(msg)) {
                    MyTool.showToast("请求失败");
                } else {
                    MyTool.showToast(msg);
                }
            }

            @Override
            public void success(ResponseModel model) {
                MyTool.showToast("修改成功");
                ActivityStack.finishTop();
            }
        });
    }

    /**
     * An empty id answers null at once, without a request. On success the response time is stored
     * as the service date before the model is parsed, so VIP checks that follow use that time.
     * Every failure answers null, so callers cannot tell an error from a missing user.
     */
    public static void getUserModel(String userId, final ValueCallback2<UserModel> callback) {
        if (StringManager.isEmpty(userId)) {
            callback.accept(null);
            return;
        }
        MyJSONObject requestBodyJ = new MyJSONObject();
        requestBodyJ.put("userId", userId);
        RequestMg.sendRequest(HTTP.GetUserInfo, requestBodyJ, new RequestCallback() {
            @Override
            public void success(ResponseModel resp) {
                DateUtils.setServiceDate(resp.getResponseTime());
                UserModel info = resp.getModel(UserModel.class);
                callback.accept(info);
            }

            @Override
            public void fail(int code, String msg) {
                callback.accept(null);
            }
        });
    }

    /**
     * Serializes this model, stores it encoded under LocalUserKey and makes it current before the
     * checks, because getStateType reads the static user. Deleted logs out and shows a notice,
     * ForbiddenUse exits the app, and a device token different from this device's logs out and
     * offers login. Only when none of these apply is userUpdateNotify posted. The record is
     * written first, but logout then clears it.
     */
    public void saveToLocal() {
        final String string = new Gson().toJson(this);
        LocalManager.setAllString(LocalManager.LocalUserKey, MyTool.jam(string, LocalManager.LocalCode));
        UserModel.setUser(this);
        UserStateType type = getStateType();
        if (type == UserStateType.Deleted) {
            logout();
            DefaultAlert.showConfirmOnly("您的账号已注销，请悉知", new DefaultAlert.ConfirmCallback() {
                @Override
                public void callback() {

                }
            });
        } else if (type == UserStateType.ForbiddenUse) {
            ActivityStack.exitApp();
        }

        // 设备标志不一致说明账号已在其他设备登录
        else if (!getDeviceToken().equals(AppUtils2.getDeviceToken())) {
            UserModel.logout();
            DefaultAlert.showConfirmOnly("你的账号已在其他设备登录，如果这不是你的操作，你的密码已经泄露，请尽快登录修改密码。", new DefaultAlert.ConfirmCallback() {
                @Override
                public void callback() {
                    ActivityStack.startActivity(LoginActivity.class);
                }
            });
        } else {
            MessageEvent.postKey(MessageEvent.userUpdateNotify);
        }
    }

    // ========================================================
    //
    // 基础数据
    //

    // 昵称
    private String name;
    // 地址id
    private String areaId;
    // 省id
    private String provinceId;
    // 市id
    private String cityId;
    // 性别
    private int sex;
    // 生日
    private String birthday;
    // 微信ID
    private String weiXinId;
    // QQ id
    private String qqId;
    // 微薄id
    private String weiBoId;
    // 头像地址
    private String header;
    // 背景图
    private String backgroundImage;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public SexType getSexType() {
        return SexType.getType(getSex());
    }

    public String getWeiXinId() {
        return weiXinId;
    }

    public void setWeiXinId(String weiXinId) {
        this.weiXinId = weiXinId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getWeiBoId() {
        return weiBoId;
    }

    public void setWeiBoId(String weiBoId) {
        this.weiBoId = weiBoId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isBlacked() {
        return blacked;
    }

    public void setBlacked(boolean blacked) {
        this.blacked = blacked;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getHadUseInviteCode() {
        return hadUseInviteCode;
    }

    public void setHadUseInviteCode(String hadUseInviteCode) {
        this.hadUseInviteCode = hadUseInviteCode;
    }

    // ========================================================
    //
    // 作息区间
    //

    private String activeTime;

    private String visitTime;

    private String visitNum;

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    //我的关注数
    private int focusNum;

    //我的粉丝数
    private int fansNum;

    //是否在我的黑名单
    private boolean inBlackList;

    private int alertNum;

    //是否在我的关注列表
    private boolean inFocusList;

    private boolean blacked;

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public boolean isInFocusList() {
        return inFocusList;
    }

    public void setInFocusList(boolean inFocusList) {
        this.inFocusList = inFocusList;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getAlertNum() {
        return alertNum;
    }

    public void setAlertNum(int alertNum) {
        this.alertNum = alertNum;
    }

    // ========================================================
    //
    // 身高体重
    //

    private int bodyHeight;// 身高
    private int bodyWeight;// 体重

    public int getBodyHeight() {
        return bodyHeight;
    }

    public void setBodyHeight(int bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    public int getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(int bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    // ========================================================
    //
    // 动态数据
    //

    // 活跃天数
    private int activeDays;

    // 打卡天数
    private int dakaDays;

    // 访客数
    private int visitorNum;
    // 集赞数
    private int praiseNum;

    // 当前位置
    private String locationText;

    // 当前地址
    private String addressText;

    public int getActiveDays() {
        return activeDays;
    }

    public void setActiveDays(int activeDays) {
        this.activeDays = activeDays;
    }

    public int getDakaDays() {
        return dakaDays;
    }

    public void setDakaDays(int dakaDays) {
        this.dakaDays = dakaDays;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public boolean isShowKouYu() {
        return showKouYu;
    }

    public void setShowKouYu(boolean showKouYu) {
        this.showKouYu = showKouYu;
    }

    public boolean isShowBiJi() {
        return showBiJi;
    }

    public void setShowBiJi(boolean showBiJi) {
        this.showBiJi = showBiJi;
    }

    // 是否显示时间
    private boolean showTime;

    // 是否显示口语
    private boolean showKouYu;

    // 是否显示笔记
    private boolean showBiJi;

    // ========================================================
    //
    // profiles
    //

    private int lowSchoolYear;
    private String lowSchoolId;

    private int middleSchoolYear;
    private String middleSchoolId;

    private int highSchoolYear;
    private String highSchoolId;

    public String getLowSchoolId() {
        return lowSchoolId;
    }

    public void setLowSchoolId(String lowSchoolId) {
        this.lowSchoolId = lowSchoolId;
    }

    public String getMiddleSchoolId() {
        return middleSchoolId;
    }

    public void setMiddleSchoolId(String middleSchoolId) {
        this.middleSchoolId = middleSchoolId;
    }

    public String getHighSchoolId() {
        return highSchoolId;
    }

    public void setHighSchoolId(String highSchoolId) {
        this.highSchoolId = highSchoolId;
    }

    // ========================================================
    //
    // vip账号到期时间
    //

    // vip账号到期时间
    private String vipExpireTime;

    // vip账号到期时间
    public String getVipExpireTime() {
        return vipExpireTime;
    }

    // vip账号到期时间
    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public int getLowSchoolYear() {
        return lowSchoolYear;
    }

    public void setLowSchoolYear(int lowSchoolYear) {
        this.lowSchoolYear = lowSchoolYear;
    }

    public int getMiddleSchoolYear() {
        return middleSchoolYear;
    }

    public void setMiddleSchoolYear(int middleSchoolYear) {
        this.middleSchoolYear = middleSchoolYear;
    }

    public int getHighSchoolYear() {
        return highSchoolYear;
    }

    public void setHighSchoolYear(int highSchoolYear) {
        this.highSchoolYear = highSchoolYear;
    }

    // ========================================================
    //
    // 扩展
    //

    public String getAddressText() {
        return addressText;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    /**
     * Formats the address string from AddressModel, which is expected to have three
     * comma-separated parts. When the first two parts match, the repeat is dropped: "A,A,B" gives
     * "A B", while "P,C,D" gives "P C D". Empty input or any other part count gives an empty
     * string.
     */
    public String getShowAddress() {
        String address = AddressModel.getAddressStr(this);
        if (StringManager.isEmpty(address)) {
            return "";
        }
        String strs[] = address.split(",");
        if (strs.length == 3) {
            if (strs[0].equals(strs[1])) {
                return strs[1] + " " + strs[2]; // 直辖市
            } else {
                return strs[0] + " " + strs[1] + " " + strs[2];
            }
        }
        return "";
    }

    /**
     * Parses the same way as getShowAddress but leaves out the last part: "P,C,D" gives "P C" and
     * "A,A,B" gives just "A".
     */
    public String getHomePageAddress() {
        String address = AddressModel.getAddressStr(this);
        if (StringManager.isEmpty(address)) {
            return "";
        }
        String strs[] = address.split(",");
        if (strs.length == 3) {
            if (strs[0].equals(strs[1])) {
                return strs[1];
            }
            return strs[0] + " " + strs[1];
        }
        return "";
    }

    // ========================================================
    //
    // lbs
    //

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    // ========================================================
    //
    // 位置
    //

    public String getLocationAreaText() {
        return locationAreaText;
    }

    public void setLocationAreaText(String locationAreaText) {
        this.locationAreaText = locationAreaText;
    }

    public String getLocationCityText() {
        return locationCityText;
    }

    public void setLocationCityText(String locationCityText) {
        this.locationCityText = locationCityText;
    }

    public String getLocationProvinceText() {
        return locationProvinceText;
    }

    public void setLocationProvinceText(String locationProvinceText) {
        this.locationProvinceText = locationProvinceText;
    }

    private String locationAreaText;
    private String locationCityText;
    private String locationProvinceText;
}
