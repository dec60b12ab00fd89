/*
 * Callback interface that hands a single Boolean outcome back to its caller.
 */
package com.android.dxyy.manager;

public interface ResultCallback {
    void onResult(Boolean result);
}
