/*
 * Fixed catalogue of VIP plans. Each plan has a numeric id, a display name, a price in yuan, and a
 * per-day figure kept as a string for display. The setters change the single shared enum constant,
 * so any change is seen everywhere that constant is used.
 */
package com.android.dxyy.tab4.vip;

public enum  VipType {
    VipMonth(10, "1个月会员", 18, "0.6"),
    VipHalfYear(11, "6个月会员", 72, "0.4"),
    VipYear(12, "12个月会员", 108, "0.3"),
    VipForever(13, "终身会员", 298, "0.01");

    private int id;
    private String name;
    private int price;
    private String discount;

    VipType(int id, String name, int price, String discount) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
