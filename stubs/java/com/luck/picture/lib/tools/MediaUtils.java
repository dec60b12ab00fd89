// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): media helpers.
package com.luck.picture.lib.tools;

public final class MediaUtils {

    private MediaUtils() {
    }

    /** A "long image" is more than three times as tall as it is wide. */
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
