/*
 * Lists the states of a download, each pairing a display label with an integer code from -1 to 2.
 */
package com.android.dxyy.manager;

public enum DownloadState {
    //枚举值，枚举描述
    NotDownload("下载到本地", -1 ),
    Downloading("下载中...", 0 ),
    Downloaded("已下载到本地", 1 ),
    Waiting("等待下载中", 2 );

    private String description;
    private int value;
    private DownloadState(String description, int value ) {
        this.description = description;
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public String getDescription() {
        return description;
    }
    /**
     * The setters change the shared enum constant itself, so a new value is seen everywhere in the
     * process.
     */
    public void setValue(int value) {
        this.value = value;
    }
    public void setDescription(String description) {
        this.description = description;
    }

}
