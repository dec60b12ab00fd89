package com.android.dxyy.share;

/**
 * Where something is shared, or which third-party account is bound; the value is sent as thirdType.
 */
public enum SharePlatformType {
    /**
     * These numbers are what the server receives as thirdType, so existing values must not change.
     */
    WX(0), PYQ(1), QQ(2), KJ(3), Save(4);

    private int value;

    SharePlatformType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
