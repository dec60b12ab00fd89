/*
 * Holds one entry parsed for the BinXi section: a list of meanings, a part name, and a word_list
 * string.
 */
package com.android.dxyy.detail.word.detail.newDetail.model;

import java.util.List;

public class IBX {

    private List<String> means;

    private String part_name;

    /**
     * A comma-separated string of words. getWordList in WordSectionContainerMD splits it on commas
     * and trims each piece.
     */
    private String word_list;

    public List<String> getMeans() {
        return means;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getWord_list() {
        return word_list;
    }

    public void setMeans(List<String> means) {
        this.means = means;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public void setWord_list(String word_list) {
        this.word_list = word_list;
    }
}
