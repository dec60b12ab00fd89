package com.android.dxyy.model;

/**
 * Hands a loaded WordInfoModel back to the caller.
 */
public interface WordModelCallback {
    void callback(WordInfoModel infoModel);
}
