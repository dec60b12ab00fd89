/*
 * Holds remote app settings, such as feature and tab switches, ad options, update and share data
 * and review state, loaded lazily from local storage. getModel reads the text stored under
 * AppSettingKey, passes it through MyTool.jem with LocalManager.LocalCode and maps it onto this
 * class, caching the result in the static model field. isInReview and isShowBookTab combine these
 * settings with the running app version and the user's VIP status.
 */
package com.android.dxyy.model;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

public class AppSettingModel {
    private boolean showReader;
    private int openType;
    private boolean updateForce;
    private String updatePath;
    private int adAlertSecond;
    private String backgroundImage;
    private String splashAdType;
    private String bdKey;
    private String bdSecret;
    /**
     * 审核中的版本号
     */
    private String reviewVersion;
    /**
     * 是否强制审核
     */
    private boolean forceInReview;

    /**
     * Public and static, so it can be replaced directly; getModel only loads from storage while it
     * is null.
     */
    public static AppSettingModel model;
    private String releasedVersion;
    private String bundleId;
    private int closeAdNum;
    private boolean showOppoPay;
    private boolean showOppoActive;
    private boolean showOppoRegister;
    private String oaidSecret;
    private String shareAppUrl;
    private String shareAppTitles;
    private String shareAppContent;
    private boolean showBookTab;
    private boolean showBiJi;
    private String ewmImage;
    private String ipInfoUrl;
    private boolean showVideoTab;
    /**
     * 是否使用一键登录
     */
    private boolean useOneKeyLogin;
    /**
     * 要显示哪个广告平台
     */
    private String adPlatType;

    public boolean isUserDragCheck() {
        return userDragCheck;
    }

    public void setUserDragCheck(boolean userDragCheck) {
        this.userDragCheck = userDragCheck;
    }

    private boolean userDragCheck;

    public boolean isUseOneKeyLogin() {
        return useOneKeyLogin;
    }

    public void setUseOneKeyLogin(boolean useOneKeyLogin) {
        this.useOneKeyLogin = useOneKeyLogin;
    }

    public String getAdPlatType() {
        return adPlatType;
    }

    public void setAdPlatType(String adPlatType) {
        this.adPlatType = adPlatType;
    }

    public boolean isUpdateForce() {
        return updateForce;
    }

    public void setUpdateForce(boolean updateForce) {
        this.updateForce = updateForce;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }
    public boolean isShowVideoTab() {
        return showVideoTab;
    }

    public void setShowVideoTab(boolean showVideoTab) {
        this.showVideoTab = showVideoTab;
    }

    public String getIpInfoUrl() {
        return ipInfoUrl;
    }

    public void setIpInfoUrl(String ipInfoUrl) {
        this.ipInfoUrl = ipInfoUrl;
    }

    public String getEwmImage() {
        return ewmImage;
    }

    public void setEwmImage(String ewmImage) {
        this.ewmImage = ewmImage;
    }

    public boolean isShowBiJi() {
        return showBiJi;
    }

    public void setShowBiJi(boolean showBiJi) {
        this.showBiJi = showBiJi;
    }

    public String getShareAppUrl() {
        return shareAppUrl;
    }

    public void setShareAppUrl(String shareAppUrl) {
        this.shareAppUrl = shareAppUrl;
    }

    public String getShareAppTitles() {
        return shareAppTitles;
    }

    public void setShareAppTitles(String shareAppTitles) {
        this.shareAppTitles = shareAppTitles;
    }

    public String getShareAppContent() {
        return shareAppContent;
    }

    public void setShareAppContent(String shareAppContent) {
        this.shareAppContent = shareAppContent;
    }

    /**
     * VIP users never get the book tab, whatever the stored setting says.
     */
    public boolean isShowBookTab() {
        if (UserModel.isVip()) {
            return false;
        }
        return showBookTab;
    }

    public void setShowBookTab(boolean showBookTab) {
        this.showBookTab = showBookTab;
    }

    public String getOaidSecret() {
        return oaidSecret;
    }

    public void setOaidSecret(String oaidSecret) {
        this.oaidSecret = oaidSecret;
    }

    public boolean isShowOppoPay() {
        return showOppoPay;
    }

    public void setShowOppoPay(boolean showOppoPay) {
        this.showOppoPay = showOppoPay;
    }

    public boolean isShowOppoActive() {
        return showOppoActive;
    }

    public void setShowOppoActive(boolean showOppoActive) {
        this.showOppoActive = showOppoActive;
    }

    public boolean isShowOppoRegister() {
        return showOppoRegister;
    }

    public void setShowOppoRegister(boolean showOppoRegister) {
        this.showOppoRegister = showOppoRegister;
    }

    public int getCloseAdNum() {
        return closeAdNum;
    }

    public void setCloseAdNum(int closeAdNum) {
        this.closeAdNum = closeAdNum;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getReleasedVersion() {
        return releasedVersion;
    }

    public void setReleasedVersion(String releasedVersion) {
        this.releasedVersion = releasedVersion;
    }

    public String getSplashAdType() {
        return splashAdType;
    }

    public void setSplashAdType(String splashAdType) {
        this.splashAdType = splashAdType;
    }

    public String getBdKey() {
        return bdKey;
    }

    public void setBdKey(String bdKey) {
        this.bdKey = bdKey;
    }

    public String getBdSecret() {
        return bdSecret;
    }

    public void setBdSecret(String bdSecret) {
        this.bdSecret = bdSecret;
    }

    public String getReviewVersion() {
        return reviewVersion;
    }

    public void setReviewVersion(String reviewVersion) {
        this.reviewVersion = reviewVersion;
    }

    public boolean isForceInReview() {
        return forceInReview;
    }

    public void setForceInReview(boolean forceInReview) {
        this.forceInReview = forceInReview;
    }



    public int getAdAlertSecond() {
        return adAlertSecond;
    }

    public void setAdAlertSecond(int adAlertSecond) {
        this.adAlertSecond = adAlertSecond;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isShowReader() {
        return showReader;
    }

    public void setShowReader(boolean showReader) {
        this.showReader = showReader;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    /**
     * Double-checked loading under the ActiveDbManager.class monitor that AppCodeModel also uses;
     * nothing is parsed when the stored text is empty.
     */
    public static AppSettingModel getModel() {
        if (model == null) {
            synchronized (ActiveDbManager.class) {
                if (model == null) {
                    String setting = LocalManager.getAllString(LocalManager.AppSettingKey, "");
                    if (!StringManager.isEmpty(setting)) {
                        String obj = MyTool.jem(setting, LocalManager.LocalCode);
                        model = StringManager.getModel(AppSettingModel.class, obj);
                    }
                }
            }
        }

        // Without a stored or parsed setting a new default object is returned on every call and
        // not cached: booleans are false, numbers 0 and strings null, and values set on it are
        // lost.
        if (model == null) {
            return new AppSettingModel();
        } else {
            return model;
        }
    }

    /**
     * True when the running versionName equals reviewVersion or forceInReview is set. E.g.
     * versionName 2.3.0 with reviewVersion 2.3.0 gives true; with reviewVersion 2.2.0 the answer
     * is just forceInReview. On the default model reviewVersion is null, equals returns false, and
     * the result is false.
     */
    public static boolean isInReview() {
        String curVersion = AppUtils2.versionName;
        String reviewVersionName = getModel().getReviewVersion();
        if (curVersion.equals(reviewVersionName)) {
            return true;
        } else {
            boolean forceReview = getModel().isForceInReview();
            if (forceReview) {
                return true;
            }
            return false;
        }
    }
}
