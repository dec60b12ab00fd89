/*
 * Callback with no arguments and no result, used as a plain signal.
 */
package com.android.dxyy.base.other;

public interface VoidCallback {
    void callback();
}
