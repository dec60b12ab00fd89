package com.android.dxyy.model;

/**
 * A banner from GetBannerList: its type, image key, title, link and target id.
 */
public class BannerModel {
    /**
     * The raw server code. getBannerType maps it, and an unknown code becomes Url.
     */
    private int type;
    private String image;
    private String name;
    private String url;
    private String targetId;

    public BannerType getBannerType() {
        return BannerType.getType(type);
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getTargetId() {
        return targetId;
    }
}
