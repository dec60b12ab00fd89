/*
 * Holds one collocation item for the CiZuDaPei section, with five string fields: cizu, cn, en,
 * mean_en and mean_cn. WordSectionContainerMD parses a list of these, but getWordList collects no
 * words for that section.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

public class ICZ {

    private String cizu;
    private String cn;
    private String en;
    private String mean_en;
    private String mean_cn;

    public String getCizu() {
        return cizu;
    }

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    public String getMean_cn() {
        return mean_cn;
    }

    public String getMean_en() {
        return mean_en;
    }

    public void setCizu(String cizu) {
        this.cizu = cizu;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setMean_cn(String mean_cn) {
        this.mean_cn = mean_cn;
    }

    public void setMean_en(String mean_en) {
        this.mean_en = mean_en;
    }
}
