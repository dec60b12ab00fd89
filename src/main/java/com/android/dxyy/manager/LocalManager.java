/*
 * Static key/value helpers over two SharedPreferences files. One is a per-user file named from the
 * user id read at class load plus a fixed suffix; the other is a shared file named "all" that is
 * not tied to a user. The plain get and set methods use the per-user file and also prefix each key
 * with the current user id. The getAll and setAll versions use the shared file and leave keys
 * unchanged. Writes go through apply, so reads see the new value at once while the disk write
 * finishes in the background.
 */
package com.android.dxyy.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.dxyy.MyApplication;
import com.android.dxyy.model.UserModel;

public class LocalManager {
    /**
     * The file name is fixed the first time the class is used, so a later change of user does not
     * switch files; getKey still reads the user id on each call, which keeps each user's entries
     * apart inside the file.
     */
    static SharedPreferences preferences = MyApplication.instance.getSharedPreferences(UserModel.userId() + "abc", Context.MODE_PRIVATE);
    static SharedPreferences allPreferences = MyApplication.instance.getSharedPreferences("all", Context.MODE_PRIVATE);
    /**
     * Callers pass these constants as key names. Some stored strings differ from their field
     * names, such as the "Local" suffix, and changing a string value leaves any data saved under
     * the old name unreachable.
     */
    public static String LatestUserAppDateKey = "LatestUserAppDateKey";
    public static String WordPkgTypeKey = "WordPkgTypeKey";
    public static String MainStyleKey = "MainStyleKeyLocal";
    public static String DakaSuccessKey = "DakaSuccessKey";
    public static String TradeNumKey = "TradeNumKey";
    public static String OutTradeNumKey = "OutTradeNumKey";
    public static String BookCategoryJsonKey = "BookCategoryJsonKey";
    public static String BookCategoryDateKey = "BookCategoryDateKey";
    public static String CodeLocalKey = "CodeLocalKey";
    public static String DelegateTime = "DelegateTime";
    public static String PreUpdateNameTime = "PreUpdateNameTime";
    public static String RealDeviceToken = "RealDeviceToken";
    public static String OldWordPackageKey = "OldWordPackageKey";
    public static String OneDayOnRequestKey = "OneDayOnRequestKey";
    public static String NewWordDetailHintKey = "NewWordDetailHintKey";
    public static String ChatListHintAlertKey = "ChatListHintAlertKey";
    public static String EnCnKey = "EnCnKeyLocal";
    public static String EnableBlackColorKey = "EnableBlackColorKey";
    public static String PaperDetailAlertKey = "PaperDetailAlertKey";
    public static String VideoDetailAlertKey = "VideoDetailAlertKey";
    public static String WordListDelHintKey = "WordListDelHintKey";
    public static String EnFontKey = "EnFontKeyLocal";
    public static String PreDakaMinuteKey = "PreDakaMinuteKey";
    public static String FontSizeKey = "FontSizeKeyLocal";
    public static String KouYuDeleteHintKey = "KouYuDeleteHintKey";
    public static String FirstProtocolKey = "FirstProtocolKey_86";
    public static String PaperListDelHintKey = "PaperListDelHintKey";
    public static String LightKey = "LightKeyLocal";
    public static String LocalOaidStringKey = "LocalOaidStringKey";
    public static String LocalIPInfoRequestTimeKey = "LocalIPInfoRequestTimeKey";
    public static String LocalIPInfoKey = "LocalIPInfoKey";
    public static String RecentTypeKey = "RecentTypeKey";
    public static String RequestUserTimeJsonLocalKey = "RequestUserTimeJsonLocalKey";
    public static String AppSettingKey = "AppSettingKey";
    public static String VerifyAppDragKey = "VerifyAppDragKey";
    public static String ShowInviteAlertKey = "ShowInviteAlertKey";
    public static String HaoPingTimeKey = "HaoPingTimeKey";
    public static String RequestMapLocationKey = "RequestMapLocationKey";
    public static String RequestWordStarAndEndKey = "RequestWordStarAndEndKey";
    public static String ChallengeValueKey = "ChallengeValueKey";
    public static String UpdateAlertKey = "UpdateAlertKey";
    public static String LocalUserKey = "LocalUserKey";

    public static String LocalCode = "1324576813245768";

    /**
     * The shared file is read with the key as given; the default comes back when the key is
     * absent, and a stored value of another type makes SharedPreferences throw ClassCastException.
     */
    public static boolean getAllBoolean(String key, boolean defaultValue){
        return allPreferences.getBoolean(key, defaultValue);
    }

    public static int getAllInt(String key, int defaultValue){
        return allPreferences.getInt(key, defaultValue);
    }

    public static String getAllString(String key, String defaultValue) {
        String value = allPreferences.getString(key, defaultValue);
        return value;
    }

    /**
     * The per-user read goes through getKey, so a value written with setBoolean is found only
     * while the same user id is current.
     */
    public static boolean getBoolean(String key, boolean defaultValue){
        return preferences.getBoolean(getKey(key), defaultValue);
    }

    public static int getInt(String key, int defaultValue){
        return preferences.getInt(getKey(key), defaultValue);
    }

    /**
     * If UserModel.userId() returns "42", the key "FontSizeKeyLocal" is stored as
     * "42FontSizeKeyLocal".
     */
    private static String getKey(String key){
        return UserModel.userId() + key;
    }

    public static String getString(String key, String defaultValue){
        String value = preferences.getString(getKey(key), defaultValue);
        return value;
    }

    public static void setAllBoolean(String key, boolean value){
        SharedPreferences.Editor editor = allPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setAllInt(String key, int value){
        SharedPreferences.Editor editor = allPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setAllString(String key, String value){
        SharedPreferences.Editor editor = allPreferences.edit();
        // A value that isEmpty rejects, including "null", "[]" or "{}", deletes the key instead of
        // storing it, so the next getAllString returns the caller's default.
        if (StringManager.isEmpty(value)){
            editor.remove(key);
        }else{
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static void setBoolean(String key, boolean value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getKey(key), value);
        editor.apply();
    }

    public static void setInt(String key, int value){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getKey(key), value);
        editor.apply();
    }

    public static void setString(String key, String value){
        SharedPreferences.Editor editor = preferences.edit();
        // This is the same empty-value rule as setAllString, applied to the user-prefixed key in
        // the per-user file.
        if (StringManager.isEmpty(value)){
            editor.remove(getKey(key));
        }else{
            editor.putString(getKey(key), value);
        }
        editor.apply();
    }
}
