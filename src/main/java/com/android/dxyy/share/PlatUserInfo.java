/*
 * Holds a third-party platform profile and can copy its avatar into app storage. uploadHead
 * downloads headerUrl to a fixed local file, uploads that file with OssManager under the user_img
 * type, stores the returned url as headObject and then calls the callback. With no headerUrl, or
 * when the download reports an empty path, the callback runs at once and headObject is left
 * unchanged.
 */
package com.android.dxyy.share;

import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;

public class PlatUserInfo {

    private String unionId;
    private String name;
    private String headObject;
    private String headerUrl;
    private int sex;//性别(1是男性2是女性0是未知)
    private String province;
    private String city;

    /**
     * Runs only after a download; the url passed to onTitleClick is stored before the callback, so
     * the caller sees the new headObject.
     */
    private void downloadSuccess(String path, VoidCallback callback) {
        OssManager.uploadFile(OssManager.OssUploadType.user_img, ".jpg", path, new SelectListener() {
            @Override
            public void onTitleClick(String url) {
                setHeadObject(url);
                callback.callback();
            }

            @Override
            public void onPageSelected(int index) {
            }
        });
    }

    public String getCity() {
        return city;
    }

    public String getHeadObject() {
        // Never returns null: an unset value comes back as an empty string.
        return headObject == null ? "" : headObject;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeadObject(String headObject) {
        this.headObject = headObject;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void uploadHead(VoidCallback callback) {
        if (StringManager.isEmpty(getHeaderUrl())) {
            callback.callback();
        } else {
            String path = OssManager.buildObjectKey(OssManager.OssFolder.Other, "ThirdHeader.jpg");
            // Clears any file left at the same fixed path by an earlier call before downloading
            // over it.
            AppUtils2.deletePath(path);

            OssManager.downloadUrl(getHeaderUrl(), path, new SelectListener() {
                @Override
                public void onTitleClick(String p) {
                    // An empty path here means the download gave no file, so the upload is
                    // skipped.
                    if (StringManager.isEmpty(p)) {
                        callback.callback();
                    } else {
                        downloadSuccess(path, callback);
                    }
                }

                @Override
                public void onPageSelected(int index) {
                }
            });
        }
    }
}
