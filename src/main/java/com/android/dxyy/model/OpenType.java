/*
 * Maps the numeric open type in the app settings to one of three constants, and uses it to decide
 * whether ads are hidden. getType reads the stored number and closeAd runs an ordered chain of
 * checks that returns true at the first match, so ads show only when every check fails. Each
 * constant carries a value, a title and a day count. Because enum constants are shared singletons,
 * the setters change them for every caller in the process.
 */
package com.android.dxyy.model;

import com.android.dxyy.ad.AdConfig;
import com.android.dxyy.ad.AdPlatform;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.AppUtils2;

public enum OpenType{
    CloseAll(0, "关闭所有", 0),
    OpenVip(1, "开启VIP", 5),
    OpenAd(2, "开启广告", 5);
    private int day;
    private String title;
    private int value;

    OpenType(int value, String title, int day){
        this.value=value;
        this.title=title;
        this.day=day;
    }

    /**
     * Returns true (hide ads) for any of these: a non-official host, no current ad platform, an
     * empty ad platform type in settings, CloseAll mode, a VIP user, or review mode. After the
     * CloseAll check the type is always OpenVip or OpenAd, so the VIP check depends only on
     * UserModel.isVip().
     */
    public static boolean closeAd(){
        if(AppUtils2.isNotOfficialHost()){
            return true;
        }
        if(AdConfig.currentAdPlatform()== AdPlatform.None){
            return true;
        }
        if(StringManager.isEmpty(AppSettingModel.getModel().getAdPlatType())){
            return true;
        }
        OpenType type=getType();
        if(type==CloseAll){
            return true;
        }
        if((type==OpenVip || type==OpenAd) && UserModel.isVip()){
            return true;
        }
        if(AppSettingModel.isInReview()){
            return true;
        }
        return false;
    }

    /**
     * Only 1 and 2 map to OpenVip and OpenAd. Any other stored number, for example 0 or 7, gives
     * CloseAll, and closeAd then hides ads.
     */
    public static OpenType getType(){
        int openType=AppSettingModel.getModel().getOpenType();
        if(openType==1){
            return OpenVip;
        }
        if(openType==2){
            return OpenAd;
        }
        return CloseAll;
    }

    public int getDay(){
        return this.day;
    }

    public String getTitle(){
        return this.title;
    }

    public int getValue(){
        return this.value;
    }

    public void setDay(int day){
        this.day=day;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public void setValue(int value){
        this.value=value;
    }
}
