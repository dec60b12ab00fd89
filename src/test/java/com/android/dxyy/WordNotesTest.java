package com.android.dxyy;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.detail.word.detail.WordExampleActivity;
import com.android.dxyy.detail.word.detail.voice.WordExampleVoiceActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.OssManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.android.dxyy.AppTestSupport.server;
import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The older word page (nothing in the app opens it; the test starts it as the app would) with
 * its examples and the word notes, for a VIP user, who hears the VIP voice where OSS has one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WordNotesTest {
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Test
    public void examplesAndNotesOfTheOlderWordPage() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        AppTestSupport.startToMain();
        // Makes the number VIP before logging in with it.
        AppTestSupport.paidVip("13800000002");
        AppTestSupport.login("13800000002", "abc123");
        BaseActivity page = open("study");
        assertTrue(showing("词组短语") && showing("study hard") && showing("近义词") && showing("同根词"));
        // The VIP voice is the _high file; the plain file must not also play.
        waitUntil("the VIP voice", () -> played.contains(voice("study_high.mp3")));
        assertFalse(played.contains(voice("study.mp3")));

        // All examples, and one example's read-along page.
        settle(600);
        AppTestSupport.tap("更多");
        waitUntil("the examples", () -> top() instanceof WordExampleActivity);
        assertTrue(showing("A recent study shows that sleep helps memory. AYBZ"));
        settle(600);
        top().findViewById(R.id.listImage).performClick();
        waitUntil("the read-along page", () -> top() instanceof WordExampleVoiceActivity);
        assertTrue(showing("例句跟读") && showing("She studies English every morning. AYBZ"));
        // Closes the read-along page, then the examples, back to the word page.
        top().finish();
        top().finish();

        // The notes page lists the others' notes; praise and report reach the server.
        SGMPagerView pager = page.findViewById(R.id.pagerView);
        pager.setCurrentItem(1);
        assertEquals("词汇笔记", page.navView.titleTV.getText().toString());
        waitUntil("the notes", () -> showing("study 侧重系统地学习，learn 侧重学会。") && showing("小明"));
        page.findViewById(R.id.priseImage).performClick();
        waitUntil("the praise", () -> "1".equals(((TextView) page.findViewById(R.id.priseTV)).getText().toString()));
        page.findViewById(R.id.moreImage).performClick();
        Dialog report = AppTestSupport.dialog();
        report.findViewById(R.id.submitTV).performClick();
        waitUntil("the report", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // A note too long is refused; a note written is sent when the page is left, then listed.
        EditText edit = page.findViewById(R.id.editTV);
        // new char[149] is 149 '\0' chars, each replaced, so the note is 149 字 long.
        edit.setText(new String(new char[149]).replace('\0', '字'));
        waitUntil("the refusal", () -> "笔记太长啦，最多150个字".equals(ShadowToast.getTextOfLatestToast()));
        edit.setText("学习要系统，先 study 再 review。");
        page.finish();
        // The system takes the finished page's window away.
        page.getWindowManager().removeViewImmediate(page.getWindow().getDecorView());
        // The note goes out only after the page has left, not as it is typed.
        waitUntil("the note sent", () -> server().calls().contains("updateWordBiJi"));
        BaseActivity again = open("study");
        ((SGMPagerView) again.findViewById(R.id.pagerView)).setCurrentItem(1);
        waitUntil("both notes", () -> showing("学习要系统，先 study 再 review。") && showing("小红"));
        // The praise was stored: the most praised note, read back first, counts it.
        assertEquals("1", ((TextView) again.findViewById(R.id.priseTV)).getText().toString());

        // Where OSS has no VIP voice for a word, Baidu's speech is heard instead (once the last
        // voice has ended: a voice never starts over another).
        again.finish();
        // Lets the last voice's 500 ms run out, so the next voice may start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        open("apple");
        waitUntil("Baidu's voice", () -> played.contains(voice("apple.mp3")));
        assertFalse(played.contains(voice("apple_high.mp3")));
    }

    /**
     * Starts the older page as the app would; the isFinishing check skips a page of the same class
     * that is still closing.
     */
    private static BaseActivity open(String word) {
        settle(600);
        ActivityStack.startActivityWithModel(WordDetailActivity.class, BaseModel.withParam(word));
        waitUntil("the word page", () -> top() instanceof WordDetailActivity && !top().isFinishing());
        return (BaseActivity) top();
    }

    private static DataSource voice(String file) {
        return DataSource.toDataSource(OssManager.buildObjectKey(OssManager.OssFolder.WordVoice, file));
    }
}
