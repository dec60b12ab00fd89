/*
 * Callback taking an int code together with three strings.
 */
package com.android.dxyy.base.other;

public interface QuadCallback {
    void accept(int code, String s, String s2, String s3);
}
