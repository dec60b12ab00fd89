/*
 * Callback that receives two strings in a single call.
 */
package com.android.dxyy.base.other;

public interface PairCallback {
    void accept(String s1, String s2);
}
