/*
 * Enumerates three play modes: urlAndTime, justUrl and isDevice.
 */
package com.android.dxyy.detail.mp3PlayView;

public enum PlayMode {
    urlAndTime,
    justUrl,
    isDevice;
}
