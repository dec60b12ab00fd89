/*
 * Plain holder for a word, a user id and the two strings biji and saveServiceBiJi. Each field has
 * its own getter and setter, with no checks or defaults, so any field that is never set stays
 * null.
 */
package com.android.dxyy.model;

public class LocalWordBiJiModel{
    private String biji;
    private String saveServiceBiJi;
    private String userId;
    private String word;

    public String getBiji() {
        return this.biji;
    }

    public String getSaveServiceBiJi() {
        return this.saveServiceBiJi;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWord() {
        return this.word;
    }

    public void setBiji(String biji) {
        this.biji = biji;
    }

    public void setSaveServiceBiJi(String saveServiceBiJi) {
        this.saveServiceBiJi = saveServiceBiJi;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
