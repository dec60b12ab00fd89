/*
 * Frees disk space when cache folders grow too large. trimCaches measures the two OssManager
 * folder keys and Glide's image cache, then clears each one whose measured size exceeds 500. The
 * OSS folders are emptied on the calling thread, while Glide's disk cache is cleared through
 * AppUtils2.runInBackground.
 */
package com.android.dxyy.manager;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;

public class DiskCacheCleaner {

    public static void trimCaches() {

        String mp3Dir = OssManager.OssFolder.Mp3.getFolderKey();
        String otherDir = OssManager.OssFolder.Other.getFolderKey();
        String imageDir = ActivityStack.getTopActivity().getCacheDir() + "/image_manager_disk_cache";

        long mp3Size = getFolderSize(new File(mp3Dir));
        long otherSize = getFolderSize(new File(otherDir));
        long imageSize = getFolderSize(new File(imageDir));

        // Sizes come from getFolderSize, which divides bytes by 1,048,576 before the comparison.
        if (imageSize > 500) {
            AppUtils2.runInBackground(path -> clearGlideCache(path));
        }
        if (mp3Size > 500) {
            clearFilesIn(mp3Dir);
        }
        if (otherSize > 500) {
            clearFilesIn(otherDir);
        }
    }

    /**
     * Deletes only the files directly inside path and leaves subfolders untouched. If listFiles
     * returns null, the resulting exception is caught and printed.
     */
    public static void clearFilesIn(String path) {
        if(TextUtils.isEmpty(path)) return;
        try {
            File dir = new File(path);
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    continue; // 跳过子文件夹
                }
                file.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取文件夹大小（单位：MB）
     */
    public static long getFolderSize(File dir) {
        // Files at this level add their byte length, and subfolders add the result of the
        // recursive call. The total is integer-divided by 1,048,576, so anything under one MiB
        // reports 0.
        long size = 0;
        try {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += getFolderSize(file);
                } else {
                    size += file.length();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size  / (1024*1024);
    }

    private static void clearGlideCache(String path) {
        Glide.get(ActivityStack.getTopActivity()).clearDiskCache();
    }
}
