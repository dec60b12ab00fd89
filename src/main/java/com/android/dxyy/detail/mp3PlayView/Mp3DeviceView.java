/*
 * Panel for sections without an mp3. It hands each paragraph's en_name to VoicePlayer one at a
 * time, starting at paragraph 0 on open. A Finished event advances index, or replays the same
 * paragraph in single-loop mode. Running past the last paragraph dismisses the panel. The buttons
 * toggle looping, step back or forward, pause or resume, and close, and the colours come from
 * ColorScheme.
 */
package com.android.dxyy.detail.mp3PlayView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.TaskStateListener;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;

public class Mp3DeviceView extends Mp3BaseView {
    @BindView(R.id.singleImage)
    ImageView singleImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.preImage)
    ImageView preImage;
    @BindView(R.id.nextImage)
    ImageView nextImage;
    @BindView(R.id.ctView)
    LinearLayout ctView;
    @BindView(R.id.lineView)
    View lineView;

    private VoicePlayer player;


    /**
     * Pre-increments, so from the last paragraph index becomes getCount() and playAt dismisses.
     */
    private void next() {
        playAt(++index);
    }

    private void previous() {
        index--;
        // Clamps at 0, so going back from the first paragraph replays it.
        if (index < 0) index = 0;
        playAt(index);
    }

    private void onPlayStateChanged(TaskState e) {
        // playImage is null once the bindings are cleared, so late callbacks change nothing then.
        if (playImage != null) {
            if (e == TaskState.Start || e == TaskState.Continuee) {
                playImage.setImageResource(R.drawable.p3pause);
            } else if (e == TaskState.Pause) {
                playImage.setImageResource(R.drawable.p3play);
            }
            if (e == TaskState.Finished) {
                // Example: with 3 paragraphs and looping off, finishing index 2 moves to 3, and
                // playAt(3) dismisses.
                if (!singleLoop) index++;
                playAt(index);
            }
        }
    }

    private void toggleSingleLoop() {
        singleLoop = !singleLoop;
        if (singleLoop) singleImage.setImageResource(R.drawable.p3danqv);
        else singleImage.setImageResource(R.drawable.p3xuanhuan);
    }

    private void playAt(int i) {
        // Any index outside 0..getCount()-1 closes the panel, including every index when
        // paragraphs is null and the count is 0.
        if (i < 0 || i >= getCount()) {
            dismiss();
            return;
        }
        ParagraphModel p = getParagraph(i);
        VoicePlayer.getInstance().speakSegments(p.getEn_name(), new TaskStateListener() {
            @Override
            public void onStateChanged(TaskState e) {
                // State changes are posted to the main thread before they touch views; the string
                // passed along is ignored.
                AppUtils2.postToMain(s -> forwardState(e, s));
            }

            private void forwardState(TaskState e, String s) {
                onPlayStateChanged(e);
            }
        });
        // Reports the index right after starting it, so the listener can follow the current
        // paragraph.
        listener.accept(i);
    }

    private void applyTheme() {
        ColorScheme s = ColorScheme.choose();
        lineView.setBackgroundColor(s.getOverlayColor());
        ctView.setBackgroundColor(s.getBackgroundColor());
        int textColor = s.getTextColor();
        singleImage.setColorFilter(textColor);
        preImage.setColorFilter(textColor);
        playImage.setColorFilter(textColor);
        nextImage.setColorFilter(textColor);
        closeImage.setColorFilter(textColor);
    }

    public Mp3DeviceView(Context context) {
        super(context);
        initUI(R.layout.mp3_device_view);
        // Replaces the base default of -1.
        index = 0;
        closeImage.setOnClickListener(this);
        singleImage.setOnClickListener(this);
        preImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
    }

    public void togglePlay() {
        // Uses the player stored by open(), so this must not run before open.
        if (player.isSpeaking()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.singleImage) {
            toggleSingleLoop();
        } else if (id == R.id.preImage) {
            previous();
        } else if (id == R.id.nextImage) {
            next();
        } else if (id == R.id.playImage) {
            togglePlay();
        } else if (id == R.id.closeImage) {
            dismiss();
        }
    }

    @Override
    public void open(SectionModel section) {
        super.open(section);
        player = VoicePlayer.getInstance();
        applyTheme();
        // Each open restarts with looping off and the pause icon, then plays from paragraph 0.
        singleLoop = false;
        singleImage.setImageResource(R.drawable.p3xuanhuan);
        playImage.setImageResource(R.drawable.p3pause);
        playAt(0);
    }

    @Override
    protected void release() {
        super.release();
        // Pauses the shared VoicePlayer; the panel itself stays attached.
        this.player.pause();
    }

}
