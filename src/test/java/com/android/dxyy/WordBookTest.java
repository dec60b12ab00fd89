package com.android.dxyy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.detail.word.detail.newDetail.NewWordDetailActivity;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.tab4.word.LearnedWordActivity;
import com.android.dxyy.tabView.MainActivity;
import com.android.dxyy.word.wordSearch.WordSearchActivity;
import com.android.dxyy.word.wordStudy.WordStudyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.android.dxyy.AppTestSupport.settle;
import static com.android.dxyy.AppTestSupport.showing;
import static com.android.dxyy.AppTestSupport.tap;
import static com.android.dxyy.AppTestSupport.tapRow;
import static com.android.dxyy.AppTestSupport.top;
import static com.android.dxyy.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The word book: words collected and mastered from their detail, listed from the Account tab,
 * removed, studied and cleared; for a user without VIP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WordBookTest {
    /**
     * Every data source handed to the media player, in order; a copy-on-write list because
     * waitUntil conditions read it while the provider adds to it.
     */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    @Test
    public void collectListRemoveStudyAndClear() {
        // Records each source and reports it as 500 ms long with no preparation delay, so each
        // voice plays out and ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        AppTestSupport.startToMain();
        AppTestSupport.login("13800000001", "abc123");

        // Collect two words from their detail; mark one mastered and take it back.
        BaseActivity study = openFromSearch("stu", "study");
        // The detail first shows a prompt closed with 知道了; it is tapped before the nav items are
        // used.
        tap("知道了");
        study.navView.items.get(0).performClick();
        waitUntil("the word collected", () -> "已加入生词本".equals(ShadowToast.getTextOfLatestToast()));
        // Marking mastered hides finishView and shows finishImg; tapping finishImg and confirming
        // brings finishView back, which takes the mastery back.
        tap("已掌握");
        assertEquals(View.GONE, study.findViewById(R.id.finishView).getVisibility());
        assertEquals(View.VISIBLE, study.findViewById(R.id.finishImg).getVisibility());
        study.findViewById(R.id.finishImg).performClick();
        tap("确定");
        assertEquals(View.VISIBLE, study.findViewById(R.id.finishView).getVisibility());
        // Without VIP the word is heard from Baidu's speech, not the VIP voice.
        waitUntil("the word's voice", () -> played.contains(voice("study.mp3")));
        assertFalse(played.contains(voice("study_high.mp3")));
        study.finish();
        // The second word is only collected; its toast is not awaited.
        openFromSearch("boo", "book").navView.items.get(0).performClick();
        // Closes the book's detail, then the search screen that openFromSearch reused.
        top().finish();
        top().finish();

        // The Account tab's word book lists them, newest first.
        waitUntil("the main screen", () -> top() instanceof MainActivity);
        top().findViewById(R.id.item4).performClick();
        // Waits past ActivityStack's 500 ms between screen starts before cellScb opens the book.
        settle(600);
        top().findViewById(R.id.cellScb).performClick();
        waitUntil("the word book", () -> top() instanceof LearnedWordActivity);
        BaseActivity book = (BaseActivity) top();
        tap("知道了");
        assertEquals("生词本单词(2)", book.navView.titleTV.getText().toString());
        assertTrue(showing("book") && showing("study"));

        // Removed from its detail, a word leaves the book.
        settle(600);
        tapRow("study");
        waitUntil("the word's detail", () -> top() instanceof NewWordDetailActivity);
        ((BaseActivity) top()).navView.items.get(0).performClick();
        tap("确定");
        top().finish();
        settle(300);
        // The count drops on the book already open, without reopening it.
        assertEquals("生词本单词(1)", book.navView.titleTV.getText().toString());
        assertFalse(showing("study"));

        // Studying the book opens the word study with the collected words.
        settle(600);
        book.findViewById(R.id.learnTV).performClick();
        // The study screen is checked only by the intent the shadow application recorded.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WordStudyActivity.class.getName(), next.getComponent().getClassName());

        // Cleared, the book is empty and offers nothing to clear or study.
        tap("清空");
        tap("确定");
        // Emptied, the title drops its count rather than showing (0).
        assertEquals("生词本单词", book.navView.titleTV.getText().toString());
        assertFalse(showing("book"));
        assertEquals(View.GONE, book.findViewById(R.id.footerLayout).getVisibility());
    }

    /** From the word tab's search bar: types the prefix and opens the listed word. */
    private static BaseActivity openFromSearch(String prefix, String word) {
        settle(600);
        // A search screen already on top is reused, so a second word is searched without going
        // back to the tab.
        if (!(top() instanceof WordSearchActivity)) {
            top().findViewById(R.id.item3).performClick();
            top().findViewById(R.id.searchBG).performClick();
            waitUntil("the search screen", () -> top() instanceof WordSearchActivity);
        }
        ((EditText) top().findViewById(R.id.searchET)).setText(prefix);
        settle(600);
        tapRow(word);
        waitUntil("the word's detail", () -> top() instanceof NewWordDetailActivity);
        return (BaseActivity) top();
    }

    /**
     * The played source is the OSS key of the file in the word-voice folder; study.mp3 against
     * study_high.mp3 tells the plain voice from the VIP one.
     */
    private static DataSource voice(String file) {
        return DataSource.toDataSource(OssManager.buildObjectKey(OssManager.OssFolder.WordVoice, file));
    }
}
