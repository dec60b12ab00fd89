/*
 * Records microphone audio into one fixed file while a bottom sheet shows a wave and a progress
 * bar. startWithLimit or start adjusts the time limit, asks for audio permission and, on success,
 * shows the sheet. Building the view stops the other players and starts recording at once.
 * Finishing the sheet calls stopRecording, which releases the recorder, deletes files shorter than
 * 1 s or longer than 180 s, then runs the caller's callback.
 */
package com.android.dxyy.kouYu.kouyu;

import android.content.Context;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ProgressBar;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.kouYu.animate.LineWaveContainer;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.manager.WordTingPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class RecordSheetView extends BaseView {
    /**
     * Shared location of the single local recording. Each new recording deletes it first, and
     * KouYuListView treats its existence as an unsubmitted recording.
     */
    public static String recordPath = OssManager.buildObjectKey(OssManager.OssFolder.Other, "LocalRecordVoicePath.mp3");
    private LineWaveContainer waveContainer;
    private View tapView;
    private MediaRecorder recorder;
    private Timer progressTimer;
    /**
     * Limit in seconds from startWithLimit; 0 means no limit and no progress timer.
     */
    private float maxSeconds;
    private ProgressBar progressBar;
    private int progress = 0;

    public RecordSheetView(Context context, float maxSeconds) {
        super(context);
        initUI(R.layout.record_sheet_view_layout);
        WordTingPlayer.stop();
        SectionPlayer.getInstance().pause();
        this.maxSeconds = maxSeconds;
        waveContainer = findViewById(R.id.waveContainer);
        tapView = findViewById(R.id.tapView);
        progressBar = findViewById(R.id.progressBar);
        tapView.setOnClickListener(this);

        startRecording();
    }

    @Override
    public void onClick(View v) {
        SGMSheetView.dismissCurrent();
    }

    private static void show(float maxSeconds, VoidCallback voidCallback) {
        RecordSheetView recordSheetView = new RecordSheetView(ActivityStack.getTopActivity(), maxSeconds);
        recordSheetView.voidCallback = voidCallback;

        SGMSheetView sgmSheetView = new SGMSheetView(recordSheetView);
        // The string the sheet reports is ignored; every finish stops the recording.
        sgmSheetView.finishCallback = s -> onSheetConfirmed(recordSheetView, s);
        sgmSheetView.show();
    }

    private static void onSheetConfirmed(RecordSheetView recordSheetView, String s) {
        recordSheetView.stopRecording();
    }

    // 进度条每前进 1% 的间隔为 maxSeconds * 10 毫秒
    private void startProgressTimer() {
        if (maxSeconds > 0 && progressTimer == null) {
            progressTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    RecordSheetView.this.advanceProgress();
                }
            };
            // 100 ticks of maxSeconds * 10 ms span the whole limit, so a 10.5 s limit ticks every
            // 105 ms. The tick runs on the Timer's thread.
            progressTimer.schedule(timerTask, 0, (long) (maxSeconds * 10));
        }
    }

    private void stopRecording() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            waveContainer.stopWave();
            if (recorder != null) {
                try {
                    // stop() can throw, for example when no valid audio was captured; release runs
                    // in finally either way.
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    recorder.release();
                    recorder = null;
                }
            }
            // Recordings under 1 s are dropped silently and those over 180 s with a toast; the
            // file is kept only in between.
            int duration = AppUtils2.getAudioDurationSeconds(recordPath);
            if (duration < 1) {
                AppUtils2.deletePath(recordPath);
            } else if (duration > 180) {
                AppUtils2.deletePath(recordPath);
                MyTool.showToast("时间太长啦,最长三分钟");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The callback runs even after a failure, so the caller always hears that recording ended.
        if (voidCallback != null) {
            voidCallback.callback();
        }

    }

    private static void onRecordResult(float maxSeconds, VoidCallback onRecordStarted, String result) {
        if ("success".equals(result)) {
            show(maxSeconds, onRecordStarted);
        }
    }

    private void advanceProgress() {
        if (progressBar != null) {
            progressBar.setProgress(++progress);
            // At 100 the bar reference is cleared so later ticks do nothing, and the timer is
            // cancelled; the recording itself goes on until stopRecording.
            if (progress >= 100) {
                progressBar = null;
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
            }
        }
    }

    public static void startWithLimit(float maxSeconds, VoidCallback onRecordStarted) {
        AppUtils2.hideKeyboard();
        float adjustedLimit = maxSeconds;
        if (adjustedLimit > 0) {
            // Positive limits under 1 s become 1 s; others get half a second of slack, capped at
            // 180. So 0.4 gives 1, 10 gives 10.5 and 200 gives 180. Zero or negative limits stay
            // as given.
            adjustedLimit = adjustedLimit < 1 ? 1 : maxSeconds + 0.5f;
            adjustedLimit = Math.min(adjustedLimit, 180);
        }
        float limit = adjustedLimit;
        // Only a "success" result opens the sheet; any other result does nothing.
        PermissionRequester.requestAudioPermission("练习口语", result -> onRecordResult(limit, onRecordStarted, result));

    }

    public static void start(VoidCallback onRecordStarted) {
        startWithLimit(0f, onRecordStarted);
    }

    private void startRecording() {
        AudioPlayer.stopPlayback();
        VoicePlayer.getInstance().stopAll();
        // The old file is removed first, so a failed start leaves no stale recording behind.
        AppUtils2.deletePath(recordPath);
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(12200);
            recorder.setPreviewDisplay(null);
            recorder.prepare();
            recorder.start();
            waveContainer.startWave(recorder);
            startProgressTimer();
        } catch (Exception e) {
            e.printStackTrace();
            // stopRecording also runs the callback, so a failed start still reports back before
            // the toast appears.
            stopRecording();
            MyTool.showToast("录音失败");
        }
    }

}
