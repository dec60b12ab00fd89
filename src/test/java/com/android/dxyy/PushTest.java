/*
 * Starts on the main screen, then builds ReceivePushActivity with a push body of type 1 naming
 * p1002, as a tapped notification would. It checks that a live PaperDetailActivity opens with that
 * id as its first parameter and that its title appears once the 知道了 prompt is dismissed.
 */
package com.android.dxyy;

import android.content.Intent;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.push.ReceivePushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

/**
 * A tapped push notification: the app comes up on its main screen, then opens what the push
 * names (type 1, an article).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aTappedPushOpensItsArticle() {
        AppTestSupport.startToMain();
        // Waiting for the article list makes sure the main screen has loaded before the push
        // arrives.
        top().findViewById(R.id.item0).performClick();
        waitUntil("the articles", () -> showing("Learning a Language"));

        Intent push = new Intent();
        push.putExtra("body", "{\"extra\":{\"type\":1,\"targetId\":\"p1002\"}}");
        // The body extra carries JSON whose extra object holds type and targetId.
        Robolectric.buildActivity(ReceivePushActivity.class, push).setup();
        waitUntil("the article", () -> {
            // The last entry of ActivityStack is checked, and it must not be finishing.
            BaseActivity last = ActivityStack.activityStack.get(ActivityStack.activityStack.size() - 1);
            return last instanceof PaperDetailActivity && !last.isFinishing();
        });
        // The push's targetId reaches the article screen as its first parameter.
        assertEquals("p1002", ActivityStack.getTopActivity().getParam().getParam0());
        AppTestSupport.tap("知道了");
        waitUntil("its title", () -> showing("Learning a Language学习一门语言"));
    }
}
