/*
 * Holds a string list ary and a mean string. WordSectionContainerMD uses it for both TongYiCi and
 * FanYiCi and collects the trimmed items of ary as words.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class ITF {

    private List<String> ary;
    private String mean;

    public List<String> getAry() {
        return ary;
    }

    public String getMean() {
        return mean;
    }

    public void setAry(List<String> ary) {
        this.ary = ary;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }
}
