package com.android.dxyy.model;

/**
 * Play state of a voice item.
 */
public enum VoiceItemState {
    /**
     * One state at a time: idle, playing, or fetching the audio.
     */
    Normal, Playing, Downloading
}
