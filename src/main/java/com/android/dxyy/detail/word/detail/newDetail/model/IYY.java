/*
 * Holds one group for the YingYing section: a group type and a list of YYDTO, each with a mean,
 * its own type and a list of sentences. WordSectionContainerMD flattens all groups into a single
 * YYDTO list. As it goes, it writes the group type into each YYDTO's type.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class IYY {

    private String type;

    private List<YYDTO> ary;

    public List<YYDTO> getAry() {
        return ary;
    }

    public String getType() {
        return type;
    }

    public void setAry(List<YYDTO> ary) {
        this.ary = ary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class YYDTO {
        private String mean;
        private String type;
        private List<String> sentences;

        public String getMean() {
            return mean;
        }

        public List<String> getSentences() {
            return sentences;
        }

        public String getType() {
            return type;
        }

        public void setMean(String mean) {
            this.mean = mean;
        }

        public void setSentences(List<String> sentences) {
            this.sentences = sentences;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
