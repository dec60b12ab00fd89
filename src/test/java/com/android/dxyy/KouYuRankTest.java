package com.android.dxyy;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.kouYu.KouYuActivity;
import com.android.dxyy.kouYu.preview.KouYuPreviewActivity;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.VoicePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.android.dxyy.AppTestSupport.*;
import static com.android.dxyy.KouYuPracticeTest.calls;
import static com.android.dxyy.KouYuPracticeTest.shownView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The practice ranking of an article (its second page) and the replay of one user's takes: a row
 * per user with the paragraphs done, praise of a row and of a take, the report of a take, playing
 * one take and all of them in turn, the listeners' comments page, and one's own takes from the
 * ranking's footer. A guest who taps the footer's practice is sent to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class KouYuRankTest {
    @Test
    public void rankThenReplayAUsersTakes() throws Exception {
        KouYuPracticeTest.openPractice(null);
        KouYuPracticeTest.record(3000, true);
        waitUntil("the upload", () -> calls("addRecordVoice") == 1 && showing("点击开始录音"));

        showRanking();
        waitUntil("the ranking", () -> showing("完成: 2/3") && showing("完成: 1/3") && showing("完成： 1/3"));
        assertTrue(showing("小红") && showing("Reading is fun"));

        // A row's heart praises its user's practice of this article, and a second tap takes it back.
        row("小红").findViewById(R.id.praiseLayout).performClick();
        waitUntil("the praise", () -> "1".contentEquals(((TextView) row("小红").findViewById(R.id.priseTV)).getText()));
        top().finish();
        waitUntil("the article", () -> !(top() instanceof KouYuActivity));
        top().findViewById(R.id.kouYuLayout).performClick();
        waitUntil("the practice again", () -> top() instanceof KouYuActivity && showing("点击开始录音"));
        showRanking();
        waitUntil("the stored praise", () -> showing("小红") && "1".contentEquals(((TextView) row("小红").findViewById(R.id.priseTV)).getText()));
        settle(600);
        row("小红").findViewById(R.id.praiseLayout).performClick();
        waitUntil("the praise taken back", () -> calls("addRecordChampionPraise") == 2
                && ((TextView) row("小红").findViewById(R.id.priseTV)).getText().length() == 0);

        // Her takes, in the article's order.
        tap("完成: 2/3");
        waitUntil("her takes", () -> top() instanceof KouYuPreviewActivity && showing("A good book can be a friend for life."));
        assertTrue(showing("Reading opens doors to new worlds and new ideas.") && showing("小红"));
        assertEquals("others' takes can be reported", View.VISIBLE, shownView(R.id.moreImage).getVisibility());

        tap("3''");
        waitUntil("her first take playing", () -> VoicePlayer.getInstance().isRemotePlaying());
        idle(7);
        assertFalse(VoicePlayer.getInstance().isRemotePlaying());

        shownView(R.id.priseImage).performClick();
        waitUntil("the praise of a take", () -> shownView(R.id.priseTV) != null
                && "1".contentEquals(((TextView) shownView(R.id.priseTV)).getText()));

        shownView(R.id.moreImage).performClick();
        tap("举报");
        tap("广告或垃圾信息");
        tap("提交");
        waitUntil("the report", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, calls("alertRecordVoice"));

        // Auto play: each take in turn, then the button reads as before.
        tap("自动播放");
        waitUntil("auto play", () -> showing("退出自动播放") && VoicePlayer.getInstance().isRemotePlaying());
        idle(7);
        waitUntil("the second take", () -> VoicePlayer.getInstance().isRemotePlaying());
        idle(7);
        waitUntil("the end of auto play", () -> showing("自动播放") && !showing("退出自动播放"));
        assertFalse(KouYuPreviewActivity.autoPlaying);

        ((SGMPagerView) top().findViewById(R.id.pagerView)).setCurrentItem(1);
        waitUntil("the listeners' comments", () -> ((BaseActivity) top()).navView.titleTV.getText().toString().equals("听众反馈")
                && calls("getCommentList") == 1);

        // One's own takes from the ranking's footer: no report there.
        top().finish();
        waitUntil("the ranking again", () -> top() instanceof KouYuActivity);
        tap("完成： 1/3");
        waitUntil("my takes", () -> top() instanceof KouYuPreviewActivity && showing("小明"));
        assertEquals(null, shownView(R.id.moreImage));
        assertFalse(showing("A good book can be a friend for life."));

        // A take of a paragraph that the article here no longer has is left out of her takes.
        top().finish();
        waitUntil("the ranking once more", () -> top() instanceof KouYuActivity);
        ActiveDbManager.getDatabase().delete("paper_paragraph", "paragraph_id = ?", new String[]{"pa100102"});
        tap("完成: 2/3");
        waitUntil("her other take", () -> top() instanceof KouYuPreviewActivity && showing("Reading opens doors to new worlds and new ideas."));
        assertFalse(showing("A good book can be a friend for life."));
    }

    /** Swipes to the practice page's second page. */
    private static void showRanking() {
        ((SGMPagerView) top().findViewById(R.id.pagerView)).setCurrentItem(1);
        settle(100);
        assertEquals("口语练习榜", ((BaseActivity) top()).navView.titleTV.getText().toString());
    }

    /** The ranking row that shows this text. */
    private static View row(String text) {
        View view = find(screen(), text);
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the given seconds pass on the main looper's clock (the media players' time). */
    private static void idle(int seconds) {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(seconds));
        settle(100);
    }
}
