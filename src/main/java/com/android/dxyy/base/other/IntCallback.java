/*
 * Single-method callback that hands back one int value.
 */
package com.android.dxyy.base.other;

public interface IntCallback {
    void accept(int i);
}
