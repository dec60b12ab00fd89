/*
 * Records a voice clip from the microphone into one fixed file, plays it back or deletes it, and
 * switches between record and playback buttons depending on whether that file exists. A tap on
 * record shows a RecordMaskView. Dismissing that mask calls onMaskDismissed, which runs
 * stopRecording. stopRecording stops and releases the recorder, drops clips shorter than one
 * second or longer than 300 seconds, and then calls refreshButtons. Detaching the view also runs
 * stopRecording, so a recording in progress is closed when the view leaves its window.
 */
package com.android.dxyy.base.keyboard.footer;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.RecordMaskView;
import com.android.dxyy.kouYu.animate.LineWaveContainer;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.TaskStateListener;
import com.android.dxyy.manager.VoicePlayer;

import java.io.IOException;

public class InputFooterVoice extends BaseView {
    /**
     * Static, so every instance records to, plays and deletes the same file.
     */
    public static String audioFilePath = OssManager.buildObjectKey(OssManager.OssFolder.Other, "comment_voice.mp3");

    TextView hintText;
    ImageView deleteImage;
    ImageView recordImage;
    ImageView playImage;
    LineWaveContainer waveContainer;
    /**
     * Non-null only while recording; stopRecording and the failure branch release it and reset it
     * to null.
     */
    private MediaRecorder recorder;


    public InputFooterVoice(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initUI(R.layout.input_footer_voice);
        hintText = findViewById(R.id.hintTV);
        deleteImage = findViewById(R.id.delImage);
        recordImage = findViewById(R.id.recordImage);
        playImage = findViewById(R.id.playImage);
        waveContainer = findViewById(R.id.waveContainer);

        deleteImage.setOnClickListener(this);
        recordImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        AppUtils2.deletePath(audioFilePath);

    }

    private void onMaskDismissed() {
        stopRecording();
    }
    private void updatePlayIcon(TaskState taskState) {
        if(playImage != null) {
            // Start and Continuee count as playing and show the pause icon; every other state
            // shows the play icon.
            if (taskState == TaskState.Start || taskState == TaskState.Continuee) {
                playImage.setImageResource(R.drawable.gray_pause);
            } else {
                playImage.setImageResource(R.drawable.gray_play);
            }
        }
    }


    private void startRecording() {
        RecordMaskView.showMask( ()-> {onMaskDismissed();} );

        AppUtils2.deletePath(audioFilePath);
        // Releases any recorder left from an earlier session first; because stopRecording also
        // resets the hint and buttons, the recording UI must be set after this call, not before.
        stopRecording();

        hintText.setText("点击结束录音...");
        recordImage.setVisibility(View.GONE);

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置从麦克风采集声音(话筒)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// 设置保存文件格式为MP4
        recorder.setOutputFile(audioFilePath);//设置临时文件输出路径
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);// 设置声音编码格式

        // Mono, 8000 Hz sample rate and 12200 bits per second; MediaRecorder needs these set
        // before prepare.
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(12200);

        // If prepare or start throws, the recorder is released, the mask is dismissed and the
        // footer returns to its idle state.
        try {
            recorder.prepare();// 准备录制
            recorder.start();// 开始录制
            waveContainer.startWave(recorder);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            // Dismissing the mask runs stopRecording through onMaskDismissed.
            RecordMaskView.dismissCurrent();
        }
    }

    private void stopRecording() {

        // The UI is reset before the null check, so this part runs even when no recorder exists,
        // as on detach or a repeat dismissal.
        waveContainer.stopWave();
        waveContainer.setVisibility(GONE);

        hintText.setText("点击开始录音");

        if (recorder != null) {
            try {
                // stop throws a RuntimeException when no valid audio was captured, such as after
                // an almost instant stop; catching it lets release still run.
                recorder.stop();// 停止刻录
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // For example, a duration of 0 deletes the clip silently, 301 deletes it and shows a
        // toast, and 1 through 300 keeps it.
        int time = AppUtils2.getAudioDurationSeconds(audioFilePath);

        if(time < 1) {
            AppUtils2.deletePath(audioFilePath);
        } else if(time > 300) {
            AppUtils2.deletePath(audioFilePath);
            MyTool.showToast("录音太长啦");
        }
        // Runs last so the buttons reflect whether a clip survived the duration check.
        refreshButtons();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.playImage) {
            // The play button toggles: a tap while playback is running stops it instead of
            // restarting it.
            if(VoicePlayer.getInstance().isRemotePlaying()) {
                VoicePlayer.getInstance().stopRemote();
            } else {
                VoicePlayer.getInstance().playRemoteFile(audioFilePath, new TaskStateListener() {
                    @Override
                    public void onStateChanged(TaskState taskState) {
                        updatePlayIcon(taskState);
                    }
                });
            }

        } else if(id == R.id.delImage) {
            // Playback is stopped before the clip is deleted, and then the buttons switch back to
            // record.
            VoicePlayer.getInstance().stopAll();
            AppUtils2.deletePath(audioFilePath);
            refreshButtons();

        } else if(id == R.id.recordImage) {
            startRecording();

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopRecording();
    }

    /**
     * If the file exists, play and delete show and record hides; otherwise record shows and the
     * other two hide, and the hint text changes to match.
     */
    public void refreshButtons() {
        if(AppUtils2.fileExists(audioFilePath)) {
            playImage.setVisibility(VISIBLE);
            recordImage.setVisibility(GONE);
            deleteImage.setVisibility(VISIBLE);
            hintText.setText("试听本地录音");
        } else {
            playImage.setVisibility(GONE);
            recordImage.setVisibility(VISIBLE);
            deleteImage.setVisibility(GONE);
            hintText.setText("点击开始录音");
        }
    }
}
