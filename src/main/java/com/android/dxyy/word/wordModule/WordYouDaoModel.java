/*
 * Holds a list field named basic and two string fields named oq and sm. The class exposes them
 * only through getters and setters and has no other logic.
 */
package com.android.dxyy.word.wordModule;

import java.util.List;

public class WordYouDaoModel {
    private List<String> basic;
    private String oq;
    private String sm;

    public List<String> getBasic() {
        return basic;
    }

    public String getOq() {
        return oq;
    }

    public String getSm() {
        return sm;
    }

    public void setBasic(List<String> basic) {
        this.basic = basic;
    }

    public void setOq(String oq) {
        this.oq = oq;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }
}
