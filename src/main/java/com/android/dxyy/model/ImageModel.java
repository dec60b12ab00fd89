/*
 * Uploads comment images and voice recordings through OssManager and reports the result to a
 * StringCallback. The result is a JSON array of image URLs, a single voice URL, or "". uploadImage
 * starts one upload per image. Each success adds an index and URL pair to a shared list and
 * increments the static ImageSuccess counter. When the counter equals the number of images,
 * getImageResultJson orders the URLs by index. Because the counter is static, it is reset at the
 * start of each uploadImage call.
 */
package com.android.dxyy.model;

import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageModel {

    //上传图片
    private static int ImageSuccess = 0;//图片上传成功数量

    /**
     * Orders URLs by their stored index by scanning n upward and picking the entry whose index
     * equals n. Results that arrive for indexes 2, 0, 1 come out as [url0, url1, url2].
     */
    private static String getImageResultJson(List<MyJSONObject> oList) {
        List<String> list = new ArrayList<>();
        int n = -1;
        while (n < oList.size()) {
            for (MyJSONObject jsonObject : oList) {
                if (n == jsonObject.getInt("index")) {
                    list.add(jsonObject.getString("url"));
                    break;
                }
            }
            n++;
        }
        return new Gson().toJson(list);
    }

    /**
     * Uploads the compressed file with a .jpg suffix. The reported index is getNum() - 1, so media
     * numbered 1 lands at position 0. An empty URL shows a toast and neither counts nor reports
     * the image.
     */
    private static void processImage(OssManager.OssUploadType uploadType, LocalMedia singleMedia, ImageUploadCallback callback) {
        OssManager.uploadFile(uploadType, ".jpg", singleMedia.getCompressPath(), new SelectListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onTitleClick(String url) {
                if (StringManager.isEmpty(url)) {
                    MyTool.showToast("图片上传失败");
                } else {
                    ImageSuccess++;
                    callback.onUploaded(singleMedia.getNum() - 1, url);
                }
            }
        });
    }

    /**
     * New images take priority. With none, a non-empty existing url is wrapped alone in a JSON
     * array, and with neither the callback gets "".
     */
    public static void uploadCommentImages(OssManager.OssUploadType uploadType, List<LocalMedia> imageList, String url, StringCallback callback) {
        if (imageList != null && imageList.size() > 0) {
            uploadImage(uploadType, imageList, callback);
        } else if (!StringManager.isEmpty(url)) {
            List<String> list = new ArrayList<>();
            list.add(url);
            callback.accept(new Gson().toJson(list));
        } else {
            callback.accept("");
        }
    }

    /**
     * list is filled from upload callbacks in completion order, not in imageList order; the
     * ordering happens later in getImageResultJson.
     */
    public static void uploadImage(OssManager.OssUploadType uploadType, List<LocalMedia> imageList, StringCallback callback) {
        List<MyJSONObject> list = new ArrayList<>();
        int imageCount = (imageList == null) ? 0 : imageList.size();
        if (imageList != null && imageCount > 0) {
            ImageSuccess = 0;
            for (LocalMedia singleMedia : imageList) {
                processImage(uploadType, singleMedia, (index, url) -> {
                    MyJSONObject jsonObject = new MyJSONObject();
                    jsonObject.put("index", index);
                    jsonObject.put("url", url);
                    list.add(jsonObject);
                    // Checked after the entry is added, so the upload that brings the counter to
                    // imageCount triggers the single final callback with every URL present.
                    if (ImageSuccess == imageCount) {
                        String imageResult = getImageResultJson(list);
                        callback.accept(imageResult);
                    }
                });
            }
        } else {
            callback.accept("");
        }
    }

    /**
     * Uploads an existing file with a .mp3 suffix and passes its URL on. A missing file gives "",
     * and an empty upload URL only shows a toast.
     */
    public static void uploadVoice(OssManager.OssUploadType uploadType, String voicePath, StringCallback callback) {
        if (AppUtils2.fileExists(voicePath)) {
            OssManager.uploadFile(uploadType, ".mp3", voicePath, new SelectListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onTitleClick(String url) {
                    if (!StringManager.isEmpty(url)) {
                        callback.accept(url);
                    } else {
                        MyTool.showToast("录音上传失败");
                    }
                }
            });
        } else {
            callback.accept("");
        }
    }

    /**
     * Receives the zero-based position of an uploaded image and its URL.
     */
    private interface ImageUploadCallback {
        void onUploaded(int index, String imageData);
    }
}
