/*
 * Runs the feedback flow from the Account tab and then walks the About screen. An empty submit
 * must be refused first, then a text, a contact and two album pictures are sent, and the row the
 * server stored is read back field by field. After returning to the main screen, About is opened
 * for the version label, the update check, the protocol page and the account-deletion entry. The
 * protocol page is closed with finish plus resumeTop, so About is active again before the next
 * entry is tapped.
 */
package com.android.dxyy;

import android.view.ViewGroup;

import com.android.dxyy.base.web.WebActivity;
import com.android.dxyy.tab4.FeedbackActivity;
import com.android.dxyy.tab4.aboutUs.AboutUsActivity;
import com.android.dxyy.tab4.account.ZhuXiaoActivity;
import com.android.dxyy.tabView.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.resumeTop;
import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.LoginTest.type;
import static com.android.dxyy.ProfileTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the Account tab: feedback (a text, pictures uploaded to OSS, a contact), then About (the
 * version, the update check, the protocol page, the way to account deletion).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndAboutTest {
    @Test
    public void feedbackWithPicturesThenAbout() throws Exception {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");
        top().findViewById(R.id.item4).performClick();
        settle(500);
        // The sync-failure prompt appears only sometimes, so it is cancelled only when shown.
        if (showing("学习时间同步失败")) {
            tap("取消");
        }
        open("意见反馈");
        waitUntil("the feedback screen", () -> top() instanceof FeedbackActivity);
        // Submitting before any text is typed must give the empty-content toast.
        tap("提交反馈");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        type(R.id.contentET, "生词本希望能按字母排序");
        type(R.id.contactET, "qq 10001");
        ViewGroup pictures = top().findViewById(R.id.flexLayout);
        // The first child of the picture layout is the add tile; after two pictures are picked the
        // layout holds 3 children.
        pictures.getChildAt(0).performClick();
        tap("确定");
        ProfileTest.pickPictures(2);
        assertEquals("two pictures and the add tile", 3, pictures.getChildCount());
        tap("提交反馈");
        // A successful submit returns to the main screen.
        waitUntil("the feedback sent", () -> top() instanceof MainActivity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject feedback = server().stored("feedbacks").get(0).getAsJsonObject();
        assertEquals("u1000000000000000001", feedback.get("userId").getAsString());
        assertEquals("生词本希望能按字母排序", feedback.get("content").getAsString());
        assertEquals("qq 10001", feedback.get("contact").getAsString());
        // imageList is stored as a JSON string, so it is parsed a second time to get the array of
        // upload keys.
        JsonArray images = JsonParser.parseString(feedback.get("imageList").getAsString()).getAsJsonArray();
        assertEquals(2, images.size());
        assertTrue(images.get(0).getAsString().startsWith("feedback_img/"));

        // Back on the main screen, so the Account tab is opened again before About.
        top().findViewById(R.id.item4).performClick();
        open("关于我们");
        waitUntil("the about screen", () -> top() instanceof AboutUsActivity);
        assertTrue(showing("V8.6"));
        tap("检查更新");
        assertEquals("the release is this version", "当前已是最新版本", ShadowToast.getTextOfLatestToast());
        open("用户协议");
        waitUntil("the protocol page", () -> top() instanceof WebActivity);
        // The loaded URL is the server's website address followed by "/dxyy/protocol".
        assertEquals(server().websiteUrl() + "/dxyy/protocol",
                Shadows.shadowOf(((WebActivity) top()).webView).getLastLoadedUrl());
        top().finish();
        // After finish, resumeTop brings About back to the resumed state so open can find its next
        // entry.
        resumeTop();
        open("注销账号");
        waitUntil("the account deletion page", () -> top() instanceof ZhuXiaoActivity);
    }
}
