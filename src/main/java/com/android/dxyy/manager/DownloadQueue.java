/*
 * Keeps a process-wide list of download models, which can be looked up and removed by section id.
 * It starts the first queued download when none is in the Downloading state.
 */
package com.android.dxyy.manager;

import java.util.ArrayList;
import java.util.List;

public class DownloadQueue {
    public static List<DownloadModel> downloads = new ArrayList<>();

    /**
     * Skips a model already in the list, judged by DownloadModel's own equality.
     */
    public static void add(DownloadModel download) {
        if (downloads.contains(download) == false) {
            downloads.add(download);
        }
    }

    public static DownloadModel findBySectionId(String sectionId) {
        for (DownloadModel download : downloads) {
            if (download.getSectionId().equals(sectionId)) {
                return download;
            }
        }
        return null;
    }

    public static void removeBySectionId(String sectionId) {
        // The break right after remove is needed, because continuing the for-each over a list that
        // was just modified would throw ConcurrentModificationException.
        for (DownloadModel download : downloads) {
            if (download.getSectionId().equals(sectionId)) {
                downloads.remove(download);
                break;
            }
        }
    }

    public static void startNextDownload() {
        if (downloads.size() <= 0) {
            return;
        }
        boolean has = false;
        for (DownloadModel download : downloads) {
            if (download.getState() == DownloadState.Downloading) {
                has = true;
                break;
            }
        }
        // Only when no model reports Downloading does this start the model at index 0, whatever
        // that model's own state is.
        if(has == false){
            DownloadModel download = downloads.get(0);
            download.download();
        }
    }
}
