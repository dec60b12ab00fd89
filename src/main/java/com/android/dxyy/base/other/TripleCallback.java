/*
 * Callback that receives three strings in a single call.
 */
package com.android.dxyy.base.other;

public interface TripleCallback {
    void accept(String s1, String s2, String s3);
}
