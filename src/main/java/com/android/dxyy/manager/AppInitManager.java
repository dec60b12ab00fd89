/*
 * Static entry points for outside SDKs and for link handling. The analytics pre-init can run
 * alone. initSdks then starts analytics, push registration and the ad SDK at most once per
 * process, and initialize runs both steps for launches that skip the splash screen. Push
 * registration stores the device token locally, and uploadDeviceToken later sends it for a
 * logged-in user. Pushes and clipboard share links are both reduced to a JumpUrlType plus ids and
 * go through openLink, which starts the matching screen on the current activity stack.
 */
package com.android.dxyy.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.android.dxyy.MyApplication;
import com.android.dxyy.ad.AdConfig;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.web.WebActivity;
import com.android.dxyy.detail.bookDetail.section.BookSectionActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.share.JumpUrlType;
import com.android.dxyy.share.ShareModel;
import com.android.dxyy.tab4.account.home.HomePageActivity;
import com.android.dxyy.tab4.chat.ChatUserListActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.Map;

/**
 * Starts the outside SDKs (analytics, push, ads), logs events, hands a tapped push or a copied
 * share link on to its screen, and uploads the push device token.
 */
public class AppInitManager {
    /**
     * The analytics SDK's key is used by both preInitUmeng and initSdks; the push secret is passed
     * only to the full init.
     */
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String umengPushSecret = "YOUR_UMENG_PUSH_SECRET";
    public static String wxAppId = "YOUR_WX_APP_ID";

    public static String paySuccessPrefix = "paySuccess_";
    public static String payFailPrefix = "payFail_";
    public static String orderSuccessPrefix = "orderSuccess_";
    public static String orderFailPrefix = "orderFail_";

    public static String oaidMainFirst = "oaidMainFirst";
    public static String oaidReadDetailFirst = "oaidReadDetailFirst";
    public static String oaidVideoDetailFirst = "oaidVideoDetailFirst";
    public static String oaidBookDetailFirst = "oaidBookDetailFirst";
    public static String oaidWordDetailFirst = "oaidWordDetailFirst";
    public static String oaidRegisterTap = "oaidRegisterTap";
    public static String oaidRegisterSendSuccess = "oaidRegisterSendSuccess";
    public static String oaidRegisterSendFail = "oaidRegisterSendFail";
    public static String getOaidSuccess = "getOaidSuccess";
    public static String getOaidFail = "getOaidFail";
    public static String getAdidSuccess = "getAdidSuccess";
    public static String getAdidFail = "getAdidFail";
    public static String getAdidEmpty = "getAdidEmpty";

    public static String enterHomePage = "enterHomePage";
    public static String mainActivityCreated = "mainActivityCreated";
    public static String tabReadShow = "tabReadShow";
    public static String tabBookShow = "tabBookShow";
    public static String tabWordShow = "tabWordShow";
    public static String tabAccountShow = "tabAccountShow";
    public static String readPageCreated = "readPageCreated";
    public static String videoPageCreated = "videoPageCreated";
    public static String bookPageCreated = "bookPageCreated";
    public static String bookSectionCreated = "bookSectionCreated";
    public static String bookCategoryTap = "bookCategoryTap";
    public static String paperTransTap = "paperTransTap";
    public static String bookTransTap = "bookTransTap";
    public static String bookItemTransTap = "bookItemTransTap";
    public static String wordInfoSheetShow = "wordInfoSheetShow";
    public static String wordDetailActivityShow = "wordDetailActivityShow";
    public static String searchWordTap = "searchWordTap";
    public static String studyWordTap = "studyWordTap";
    public static String studyWordTing = "studyWordTing";
    public static String myCollectBookShow = "myCollectBookShow";
    public static String mapActivityCreate = "mapActivityCreate";
    public static String dakaActivityCreate = "dakaActivityCreate";
    public static String dakaTaped = "dakaTaped";
    public static String loginActivityShow = "loginActivityShow";
    public static String loginAlertShow = "loginAlertShow";
    public static String loginClicked = "loginClicked";
    public static String logoutClicked = "logoutClicked";
    public static String btLoginTap = "btLoginTap";
    public static String wxLoginTap = "wxLoginTap";
    public static String qqLoginTap = "qqLoginTap";
    public static String sendVerifyCodeTap = "sendVerifyCodeTap";
    public static String unregisterSuccess = "unregisterSuccess";
    public static String buyActivityCreated = "buyActivityCreated";
    public static String buyButtonClicked = "buyButtonClicked";
    public static String vipSheetShow = "vipSheetShow";
    public static String vipSheetWxTap = "vipSheetWxTap";
    public static String vipSheetAliTap = "vipSheetAliTap";
    public static String shareSuccess = "shareSuccess";
    public static String shareFail = "shareFail";

    /**
     * Guards initSdks. It is never reset, so any later call in the same process returns at once.
     */
    private static boolean sdkStarted = false;

    /**
     * Before the user has agreed to the protocol only the analytics pre-init may run.
     */
    public static void preInitUmeng() {
        // Uses the same key and channel as the full init, and touches neither push nor ads.
        UMConfigure.preInit(MyApplication.instance, umengAppKey, AppUtils2.getChannelName());
    }

    /**
     * After the agreement: analytics, push and ads, once per process.
     */
    public static void initSdks() {
        if (sdkStarted) {
            return;
        }
        // The flag is set before the SDK calls, so a second call returns even if one of those
        // calls threw.
        sdkStarted = true;
        UMConfigure.init(MyApplication.instance, umengAppKey, AppUtils2.getChannelName(), UMConfigure.DEVICE_TYPE_PHONE, umengPushSecret);
        initPush();
        AdConfig.initAdSdk(MyApplication.instance);
    }

    /**
     * Used when the app is opened from a push, where the splash screen did not run.
     */
    public static void initialize() {
        // Same order as a normal start: pre-init first, then the full init, which is skipped if it
        // has already run.
        preInitUmeng();
        initSdks();
    }

    /**
     * Registers for push; the device token the push service gives is kept for uploadDeviceToken.
     */
    public static void initPush() {
        PushAgent.getInstance(MyApplication.instance).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Saved through setAllString under RealDeviceToken, the key that uploadDeviceToken
                // reads back. A failed registration is only printed and leaves any earlier token
                // in place.
                LocalManager.setAllString(LocalManager.RealDeviceToken, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                MyTool.print("push register failed: " + s + " " + s1);
            }
        });
    }

    /**
     * Sends the push token to the server so that it can reach this user; nothing without a token.
     */
    public static void uploadDeviceToken() {
        String token = LocalManager.getAllString(LocalManager.RealDeviceToken, "");
        // A stored token and a logged-in user are both needed, so a call made before login or
        // before registration succeeds sends nothing.
        if (StringManager.isEmpty(token) || !UserModel.isLogin()) {
            return;
        }
        MyJSONObject params = new MyJSONObject();
        params.put("deviceToken", token);
        // Both callbacks are empty: the result is not checked and a failed upload is not retried
        // here.
        RequestMg.sendRequest(HTTP.UploadDeviceToken, params, new RequestCallback() {
            @Override
            public void success(ResponseModel response) {
            }

            @Override
            public void fail(int code, String message) {
            }
        });
    }

    public static void logEvent(String event) {
        MobclickAgent.onEvent(MyApplication.instance, event);
    }

    public static void printDeviceInfo() {
        MyTool.print("device: " + AppUtils2.deviceInfo + " sdk " + Build.VERSION.SDK_INT + " token " + AppUtils2.getDeviceToken());
    }

    /**
     * A tapped push carries the same link types as a share link: type is a JumpUrlType value.
     */
    public static void handlePush(Map<String, String> map) {
        int type = 0;
        try {
            // A missing or non-numeric type makes parseInt throw NumberFormatException, including
            // for null, and type then stays 0.
            type = Integer.parseInt(map.get("type"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String targetId = map.get("targetId");
        // The one targetId fills the book, section and user slots, so whichever slot the type
        // reads receives it.
        openLink(JumpUrlType.getType(type), targetId, targetId, targetId);
    }

    /**
     * A share link copied to the clipboard (or opened from a browser) carries key=, the
     * ShareModel JSON encrypted with the local code. It is taken off the clipboard and opened once.
     */
    public static void checkClipboardShare(MyApplication application) {
        ClipboardManager manager = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns when there is no clip or the clip has no items; nothing is cleared in these
        // cases.
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = manager.getPrimaryClip().getItemAt(0).getText();
        // Cheap text check before parsing: only clip text that contains "key=" goes on to URI
        // parsing.
        if (text == null || !text.toString().contains("key=")) {
            return;
        }
        // The text is trimmed and parsed as a URI, and only the value of its key query parameter
        // is used; text without a proper query yields no key.
        String key = Uri.parse(text.toString().trim()).getQueryParameter("key");
        // The key is turned into JSON by MyTool.jem with LocalManager.LocalCode. An empty key or
        // an empty result ends the check here and leaves the clipboard untouched.
        String json = StringManager.isEmpty(key) ? "" : MyTool.jem(key, LocalManager.LocalCode);
        if (StringManager.isEmpty(json)) {
            return;
        }
        // The clipboard is emptied before the model is parsed or checked, so the same link is
        // acted on at most once, even when the app id check below rejects it.
        manager.setPrimaryClip(ClipData.newPlainText("", ""));
        ShareModel model = new Gson().fromJson(json, ShareModel.class);
        // A link whose appId differs from AppUtils2.appKey is dropped after the clipboard has
        // already been cleared.
        if (!AppUtils2.appKey.equals(model.getAppId())) {
            return;
        }
        openLink(JumpUrlType.getType(model.getLinkType()), model.getBid(), model.getSid(), model.getUserId());
    }

    private static void openLink(JumpUrlType type, String bookId, String sectionId, String userId) {
        // With no activity on the stack nothing opens; for a clipboard link, the clipboard has
        // already been emptied by then.
        if (ActivityStack.getTopActivity() == null) {
            return;
        }
        // Papers and videos open by section id, books by book id and the home page by user id; the
        // web page gets sectionId as its second argument. Any other type opens nothing.
        if (type == JumpUrlType.JumpToPaper) {
            ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(sectionId));
        } else if (type == JumpUrlType.JumpToVideo) {
            ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(sectionId));
        } else if (type == JumpUrlType.JumpToBook) {
            ActivityStack.startActivityWithModel(BookSectionActivity.class, BaseModel.withParam(bookId));
        } else if (type == JumpUrlType.JumpHomePage) {
            HomePageActivity.openUserHome(userId);
        } else if (type == JumpUrlType.JumpMessageList) {
            // The message list opens only when forceLogin returns true.
            if (UserModel.forceLogin()) {
                ActivityStack.startActivity(ChatUserListActivity.class);
            }
        } else if (type == JumpUrlType.JumpWeb) {
            WebActivity.show("", sectionId);
        }
    }
}
