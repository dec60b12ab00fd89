/*
 * Opens the PictureSelector library from the top activity for three image tasks: taking one photo
 * with the camera, picking one gallery image and cropping it to a ratio, and picking several
 * gallery images with earlier picks preselected. It also shows a full-screen preview of a list.
 * Each public picking method first reads a stored string for its permission key and shows a
 * consent prompt only when that string is empty. It then calls a private method that builds the
 * selector and hands the caller's listener to forResult, and results come back only through that
 * listener.
 */
package com.android.dxyy.manager;

import com.android.dxyy.R;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.photo.GlideImageLoader;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.PictureSelector;

import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

public class ImagePicker {
    /**
     * Reads the camera key, while the two gallery methods share the photo key. When the stored
     * value is empty, the camera opens only after the user confirms the prompt. Otherwise it opens
     * at once, so the callback gets a result only once the camera flow actually runs.
     */
    public static void pickImage(OnResultCallbackListener<LocalMedia> callback) {
        String isNeverAskAgain = LocalManager.getAllString("Camera_Permission_Request_Key", "");
        if (StringManager.isEmpty(isNeverAskAgain)) {
            DefaultAlert.showSure("APP需要请求您的拍照和读取权限，是否同意请求该权限？", () -> pickSingleImage(callback));
        } else {
            pickSingleImage(callback);
        }
    }

    private static void pickSingleImage(OnResultCallbackListener<LocalMedia> callback) {
        // The keyboard is hidden before the picker opens so that it does not stay over the camera
        // screen.
        AppUtils2.hideKeyboard();
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Captures exactly one image: max and min selection are both 1 with single direct return,
        // cropping is off, and the shot is compressed, with files under the minimumCompressSize of
        // 300 left alone. Passing -1 to setRequestedOrientation leaves orientation unspecified.
        PictureSelector.create(ActivityStack.getTopActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageLoader.getInstance())
                .theme(R.style.picture_default_style2)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setPictureWindowAnimationStyle(animationStyle)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)
                .isSingleDirectReturn(true)
                .previewImage(false)
                .previewVideo(false)
                .previewVideo(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .previewEggs(false)
                .cutOutQuality(80)
                .minimumCompressSize(300)
                .forResult(callback);
    }

    public static void previewImages(int position, List<LocalMedia> images) {
        // A null or empty list opens nothing. Otherwise position is passed as given to
        // openExternalPreview, together with the list and a download-enabled preview.
        if (images != null && images.size() > 0) {
            AppUtils2.hideKeyboard();
            PictureSelector.create(ActivityStack.getTopActivity())
                    .themeStyle(R.style.picture_default_style2)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(false)
                    .loadImageEngine(GlideImageLoader.getInstance())
                    .openExternalPreview(position, images);
        }
    }

    /**
     * reason is spliced into the prompt text to tell the user why gallery access is needed. The
     * prompt appears only when the photo key's stored string is empty, which is the same key
     * requestMultipleImages reads.
     */
    public static void requestCroppedImage(OnResultCallbackListener<LocalMedia> callback, float aspectRatio, boolean freeCrop, String reason) {
        String isNeverAskAgain = LocalManager.getAllString("Photo_Permission_Request_Key", "");
        if (StringManager.isEmpty(isNeverAskAgain)) {
            DefaultAlert.showSure("APP需要请求您的相册读取权限用于" + reason + "，是否同意请求该权限？", () ->  pickCroppedImage(callback, aspectRatio, freeCrop));
        } else {
            pickCroppedImage(callback, aspectRatio, freeCrop);
        }
    }

    private static void pickCroppedImage(OnResultCallbackListener<LocalMedia> callback, float aspectRatio, boolean freeCrop) {
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // aspectRatio becomes the integer ratio 10 : (int)(aspectRatio × 10), truncated, so 1.5
        // gives 10:15 and 0.75 gives 10:7. freeCrop selects crop mode 1 when true and 0 when
        // false. Rotation is off, selection is limited to one, and selectionMedia(null) starts
        // with nothing preselected.
        PictureSelector.create(ActivityStack.getTopActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageLoader.getInstance())
                .theme(R.style.picture_default_style2)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setPictureWindowAnimationStyle(animationStyle)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(false)
                .previewVideo(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .freeStyleCropMode(freeCrop ? 1 : 0)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(10, (int) (aspectRatio * 10))
                .hideBottomControls(true)
                .isGif(false)
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(null)
                .previewEggs(false)
                .cutOutQuality(100)
                .minimumCompressSize(200)
                .forResult(callback);
    }

    /**
     * maxSelectNum caps the gallery selection. selectedMediaList is handed to the picker as the
     * initial selection, so a caller can reopen it with earlier picks still ticked.
     */
    public static void requestMultipleImages(int maxSelectNum, List<LocalMedia> selectedMediaList, OnResultCallbackListener<LocalMedia> callback, String reason) {
        String isNeverAskAgain = LocalManager.getAllString("Photo_Permission_Request_Key", "");
        if (StringManager.isEmpty(isNeverAskAgain)) {
            DefaultAlert.showSure("APP需要请求您的相册读取权限用于" + reason + "，是否同意请求该权限？", () -> pickMultipleImages(maxSelectNum, selectedMediaList, callback));
        } else {
            pickMultipleImages(maxSelectNum, selectedMediaList, callback);
        }
    }

    private static void pickMultipleImages(int maxSelectNum, List<LocalMedia> selectedMediaList, OnResultCallbackListener<LocalMedia> callback) {
        AppUtils2.hideKeyboard();
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        // Uses the same gallery setup as the cropped pick but without cropping, with
        // compressQuality 100 and cutOutQuality 80. At least one image must be chosen, because
        // minSelectNum is 1 and isReturnEmpty is false.
        PictureSelector.create(ActivityStack.getTopActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageLoader.getInstance())
                .theme(R.style.picture_default_style2)
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setPictureWindowAnimationStyle(animationStyle)
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)
                .isSingleDirectReturn(true)
                .previewImage(true)
                .previewVideo(false)
                .previewVideo(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .hideBottomControls(true)
                .isGif(false)
                .rotateEnabled(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectedMediaList)
                .previewEggs(false)
                .cutOutQuality(80)
                .minimumCompressSize(200)
                .forResult(callback);
    }
}
