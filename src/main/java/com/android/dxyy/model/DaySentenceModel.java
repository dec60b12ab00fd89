/*
 * Plain data holder for a day's sentence, with snake_case field names and simple getters and
 * setters. It adds no logic of its own to BaseModel.
 */
package com.android.dxyy.model;

import com.android.dxyy.base.BaseModel;

public class DaySentenceModel extends BaseModel {
    private String section_id, img_url, sentence;
    private String poster, create_time;
    /**
     * An int defaulting to 0 when never set, so an absent state and a state of 0 read the same.
     */
    private int state;

    public String getCreate_time() {
        return create_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPoster() {
        return poster;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getSentence() {
        return sentence;
    }

    public int getState() {
        return state;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public void setState(int state) {
        this.state = state;
    }
}
