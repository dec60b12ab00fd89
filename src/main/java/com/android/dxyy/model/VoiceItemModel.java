/*
 * Keeps the playback state of one audio clip shown in a list item. A tap downloads the clip
 * through OssManager when it is not yet stored locally and plays it with VoicePlayer. The current
 * state, the download progress and a ticking second count are pushed to the attached
 * StateListener. processCallback turns player results into Normal or Playing, starts or stops a
 * one-second Timer, and, when voice_start_time is set, posts video start and end events. The
 * static playingId is shared by all instances. processTimer, refreshProgress and stopTimer call
 * the listener without a null check, so setStateListener is expected to run before playback.
 */
package com.android.dxyy.model;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.kouYu.preview.KouYuPreviewActivity;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.manager.WordTingPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceItemModel {
    public interface StateListener {
        void refreshState(VoiceItemState state);
        void refreshProgress(int progress);
        void refreshSecond(int second);
    }

    /**
     * When voice_start_time is non-null, playback start posts both times in a kouYuVideoStart
     * event and playback end posts kouYuVideoEnd, unless auto-play is on.
     */
    public String voice_start_time;
    public String voice_end_time;

    /**
     * Set to this clip's URL on every tap, whether the tap starts or stops playback.
     */
    public static String playingId = "";

    private StringCallback completeCallback;
    private OSSAsyncTask task;
    /**
     * voiceTaped starts playback only from Normal; Downloading and Playing both make a tap stop
     * the remote player.
     */
    private VoiceItemState state = VoiceItemState.Normal;
    private int progress = 0;
    private int voiceSecond = 0;
    private Timer timer;//计时器
    /**
     * Equals voiceSecond while idle, so the full length is shown; counts up from 0 during
     * playback.
     */
    private int showedSecond = 0;//已经显示时间

    private String mp3Url;
    private StateListener listener;

    public VoiceItemModel(String url, int second){
        this.voiceSecond = second;
        this.showedSecond = second;
        this.mp3Url = url;
    }

    /**
     * Any result other than Start is handled as a stop: the timer resets the display to full
     * length, and an unfinished download task is cancelled.
     */
    private void processCallback(TaskState resultState){
        if (resultState == TaskState.Start) {
            refreshState(VoiceItemState.Playing);

            this.startTimer();

            if (this.voice_start_time != null) {//引导背英视频
                //自动播放时，不暂停
                if (!KouYuPreviewActivity.autoPlaying) {
                    MessageEvent.post(new MessageEvent(MessageEvent.kouYuVideoStart, this.voice_start_time, this.voice_end_time));
                }
            }
        }else {
            refreshState(VoiceItemState.Normal);
            this.stopTimer();

            if (this.voice_start_time != null) {//引导背英视频
                if (!KouYuPreviewActivity.autoPlaying) {//自动播放时，不暂停
                    MessageEvent.post(new MessageEvent(MessageEvent.kouYuVideoEnd));
                }
            }

            if (task != null && !task.isCanceled() && !task.isCompleted()) {
                task.cancel();
            }
        }

        // Only a Finished result during auto-play fires completeCallback, with the text
        // "complete".
        if (KouYuPreviewActivity.autoPlaying && resultState == TaskState.Finished && this.completeCallback != null) {
            this.completeCallback.accept("complete");
        }
    }

    /**
     * Clamped to the clip length: with voiceSecond 3, the ticks show 0, 1, 2, 3, 3 and so on until
     * stopTimer runs.
     */
    private void processTimer() {
        this.showedSecond++;
        if (this.showedSecond > this.voiceSecond) {
            this.showedSecond = this.voiceSecond;
        }
        this.listener.refreshSecond(this.showedSecond);
    }

    private void refreshProgress(int value){
        progress = value;
        this.listener.refreshProgress(value);
    }

    private void refreshState(VoiceItemState state){
        this.state = state;
        if (this.listener != null)
            this.listener.refreshState(state);
    }

    private void startTimer() {
        // Starts at -1 because the first tick runs after a 0 ms delay and raises the count to 0 at
        // once.
        showedSecond = -1;
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the tick is posted to the main
                // thread before it reaches the listener.
                AppUtils2.postToMain(s -> {
                    processTimer();
                });
            }
        };
        timer.schedule(timerTask, 0, 1000);    // 延时0ms后执行，1000ms执行一次
    }

    public String getLocalPath() {
        // The object key built from the URL is the path checked for an existing file and the path
        // handed to the player.
        String objectKey = OssManager.buildObjectKey(OssManager.OssFolder.Other, this.getMp3Url());
        return objectKey;
    }

    public String getMp3Url() {
        return mp3Url;
    }
    public int getVoiceSecond() {
        return voiceSecond;
    }

    public void setCompleteCallback(StringCallback completeCallback) {
        this.completeCallback = completeCallback;
    }
    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }
    public void setStateListener(StateListener listener) {
        this.listener = listener;
        // The current state, progress and seconds are replayed at once, so a newly bound view
        // shows where playback already is.
        this.listener.refreshState(this.state);
        this.listener.refreshProgress(this.progress);
        this.listener.refreshSecond(this.showedSecond);
    }

    public void stopTimer(){
        if(this.timer != null){
            this.timer.cancel();
            this.timer = null;
        }

        this.showedSecond = this.voiceSecond;
        this.listener.refreshSecond(this.showedSecond);
    }

    public void voiceTaped() {
        // Other players are stopped before any start or stop.
        WordTingPlayer.stop();
        SectionPlayer.getInstance().pause();

        playingId = mp3Url;
        if (state == VoiceItemState.Normal) {//播放
            //通知微课暂停
            MessageEvent.postKey(MessageEvent.stopVideoNotify);

            //停止背英
            VoicePlayer.getInstance().stopRemote();

            boolean exist = AppUtils2.fileExists(this.getLocalPath());
            // A file already on disk skips the Downloading state, but downloadFile is still called
            // and its callback starts playback.
            if (!exist) {
                this.refreshState(VoiceItemState.Downloading);
                this.refreshProgress(0);
            }
            task = OssManager.downloadFile(OssManager.OssFolder.Other, this.getMp3Url(), new SelectListener() {
                @Override
                public void onTitleClick(String downloadedFilePath) {
                    // An empty path means the download failed, so the item returns to Normal and a
                    // toast is shown.
                    if (StringManager.isEmpty(downloadedFilePath)) {
                        VoiceItemModel.this.refreshState(VoiceItemState.Normal);
                        MyTool.showToast("音频下载失败");
                    }else {
                        // Plays the file at getLocalPath rather than the path the callback
                        // received.
                        VoicePlayer.getInstance().playRemoteFile(VoiceItemModel.this.getLocalPath(),
                                resultState -> VoiceItemModel.this.processCallback(resultState));
                    }
                }

                @Override
                public void onPageSelected(int progress) {
                    VoiceItemModel.this.refreshProgress(progress);
                }
            });

        }else {//停止
            VoicePlayer.getInstance().stopRemote();
        }
    }
}
