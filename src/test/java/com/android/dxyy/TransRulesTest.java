package com.android.dxyy;

import android.database.DatabaseUtils;

import com.android.dxyy.manager.ActiveDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.TransTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The translator's rules: what it refuses, the server's stored translations before the translate
 * service, and the upload of new ones.
 */
@RunWith(RobolectricTestRunner.class)
public class TransRulesTest {
    /** A 2x2 PNG that the server's pictureTexts table doesn't know. */
    private static final String UNKNOWN_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR42mN4amkKRAwQCgAn4gVNH810YAAAAABJRU5ErkJggg==";

    @Test
    public void mistakesStoredTranslationsAndUpload() throws Exception {
        TransTest.openTranslator();
        // With no text and no picture the send is refused with a toast.
        send("", null);
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());
        // A picture the service finds no text in: no record.
        send("", TransTest.picture("unknown.png", UNKNOWN_PNG));
        // The picture yields no text, so the send fails with a toast.
        waitUntil("the refusal", () -> "翻译失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // No clear button shows, so no record was kept.
        assertFalse(showing("清空"));

        // The server's stored translation comes before the translate service.
        send("你好吗", null);
        // The server's stored translation answers, without the translate service.
        waitUntil("the stored translation", () -> showing("How are you?"));
        send("谢谢", null);
        waitUntil("the translation", () -> showing("thank you"));

        // Back on the word tab the new translation is uploaded; another device then gets it from
        // the server (stored as uploaded) rather than from the translate service.
        top().finish();
        // Cleared after the translator closes so only the upload's calls are seen.
        AppTestSupport.server().calls().clear();
        top().findViewById(R.id.item3).performClick();
        waitUntil("the upload", () -> AppTestSupport.server().calls().contains("uploadTransList"));
        AppTestSupport.settle(300);
        // Emptying the local table makes this device act like another one.
        ActiveDbManager.openDatabase().execSQL("delete from tmp_trans_table");
        TransTest.openTranslatorIcon();
        send("谢谢", null);
        // upload = 1 shows the row came from the server's stored translations.
        waitUntil("the stored one", () -> DatabaseUtils.longForQuery(ActiveDbManager.openDatabase(),
                "select count(*) from tmp_trans_table where trans = 'thank you' and upload = 1", null) == 1);
    }

}
