/*
 * Voice bubble for a comment, linked to a VoiceItemModel. setVoiceItem registers this view as the
 * model's state listener and sets the bubble width from the clip length. The model's refreshSecond
 * and refreshState callbacks are posted to the main thread, where they update the seconds label,
 * the download bar and the playing animation. Tapping the bubble forwards to voiceTaped unless
 * auto play is running. The left or right layout is chosen once, from an XML attribute, in the
 * constructor.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.kouYu.preview.KouYuPreviewActivity;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.VoiceItemModel;
import com.android.dxyy.model.VoiceItemState;
import com.dinuscxj.progressbar.CircleProgressBar;

public class CommentVoiceItemView extends BaseView implements VoiceItemModel.StateListener {
    private ImageView backImage;
    private RelativeLayout backView;
    private ImageView voiceImage;
    private TextView timeTV;
    private CircleProgressBar downloadBar;
    private AnimationDrawable animDrawable;
    /**
     * Fixed at construction. It selects both the layout file and the animation and idle drawables.
     */
    private boolean rightAligned = false;
    private VoiceItemModel voiceItem;

    public CommentVoiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs!=null){
            TypedArray arr =  context.obtainStyledAttributes(attrs, R.styleable.CommentVoiceItemView);
            rightAligned = arr.getBoolean(0,false);
            arr.recycle();
        }
        if (rightAligned) {
            initUI(R.layout.comment_voice_item_view_right);
        } else {
            initUI(R.layout.comment_voice_item_view);
        }
        bindViews();
    }

    private void bindViews() {
        backImage = findViewById(R.id.backImage);
        backView = findViewById(R.id.backView);
        voiceImage = findViewById(R.id.voiceImage);
        timeTV = findViewById(R.id.timeTV);
        downloadBar = findViewById(R.id.downloadBar);
        backView.setOnClickListener(this);
    }

    /**
     * An empty playingId counts as a match, so every bubble shows live seconds when nothing is
     * recorded as playing.
     */
    private boolean isCurrentVoice(String mp3Url) {
        if (VoiceItemModel.playingId.equals("")) {
            return true;
        }
        if (VoiceItemModel.playingId.equals(mp3Url)) {
            // id一致
            return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Colors come from the global ColorTheme each time the view is attached.
        backImage.getBackground().setTint(ColorTheme.getCurrent().accentColor);
        voiceImage.setColorFilter(ColorTheme.getCurrent().subTextColor);
        timeTV.setTextColor(ColorTheme.getCurrent().subTextColor);
    }

    private void updateSecond(int second, String fileId) {
        if (timeTV != null) {
            // 其他语音在播放时显示本条语音的总时长
            if (isCurrentVoice(voiceItem.getMp3Url())) {
                timeTV.setText(second + "''");
            } else {
                timeTV.setText(voiceItem.getVoiceSecond() + "''");
            }
        }
    }

    private void updateState(VoiceItemState state, String url) {
        // While downloading, the progress bar takes the place of the seconds label.
        if (state == VoiceItemState.Downloading) {
            if (timeTV != null) {
                timeTV.setVisibility(GONE);
                downloadBar.setVisibility(VISIBLE);
            }
        } else if (state == VoiceItemState.Playing) {
            startAnimation();
        } else {
            // Every state other than Downloading and Playing stops the animation and restores the
            // idle icon.
            stopAnimation();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backView) {
            // Taps are ignored while auto play is running.
            if(!KouYuPreviewActivity.autoPlaying){
                voiceItem.voiceTaped();
            }
        }
    }

    private void startAnimation() {
        if (voiceImage == null) {
            return;
        }
        // The drawable is made on first start and dropped in stopAnimation, so each new playback
        // reloads the animation resource.
        if (animDrawable == null) {
            if (rightAligned) {
                voiceImage.setImageResource(R.drawable.voice_gif_right);
            } else {
                voiceImage.setImageResource(R.drawable.voice_gif);
            }
            animDrawable = (AnimationDrawable) voiceImage.getDrawable();
            // Loops until stopAnimation, not just once.
            animDrawable.setOneShot(false);
        }
        if (!animDrawable.isRunning()) {
            animDrawable.start();
        }
        // Restores the label and hides the bar in case a download ran before playback started.
        timeTV.setVisibility(VISIBLE);
        downloadBar.setVisibility(GONE);
    }

    private void stopAnimation() {
        if (voiceImage == null) {
            return;
        }
        if (animDrawable != null) {
            animDrawable.stop();
            animDrawable = null;
        }
        timeTV.setVisibility(VISIBLE);
        downloadBar.setVisibility(GONE);
        if (rightAligned) {
            voiceImage.setImageResource(R.drawable.yin_right2);
        } else {
            voiceImage.setImageResource(R.drawable.yin_left2);
        }
    }

    @Override
    public void refreshProgress(int progress) {
        if (downloadBar != null) {
            downloadBar.setProgress(progress);
        }
    }

    @Override
    public void refreshSecond(int second) {
        // The model can report from another thread; postToMain moves the UI update onto the main
        // thread.
        AppUtils2.postToMain(item -> updateSecond(second, item));
    }

    @Override
    public void refreshState(VoiceItemState state) {
        AppUtils2.postToMain(item -> updateState(state, ((String) item)));
    }

    public void setVoiceItem(VoiceItemModel item) {
        voiceItem = item;
        // After this, the model sends its changes to this view.
        item.setStateListener(this);
        int dp = item.getVoiceSecond();
        // Width in dp is 100 + (seconds - 10) * 5, clamped to 100..230. For example 20 s gives 150
        // dp, 10 s or less gives 100 dp, and 36 s or more reaches the 230 dp cap.
        int margin = 100 + (dp - 10) * 5;
        if (margin < 100) {
            margin = 100;
        }
        if (margin > 230) {
            margin = 230;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backImage.getLayoutParams();
        lp.width = AppUtils2.dpToPx(margin);
        backImage.setLayoutParams(lp);
    }
}
