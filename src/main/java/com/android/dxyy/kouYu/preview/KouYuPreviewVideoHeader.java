/*
 * Plays a section's video in a SurfaceView at the top of the preview screen, with no sound. The
 * player is created once the surface exists, after bindSection has registered for surface
 * callbacks. It works in two modes, told apart by the static KouYuPreviewActivity.autoPlaying
 * flag. In full auto-play a 100 ms timer reports the position to the activity. In clip mode,
 * started by a kouYuVideoStart event, the video seeks to a start time and stops once the timer
 * sees the end passed. Timer ticks run on a background thread: player access holds this object's
 * lock, and UI changes go to the main thread.
 */
package com.android.dxyy.kouYu.preview;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.SectionModel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KouYuPreviewVideoHeader extends BaseView implements
        SurfaceHolder.Callback,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener {
    @BindView(R.id.backTapView)
    View backTapView;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.coverImage)
    ImageView coverImage;
    @BindView(R.id.playTV)
    public TextView playTV;
    @BindView(R.id.maskLayout)
    RelativeLayout maskLayout;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.ctView)
    RelativeLayout ctView;

    /**
     * The activity; it receives the position ticks and the play-button taps.
     */
    private PlayProgressListener callbackListener;
    private PausableMediaPlayer player;
    private SectionModel section;
    private Timer timer;
    /**
     * End of the current clip in milliseconds, not the video length; "12.5" seconds becomes 12500.
     */
    private double duration;
    private int videoHeight;

    /**
     * The screen's short side, so the width used is the same in either orientation.
     */
    private int screenWidth = AppUtils2.getShortSidePx();

    public String startTime;
    public String durationText;

    public KouYuPreviewActivity activity;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // receiveMessageEvent is subscribed on the main thread, so event handling can touch the
        // views directly.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer and the player are released before the view leaves the window.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    public KouYuPreviewVideoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.kouyu_video_header_layout);
        backImage.setOnClickListener(this);
        // A default 0.56 ratio until the real video size is known: 1080 px wide gives 604 px,
        // because the cast truncates 604.8.
        videoHeight = (int) (screenWidth * 0.56);
        setVideoHeight(videoHeight);
    }

    /**
     * Starts at most one timer; ticks begin right away and repeat every 100 ms on the Timer's own
     * thread.
     */
    private void startProgressTimer() {
        if (timer == null) {
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    onTimerTick();
                }
            };
            timer.schedule(timerTask, 0L, 100L);
        }
    }

    private void cancelProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Touches views, so it must run on the main thread; other threads reach it through
     * stopAutoPlayAsync.
     */
    private void stopAutoPlay(String param) {
        playTV.setText("自动播放");
        cancelProgressTimer();
        player.pauseIfPlaying();
        if (VoicePlayer.getInstance().isRemotePlaying()) {
            VoicePlayer.getInstance().stopRemote();
        }
    }

    private void initPlayer() {
        player = new PausableMediaPlayer();
        // Mutes both channels of the video's audio.
        player.setVolume(0f, 0f);
        player.setAudioStreamType(-1);
        player.setDisplay(surfaceView.getHolder());
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            // Prefer the downloaded local file, otherwise stream from the remote URL
            String path = OssManager.buildObjectKey(OssManager.OssFolder.Video, section.getMp4_url());
            if (AppUtils2.fileExists(path)) {
                player.setDataSource(path);
            } else {
                path = OssManager.getSignedUrl(section.getMp4_url());
                player.setDataSource(mContext, Uri.parse(path));
            }
            // Preparation is asynchronous; any setup exception is printed and swallowed.
            player.prepareAsync();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Reads the position under the lock, so it cannot race releasePlayer; in auto-play, 2350 ms is
     * reported as 2.35 s, and in clip mode playback stops once the position reaches the clip's
     * end.
     */
    private void onTimerTick() {
        int current;
        synchronized (this) {
            if(player == null){
                return;
            }
            current = player.getCurrentPosition();
        }
        if (KouYuPreviewActivity.autoPlaying) {
            if (callbackListener != null) {
                float position = current / 1000.0f;
                callbackListener.onProgress(position);
            }
        } else if (current >= duration) {
            stopAutoPlayAsync();
        }
    }

    private void releasePlayer() {
        cancelProgressTimer();
        synchronized (this) {
            if (player != null) {
                // The timer is cancelled first and the release holds the same lock as a tick, so a
                // tick still in flight either finishes its query first or sees player as null.
                player.stop();
                player.release();
                player = null;
            }
        }
    }

    private void setVideoHeight(int height) {
        // The container and the surface keep the same height.
        ctView.getLayoutParams().height = height;
        ctView.requestLayout();
        surfaceView.getLayoutParams().height = height;
        surfaceView.requestLayout();
    }

    /**
     * Clip mode: clears the shared flag so ticks compare against the end instead of reporting
     * progress; start "3.2" seeks to 3200 ms.
     */
    public void startPlaying(String start, String duration) {
        startTime = start;
        durationText = duration;
        playTV.setText("自动播放");
        KouYuPreviewActivity.autoPlaying = false;
        this.duration = Float.parseFloat(duration) * 1000;
        // An implausibly large end time falls back to the video file's own length
        if (this.duration > 3500000) {
            String path = OssManager.buildObjectKey(OssManager.OssFolder.Video, section.getMp4_url());
            this.duration = AppUtils2.getAudioDurationSeconds(path) * 1000;
        }
        player.seekTo((int) (Float.parseFloat(start) * 1000));
        // If the video is already running, only the seek applies, since the timer is already
        // active.
        if (!player.isPlaying()) {
            coverImage.setVisibility(View.GONE);
            player.start();
            startProgressTimer();
        }
    }

    /**
     * Posts to the main thread because the Timer thread calls it.
     */
    public void stopAutoPlayAsync() {
        AppUtils2.postToMain(param -> stopAutoPlay(param));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        if (event.getFirstArg().equals(MessageEvent.kouYuVideoStart)) {
            // The second and third event args are the clip's start and end, in seconds, as
            // strings.
            startPlaying(event.getSecondArg(), event.getThirdArg());
        } else if (event.getFirstArg().equals(MessageEvent.kouYuVideoEnd)) {
            stopAutoPlayAsync();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.seekTo(0);
        cancelProgressTimer();
        KouYuPreviewActivity.autoPlaying = false;
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
            playTV.setText("自动播放");
        }
        if (VoicePlayer.getInstance().isRemotePlaying()) {
            VoicePlayer.getInstance().stopRemote();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImage:
                ActivityStack.finishTop();
                break;
            case R.id.backTapView:
                if (maskLayout.getVisibility() == View.GONE) {
                    maskLayout.setVisibility(View.VISIBLE);
                } else {
                    maskLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.playTV:
                // The play button hands the toggle to the activity's onFinish.
                callbackListener.onFinish();
                break;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first surface builds the player; a recreated surface only gets the existing player's
        // display re-attached.
        if (player == null) {
            initPlayer();
        } else {
            player.setDisplay(surfaceView.getHolder());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Only landscape or square videos resize the view: a 1920x1080 video on a 1080 px side
        // gives 1080*1080/1920 = 607 px in integer math.
        if (width > 0 && height <= width) {
            videoHeight = screenWidth * height / width;
            setVideoHeight(videoHeight);
        }
    }

    public void setCallbackListener(PlayProgressListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Must run before the surface is created, because initPlayer reads section; adding the surface
     * callback is what leads to the player being built.
     */
    public void bindSection(SectionModel model) {
        section = model;
        OssManager.loadImageWithGifCheck(coverImage, model.getImg_url());
        surfaceView.getHolder().addCallback(this);
        surfaceView.setZOrderOnTop(false);
        backTapView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        playTV.setOnClickListener(this);
    }

    public void resetToCover() {
        player.seekTo(0);
        coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Full auto-play from the beginning; the flag set here makes timer ticks report progress to
     * the activity.
     */
    public void startAutoPlay() {
        playTV.setText("退出自动播放");
        KouYuPreviewActivity.autoPlaying = true;
        coverImage.setVisibility(View.GONE);
        player.seekTo(0);
        player.start();
        startProgressTimer();
    }
}
