/*
 * Shows a play button for one VoiceItemModel and follows its state as the item's StateListener.
 * Downloading swaps the button for a circular progress bar, Playing shows the pause icon, and any
 * other state shows the play icon. A tap stops AudioPlayer, then either stops VoicePlayer if it is
 * speaking or hands the tap to the item's voiceTaped. Binding null hides both the button and the
 * progress bar.
 */
package com.android.dxyy.kouYu.kouyu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.VoiceItemModel;
import com.android.dxyy.model.VoiceItemState;
import com.dinuscxj.progressbar.CircleProgressBar;

public class KouYuPlayView  extends BaseView implements VoiceItemModel.StateListener {

    public ImageView playImage;
    private CircleProgressBar progressBar;

    private VoiceItemModel voiceItem;

    public KouYuPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.kouyu_play_view);
        playImage = findViewById(R.id.playImage);
        progressBar = findViewById(R.id.downloadBar);


        playImage.setColorFilter(ColorTheme.getCurrent().mainColor);
        progressBar.setProgressEndColor(ColorTheme.getCurrent().mainColor);
        progressBar.setProgressStartColor(ColorTheme.getCurrent().mainColor);
        progressBar.setProgressBackgroundColor(ColorTheme.getCurrent().backgroundColor);

    }

    private void playTaped(){

        // The range player is stopped first, even when no item is bound.
        AudioPlayer.stopPlayback();

        if (voiceItem == null) return;
        // While VoicePlayer is speaking, a tap only stops it, and playback starts on the next tap.
        if (VoicePlayer.getInstance().isSpeaking()) {
            VoicePlayer.getInstance().stopAll();
        }else {
            voiceItem.voiceTaped();
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.playImage){
            playTaped();
        }


    }

    public void bindVoiceItem(VoiceItemModel model) {

        voiceItem = model;
        if (model != null){
            // The click listener is attached only once an item is bound, so a view that was never
            // bound ignores taps.
            playImage.setOnClickListener(this);
            voiceItem.setStateListener(this);
        }else {
            playImage.setVisibility(GONE);
            progressBar.setVisibility(GONE);
        }


    }

    @Override
    public void refreshSecond(int finishSecond) {

    }

    @Override
    public void refreshProgress(int progress) {
        if (progressBar != null) {

            progressBar.setProgress(progress);
        }
    }

    @Override
    public void refreshState(VoiceItemState state) {

        if (playImage == null) return;
        if (state == VoiceItemState.Downloading){

            playImage.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);

        }else if (state == VoiceItemState.Playing){

            playImage.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);

            playImage.setImageResource(R.drawable.gray_pause);
        }else {

            playImage.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);

            playImage.setImageResource(R.drawable.gray_play);
        }

    }
}
