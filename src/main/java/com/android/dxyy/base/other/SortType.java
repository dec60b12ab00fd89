/*
 * Enum that pairs each sort kind with an int code and a string value, with a lookup from a code
 * back to its constant.
 */
package com.android.dxyy.base.other;

public enum  SortType {//枚举类
    Random(0,"random()"), //枚举成员
    ASC(1,"asc"),
    DESC(2,"desc");
    private int code;
    private String value;

    SortType(int code, String value) {
        this.code = code;
        this.value = value;
    }
    /**
     * Linear search over values(); an unmatched code falls back to Random, so getType(2) gives
     * DESC and getType(7) gives Random.
     */
    public static SortType getType(int code) {
        for (SortType sortType : SortType.values()) {
            if (sortType.getCode() == code) {
                return sortType;
            }
        }
        return SortType.Random;
    }



    public String getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }

    /**
     * The setters change the shared enum constant for every user in the process, and after
     * setCode, getType matches the new code.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
