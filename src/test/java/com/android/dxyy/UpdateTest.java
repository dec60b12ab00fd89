/*
 * Checks the app's update path from end to end: the test server is set to name release 8.7, the
 * main screen shows the prompt, and tapping it starts a download. The test then waits until the
 * app launches an install request. It checks that request's action, MIME type and file-provider
 * URI, and that the saved file holds the release bytes. The finally block puts the setting back to
 * 8.6 whether or not the assertions pass.
 */
package com.android.dxyy;

import android.content.Intent;
import android.net.Uri;

import com.android.dxyy.login.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Update: when the server's settings name a newer release, the main screen offers it; the
 * package comes from OSS and goes to the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The prompt's text carries this value, so the 8.7 in the expected text below must match
        // it.
        server().setAppSetting("releasedVersion", "8.7");
        try {
            AppTestSupport.startToMain();
            assertTrue(showing("发现新版本V8.7，建议更新后使用~"));
            tap("立即更新");
            Intent install = null;
            // The download is not finished by one pass of the looper. Each round runs pending
            // main-looper work and then looks for a started activity. The loop stops at the first
            // intent, or after 500 rounds of at least 20 ms each, which is roughly ten seconds.
            for (int i = 0; i < 500 && install == null; i++) {
                ShadowLooper.idleMainLooper();
                // Robolectric's getNextStartedActivity removes the intent it returns, so each
                // intent is seen only once.
                install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            }
            assertNotNull("the installer asked", install);
            assertTrue(showing("下载完成"));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            Uri apk = install.getData();
            assertEquals("com.android.dxyy.fileprovider", apk.getAuthority());
            assertTrue(apk.getPath().endsWith("/dxyyApk.apk"));
            // The file at the app's APK path must hold exactly the bytes the server sent for 8.7,
            // decoded as UTF-8.
            assertEquals("the 8.7 release package",
                    new String(Files.readAllBytes(Paths.get(UpdateDialog.apkPath)), StandardCharsets.UTF_8));
        } finally {
            server().setAppSetting("releasedVersion", "8.6");
        }
    }
}
