/*
 * Callbacks the study views use to report an answer and to ask for the next word.
 */
package com.android.dxyy.word.wordStudy;

public interface WordStudyListener {
    void answerTaped(String word, String type);

    void nextTaped(String word);
}
