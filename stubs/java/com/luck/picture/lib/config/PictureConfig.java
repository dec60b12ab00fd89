// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): selection modes for
// PictureSelectionModel.selectionMode(int).
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
