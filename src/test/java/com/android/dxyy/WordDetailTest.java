/*
 * Follows a guest from the word search into a word's detail screen. It checks the header, the four
 * pages, the audio handed to the media player, the collect button's redirect to login, the
 * synonyms' and examples' "more" screens and the links in the word structure text. A media info
 * provider records every data source the shadow MediaPlayer is given, which is how the voice is
 * checked. more(), find() and tapWord() reach views by their text rather than by position. The
 * first detail screen is kept as study so the test can check it is on top again after finishing
 * the screens above it.
 */
package com.android.dxyy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.RangeClickSpan;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.detail.word.detail.newDetail.NewWordDetailActivity;
import com.android.dxyy.detail.word.detail.newDetail.more.MoreLiJvActivity;
import com.android.dxyy.detail.word.detail.newDetail.more.MoreWordActivity;
import com.android.dxyy.detail.word.detail.newDetail.startEnd.WordStartEndActivity;
import com.android.dxyy.login.LoginActivity;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.word.wordSearch.WordSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.android.dxyy.AppTestSupport.server;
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
 * The word detail reached from the search: header, section pages, the "more" lists, prefix and
 * root links, and the word's voice for a guest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WordDetailTest {
    @Test
    public void detailShowsSectionsMoreListsAndAffixes() {
        // The provider adds to this list while the waits read it, so a list that tolerates
        // concurrent reads is used.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Each source reports a 500 ms duration and no preparation delay, so playback can
            // start without real media.
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        AppTestSupport.startToMain();
        top().findViewById(R.id.item3).performClick();
        top().findViewById(R.id.searchBG).performClick();
        waitUntil("the search screen", () -> top() instanceof WordSearchActivity);
        ((EditText) top().findViewById(R.id.searchET)).setText("stu");
        // Lets the typed prefix fill the search list before its row is tapped.
        settle(300);
        tapRow("study");
        waitUntil("the word's detail", () -> top() instanceof NewWordDetailActivity);
        BaseActivity study = (BaseActivity) top();
        // A 知道了 prompt covers the detail first; tapping it clears it.
        tap("知道了");

        // The header, and four pages, each titled in the bar when it is shown.
        assertTrue(showing("英[ˈstʌdi]") && showing("v. 学习；研究；仔细察看\nn. 学习；研究；书房"));
        assertTrue(showing("复数: studies  过去式: studied"));
        assertEquals("单词释义", study.navView.titleTV.getText().toString());
        SGMPagerView pager = study.findViewById(R.id.pagerView);
        assertEquals(4, pager.getItemCount());
        // Index 2 is the third page; the bar title follows the page shown.
        pager.setCurrentItem(2);
        assertEquals("双语例句", study.navView.titleTV.getText().toString());
        assertTrue(showing("1. She studies English every morning. AYBZ"));
        assertTrue(showing("1. Students who study in groups often remember more. AYBZ  AUWB"));

        // A guest hears the word from Baidu's speech (not the VIP voice).
        waitUntil("the word's voice", () -> played.contains(DataSource.toDataSource(
                OssManager.buildObjectKey(OssManager.OssFolder.WordVoice, "study.mp3"))));

        // Collecting needs a user: a guest is sent to log in.
        settle(600);
        // The first nav item is collect; for a guest it opens login instead.
        study.navView.items.get(0).performClick();
        waitUntil("the login screen", () -> top() instanceof LoginActivity);
        top().finish();
        settle(300);

        // The synonyms' "more": the words the app lacks are fetched, then listed.
        more(study, "同义词");
        waitUntil("the word list", () -> top() instanceof MoreWordActivity);
        // One getWordList call means the missing synonyms were fetched in a single request.
        assertEquals(1, Collections.frequency(server().calls(), "getWordList"));
        assertTrue(showing("learn") && showing("research") && showing("examine"));
        assertTrue(showing("v. 检查；审查；考试"));
        settle(600);
        tapRow("research");
        waitUntil("the listed word's detail", () -> top() instanceof NewWordDetailActivity && top() != study);
        // Zero calls shows the listed word opened without a lookup of its own.
        assertEquals(0, Collections.frequency(server().calls(), "getWordInfo"));

        // The word's structure links its prefix and its root to the words that share them.
        assertTrue(showing("单词结构：re-search\nre：表示“再，又，重新”或“回，向后”，如 review 复习，return 返回"));
        // "re" is a clickable range in the structure text, and tapping it opens the prefix screen.
        tapWord(top().findViewById(R.id.contentTV), "re");
        waitUntil("the prefix", () -> top() instanceof WordStartEndActivity);
        assertTrue(showing("re-") && showing("research") && showing("前缀"));
        top().finish();
        tapWord(top().findViewById(R.id.contentTV), "search");
        waitUntil("the root", () -> top() instanceof WordStartEndActivity);
        assertTrue(showing("关联单词") && showing("research"));
        assertFalse(showing("未找到相关信息"));
        top().finish();
        // These finishes close, in order, the listed word's detail and the synonym list, leaving
        // study on top.
        top().finish();
        top().finish();
        settle(300);

        // The examples' "more" opens all examples of a meaning, one tab per meaning.
        assertTrue(top() == study);
        more(study, "v. 学习");
        waitUntil("the examples", () -> top() instanceof MoreLiJvActivity);
        assertTrue(showing("v. 学习") && showing("n. 研究"));
        assertTrue(showing("1. She studies English every morning. AYBZ"));
        tap("n. 研究");
        // The second tab selects pager index 1.
        assertEquals(1, ((SGMPagerView) top().findViewById(R.id.pagerView)).getCurrentItem());
    }

    /** Taps the "more" of the section group with the given title. */
    private static void more(BaseActivity activity, String title) {
        settle(600);
        // Throws NullPointerException in the loop below if no title view carries the text.
        View group = find(activity.getWindow().getDecorView(), title);
        // Climbs from the title to the first ancestor that holds a moreLayout, which is that
        // section's group.
        while (group.findViewById(R.id.moreLayout) == null) {
            group = (View) group.getParent();
        }
        View more = group.findViewById(R.id.moreLayout);
        // Checking visibility makes the test fail instead of clicking a hidden button.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
    }

    /**
     * Depth-first, pre-order search for the first view with id titleTV and exactly this text;
     * returns null if none. Views with that id are cast to TextView.
     */
    private static View find(View view, String text) {
        if (view.getId() == R.id.titleTV && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a word of the text as the reader does. */
    private static void tapWord(SGMTextView view, String word) {
        settle(600);
        // The spans live on the inner text view, not on the SGMTextView wrapper.
        CharSequence text = view.textView.getText();
        // Casting to Spanned throws if the text carries no spans. Calling onClick directly has the
        // same effect as a tap on that span.
        for (RangeClickSpan span : ((android.text.Spanned) text).getSpans(0, text.length(), RangeClickSpan.class)) {
            if (word.equals(span.range.getText())) {
                span.onClick(view.textView);
                return;
            }
        }
        throw new AssertionError("no word " + word + " in " + text);
    }
}
