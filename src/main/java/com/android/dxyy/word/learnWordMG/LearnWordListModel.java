/*
 * Holds one row of learned_word_list, the word package's study plan, as read by
 * LearnWordMG.getLearnStudyModel for updateWord.
 */
package com.android.dxyy.word.learnWordMG;

public class LearnWordListModel {
    private String word;
    /**
     * listIndex is the word's section number, rightNum reaching 4 marks the word finished, and
     * studyDate stays empty until the first answer.
     */
    private int listIndex;
    private int rightNum;
    private int wrongNum;
    private String studyDate;

    public int getListIndex() {
        return listIndex;
    }

    public int getRightNum() {
        return rightNum;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public String getWord() {
        return word;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }
}
