/*
 * Drives a compact audio player for one section. open downloads the section's mp3 through
 * OssManager and shows download progress while the controls stay disabled. When the download
 * succeeds, it either attaches to the SectionPlayer singleton, if that already plays this section,
 * or starts playback. Two tickers keep the UI in step: a posted Runnable moves the seek bar and
 * time label on whole seconds, and a 200 ms Timer matches the playback position to a paragraph.
 * The Start and Continuee states and the end of a drag start both tickers; other states, a drag,
 * dismiss, release or a missing media player stop them. The inherited index and singleLoop fields
 * decide which paragraph previous, next, paragraph sync and playback end seek to.
 */
package com.android.dxyy.detail.mp3PlayView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LightingColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.dinuscxj.progressbar.CircleProgressBar;

import java.util.Timer;
import java.util.TimerTask;

public class MiniPlayerView extends Mp3BaseView {

    SeekBar seekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    ImageView singleImage;
    ImageView preImage;
    ImageView playImage;
    ImageView nextImage;
    ImageView closeImage;
    View lineView;
    LinearLayout controlView;
    View seekBarBackView;

    /**
     * Runs syncParagraph every 200 ms while playback runs. It is null whenever no schedule is
     * active, and startProgressTimer relies on that to avoid creating a second one.
     */
    public Timer timer;
    CircleProgressBar downloadProgress;
    /**
     * The SectionPlayer singleton, fetched in open. The seek listener, tickers and buttons all
     * dereference it, so they assume open has already run.
     */
    private SectionPlayer player;

    /**
     * Records the section as recent only when it has no book id but does have an mp3 url. open
     * calls this just after starting new playback, not when attaching to playback already under
     * way.
     */
    private void prepareDownload(){
        if (StringManager.isEmpty(section.getBook_id()) && !StringManager.isEmpty(section.getMp3_url())){
            SectionPlayer.recordRecent(section.getSection_id());
        }
    }

    /**
     * Inflates the layout, binds the views and routes the five buttons to onClick. The seek
     * listener is the only path from a user drag to the media player.
     */
    public MiniPlayerView(Context context) {
        super(context);
        initUI(R.layout.mp3_both_view);

        bindViews();

        singleImage.setOnClickListener(this);
        preImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by setProgress in updateProgress arrive with fromUser false, so
                // only a drag seeks.
                if (!fromUser) return;
                // Maps the 0–100 bar back to milliseconds. With duration 120000 and progress 25,
                // newPos is 120000*25/100 = 30000.
                long newPos = duration * progress/100L;

                if (player.mediaPlayer != null) {
                    player.mediaPlayer.seekTo((int) newPos);
                }

                if (currentTimeView != null) {
                    currentTimeView.setText(StringManager.secondStr((int) newPos));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses both tickers during a drag so updateProgress cannot move the thumb under
                // the finger; onStopTrackingTouch restarts them.
                seeking = true;
                stopProgressTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                startProgressTimer();
            }
        });
    }

    private void bindViews(){
        seekBar = findViewById(R.id.seekBar);
        singleImage = findViewById(R.id.singleImage);
        closeImage = findViewById(R.id.closeImage);
        preImage = findViewById(R.id.preImage);
        nextImage = findViewById(R.id.nextImage);
        controlView = findViewById(R.id.ctView);
        downloadProgress = findViewById(R.id.downloadBar);
        currentTimeView = findViewById(R.id.currentTimeTV);
        totalTimeView = findViewById(R.id.totalTimeTV);
        lineView =findViewById(R.id.lineView);
        seekBarBackView = findViewById(R.id.seekBarBackView);
        playImage = findViewById(R.id.playImage);
    }


    /**
     * Runs on the Timer's own thread, not the UI thread. It converts the position to seconds and
     * takes the first paragraph whose open interval holds it. At 12500 ms a paragraph from "10" to
     * "15" matches, but a position of exactly 10.0 s matches none and leaves index unchanged.
     */
    private void syncParagraph(){
        if (player == null || player.mediaPlayer == null) {
            stopProgressTimer();
            return;
        }

        float recordTime = player.mediaPlayer.getCurrentPosition()/1000.0f;
        int targetIndex = -1;

        if (paragraphs != null) {
            for (int i = 0; i < paragraphs.size(); i++) {
                ParagraphModel item = paragraphs.get(i);

                // Start and end times are second strings; a paragraph whose value does not parse
                // is skipped.
                float sTime;
                float eTime;
                try {
                    sTime = Float.parseFloat(item.getVoice_start_time());
                    eTime = Float.parseFloat(item.getVoice_end_time());
                } catch (NumberFormatException e) {
                    continue;
                }

                if (recordTime > sTime && recordTime < eTime) {
                    targetIndex = i;
                    break;
                }
            }
        }

        // Acts only when the position has entered a different paragraph. In single-loop mode the
        // current index (raised to 0 if negative) is sought again, so one paragraph repeats.
        // Otherwise index follows playback and the listener is given the new index.
        if (targetIndex >= 0 && index != targetIndex) {
            if (singleLoop) {
                if (index < 0) index = 0;
                playParagraph(index);
            } else {
                index = targetIndex;
                listener.accept(index);
            }
        }
    }

    /**
     * Any index outside 0..getCount()-1 closes the player, which is how next past the last
     * paragraph ends playback. The start time in seconds becomes milliseconds for seekTo, so
     * "12.5" gives 12500. index is not changed here; callers set it first.
     */
    private void playParagraph(int paragraphIndex){
        if (paragraphIndex < 0 || paragraphIndex >= getCount()){
            dismiss();
            return;
        }

        // A paragraph whose start time does not parse is not sought.
        float startTime;
        try {
            startTime = Float.parseFloat(getParagraph(paragraphIndex).getVoice_start_time());
        } catch (NumberFormatException e) {
            return;
        }

        player.mediaPlayer.seekTo((int)(startTime*1000));
        listener.accept(paragraphIndex);
        // Redraws the bar at once instead of waiting for the next whole-second tick.
        updateProgress();
    }

    private void showCurrentTime(int position,String timeStr){
        if (currentTimeView != null) {
            currentTimeView.setText(StringManager.secondStr(position));
        }
    }

    /**
     * Colours every control from the scheme ColorScheme.choose returns. The thumb gets a
     * LightingColorFilter with the text colour as both the multiply and the add colour, and
     * invalidate redraws the bar with the new tint.
     */
    private void applyTheme(){
        ColorScheme scheme = ColorScheme.choose();
        lineView.setBackgroundColor(scheme.getOverlayColor());
        controlView.setBackgroundColor(scheme.getBackgroundColor());

        int subText = scheme.getSubTextColor();
        int textColor = scheme.getTextColor();
        currentTimeView.setTextColor(subText);
        totalTimeView.setTextColor(subText);

        singleImage.setColorFilter(textColor);
        preImage.setColorFilter(textColor);
        playImage.setColorFilter(textColor);
        nextImage.setColorFilter(textColor);
        closeImage.setColorFilter(textColor);

        downloadProgress.setProgressBackgroundColor(scheme.getOverlayColor());
        downloadProgress.setProgressStartColor(textColor);
        downloadProgress.setProgressEndColor(textColor);

        seekBar.setProgressTintList(ColorStateList.valueOf(textColor));
        seekBarBackView.setBackgroundColor(subText);

        seekBar.getThumb().setColorFilter(new LightingColorFilter(textColor, textColor));

        seekBar.invalidate();
    }

    /**
     * Pre-increments index, so from the last paragraph it goes out of range and playParagraph
     * dismisses.
     */
    private void playNext(){
        playParagraph(++index);
    }

    /**
     * Clamps at 0, so previous on the first paragraph replays it instead of dismissing.
     */
    private void playPrevious(){
        index --;
        if (index < 0){
            index = 0;
        }
        playParagraph(index);
    }

    /**
     * Only Start reads the duration and the total label; Continuee resumes a track whose duration
     * was already read. Any state other than Start or Continuee shows the play icon and stops both
     * tickers.
     */
    private void onPlayStateChanged(TaskState state) {
        if (state == TaskState.Start || state == TaskState.Continuee) {
            if (state == TaskState.Start) {
                duration = player.mediaPlayer.getDuration();
                durationText = StringManager.secondStr(duration);
                totalTimeView.setText(durationText);
            }

            if (playImage != null) playImage.setImageResource(R.drawable.p3pause);
            startProgressTimer();
        } else {
            if (playImage != null) playImage.setImageResource(R.drawable.p3play);
            stopProgressTimer();
        }

        // At Finished, single-loop mode seeks to the last paragraph and resumes playback;
        // otherwise the player closes.
        if (state == TaskState.Finished) {
            if (singleLoop) {
                playParagraph(getCount()-1);
                player.resume();
            } else {
                dismiss();
            }
        }
    }


    /**
     * Moves the bar and the time label, then re-posts itself with the remainder of the current
     * second as delay: at 3400 ms it waits 1000 - 400 = 600 ms. It stops re-posting while paused,
     * while seeking or with no known duration, and startProgressTimer posts it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player.mediaPlayer != null) {
                int currentPos = updateProgress();

                // re-post on the next whole second of playback
                if (duration > 0 && player.mediaPlayer.isPlaying() && !seeking) {
                    postDelayed(progressRunnable, 1000 - (currentPos % 1000));
                }
            }
        }
    };

    /**
     * Posts the runnable on every call but creates the Timer only when none exists, so repeated
     * play states do not stack schedules. The first sync runs with no delay.
     */
    private void startProgressTimer(){
        post(progressRunnable);

        if (timer == null){
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    syncParagraph();
                }
            };
            timer.schedule(task,0,200);
        }
    }

    /**
     * The Timer is dropped after cancel because a cancelled java.util.Timer cannot take new tasks.
     * The next start builds a fresh one.
     */
    private void stopProgressTimer(){
        removeCallbacks(progressRunnable);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Flips single-loop mode, which syncParagraph and the Finished state read, and shows the
     * matching icon.
     */
    private void toggleMode(){
        singleLoop = !singleLoop;
        if (singleLoop){
            singleImage.setImageResource(R.drawable.p3danqv);
        }else {
            singleImage.setImageResource(R.drawable.p3xuanhuan);
        }
    }

    public void togglePlayPause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    /**
     * Returns the position in ms, or 0 when no duration is known, a drag is under way or no media
     * player exists. The long multiply keeps currentPos*100 from overflowing int; at 30000 of
     * 120000 ms the bar gets 25. The label is set through AppUtils2.postToMain rather than
     * directly.
     */
    public int updateProgress(){
        if (duration <= 0 || seeking || player.mediaPlayer == null) {
            return 0;
        }

        int currentPos = player.mediaPlayer.getCurrentPosition();
        long progress = (currentPos * 100L)/duration;

        seekBar.setProgress((int)progress);
        AppUtils2.postToMain(timeStr -> showCurrentTime(currentPos, timeStr));
        return currentPos;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.singleImage) {
            toggleMode();
        }else if (v.getId() == R.id.preImage) {
            playPrevious();
        }else if (v.getId() == R.id.nextImage) {
            playNext();
        }else if (v.getId() == R.id.playImage) {
            togglePlayPause();
        }else if (v.getId() == R.id.closeImage) {
            dismiss();
        }
    }

    @Override
    public void dismiss(){
        stopProgressTimer();
        super.dismiss();
    }

    @Override
    public void open(SectionModel section) {
        super.open(section);
        applyTheme();

        player = SectionPlayer.getInstance();

        singleLoop = false;
        singleImage.setImageResource(R.drawable.p3xuanhuan);

        playImage.setVisibility(View.INVISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        preImage.setEnabled(false);
        nextImage.setEnabled(false);
        singleImage.setEnabled(false);

        // The SelectListener methods are reused here: onPageSelected carries download progress,
        // and onTitleClick carries the result, where an empty value means failure.
        OssManager.downloadFile(OssManager.OssFolder.Mp3, section.getMp3_url(), new SelectListener() {
            @Override
            public void onPageSelected(int index) {
                if (downloadProgress != null) {
                    downloadProgress.setProgress(index);
                }
            }

            @Override
            public void onTitleClick(String title) {
                if (StringManager.isEmpty(title)) {
                    dismiss();
                    MyTool.showToast("下载失败");
                } else {
                    // If the inherited closed flag is set by the time the download finishes, the
                    // result is dropped and nothing is enabled or played.
                    if (closed) {
                        return;
                    }

                    try {
                        preImage.setEnabled(true);
                        nextImage.setEnabled(true);
                        singleImage.setEnabled(true);
                        playImage.setVisibility(View.VISIBLE);
                        downloadProgress.setVisibility(View.INVISIBLE);

                        // Attaching to playback of this same section replays a Start state to fill
                        // the duration and tickers, and points the player's primary listener here
                        // without restarting the audio.
                        if (player.isPlayingSection(section.getSection_id())) {
                            onPlayStateChanged(TaskState.Start);
                            updateProgress();
                            syncParagraph();

                            player.setPrimaryListener(newState -> onPlayStateChanged(newState));
                        } else {
                            // Otherwise playback starts from the value delivered as title, with
                            // state changes routed to onPlayStateChanged.
                            player.startPlayback(section.getSection_id(), title, state -> onPlayStateChanged(state));

                            prepareDownload();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void release() {
        super.release();
        stopProgressTimer();
        if (section != null && !StringManager.isEmpty(section.getBook_id())) {
            dismiss();
        }
    }
}
