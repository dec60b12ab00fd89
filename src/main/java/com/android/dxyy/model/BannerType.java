package com.android.dxyy.model;

/**
 * What a banner opens, by the int code the server sends.
 */
public enum BannerType {
    Paper(0), Video(1), Book(2), Url(3);

    private int code;

    BannerType(int code) {
        this.code = code;
    }

    public static BannerType getType(int code) {
        for (BannerType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // Any code not listed, such as 7, falls back to Url, so the banner is treated as a link.
        return Url;
    }
}
