/*
 * Tracks one video section's download through the states Waiting, Downloading, Downloaded and
 * NotDownload, and reports each state change and each progress value to callbacks bound by the
 * caller. startDownload puts the model into DownloadQueue and asks the queue to start the next
 * job. download passes mp4ObjectKey to OssManager.downloadFile, and that listener sends the result
 * to downloadSuccess or downloadFail; both remove the entry from the queue and start the next one.
 * A state callback must be set, through bindCallback or setStateCallback, before any state change,
 * because setState calls it without a null check.
 */
package com.android.dxyy.manager;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.ValueCallback2;
import com.android.dxyy.model.LocalVideoModel;

public class DownloadModel {
    private String sectionId;
    private String mp4ObjectKey;
    /**
     * A new model starts as Waiting with percent 0; percent changes only through setPercent.
     */
    private DownloadState state = DownloadState.Waiting;
    private int percent = 0;
    private ValueCallback2<DownloadState> stateCallback;
    private IntCallback percentCallback;
    /**
     * Holds the handle returned by OssManager.downloadFile; it is null until download has run, and
     * cancel uses it only in the Downloading state.
     */
    private OSSAsyncTask task;

    public DownloadModel(String sectionId, String mp4ObjectKey){
        this.sectionId = sectionId;
        this.mp4ObjectKey = mp4ObjectKey;
    }

    /**
     * The guard keeps a late failure or a cancel from turning a finished download back into
     * NotDownload and pulling it from the queue a second time.
     */
    private void downloadFail(){
        if (getState() != DownloadState.Downloaded){
            setState(DownloadState.NotDownload);
            DownloadQueue.removeBySectionId(sectionId);
            DownloadQueue.startNextDownload();
        }
    }

    private void downloadSuccess(){
        setState(DownloadState.Downloaded);
        // The local video record is saved before the queue moves on, so the next job starts only
        // after this section is stored.
        LocalVideoModel.saveToDB(getSectionId(), getMp4ObjectKey());
        DownloadQueue.removeBySectionId(getSectionId());
        DownloadQueue.startNextDownload();
    }

    public void bindCallback(ValueCallback2<DownloadState> stateCallback, IntCallback percentCallback){
        this.stateCallback = stateCallback;
        this.percentCallback = percentCallback;
        // Pushes the current values at once, so a newly bound view shows the present state and
        // progress without waiting for the next change.
        this.stateCallback.accept(state);
        this.percentCallback.accept(percent);
    }

    public void cancel(){
        // Only a running download has a task to cancel; a waiting or stopped entry goes straight
        // through downloadFail, which drops it from the queue unless it is already Downloaded.
        if(getState() == DownloadState.Downloading){
            task.cancel();
        }else{
            downloadFail();
        }
    }

    public void download(){
        // The state is set before the fetch starts, so cancel sees Downloading while the request
        // runs.
        setState(DownloadState.Downloading);
        task = OssManager.downloadFile(OssManager.OssFolder.Video, mp4ObjectKey, new SelectListener() {
            @Override
            public void onTitleClick(String localPathName) {
                // The listener passes back a local path; a path that StringManager.isEmpty
                // rejects, including "null" or blank text, counts as a failure.
                if(!StringManager.isEmpty(localPathName)){
                    downloadSuccess();
                }else{
                    downloadFail();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The int reported here goes straight to percentCallback when one is bound.
                if(percentCallback != null){
                    percentCallback.accept(position);
                }
            }
        });

    }

    public String getMp4ObjectKey() {
        return mp4ObjectKey;
    }

    public int getPercent() {
        return percent;
    }

    public IntCallback getPercentCallback() {
        return percentCallback;
    }

    public String getSectionId() {
        return sectionId;
    }

    public DownloadState getState() {
        return state;
    }

    public ValueCallback2<DownloadState> getStateCallback() {
        return stateCallback;
    }

    public OSSAsyncTask getTask() {
        return task;
    }

    public void setMp4ObjectKey(String mp4ObjectKey) {
        this.mp4ObjectKey = mp4ObjectKey;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPercentCallback(IntCallback percentCallback) {
        this.percentCallback = percentCallback;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Notifies the callback on every call, even when the state does not change.
     */
    public void setState(DownloadState state) {
        this.state = state;
        stateCallback.accept(state);
    }

    public void setStateCallback(ValueCallback2<DownloadState> stateCallback) {
        this.stateCallback = stateCallback;
    }

    public void setTask(OSSAsyncTask task) {
        this.task = task;
    }

    /**
     * The model is queued first and marked Waiting next, then startNextDownload runs, so the queue
     * can pick this model up within the same call.
     */
    public void startDownload() {
        DownloadQueue.add(this);
        setState(DownloadState.Waiting);
        DownloadQueue.startNextDownload();
    }
}
