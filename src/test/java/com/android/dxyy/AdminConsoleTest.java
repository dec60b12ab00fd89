/*
 * Drives the app as a manager. After the consent and a password login as 13800000003, it opens the
 * account screen and the console entry, waits for ZManagerActivity, then opens the forbidden-users
 * list and waits for its sections and entries.
 */
package com.android.dxyy;

import com.android.dxyy.z.ForbiddenUserListActivity;
import com.android.dxyy.z.ZManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static com.android.dxyy.ProfileTest.open;
import static com.android.dxyy.ProfileTest.openMyAccount;
import static org.junit.Assert.assertFalse;

/**
 * Admin console: a manager's account screen leads to the console and its list of users barred
 * from the app or from posting.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminConsoleTest {
    @Test
    public void aManagerListsTheForbiddenUsers() {
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000003", "abc123");
        openMyAccount();
        open("管理");
        waitUntil("the console", () -> top() instanceof ZManagerActivity);
        open("禁言用户列表");
        waitUntil("the forbidden users", () -> top() instanceof ForbiddenUserListActivity && showing("被禁言用户"));
        waitUntil("both", () -> showing("被封用户") && showing("广告") && showing("灌水"));
        // Both sections and two entries have shown by now, so the absence of "小明" is checked
        // against a loaded list, not an empty one.
        assertFalse(showing("小明"));
    }
}
