/*
 * Ad platforms identified by string codes. getType returns the constant whose code equals the
 * argument, and None for unknown or null codes.
 */
package com.android.dxyy.ad;

public enum AdPlatform {
    ZiJie("0"),
    Tencent("1"),
    None("-1");

    private String code;

    AdPlatform(String code) {
        this.code = code;
    }

    public static AdPlatform getType(String code) {
        for(AdPlatform item : AdPlatform.values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return AdPlatform.None;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
