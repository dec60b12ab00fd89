// Stand-in for PictureSelector v2.7.3-rc10 (com.luck.picture.lib): entry point that starts a
// picking (openGallery/openCamera) or preview (themeStyle) request from an Activity. The stand-in
// picker lists images only, whatever chooseMode says.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, false);
    }

    /** There is no camera here: forResult on this model reports onCancel. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, true);
    }

    /** Starts a preview request, finished by openExternalPreview. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, false).theme(themeStyleId);
    }

    Activity getActivity() {
        return activity;
    }
}
