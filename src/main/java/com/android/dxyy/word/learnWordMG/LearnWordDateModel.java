/*
 * Holds one row of learned_word_date_num: one user's study counters for one date. LearnWordMG
 * fills it from a cursor and reads the counts to work out the next values it writes back.
 */
package com.android.dxyy.word.learnWordMG;

public class LearnWordDateModel {
    private String userId;
    private String studyDate;
    /**
     * newNum, reviewNum and finishNum count today's correct answers that took a word's rightNum to
     * 1, to 2 or 3, or to the finish level; forced finishes also change finishNum, and wrongNum
     * counts wrong answers.
     */
    private int newNum;
    private int reviewNum;
    private int finishNum;
    private int wrongNum;

    public int getFinishNum() {
        return finishNum;
    }

    public int getNewNum() {
        return newNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public String getUserId() {
        return userId;
    }

    public int getWrongNum() {
        return wrongNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }
}
