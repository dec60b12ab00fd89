/* Stand-in for the Umeng one-key login (umverify) SDK: one-key login is never available here.
 * checkEnvAvailable, accelerateLoginPage and getLoginToken report failure through the app's
 * listeners on the main looper, so the app falls back to its own login screen. No login page is
 * ever shown; the page configuration calls are accepted and dropped. */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one shared instance whose token listener getInstance and setAuthListener replace.
 * checkEnvAvailable and getLoginToken post onTokenFailed, with JSON holding a fixed code and
 * message, to the listener current at call time. accelerateLoginPage posts onTokenFailed to its
 * own listener. Every report goes through the main looper, and none ever succeeds here, whereas
 * the library checks the device and network and can succeed.
 */
public class UMVerifyHelper {

    private static final String UNAVAILABLE_CODE = "600011";
    private static final String UNAVAILABLE_MESSAGE = "one-key login is not available in this build";

    private static UMVerifyHelper instance;

    private volatile UMTokenResultListener authListener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void checkEnvAvailable(int type) {
        reportTokenFailed(authListener);
    }

    public void accelerateLoginPage(int timeoutMillis, final UMPreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        postOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", UNAVAILABLE_MESSAGE);
            }
        });
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        reportTokenFailed(authListener);
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** Reports to the listener that was current at the time of the call. */
    private static void reportTokenFailed(final UMTokenResultListener listener) {
        if (listener == null) {
            return;
        }
        final String json = failureJson();
        postOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(json);
            }
        });
    }

    private static String failureJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("code", UNAVAILABLE_CODE);
            object.put("msg", UNAVAILABLE_MESSAGE);
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void postOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
