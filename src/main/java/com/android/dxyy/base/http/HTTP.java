/*
 * Holds the endpoint addresses the request code posts to, each a static string assembled once when
 * the class is first loaded. Most entries append an /api/ path to AppUtils2.websiteUrl, a few web
 * pages use a /dxyy/ path, and the image and translation addresses take their host from a JVM
 * system property with a built-in default. The exact strings matter beyond routing:
 * RequestMg.request hands the URL to RequestHeaderModel, which passes it to AppCodeModel.getCode
 * when building both the token header and the body. The fields are public and not final, so any
 * code may reassign them after loading.
 */
package com.android.dxyy.base.http;

import com.android.dxyy.manager.AppUtils2;

/*
  接口地址
 */
public class HTTP {

    /**
     * System.getProperty is read only during class initialization, so setting dxyy.cdnUrl
     * afterwards leaves this address unchanged. For example, with the property set to H the result
     * is H followed by /data/default_header.jpg; without it the built-in default host is used.
     */
    public static String HeaderUrl = System.getProperty("dxyy.cdnUrl", "https://cdn.example") + "/data/default_header.jpg";

    /**
     * Reads the same dxyy.cdnUrl property and default host as HeaderUrl, so both images resolve
     * against one host unless the property changes between the two reads.
     */
    public static String IconUrl = System.getProperty("dxyy.cdnUrl", "https://cdn.example") + "/data/dxyy_icon.png";

    /**
     * Baidu's translation, speech and picture translation services.
     */
    public static String BaiduTransUrl = System.getProperty("dxyy.baiduUrl", "https://api.fanyi.baidu.com") + "/api/trans/vip/translate";

    /**
     * The three translation addresses read one shared property, dxyy.baiduUrl, but each has its
     * own default host. Setting the property therefore moves the text, speech and picture paths
     * onto a single host, while leaving it unset keeps them on three separate defaults.
     */
    public static String BaiduTtsUrl = System.getProperty("dxyy.baiduUrl", "https://fanyi.baidu.com") + "/gettts";

    /**
     * With the property absent this path lives on a host different from the two entries above;
     * with it present, only the path tells the three apart.
     */
    public static String BaiduPictureUrl = System.getProperty("dxyy.baiduUrl", "https://fanyi-api.baidu.com") + "/api/trans/sdk/picture";

    /**
     * Every field is static, so the first reference to any entry initializes all of them at once;
     * AppUtils2.websiteUrl must already hold its final value by then. If it is still null at that
     * moment, Java string concatenation produces the literal text null followed by the path.
     */
    public static String AlertUser = AppUtils2.websiteUrl + "/api/alertUser";

    /**
     * Paths are case-sensitive text; for example, this entry resolves to websiteUrl followed by
     * /api/updateBlackUser, and that same exact string is what AppCodeModel.getCode receives when
     * the address is sent through RequestMg.request, so editing a path also changes the code
     * lookup.
     */
    public static String UpdateBlackUser = AppUtils2.websiteUrl + "/api/updateBlackUser";

    public static String UpdateFocusUser = AppUtils2.websiteUrl + "/api/updateFocusUser";

    public static String GetSimpleUserList = AppUtils2.websiteUrl + "/api/getSimpleUserList";

    public static String DeleteComment = AppUtils2.websiteUrl + "/api/deleteComment";

    public static String HideComment = AppUtils2.websiteUrl + "/api/hideComment";

    public static String ZhiDingUpdate = AppUtils2.websiteUrl + "/api/zhiDingUpdate";

    public static String GetCommentById = AppUtils2.websiteUrl + "/api/getCommentById";

    public static String GetCommentList = AppUtils2.websiteUrl + "/api/getCommentList";

    public static String GetDaySentenceList = AppUtils2.websiteUrl + "/api/getDaySentenceList";

    public static String GetCardImageList = AppUtils2.websiteUrl + "/api/getCardImageList";

    public static String GetCommentAnswerList = AppUtils2.websiteUrl + "/api/getCommentAnswerList";

    public static String ClearCollection = AppUtils2.websiteUrl + "/api/clearCollection";

    public static String UpdateCollection = AppUtils2.websiteUrl + "/api/updateCollection";

    public static String GetCollection = AppUtils2.websiteUrl + "/api/getCollection";

    public static String PraiseComment = AppUtils2.websiteUrl + "/api/praiseComment";

    public static String SendVerifyCode = AppUtils2.websiteUrl + "/api/sendVerifyCode";

    public static String AddComment = AppUtils2.websiteUrl + "/api/addComment";

    public static String AlertComment = AppUtils2.websiteUrl + "/api/alertComment";

    public static String UpdateTimeChampionPraise = AppUtils2.websiteUrl + "/api/updateTimeChampionPraise";

    public static String UpdateWordChampionPraise = AppUtils2.websiteUrl + "/api/updateWordChampionPraise";

    public static String AddUserTime = AppUtils2.websiteUrl + "/api/addUserTime";

    public static String UpdateWordNum = AppUtils2.websiteUrl + "/api/updateWordNum";

    public static String AddInviteCode = AppUtils2.websiteUrl + "/api/addInviteCode";

    public static String GetInvitedUserList = AppUtils2.websiteUrl + "/api/getInvitedUserList";

    public static String UploadAppScore = AppUtils2.websiteUrl + "/api/uploadAppScore";

    public static String UploadFeedback = AppUtils2.websiteUrl + "/api/uploadFeedback";

    public static String GetTimeChampionList = AppUtils2.websiteUrl + "/api/getTimeChampionList";

    public static String UpdateThirdId = AppUtils2.websiteUrl + "/api/updateThirdId";

    public static String BindMobile = AppUtils2.websiteUrl + "/api/bindMobile";

    public static String AddRecordVoice = AppUtils2.websiteUrl + "/api/addRecordVoice";

    public static String GetRecordVoiceNum = AppUtils2.websiteUrl + "/api/getRecordVoiceNum";

    public static String AddRecordVoicePraise = AppUtils2.websiteUrl + "/api/addRecordVoicePraise";

    public static String AddRecordChampionPraise = AppUtils2.websiteUrl + "/api/addRecordChampionPraise";

    public static String GetRecordVoiceList = AppUtils2.websiteUrl + "/api/getRecordVoiceList";

    public static String GetRecordChampionList = AppUtils2.websiteUrl + "/api/getRecordChampionList";

    public static String GetPaperParagraphList = AppUtils2.websiteUrl + "/api/getPaperParagraphList";

    public static String GetBookParagraphList = AppUtils2.websiteUrl + "/api/getBookParagraphList";

    public static String GetUserBiJiList = AppUtils2.websiteUrl + "/api/getUserBiJiList";

    public static String GetUserTotalTime = AppUtils2.websiteUrl + "/api/getUserTotalTime";

    public static String GetUserBestWordNum = AppUtils2.websiteUrl + "/api/getUserBestWordNum";

    public static String GetWordChampionList = AppUtils2.websiteUrl + "/api/getWordChampionList";

    public static String UpdateCommentUserName = AppUtils2.websiteUrl + "/api/updateCommentUserName";

    public static String GetWordInfo = AppUtils2.websiteUrl + "/api/getWordInfo";

    public static String GetMyKouYuPaperList = AppUtils2.websiteUrl + "/api/getMyKouYuPaperList";

    public static String AlertRecordVoice = AppUtils2.websiteUrl + "/api/alertRecordVoice";

    public static String CheckCode = AppUtils2.websiteUrl + "/api/checkCode";

    public static String CheckUpdate = AppUtils2.websiteUrl + "/api/checkUpdate";

    public static String Login = AppUtils2.websiteUrl + "/api/login";

    public static String UpdatePassword = AppUtils2.websiteUrl + "/api/updatePassword";

    public static String GetUserInfo = AppUtils2.websiteUrl + "/api/getUserInfo";

    public static String UpdateUserInfo = AppUtils2.websiteUrl + "/api/updateUserInfo";

    public static String TabCommentList = AppUtils2.websiteUrl + "/api/tabCommentList";

    /**
     * RequestMg.delegateRequest posts the device token here and then exits the app on both success
     * and failure, so an unreachable address here still ends with the app closing.
     */
    public static String TmpRequest = AppUtils2.websiteUrl + "/api/tmpRequest";

    public static String GitGifList = AppUtils2.websiteUrl + "/api/gitGifList";

    public static String GetActiveList = AppUtils2.websiteUrl + "/api/getActiveList";

    public static String UploadUserAlbum = AppUtils2.websiteUrl + "/api/uploadUserAlbum";

    public static String GetPayInfo = AppUtils2.websiteUrl + "/api/getPayInfo";

    public static String CheckTradeNum = AppUtils2.websiteUrl + "/api/checkTradeNum";

    public static String RemoveTradeNum = AppUtils2.websiteUrl + "/api/removeTradeNum";

    public static String GetUserAlbum = AppUtils2.websiteUrl + "/api/getUserAlbum";

    public static String GetMapUserList = AppUtils2.websiteUrl + "/api/getMapUserList";

    public static String DeleteAlbumImage = AppUtils2.websiteUrl + "/api/deleteAlbumImage";

    public static String GetUnreadNum = AppUtils2.websiteUrl + "/api/getUnreadNum";

    public static String UpdateUserState = AppUtils2.websiteUrl + "/api/updateUserState";

    public static String GetChatUserList = AppUtils2.websiteUrl + "/api/getChatUserList";

    public static String GetForbiddenUserList = AppUtils2.websiteUrl + "/api/getForbiddenUserList";

    public static String DeleteChatUser = AppUtils2.websiteUrl + "/api/deleteChatUser";

    public static String UpdateWordBiJi = AppUtils2.websiteUrl + "/api/updateWordBiJi";

    public static String GetWordBiJiList = AppUtils2.websiteUrl + "/api/getWordBiJiList";

    public static String AlertWordBiJi = AppUtils2.websiteUrl + "/api/alertWordBiJi";

    public static String PraiseWordBiJi = AppUtils2.websiteUrl + "/api/praiseWordBiJi";

    public static String DeleteKouYuRecord = AppUtils2.websiteUrl + "/api/deleteKouYuRecord";

    public static String GetChatMessageList = AppUtils2.websiteUrl + "/api/getChatMessageList";

    public static String GetBannerList = AppUtils2.websiteUrl + "/api/getBannerList";

    public static String UploadDaka = AppUtils2.websiteUrl + "/api/uploadDaka";

    public static String GetMonthDakaList = AppUtils2.websiteUrl + "/api/getMonthDakaList";

    public static String GetDakaMonthLatest = AppUtils2.websiteUrl + "/api/getDakaMonthLatest";

    public static String GetDakaLatest = AppUtils2.websiteUrl + "/api/getDakaLatest";

    public static String GetDakaTotal = AppUtils2.websiteUrl + "/api/getDakaTotal";

    public static String GetUnFinishedKouYuId = AppUtils2.websiteUrl + "/api/getUnFinishedKouYuId";

    public static String GetChatSectionId = AppUtils2.websiteUrl + "/api/getChatSectionId";

    public static String VerifyLoginToken = AppUtils2.websiteUrl + "/api/verifyLoginToken";

    public static String UploadDeviceToken = AppUtils2.websiteUrl + "/api/uploadDeviceToken";

    public static String AddChatMessage = AppUtils2.websiteUrl + "/api/addChatMessage";

    public static String GetRandomDaySentence = AppUtils2.websiteUrl + "/api/getRandomDaySentence";

    /*
    h5页面
     */
    public static String WebProtocolUrl = AppUtils2.websiteUrl + "/dxyy/protocol";

    /**
     * Unlike the /api/ entries, this address and the ones on either side of it use a /dxyy/ path
     * on the same website host.
     */
    public static String WebPrivacyUrl = AppUtils2.websiteUrl + "/dxyy/privacy";

    /**
     * The /dxyy/ group ends with this entry.
     */
    public static String ShareDetailUrl = AppUtils2.websiteUrl + "/dxyy/detail";

    /**
     * Despite following the web-page heading, this entry and everything after it return to /api/
     * paths, so they belong with the endpoints above rather than the pages.
     */
    public static String GetPaperList = AppUtils2.websiteUrl + "/api/getPaperList";

    public static String SearchPaperListByTag = AppUtils2.websiteUrl + "/api/searchPaperListByTag";

    public static String SearchPaperListByTitle = AppUtils2.websiteUrl + "/api/searchPaperListByTitle";

    public static String SearchBookListByTag = AppUtils2.websiteUrl + "/api/searchBookListByTag";

    public static String SearchBookListByTitle = AppUtils2.websiteUrl + "/api/searchBookListByTitle";

    public static String GetBookCategoryList2 = AppUtils2.websiteUrl + "/api/getBookCategoryList2";

    public static String GetCollectionBookList = AppUtils2.websiteUrl + "/api/getCollectionBookList";

    public static String GetCollectionPaperList = AppUtils2.websiteUrl + "/api/getCollectionPaperList";

    public static String GetBookSectionList = AppUtils2.websiteUrl + "/api/getBookSectionList";

    public static String GetSamePaperList = AppUtils2.websiteUrl + "/api/getSamePaperList";

    public static String OneDayOnRequest = AppUtils2.websiteUrl + "/api/oneDayOnRequest";

    public static String UnregisterRequest = AppUtils2.websiteUrl + "/api/unregisterRequest";

    public static String RequestTransList = AppUtils2.websiteUrl + "/api/requestTransList";

    public static String UploadTransList = AppUtils2.websiteUrl + "/api/uploadTransList";

    public static String GetWordSectionAndItem = AppUtils2.websiteUrl + "/api/getWordSectionAndItem";

    public static String GetAdIDRequest = AppUtils2.websiteUrl + "/api/getAdIDRequest";

    public static String UploadIpInfo = AppUtils2.websiteUrl + "/api/uploadIpInfo";

    public static String GetBaiDuExtInfo = AppUtils2.websiteUrl + "/api/getBaiDuExtInfo";

    public static String RequestUserTimeJson = AppUtils2.websiteUrl + "/api/requestUserTimeJson";

    public static String GetWordList = AppUtils2.websiteUrl + "/api/getWordList";

    public static String GetWordStartAndEnd = AppUtils2.websiteUrl + "/api/getWordStartAndEnd";

    public static String UploadViewNum = AppUtils2.websiteUrl + "/api/uploadViewNum";

    public static String GetReaderList = AppUtils2.websiteUrl + "/api/getReaderList";

    /**
     * New endpoints added here should follow the same websiteUrl-plus-path pattern, so that they
     * resolve against the same server and feed a matching URL into the code lookup.
     */
    public static String GetBookTagList = AppUtils2.websiteUrl + "/api/getBookTagList";


}
