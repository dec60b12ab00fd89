/*
 * Panel for sections with an mp3 url. open() downloads the file through OssManager while a
 * circular bar shows progress. It then starts SectionPlayer on the result or, if that section is
 * already playing, reattaches to it. Player states switch the play icon and start or stop a ticker
 * that moves the seek bar and time text about once a second, and dragging the bar seeks the
 * MediaPlayer. Finishing playback dismisses the panel. A section without a book id is recorded as
 * recent when playback starts.
 */
package com.android.dxyy.detail.mp3PlayView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.model.SectionModel;
import com.dinuscxj.progressbar.CircleProgressBar;

public class Mp3UrlView extends Mp3BaseView {

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.ctView)
    LinearLayout ctView;
    @BindView(R.id.currentTimeTV)
    TextView currentTimeTV;
    @BindView(R.id.totalTimeTV)
    TextView totalTimeTV;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.downloadBar)
    CircleProgressBar downloadBar;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.seekBarBackView)
    View seekBarBackView;

    private SectionPlayer player;

    public Mp3UrlView(Context context) {
        super(context);
        initUI(R.layout.mp3_url_view);
        playImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // Progress is a percentage of duration; example: duration 200000 and progress 25
                // give 50000, which is passed to seekTo.
                long newTime = (duration * progress / 100);
                if (player.mediaPlayer != null) {
                    player.mediaPlayer.seekTo((int) newTime);
                }
                if (currentTimeTV != null)
                    currentTimeTV.setText(StringManager.secondStr((int) newTime));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While dragging, the ticker is stopped and seeking makes updateProgress skip, so
                // the thumb is not moved under the finger.
                seeking = true;
                removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Restarts the ticker after the drag; it reschedules itself only while playback
                // runs.
                post(progressUpdater);
            }
        });
    }

    private void cacheSection() {
        SectionModel s = section;
        // Records only sections that have no book id and do have an mp3 url.
        if (!StringManager.isEmpty(s.getBook_id())) return;
        if (StringManager.isEmpty(s.getMp3_url())) return;
        SectionPlayer.recordRecent(s.getSection_id());
    }

    private void applyTheme() {
        ColorScheme s = ColorScheme.choose();
        lineView.setBackgroundColor(s.getOverlayColor());
        ctView.setBackgroundColor(s.getBackgroundColor());
        int subTextColor = s.getSubTextColor();
        currentTimeTV.setTextColor(subTextColor);
        totalTimeTV.setTextColor(subTextColor);
        int textColor = s.getTextColor();
        playImage.setColorFilter(textColor);
        closeImage.setColorFilter(textColor);
        downloadBar.setProgressBackgroundColor(s.getOverlayColor());
        downloadBar.setProgressStartColor(textColor);
        downloadBar.setProgressEndColor(textColor);
        seekBar.setProgressTintList(ColorStateList.valueOf(textColor));
        seekBarBackView.setBackgroundColor(subTextColor);
        Drawable ts = seekBar.getThumb();
        // The thumb is recoloured with a LightingColorFilter that uses the text colour as both
        // multiply and add colour, then the bar is redrawn.
        ts.setColorFilter(new LightingColorFilter(textColor, textColor));
        seekBar.invalidate();
    }

    private void onPlayStateChanged(TaskState e) {
        if (e == TaskState.Start) {
            // Duration is read only on Start, so until then it stays 0 and progress updates do
            // nothing.
            duration = player.mediaPlayer.getDuration();
            durationText = StringManager.secondStr(duration);
            totalTimeTV.setText(durationText);
        }
        if (e == TaskState.Start || e == TaskState.Continuee) {
            if (playImage != null)
                playImage.setImageResource(R.drawable.p3pause);
            post(progressUpdater);
        } else {
            if (playImage != null)
                playImage.setImageResource(R.drawable.p3play);
            removeCallbacks(progressUpdater);
        }
        if (e == TaskState.Finished) {
            dismiss();
        }
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    public int updateProgress() {
        // Returns 0 before the duration is known or during a drag; otherwise returns the position
        // it just displayed.
        if (duration > 0 && !seeking) {
            if (player.mediaPlayer != null && seekBar != null) {
                int currentTime = player.mediaPlayer.getCurrentPosition();
                // 100L makes the product long so large positions do not overflow int; example:
                // 45000 of 180000 gives 25.
                long progress = (currentTime * 100L / duration);
                seekBar.setProgress((int) progress);
                currentTimeTV.setText(StringManager.secondStr(currentTime));
                return currentTime;
            }
        }
        return 0;
    }

    final private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player.mediaPlayer == null) return;
            int ct = updateProgress();
            if (duration > 0) {
                // The delay lands the next tick on the next whole second of position: at 45300 it
                // waits 700. The ticker stops itself once playback pauses or a drag starts.
                if (player.mediaPlayer.isPlaying() && !seeking)
                    postDelayed(progressUpdater, 1000 - ct % 1000);
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.playImage) {
            togglePlay();
        } else if (id == R.id.closeImage) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Removes the ticker before the base stops the players and detaches the view.
        removeCallbacks(progressUpdater);
        super.dismiss();
    }

    @Override
    public void open(SectionModel section) {
        super.open(section);
        player = SectionPlayer.getInstance();
        applyTheme();
        // The play button stays hidden while the download progress is shown.
        playImage.setVisibility(View.INVISIBLE);
        downloadBar.setVisibility(View.VISIBLE);
        OssManager.downloadFile(OssManager.OssFolder.Mp3, section.getMp3_url(), new SelectListener() {
            @Override
            public void onTitleClick(String s) {
                // An empty result means the download failed; the panel closes and a toast reports
                // the failure.
                if (StringManager.isEmpty(s)) {
                    dismiss();
                    MyTool.showToast("下载失败");
                    return;
                }
                // The panel may have been dismissed during the download; then nothing starts.
                if (closed) return;
                try {
                    playImage.setVisibility(View.VISIBLE);
                    downloadBar.setVisibility(View.INVISIBLE);
                    // Reattach path: syncs duration, icon and progress to the running playback and
                    // takes over its listener instead of restarting it.
                    if (player.isPlayingSection(section.getSection_id())) {
                        onPlayStateChanged(TaskState.Start);
                        updateProgress();
                        player.setPrimaryListener(e -> forwardStart(e));
                    } else {
                        // The downloaded result is handed to startPlayback together with the
                        // section id.
                        player.startPlayback(section.getSection_id(), s, e -> forwardPlay(e));
                        cacheSection();
                    }
                } catch (Exception ex) {
                    // Errors here are only printed; the panel stays open.
                    ex.printStackTrace();
                }
            }

            private void forwardPlay(TaskState e) {
                onPlayStateChanged(e);
            }

            private void forwardStart(TaskState e) {
                onPlayStateChanged(e);
            }

            @Override
            public void onPageSelected(int i) {
                // Receives the download progress for the circular bar, which is null once the
                // bindings are cleared.
                if (downloadBar != null) {
                    downloadBar.setProgress(i);
                }
            }
        });
    }

    @Override
    protected void release() {
        super.release();
        removeCallbacks(progressUpdater);
        // Always stops the ticker, but dismisses only for sections with a book id; other panels
        // stay open.
        if (section != null && !StringManager.isEmpty(section.getBook_id())) {
            dismiss();
        }
    }
}
