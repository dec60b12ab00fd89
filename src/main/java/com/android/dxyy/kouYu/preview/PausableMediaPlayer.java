/*
 * A MediaPlayer whose plain pause() does nothing; pausing happens only through pauseIfPlaying, and
 * only while audio is playing.
 */
package com.android.dxyy.kouYu.preview;

import android.media.MediaPlayer;

public class PausableMediaPlayer extends MediaPlayer {
    @Override
    public void pause() throws IllegalStateException {
        // 禁用父类pause方法
    }

    public void pauseIfPlaying() throws IllegalStateException {
        if (this.isPlaying()) {
            super.pause();
        }
    }
}
