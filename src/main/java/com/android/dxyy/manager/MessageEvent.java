/*
 * Wraps a list of strings as one EventBus event and posts it on the default bus, where subscribers
 * tell events apart by the first string and read the rest by position. The static post helpers
 * build the event from a key and up to two values. Reads past the end of the list give "" instead
 * of throwing. The register and unregister helpers check the bus first, so a subscriber can call
 * them repeatedly without harm.
 */
package com.android.dxyy.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's EventBus message: the first arg is the key (one of the constants below), the rest
 * are string values that the subscribers read by position.
 */
public class MessageEvent {
    public static String mainStyleNotify = "mainStyleNotify";
    public static String wordCollectChanged = "wordCollectChanged";
    public static String toParagraphIndexNotify = "toParagraphIndexNotify";
    public static String settingTapNotify = "settingTapNotify";
    public static String praiseNumChanged = "praiseNumChanged";
    public static String userLoginNotify = "userLoginNotify";
    public static String deleteCommentNotify = "deleteCommentNotify";
    public static String wordPkgChanged = "wordPkgChanged";
    public static String refreshWordFinishNotify = "refreshWordFinishNotify";
    public static String collectionChangedNotify = "collectionChangedNotify";
    public static String userUpdateNotify = "userUpdateNotify";
    public static String transPaperSuccessNotify = "transPaperSuccessNotify";
    public static String refreshAllWordNotify = "refreshAllWordNotify";
    public static String commentModelAddNotify = "commentModelAddNotify";
    public static String dakaNotifyKey = "dakaNotifyKey";
    public static String yiChaWordNotify = "yiChaWordNotify";
    public static String wordBiJiPraiseNumChanged = "wordBiJiPraiseNumChanged";
    public static String updateFocusUserNotify = "updateFocusUserNotify";
    public static String updateBlackUserNotify = "updateBlackUserNotify";
    public static String stopVideoNotify = "stopVideoNotify";
    public static String kouYuCellTaped = "kouYuCellTaped";
    public static String deleteKouYuNotify = "deleteKouYuNotify";
    public static String commentAnswerChanged = "commentAnswerChanged";
    public static String addKouYuSuccess = "addKouYuSuccess";
    public static String activeModelAddNotify = "activeModelAddNotify";
    public static String videoSetTapNotify = "videoSetTapNotify";
    public static String sendSiXinSuccessNotify = "sendSiXinSuccessNotify";
    public static String removeMp3View = "removeMp3View";
    public static String refreshTotalNumNotify = "refreshTotalNumNotify";
    public static String logoutNotify = "logoutNotify";
    public static String kouYuVideoStart = "kouYuVideoStart";
    public static String kouYuVideoEnd = "kouYuVideoEnd";
    public static String downloadVideoChanged = "downloadVideoChanged";
    public static String SelectCardImage = "SelectCardImage";
    public static String zhiDingUpdateNotify = "zhiDingUpdateNotify";
    public static String nameChangedNotify = "nameChangedNotify";
    public static String WORD_NUM_UPDATED = "WORD_NUM_UPDATED";

    /**
     * Kept exactly as passed to the constructor; with no arguments it is an empty array, so every
     * getter returns "".
     */
    private final String[] args;

    public MessageEvent(String... args) {
        this.args = args;
    }

    /**
     * Out-of-range positions read as "": an event posted with postKey(k) answers getSecondArg()
     * with "" and not an exception.
     */
    private String arg(int index) {
        return index < args.length ? args[index] : "";
    }

    public String getFirstArg() {
        return arg(0);
    }

    public String getSecondArg() {
        return arg(1);
    }

    public String getThirdArg() {
        return arg(2);
    }

    public String getFourthArg() {
        return arg(3);
    }

    /**
     * Same position as getFirstArg; the getArgsN and ordinal getters are two names for one lookup.
     */
    public String getArgs0() {
        return arg(0);
    }

    public String getArgs1() {
        return arg(1);
    }

    public String getArgs2() {
        return arg(2);
    }

    /**
     * Goes to every subscriber registered on the default bus for MessageEvent, whatever its key,
     * so each subscriber must check getFirstArg itself.
     */
    public static void post(MessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void postKey(String key) {
        post(new MessageEvent(key));
    }

    public static void postKeyValue(String key, String value) {
        post(new MessageEvent(key, value));
    }

    /**
     * Gives a three-string event: key, value1 and value2, read back as first, second and third
     * arg.
     */
    public static void postKeyValues3(String key, String value1, String value2) {
        post(new MessageEvent(key, value1, value2));
    }

    /**
     * EventBus throws when an already registered subscriber registers again, so the check is
     * needed for callers that may register twice.
     */
    public static void registerIfAbsent(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterIfPresent(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
