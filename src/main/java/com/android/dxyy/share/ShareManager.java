/*
 * Shares app content to the WX, PYQ, QQ and KJ platforms through the Umeng share SDK and reads a
 * platform user profile. The link-sharing methods build a ShareModel, format its JSON into a key
 * query parameter on a share URL, wrap the URL in a Umeng media object with title, description and
 * thumbnail, and share it from the top activity. Every share action reports to the single
 * shareListener. getShareMedia maps SharePlatformType to SHARE_MEDIA for each call, and getContent
 * trims descriptions. getInfo checks that the client app is installed, fetches the profile, and
 * converts the returned map into PlatUserInfo.
 */
package com.android.dxyy.share;

import android.graphics.Bitmap;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class ShareManager {

    /**
     * One listener serves every share in this class: a result logs the shareSuccess event and
     * toasts, an error logs shareFail, toasts and prints the throwable, and start or cancel do
     * nothing.
     */
    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppInitManager.logEvent(AppInitManager.shareSuccess);
            MyTool.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AppInitManager.logEvent(AppInitManager.shareFail);
            MyTool.showToast("分享失败");
            MyTool.print(t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Empty input becomes an empty string; text over 100 characters is cut to its first 99, so a
     * 150-character text yields 99 characters while a 100-character text is kept whole.
     */
    private static String getContent(String content) {
        return StringManager.isEmpty(content) ? "" : (content.length() > 100 ? content.substring(0, 99) : content);
    }

    /**
     * WX and PYQ need the com.tencent.mm package and QQ needs com.tencent.mobileqq, otherwise a
     * toast is shown and nothing is requested; KJ and other types skip the check.
     */
    public static void getInfo(SharePlatformType type, PlatUserListener listener) {
        if (type == SharePlatformType.WX || type == SharePlatformType.PYQ) {
            if (!AppUtils2.isPackageInstalled("com.tencent.mm")) {
                MyTool.showToast("请先安装微信");
                return;
            }
        } else if (type == SharePlatformType.QQ) {
            if (!AppUtils2.isPackageInstalled("com.tencent.mobileqq")) {
                MyTool.showToast("请先安装QQ");
                return;
            }
        }

        BaseActivity activity = ActivityStack.getTopActivity();
        UMShareAPI.get(activity).getPlatformInfo(activity, getShareMedia(type), new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // listener is called only on completion; an error shows a toast and a cancel does
                // nothing, so callers get no call in those cases.
                PlatUserInfo info = getInfo(platform, map);
                listener.complete(info);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable error) {
                MyTool.showToast("请求失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    private static SHARE_MEDIA getShareMedia(SharePlatformType type) {
        if (type == SharePlatformType.WX) {
            return SHARE_MEDIA.WEIXIN;
        } else if (type == SharePlatformType.PYQ) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == SharePlatformType.QQ) {
            return SHARE_MEDIA.QQ;
        } else if (type == SharePlatformType.KJ) {
            return SHARE_MEDIA.QZONE;
        }

        // Any other type, including Save, falls back to WEIXIN.
        return SHARE_MEDIA.WEIXIN;
    }

    public static void shareAPP(SharePlatformType type) {
        AppSettingModel setting = AppSettingModel.getModel();
        String url = setting.getShareAppUrl();

        // 1.构造分享ShareModel
        if (UserModel.isLogin()) {
            // Only a logged-in user's link carries the key parameter with the JSON of a NoJump
            // ShareModel; otherwise the settings url is shared as is.
            ShareModel model = new ShareModel(JumpUrlType.NoJump, "", "");
            url = String.format(Locale.CHINA, "%s?key=%s", url, model.getKeyJson());
        }

        // 2.拼成umeng的模型
        BaseActivity activity = ActivityStack.getTopActivity();
        UMWeb web = new UMWeb(url);
        // Fallback title, kept only when the titles string splits into no pieces.
        web.setTitle(AppUtils2.appName + "~哪里不会点哪里~~");

        // 2.1:随机选一个分享title
        String[] titles = setting.getShareAppTitles().split("[|]");
        // split takes the bar as a literal, so "A|B|C" gives three titles and one is picked at
        // random; a string made only of bars gives an empty array and the fallback title stays.
        if (titles.length > 0) {
            String title = titles[new Random().nextInt(titles.length)];
            web.setTitle(title);
        }

        if (UserModel.isLogin()) {
            String c = setting.getShareAppContent();
            // Every occurrence of the literal text code is replaced by the invite code, so "use
            // code now" with invite code 1234 becomes "use 1234 now".
            c = c.replace("code", UserModel.user.getInviteCode());

            web.setDescription(getContent(c));
        } else {
            web.setDescription(getContent("The most beautiful English Reading Application."));
        }

        // The thumbnail is the app icon url whether or not the user is logged in.
        web.setThumb(new UMImage(activity, HTTP.IconUrl));

        // 3.执行分享
        new ShareAction(activity).withMedia(web).setPlatform(getShareMedia(type)).setCallback(shareListener).share();
    }

    public static void shareBitmap(Bitmap bitmap, SharePlatformType type) {
        // A null bitmap only shows the failure toast.
        if (bitmap == null) {
            MyTool.showToast("分享失败");
        } else {
            // QQ and KJ share only after file permission returns success; WX and PYQ share at
            // once; Save writes to the gallery after the same permission check; any other type
            // does nothing.
            if (type == SharePlatformType.QQ || type == SharePlatformType.KJ) {
                PermissionRequester.requestFilePermission(result -> {
                    if (result.equals("success")) {
                        BaseActivity activity = ActivityStack.getTopActivity();
                        UMImage image = new UMImage(activity, bitmap);
                        // The same bitmap is used as both image and thumbnail.
                        image.setThumb(new UMImage(activity, bitmap));

                        new ShareAction(activity).withMedia(image).setPlatform(getShareMedia(type))
                                .setCallback(shareListener).share();
                    }
                });
            } else if (type == SharePlatformType.WX || type == SharePlatformType.PYQ) {
                BaseActivity activity = ActivityStack.getTopActivity();

                UMImage image = new UMImage(activity, bitmap);
                image.setThumb(new UMImage(activity, bitmap));

                new ShareAction(activity).withMedia(image).setPlatform(getShareMedia(type)).setCallback(shareListener)
                        .share();
            } else if (type == SharePlatformType.Save) {
                PermissionRequester.requestFilePermission(result -> {
                    if (result.equals("success")) {
                        AppUtils2.saveBitmapToGallery(bitmap, true);
                    }
                });
            }
        }
    }

    public static void shareBookDetail(SectionModel section, SharePlatformType type) {
        // Fails with a toast when the section is null, has no book id, or BookModel.getModel finds
        // no book for it.
        if (section == null || StringManager.isEmpty(section.getBook_id())) {
            MyTool.showToast("分享失败");
        } else {
            BookModel book = BookModel.getModel(section.getBook_id(), false);

            if (book == null) {
                MyTool.showToast("分享失败");
            } else {
                BaseActivity activity = ActivityStack.getTopActivity();

                // The JumpToBook key carries both the book id and the section id.
                ShareModel model = new ShareModel(JumpUrlType.JumpToBook, book.getBook_id(), section.getSection_id());
                String url = String.format(Locale.CHINA, "%s?key=%s", HTTP.ShareDetailUrl, model.getKeyJson());
                UMWeb web = new UMWeb(url);
                web.setTitle(book.getCn_name() + " " + book.getEn_name());
                // The text 暂无简介 is removed before trimming; a book info made only of it gives an
                // empty description.
                web.setDescription(getContent(book.getBook_info().replace("暂无简介", "")));

                // Falls back to the app icon when the book has no image key, otherwise uses a
                // signed url for the key.
                if (StringManager.isEmpty(book.getImg_url())) {
                    web.setThumb(new UMImage(activity, HTTP.IconUrl));
                } else {
                    web.setThumb(new UMImage(activity, OssManager.getSignedUrl(book.getImg_url())));
                }

                new ShareAction(activity).withMedia(web).setPlatform(getShareMedia(type)).setCallback(shareListener).share();
            }
        }
    }

    public static void shareHomePage(SharePlatformType type) {
        UserModel user = UserModel.user;
        // Needs a user object with a non-empty user id; the key itself carries only JumpHomePage
        // with empty ids.
        if (user == null || StringManager.isEmpty(user.getUserId())) {
            MyTool.showToast("分享失败");
        } else {
            BaseActivity activity = ActivityStack.getTopActivity();

            ShareModel model = new ShareModel(JumpUrlType.JumpHomePage, "", "");
            String url = String.format(Locale.CHINA, "%s?key=%s", HTTP.ShareDetailUrl, model.getKeyJson());
            UMWeb web = new UMWeb(url);
            web.setTitle(user.getName() + "的个人主页");
            web.setDescription("复制链接，打开《" + AppUtils2.appName + "》App即可进入我的主页~~~");

            // Without a header image the default header url is the thumbnail.
            if (StringManager.isEmpty(user.getHeader())) {
                web.setThumb(new UMImage(activity, HTTP.HeaderUrl));
            } else {
                web.setThumb(new UMImage(activity, OssManager.getSignedUrl(user.getHeader())));
            }

            new ShareAction(activity).withMedia(web).setPlatform(getShareMedia(type)).setCallback(shareListener).share();
        }
    }

    public static void sharePaper(SectionModel section, SharePlatformType type) {
        if (section == null) {
            MyTool.showToast("分享失败");
        } else {
            BaseActivity activity = ActivityStack.getTopActivity();

            // The key carries JumpToPaper and the section id with an empty book id.
            ShareModel model = new ShareModel(JumpUrlType.JumpToPaper, "", section.getSection_id());
            String url = String.format(Locale.CHINA, "%s?key=%s", HTTP.ShareDetailUrl, model.getKeyJson());
            UMWeb web = new UMWeb(url);
            web.setTitle(section.getEn_name() + " " + section.getCn_name());
            // List info is trimmed by getContent to at most 100 characters.
            web.setDescription(getContent(section.getList_info()));

            if (StringManager.isEmpty(section.getImg_url())) {
                web.setThumb(new UMImage(activity, HTTP.IconUrl));
            } else {
                web.setThumb(new UMImage(activity, OssManager.getSignedUrl(section.getImg_url())));
            }

            new ShareAction(activity).withMedia(web).setPlatform(getShareMedia(type)).setCallback(shareListener).share();
        }
    }

    public static void shareVideo(SectionModel section, SharePlatformType type) {
        if (section == null) {
            MyTool.showToast("分享失败");
        } else {
            BaseActivity activity = ActivityStack.getTopActivity();

            ShareModel model = new ShareModel(JumpUrlType.JumpToVideo, "", section.getSection_id());
            String url = String.format(Locale.CHINA, "%s?key=%s", HTTP.ShareDetailUrl, model.getKeyJson());
            // Shared as a UMVideo rather than a UMWeb, still pointing at the share detail url.
            UMVideo video = new UMVideo(url);
            video.setTitle(section.getEn_name() + " " + section.getCn_name());
            // Description text comes from ParagraphModel for this section id, trimmed by
            // getContent.
            video.setDescription(getContent(ParagraphModel.getVideoShareContent(section.getSection_id())));

            if (StringManager.isEmpty(section.getImg_url())) {
                video.setThumb(new UMImage(activity, HTTP.IconUrl));
            } else {
                video.setThumb(new UMImage(activity, OssManager.getSignedUrl(section.getImg_url())));
            }

            new ShareAction(activity).withMedia(video).setPlatform(getShareMedia(type)).setCallback(shareListener).share();
        }
    }

    public static void shareWebImage(String imageKey, SharePlatformType type) {
        // imageKey is a storage key, resolved to a signed url before sharing; an empty key only
        // toasts failure.
        if (StringManager.isEmpty(imageKey)) {
            MyTool.showToast("分享失败");
        } else {
            if (type == SharePlatformType.QQ || type == SharePlatformType.KJ) {
                // QQ和空间分享前先申请文件权限
                PermissionRequester.requestFilePermission(result -> {
                    if (result.equals("success")) {
                        BaseActivity activity = ActivityStack.getTopActivity();
                        String url = OssManager.getSignedUrl(imageKey);
                        UMImage image = new UMImage(activity, url);
                        image.setThumb(new UMImage(activity, url));
                        image.compressStyle = UMImage.CompressStyle.SCALE;

                        new ShareAction(activity).withMedia(image).setPlatform(getShareMedia(type))
                                .setCallback(shareListener).share();
                    }
                });
            } else if (type == SharePlatformType.WX || type == SharePlatformType.PYQ) {
                BaseActivity activity = ActivityStack.getTopActivity();
                String url = OssManager.getSignedUrl(imageKey);
                UMImage image = new UMImage(activity, url);
                image.setThumb(new UMImage(activity, url));
                image.compressStyle = UMImage.CompressStyle.SCALE;

                new ShareAction(activity).withMedia(image).setPlatform(getShareMedia(type)).setCallback(shareListener)
                        .share();
            } else if (type == SharePlatformType.Save) {
                // Save hands the key to AppUtils2.downloadAndSaveImage without the permission
                // request used by shareBitmap.
                AppUtils2.downloadAndSaveImage(imageKey);
            }
        }
    }

    private static PlatUserInfo getInfo(SHARE_MEDIA platform, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Logs every returned entry except those whose key contains token in any case, so
        // access_token and refreshToken are left out.
        for (String key : map.keySet()) {
            // 不把令牌写进日志
            if (key.toLowerCase(Locale.ROOT).contains("token")) {
                continue;
            }
            sb.append(key);
            sb.append(" : ");
            sb.append(map.get(key));
            sb.append("\n");
        }

        MyTool.print(sb.toString());

        PlatUserInfo info = new PlatUserInfo();
        // Only WEIXIN and QQ fill the info; any other platform, such as WEIXIN_CIRCLE which PYQ
        // maps to, returns an info with null fields and sex 0.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.QQ) {
            info.setUnionId(map.get("unionid"));
            info.setName(map.get("name"));
            info.setHeaderUrl(map.get("iconurl"));

            info.setProvince(map.get("province"));
            info.setCity(map.get("city"));

            // A missing or unrecognised gender value, including null, maps to 0.
            String gender = map.get("gender");
            if ("男".equals(gender)) {
                info.setSex(1);
            } else if ("女".equals(gender)) {
                info.setSex(2);
            } else {
                info.setSex(0);
            }
        }

        return info;
    }
}
