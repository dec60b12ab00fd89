// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): the media kind passed to
// openGallery/openCamera. The stand-in picker only handles images.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
