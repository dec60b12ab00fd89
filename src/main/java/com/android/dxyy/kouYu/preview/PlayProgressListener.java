/*
 * Receives playback progress as a float and a separate call when playback finishes.
 */
package com.android.dxyy.kouYu.preview;

public interface PlayProgressListener {
    void onProgress(float progress);

    void onFinish();
}
