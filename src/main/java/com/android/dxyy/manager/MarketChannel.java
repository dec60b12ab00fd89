/*
 * Names the distribution channels, each with a lowercase code string. setCode changes the shared
 * constant for the whole process.
 */
package com.android.dxyy.manager;

public enum MarketChannel {
    Apple("apple"),
    HuaWei("huawei"),
    XiaoMi("xiaomi"),
    Oppo("oppo"),
    Vivo("vivo"),
    YingYongBao("yingyongbao"),
    BaiDu("baidu"),
    SanLiuLing("sanliuling"),
    ALi("ali"),
    BDSearch("bd_search"),
    Other("other"),
    FT01("ft01"),
    FT02("ft02"),
    FT03("ft03"),
    FT04("ft04"),
    FT05("ft05");

    private String code;
    private MarketChannel(String code) {
        this.code = code;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }

}
