package com.android.dxyy.base;

/**
 * One slide of SGMBanner: an image key and a title.
 */
public class SGMBannerModel {
    /**
     * Both fields stay null until their setters run, and the getters return them unchanged.
     */
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
