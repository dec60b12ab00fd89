/*
 * Holds one group for the LiJv section: a meaning string plus a list of LJDTO items, each with
 * from, mp3, en and cn strings. WordSectionContainerMD parses a list of ILJ and returns it
 * unchanged from getLjList. getWordList collects no words for this section.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class ILJ {

    private List<LJDTO> ary;
    private String meaning;

    public List<LJDTO> getAry() {
        return ary;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setAry(List<LJDTO> ary) {
        this.ary = ary;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * One item of a group's ary list, with getters and setters only.
     */
    public static class LJDTO {
        private String from;
        private String mp3;
        private String en;
        private String cn;

        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public String getFrom() {
            return from;
        }

        public String getMp3() {
            return mp3;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setMp3(String mp3) {
            this.mp3 = mp3;
        }
    }
}
