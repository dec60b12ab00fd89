/*
 * Plain holder for a word's head data: two pronunciation strings, two audio fields, a source, an
 * int frequence, translations, numeric tags and a list of exchange name/word pairs. Its only logic
 * is getTagsString, which turns the numeric tags into one slash-joined label string.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class IBase {

    private String word;
    private String ph_en;
    private String ph_us;
    private String mp3_en;
    private String mp3_us;
    private String source;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int frequence;

    private List<String> trans;
    /**
     * Numeric codes read by getTagsString, where only 0 to 6 map to a label.
     */
    private List<Integer> tags;

    private List<ExchangeModel> exchange;

    public List<ExchangeModel> getExchange() {
        return exchange;
    }

    public int getFrequence() {
        return frequence;
    }

    public String getMp3_en() {
        return mp3_en;
    }

    public String getMp3_us() {
        return mp3_us;
    }

    public String getPh_en() {
        return ph_en;
    }

    public String getPh_us() {
        return ph_us;
    }

    public String getSource() {
        return source;
    }

    public List<Integer> getTags() {
        return tags;
    }

    /**
     * Appends each known code's label followed by a slash, then cuts the final slash. Example:
     * tags [2, 0, 9] appends the CET4 and 考研 labels and skips 9. That gives "CET4/考研/", which
     * becomes "CET4/考研". Null or empty tags, or tags with no known code, return an empty string.
     * Duplicate codes repeat their label.
     */
    public String getTagsString() {
        List<Integer> tags = getTags();
        if (tags != null && tags.size() > 0) {
            StringBuilder s = new StringBuilder();
            for (int num : tags) {
                if (num == 0) {
                    s.append("考研/");
                } else if (num == 1) {
                    s.append("CET6/");
                } else if (num == 2) {
                    s.append("CET4/");
                } else if (num == 3) {
                    s.append("GRE/");
                } else if (num == 4) {
                    s.append("TOEFL/");
                } else if (num == 5) {
                    s.append("IELTS/");
                } else if (num == 6) {
                    s.append("高中/");
                }
            }
            String switchplace = s.toString();
            // Guards the substring below: when every code is unknown the builder is empty, and
            // length - 1 would be -1.
            if (switchplace.isEmpty()) {
                return "";
            }
            // drop the trailing separator
            return switchplace.substring(0, switchplace.length() - 1);
        } else {
            return "";
        }
    }

    public List<String> getTrans() {
        return trans;
    }

    public String getWord() {
        return word;
    }

    public void setExchange(List<ExchangeModel> exchange) {
        this.exchange = exchange;
    }

    public void setFrequence(int frequence) {
        this.frequence = frequence;
    }

    public void setMp3_en(String mp3_en) {
        this.mp3_en = mp3_en;
    }

    public void setMp3_us(String mp3_us) {
        this.mp3_us = mp3_us;
    }

    public void setPh_en(String ph_en) {
        this.ph_en = ph_en;
    }

    public void setPh_us(String ph_us) {
        this.ph_us = ph_us;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public void setTrans(List<String> trans) {
        this.trans = trans;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * A name/word pair held in the exchange list, with getters and setters only.
     */
    public static class ExchangeModel {
        private String name;
        private String word;

        public String getName() {
            return name;
        }

        public String getWord() {
            return word;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
