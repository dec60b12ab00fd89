package com.android.dxyy;

import com.android.dxyy.tab3.WordStatusType;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.WordStudyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The study schedule of LearnWordMG over the seeded package (19 new words): a session takes new
 * words a section at a time, a word answered right comes back for review until its fourth right
 * answer masters it, and mastered words leave the schedule until they are cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class WordScheduleTest {
    private static int rightNum(String word) {
        return LearnWordMG.getLearnStudyModel(word).getRightNum();
    }

    private static List<String> packageWords() {
        List<String> words = new ArrayList<>();
        LearnWordMG.getWordList(WordStatusType.All, 0).forEach(model -> words.add(model.getWord()));
        return words;
    }

    @Test
    public void newThenReviewThenMastered() {
        AppTestSupport.startToMain();
        // Sections of 5 for package study, so a session takes 5 of the 19 new words.
        WordModuleType.setSectionNum(5, WordStudyType.PkgStudyWord);

        // Copied because updateWord takes answered words out of studyList.
        List<String> session = new ArrayList<>(LearnWordMG.getStudyList());
        assertEquals("a section of new words", 5, session.size());
        session.forEach(word -> assertEquals(0, rightNum(word)));

        String word = session.get(0);
        LearnWordMG.updateWord(word, true);
        // The first right answer counts as new, not review.
        assertEquals(1, LearnWordMG.getTodayLearnModel().getNewNum());
        assertFalse("an answered word leaves the session", LearnWordMG.studyList.contains(word));
        // The wrong answer adds to wrongNum but keeps rightNum at 1; the two rights after it make
        // 3.
        LearnWordMG.updateWord(word, false);
        LearnWordMG.updateWord(word, true);
        LearnWordMG.updateWord(word, true);
        assertEquals(3, rightNum(word));
        assertEquals("right answers 2 and 3 are reviews", 2, LearnWordMG.getTodayLearnModel().getReviewNum());
        assertEquals(1, LearnWordMG.getTodayLearnModel().getWrongNum());
        assertEquals(0, LearnWordMG.getFinishWordNum());
        LearnWordMG.updateWord(word, true);
        assertEquals("the fourth right answer masters it", 1, LearnWordMG.getTodayLearnModel().getFinishNum());
        assertEquals(1, LearnWordMG.getFinishWordNum());
        assertEquals(word, LearnWordMG.getWordList(WordStatusType.Finished, 0).get(0).getWord());

        // Every other word answered once: no new word is left, so a session is made of the words
        // due for review, never of the mastered one.
        for (String other : packageWords()) {
            if (!other.equals(word)) {
                LearnWordMG.updateWord(other, true);
            }
        }
        assertTrue(LearnWordMG.studyList.isEmpty());
        List<String> review = new ArrayList<>(LearnWordMG.getStudyList());
        // 5 of the 18 words due for review, one section's worth.
        assertEquals(5, review.size());
        assertFalse(review.contains(word));
        review.forEach(w -> assertEquals(1, rightNum(w)));

        // Mastered by hand: the package is finished once no word is left below mastery.
        for (String w : packageWords()) {
            LearnWordMG.forceFinishWord(w, true);
        }
        assertTrue(LearnWordMG.isPkgFinished());
        assertTrue(LearnWordMG.getStudyList().isEmpty());
        // Taking mastery back resets rightNum to 0 and leaves 18 words mastered.
        LearnWordMG.forceFinishWord(word, false);
        assertFalse(LearnWordMG.isPkgFinished());
        assertEquals(0, rightNum(word));
        assertEquals(18, LearnWordMG.getFinishWordNum());

        // Clearing the mastered list makes those words new again.
        LearnWordMG.clearFinishedList();
        assertEquals(0, LearnWordMG.getFinishWordNum());
        assertEquals(0, rightNum(session.get(1)));
        // All 19 words are new again, and a session is again a section of 5.
        assertEquals(5, LearnWordMG.getStudyList().size());
    }
}
