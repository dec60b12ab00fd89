/*
 * Names the integer account states the user model carries, pairing each with a display title so
 * code can compare types instead of raw numbers.
 */
package com.android.dxyy.model;

/**
 摘    要：用户是否注销或被禁用
 */

public enum UserStateType {
    Normal("正常", 0),
    Deleted("注销", -1),
    ForbiddenUse("禁止使用", 1),
    ForbiddenUpload("禁止提交信息", 2),
    Manager("管理员", 10),
    ;

    private String title;
    private int value;

    private UserStateType (String title, int value) {
        this.title = title;
        this.value = value;
    }

    /**
     * Scans the constants for a match and falls back to Normal: getType(-1) gives Deleted, and
     * getType(3) gives Normal because no constant holds 3.
     */
    public static UserStateType getType (int value) {
        for (UserStateType type : UserStateType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return Normal;
    }

    public String getTitle () {
        return title;
    }

    public int getValue () {
        return value;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setValue (int value) {
        this.value = value;
    }
}
