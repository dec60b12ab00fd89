// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): file helpers. The library's
// cache holds its compressed and cropped copies; the stand-in picker makes none, so there is
// nothing to delete.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteAllCacheDirFile(Context context) {
    }
}
