/*
 * Plays one media file through a shared static MediaPlayer and lets callers play a time range of
 * it. playUrl loads and prepares the player without starting it. playRange then seeks, starts, and
 * stores the range end for a 200 ms Timer. That timer pauses playback once the position passes the
 * end or playback has stopped. stopPlayback is the common stop path: it tells the current listener
 * Stop, pauses and cancels the timer, and releasePlayer adds stop and release on top of it.
 */
package com.android.dxyy.kouYu.kouyu;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.VoicePlayer;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer {
    public static MediaPlayer player;
    /**
     * End of the current range in milliseconds, set by playRange and compared with the player
     * position on each timer tick.
     */
    private static float endMillis;
    private static Timer progressTimer;
    private static PlaybackListener listener;

    public static void playUrl(String url) {
        try {
            // Any earlier player is stopped and released, and its listener told Stop, before a new
            // one is built.
            AudioPlayer.releasePlayer();

            String path = OssManager.buildObjectKey(OssManager.OssFolder.Video, url);
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.USE_DEFAULT_STREAM_TYPE);
            player.setDataSource(path);

            player.setOnPreparedListener(AudioPlayer::onPrepared);
            player.setOnCompletionListener(AudioPlayer::onPlaybackComplete);
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // prepare() is synchronous. On any exception the error is printed, and the player is
            // released and left null.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    private static void onPrepared(MediaPlayer mp) {
    }

    private static void onPlaybackComplete(MediaPlayer mp) {
        stopPlayback();
    }

    static void onTimerTick() {
        checkPlaybackEnd();
    }

    private static void checkPlaybackEnd() {
        // Runs on the Timer's own thread. A paused, finished or missing player counts as ended, so
        // the timer also shuts itself down in those cases.
        if (player != null && player.isPlaying()) {
            int currentPos = player.getCurrentPosition();
            if (currentPos >= endMillis) {
                stopPlayback();
            }
        } else {
            stopPlayback();
        }
    }


    public static void releasePlayer() {
        stopPlayback();
        if (player != null) {
            try {
                // stop() throws IllegalStateException when the player is in a state that does not
                // allow it; release still runs afterwards.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }

    public enum PlaybackState {
        Start, Stop
    }

    public interface PlaybackListener {
        void onStateChanged(PlaybackState state);
    }


    public static void playRange(String beginTime, String endTime, PlaybackListener playbackListener) {
        // Without a player prepared by playUrl the call does nothing, and the new listener is
        // never notified.
        if (player == null) {
            return;
        }
        if (VoicePlayer.getInstance().isSpeaking()) {
            VoicePlayer.getInstance().stopAll();
        }
        if (listener != null) {
            // The previous listener is told Stop before being replaced, so at most one listener
            // holds Start at a time.
            listener.onStateChanged(PlaybackState.Stop);
        }
        listener = playbackListener;
        // Times arrive as seconds in text: "1.5" and "4" give a range of 1500 to 4000 ms. A
        // non-numeric string throws NumberFormatException out of this method.
        float beginMillis = Float.parseFloat(beginTime) * 1000; //起点
        endMillis = Float.parseFloat(endTime)* 1000; //终点
        player.seekTo((int) beginMillis);
        player.start();
        listener.onStateChanged(PlaybackState.Start);

        // startTimer only builds a timer when none exists, so the old one is cancelled first to
        // restart the ticks for the new range.
        cancelTimer();

        startTimer();
    }


    private static void startTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    AudioPlayer.onTimerTick();
                }
            };
            // The first tick runs at once and then every 200 ms, so playback can run past the
            // range end by up to about 200 ms.
            progressTimer.schedule(task, 0, 200);
        }
    }

    public static void stopPlayback() {
        // Clearing the listener after notifying it stops later calls from sending Stop to it a
        // second time.
        if (listener != null) {
            listener.onStateChanged(PlaybackState.Stop);
            listener = null;
        }

        if (player != null && player.isPlaying()) {
            player.pause();
        }
        cancelTimer();


    }

    private static void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
}
