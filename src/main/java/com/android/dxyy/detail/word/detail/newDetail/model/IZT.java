/*
 * Holds one group for the ZhenTi section: a name and a list of ZTDTO items, each with en, from and
 * cn strings. WordSectionContainerMD parses a list of IZT and returns it unchanged from getZtList.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class IZT {

    private String name;

    private List<ZTDTO> ary;

    public List<ZTDTO> getAry() {
        return ary;
    }

    public String getName() {
        return name;
    }

    public void setAry(List<ZTDTO> ary) {
        this.ary = ary;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One item of a group's ary list, with getters and setters only.
     */
    public static class ZTDTO {
        private String en;
        private String from;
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

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }
}
