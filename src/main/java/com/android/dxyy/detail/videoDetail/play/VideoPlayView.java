/*
 * Plays one section's video in a SurfaceView through a MediaPlayer, with overlay controls, a seek
 * bar and timed subtitles. bindSection stores the section, loads the paragraph timings and wires
 * the listeners. The player is built by preparePlayer, either when the surface is created with
 * autoPlay set or on the first play tap, and onPrepared starts playback and both update loops. A
 * Runnable posted on the view refreshes the seek bar and time about once a second, and a Timer
 * thread polls every 200 ms for the current subtitle paragraph and posts changes to the main
 * thread. toggleSize animates between the inline layout and a full-screen layout sized from the
 * dimensions that onVideoSizeChanged records; duration stays 0 until onPrepared, so duration > 0
 * guards the calls that need a prepared player.
 */
package com.android.dxyy.detail.videoDetail.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdController;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.detail.setView.FontStyle;
import com.android.dxyy.detail.setView.PaperSetSheet;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.vip.BuyVipSheetView;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayView extends BaseView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * Run when the translate button is tapped; if it is null the tap does nothing.
     */
    public VoidCallback transCallback;

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    private MediaPlayer mediaPlayer;

    @BindView(R.id.ziMuTV)
    TextView ziMuTV;

    @BindView(R.id.backTapView)
    View backTapView;

    @BindView(R.id.zimuBt)
    TextView zimuBt;

    @BindView(R.id.backImage)
    ImageView backImage;

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.collectImage)
    ImageView collectImage;

    @BindView(R.id.moreImage)
    ImageView moreImage;

    @BindView(R.id.playImage)
    ImageView playImage;

    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.timeTV)
    TextView timeTV;

    @BindView(R.id.sizeImage)
    public ImageView sizeImage;

    @BindView(R.id.maskLayout)
    RelativeLayout maskLayout;

    @BindView(R.id.ctView)
    RelativeLayout ctView;

    @BindView(R.id.loadProgress)
    ProgressBar loadProgress;

    @BindView(R.id.vipImage)
    ImageView vipImage;

    @BindView(R.id.transImage)
    ImageView transImage;

    /**
     * Once hideTransButton sets this, showBigLayout no longer shows transImage again;
     * showSmallLayout hides it either way.
     */
    private boolean transHidden = false;

    /**
     * Set only by onVideoSizeChanged; the full-screen and inline layout math divides by these, so
     * resizing relies on the player having reported a size first.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Length in ms, read from the player in onPrepared; it stays 0 until then.
     */
    private int duration = 0;
    /**
     * Last player position in ms, read by updateProgress.
     */
    private int position = 0;
    /**
     * Formatted duration shown after the slash in timeTV.
     */
    private String durationText = "00:00";
    /**
     * Buffered share from 0 to 100, drawn as the seek bar's secondary progress on the next
     * progress tick.
     */
    private int bufferPercent = 0;

    /**
     * Starts true and is set false only when onVideoSizeChanged sees a video taller than it is
     * wide; the layout methods then skip rotating the screen and the activity's side and status
     * views.
     */
    private boolean isPortrait = true;
    /**
     * True while the user drags the seek bar, so progress updates don't move the thumb under the
     * finger.
     */
    private boolean seeking = false;

    @BindView(R.id.placeholderImg)
    ImageView placeholderImg;

    /**
     * Index into paragraphs of the span that holds the playback time; it changes only when a span
     * matches, so it keeps the last match during gaps, and it is reset to -1 on completion.
     */
    private int currentIndex = -1;

    /**
     * Long and short screen sides in px, whatever the current orientation; screenHeight is the
     * width of the inline player.
     */
    private int screenWidth = AppUtils2.getLongSidePx();
    private int screenHeight = AppUtils2.getShortSidePx();
    //横屏方向的高度
    private int contentHeight = screenWidth - AppUtils2.getStatusBarHeightPx();
    //竖屏方向的高度
    private int viewHeight;

    /**
     * When true, preparePlayer runs as soon as the surface is created, without waiting for a tap.
     */
    private boolean autoPlay = false;

    /**
     * Subtitle time spans; null means the section has none, which disables the paragraph Timer and
     * keeps the subtitle button hidden in full screen.
     */
    public List<ParagraphModel> paragraphs;

    private SectionModel section;

    /**
     * Must be set before toggleSize, since the layout methods change its leftV and statusV views.
     */
    public VideoDetailActivity detailActivity;

    /**
     * Non-null only while paragraph polling runs; resumeOnReady reads non-null as playback already
     * running.
     */
    public Timer progressTimer;

    /**
     * Gets the current paragraph index, or -1 on completion; it is called without a null check, so
     * it must be set before playback starts.
     */
    public IntCallback paragraphListener;

    public VideoPlayView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        initUI(R.layout.video_play_view);
        backImage.setOnClickListener(this);
        // Inline height is 56% of the short side, e.g. 1080 px gives 604 px, until
        // onVideoSizeChanged replaces it for wide videos.
        viewHeight = (int) (screenHeight * 0.56);
        setContainerHeight(viewHeight, viewHeight);
    }

    /**
     * The flag keeps later calls to showBigLayout from making the button visible again.
     */
    public void hideTransButton(){
        transHidden = true;
        if(transImage != null){
            transImage.setVisibility(GONE);
        }
    }

    /**
     * Sets heights at once, with no animation; requestLayout makes the changed params take effect.
     */
    private void setContainerHeight(int height1, int height2) {
        ctView.getLayoutParams().height = height1;
        ctView.requestLayout();
        surfaceView.getLayoutParams().height = height2;
        surfaceView.requestLayout();
    }

    /**
     * In full screen, back returns to the inline layout instead of closing the screen.
     */
    public void handleBack() {
        if (sizeImage.isSelected()) {
            showBigLayout();
        } else {
            ActivityStack.finishTop();
        }
    }

    /**
     * 加载视频的字幕时间段
     */
    public void loadParagraphs() {
        // Early returns keep a repeated bindSection from reloading spans; with no timing data
        // paragraphs stays null.
        if (section == null) {
            return;
        }
        if (paragraphs != null && paragraphs.size() > 0) {
            return;
        }
        if (SectionModel.hasLrcTime("", section.getSection_id())) {
            paragraphs = ParagraphModel.getPaperArray(section.getSection_id());
        }
    }

    /**
     * 切换大小屏
     */
    public void toggleSize(){
        // The selected state of sizeImage is the full-screen flag; it is flipped first and the
        // layout follows the new value.
        sizeImage.setSelected(!sizeImage.isSelected());
        if (sizeImage.isSelected()) {
            showSmallLayout();
        } else {
            showBigLayout();
        }
    }

    /**
     * 展示小视屏
     */
    private void showSmallLayout() {
        sizeImage.setImageResource(R.drawable.change_small);
        sizeImage.setSelected(true);

        // The subtitle toggle appears only when timed spans exist, and the subtitle text only when
        // the toggle is on.
        if (paragraphs != null) {
            zimuBt.setVisibility(VISIBLE);
        }
        vipImage.setVisibility(GONE);
        transImage.setVisibility(GONE);
        collectImage.setVisibility(GONE);
        moreImage.setVisibility(GONE);
        if (zimuBt.isSelected()) {
            ziMuTV.setVisibility(VISIBLE);
        }

        // Wide video: hide the status bar and rotate to landscape, then give the container the
        // long side (less the status bar) as width and the short side as height.
        if (isPortrait) {
            AppUtils2.hideStatusBar();
            detailActivity.statusV.setVisibility(GONE);
            AppUtils2.setLandscapeOrientation(true);
            if (screenWidth == AppUtils2.getLongSidePx()) {
                // The branch is taken only when the status bar height differs from 20 dp;
                // otherwise contentHeight grows to the whole long side, and that value stays for
                // later calls.
                if (AppUtils2.getStatusBarHeightDp() != 20) {
                    detailActivity.leftV.setVisibility(VISIBLE);
                } else {
                    contentHeight = screenWidth;
                }
            }
            ViewResizeAnimation animation = new ViewResizeAnimation(ctView, contentHeight, screenHeight);
            animation.setDuration(250);
            animation.setFillAfter(true);
            animation.start();
            // Fit to the screen height, then clamp to the width; e.g. a 2400x1000 video with
            // screenHeight 1080 and contentHeight 2260 gives 2592, which is clamped to 2260x941.
            int mWidth = screenHeight * videoWidth / videoHeight;
            int mHeight = screenHeight;
            if (mWidth > contentHeight) {
                mWidth = contentHeight;
                mHeight = videoHeight * contentHeight / videoWidth;
            }
            ViewResizeAnimation animation2 = new ViewResizeAnimation(surfaceView, mWidth, mHeight);
            animation2.setDuration(250);
            animation2.setFillAfter(true);
            animation2.start();
        } else {
            AppUtils2.setStatusBarVisible(true);
            ViewResizeAnimation animation = new ViewResizeAnimation(ctView, screenHeight, contentHeight);
            animation.setDuration(250);
            animation.setFillAfter(true);
            animation.start();
            int mWidth = screenHeight;
            int mHeight = screenHeight * videoHeight / videoWidth;
            if (mHeight > contentHeight) {
                mWidth = videoWidth * contentHeight / videoHeight;
                mHeight = contentHeight;
            }
            ViewResizeAnimation animation2 = new ViewResizeAnimation(surfaceView, mWidth, mHeight);
            animation2.setDuration(250);
            animation2.setFillAfter(true);
            animation2.start();
        }
    }

    /**
     * 切换大屏
     */
    private void showBigLayout() {
        AppUtils2.setStatusBarVisible(false);
        sizeImage.setImageResource(R.drawable.change_big);
        sizeImage.setSelected(false);
        zimuBt.setVisibility(GONE);
        ziMuTV.setVisibility(GONE);
        collectImage.setVisibility(VISIBLE);
        moreImage.setVisibility(VISIBLE);
        if(!transHidden){
            transImage.setVisibility(VISIBLE);
        }
        // Only wide videos rotated on entering full screen, so only they rotate back and restore
        // the activity's side and status views.
        if (isPortrait) {
            detailActivity.leftV.setVisibility(GONE);
            detailActivity.statusV.setVisibility(VISIBLE);
            AppUtils2.setLandscapeOrientation(false);
        }
        // The container returns to the screen width by viewHeight, and the surface keeps the
        // video's aspect at that height, e.g. viewHeight 607 and a 1920x1080 video give 1079x607.
        ViewResizeAnimation animation = new ViewResizeAnimation(ctView, screenHeight, viewHeight);
        animation.setDuration(250);
        animation.setFillAfter(true);
        animation.start();
        int mWidth = viewHeight * videoWidth / videoHeight;
        int mHeight = viewHeight;

        ViewResizeAnimation animation2 = new ViewResizeAnimation(surfaceView, mWidth, mHeight);
        animation2.setDuration(250);
        animation2.setFillAfter(true);
        animation2.start();

    }

    /**
     * 更新收藏状态
     */
    private void updateCollectIcon(){
        // Needs section to be set, so it runs only after bindSection.
        if (CollectionModel.isCollected(section.getSection_id(), CollectionModel.CollectType.Video)) {
            collectImage.setImageResource(R.drawable.small_xm);
        } else {
            collectImage.setImageResource(R.drawable.small_xk);
        }
    }

    /**
     * 收藏视频
     */
    private void toggleCollect() {
        // Collecting stops here when forceLogin returns false.
        if (!UserModel.forceLogin()) {
            return;
        }
        // Disables the button briefly so a double tap can't send two requests.
        AppUtils2.disableClickBriefly(collectImage);
        if (CollectionModel.isCollected(section.getSection_id(), CollectionModel.CollectType.Video)) {
            // Removing needs a confirmation, adding does not; the icon changes only in the success
            // callbacks.
            DefaultAlert.showSure("确定要取消收藏吗？", () -> cancelCollect());
        } else {
            CollectionModel.collect(section.getSection_id(), CollectionModel.CollectType.Video, msg -> onCollectSucceeded(msg));
        }
    }

    private void cancelCollect() {
            CollectionModel.disCollect(section.getSection_id(), CollectionModel.CollectType.Video, msg -> onCollectCancelled(msg));
    }

    /**
     * 收藏取消成功
     */
    private void onCollectCancelled(String msg) {
        // The null checks cover a reply that arrives after the view bindings were cleared.
        if (collectImage != null) {
            collectImage.setImageResource(R.drawable.small_xk);
            MyTool.showToast("取消成功");
        }
    }

    /**
     * 收藏成功
     */
    private void onCollectSucceeded(String msg) {
        if (collectImage != null) {
            collectImage.setImageResource(R.drawable.small_xm);
            MyTool.showToast("收藏成功");
        }
    }

    /**
     * 更新播放进度的ui
     * @return 当前的进度
     */
    private int updateProgress() {
        // Returns 0 without touching the UI before prepare, while seeking, or after the player is
        // released.
        if (duration <= 0 || seeking || mediaPlayer == null) {
            return 0;
        }
        position = mediaPlayer.getCurrentPosition();
        // 100L keeps the product in long, so ms times 100 can't overflow; e.g. 90,000 of 600,000
        // ms gives 15.
        int percent = (int)(position * 100L / duration);
        seekBar.setProgress(percent);
        seekBar.setSecondaryProgress(bufferPercent);
        String str = StringManager.secondStr(position);
        // Time text is posted to the main thread and the formatted string is captured first.
        AppUtils2.postToMain(text -> updateTimeText(str, text));
        return position;
    }

    /**
     * Reschedules itself to land on the next whole second, e.g. at 12,340 ms it waits 660 ms; it
     * stops rescheduling once paused, seeking or unprepared.
     */
    private final Runnable progressTask = new Runnable() {
        public void run() {
            int position = updateProgress();
            if (duration > 0 && mediaPlayer.isPlaying() && !seeking) {
                postDelayed(progressTask, 1000 - position % 1000);
            }
        }
    };

    private void startProgressTimer() {
        this.post(progressTask);
        // progressTask is always posted, but the Timer is built only when spans exist and none is
        // running, so repeat calls don't stack Timers.
        if (paragraphs == null || progressTimer != null) {
            return;
        }
        progressTimer = new Timer();
        // Runs on the Timer's own thread, starting at once and then every 200 ms, so all UI work
        // in updateCurrentParagraph is posted to the main thread.
        progressTimer.schedule(new TimerTask() {
            public void run() {
                updateCurrentParagraph();
            }
        }, 0, 200);
    }

    private void stopProgressTimer() {
        this.removeCallbacks(progressTask);
        // A cancelled java.util.Timer can't be scheduled again, so the field is cleared and
        // startProgressTimer builds a new one.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * 更新当前段落
     */
    private void updateCurrentParagraph() {
        // Runs on the Timer thread: the field is copied so a release on the main thread can't null
        // it mid-call, and a released player's IllegalStateException ends the tick.
        MediaPlayer player = mediaPlayer;
        if (player == null) {
            return;
        }
        float time;
        try {
            time = (float) player.getCurrentPosition() / 1000;
        } catch (IllegalStateException e) {
            return;
        }
        int index = -1;
        // Linear scan for the first span that strictly holds the time in seconds; a time exactly
        // on a start or end matches nothing.
        if(paragraphs != null){
            for(int i = 0; i < paragraphs.size(); i++){
                ParagraphModel paragraph = paragraphs.get(i);
                // A paragraph whose times do not parse is skipped.
                float startTime;
                float endTime;
                try {
                    startTime = Float.parseFloat(paragraph.getVoice_start_time());
                    endTime = Float.parseFloat(paragraph.getVoice_end_time());
                } catch (NumberFormatException e) {
                    continue;
                }
                if(time > startTime && time < endTime){//在段时间内
                    index = i;
                    break;
                }
            }
        }
        // Only a change is posted; with no match the old index stays, e.g. spans 0.5–3.2 and
        // 3.4–6.0 at 3.3 s keep index 0.
        if (index >= 0) {
            if (currentIndex != index) {
                currentIndex = index;
                AppUtils2.postToMain(text -> onParagraphChanged(text));
            }
        }
    }

    /**
     * Runs on the main thread: it notifies the listener first, then shows the span's text.
     */
    private void onParagraphChanged(String msg) {
        paragraphListener.accept(currentIndex);
        if (currentIndex < 0) {
            return;
        }
        ParagraphModel paragraph = paragraphs.get(currentIndex);
        boolean hasCn = !StringManager.isEmpty(paragraph.getCn_name());
        // Shows two lines only when the span has Chinese text and the EnCnKey setting, true by
        // default, is on.
        if (hasCn && LocalManager.getBoolean(LocalManager.EnCnKey, true)) {
            ziMuTV.setText(paragraph.getEn_name() + "\n" + paragraph.getCn_name());
        } else {
            ziMuTV.setText(paragraph.getEn_name());
        }
    }

    /**
     * Needs section set; adding the surface callback here is what lets surfaceCreated start
     * autoplay.
     */
    private void initControls(){
        updateCollectIcon();
        TextView textView1 = titleTV;
        FontStyle fontStyle = FontStyle.Font1;
        textView1.setTypeface(fontStyle.getTypeface());
        ziMuTV.setTypeface(fontStyle.getTypeface());
        surfaceView.getHolder().addCallback(this);
        surfaceView.setZOrderOnTop(false);

        backTapView.setOnClickListener(this);
        zimuBt.setOnClickListener(this);
        // Subtitles start in the shown state.
        zimuBt.setSelected(true);
        backImage.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        moreImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        sizeImage.setOnClickListener(this);
        vipImage.setOnClickListener(this);
        transImage.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser || mediaPlayer == null) {
                    return;
                }
                // Maps 0–100 to ms, e.g. progress 25 of 600,000 ms seeks to 150,000; each drag
                // step seeks, not only the release.
                long seekPos = duration * progress / 100L;
                mediaPlayer.seekTo((int)seekPos);
                String str = StringManager.secondStr((int) seekPos);
                timeTV.setText(String.format(Locale.getDefault(), "%s/%s", str, durationText));
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Both loops stop during the drag and restart on release.
                seeking = true;
                stopProgressTimer();
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                startProgressTimer();
            }
        });
    }

    /**
     *开始播放视频
     */
    public void play() {
        // With no player, preparation starts and onPrepared begins playback; with a player that
        // isn't prepared yet, nothing happens.
        if (mediaPlayer == null) {
            preparePlayer();
        } else if (duration > 0) {
            mediaPlayer.start();
            playImage.setImageResource(R.drawable.vpause);
            startProgressTimer();
        }
    }

    private void togglePlayback(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pause();
            // Pausing from the button also starts the AdController alert timer.
            AdController.startAlertTimer();
        } else {
            play();
        }
    }

    /**
     * 绑定视频section数据
     */
    public void bindSection(SectionModel section, boolean autoPlay) {
        // Must run before play or any tap, since most handlers read section.
        this.autoPlay = autoPlay;
        this.section = section;
        titleTV.setText(section.getEn_name() + section.getCn_name());
        OssManager.loadImageWithGifCheck(placeholderImg, section.getImg_url());
        loadParagraphs();
        initControls();
    }

    /**
     * 暂停视频的播放
     */
    public void pause() {
        // Only a prepared player is paused, but the icon and both loops are reset in every case.
        if (duration > 0 && mediaPlayer != null){
            mediaPlayer.pause();
        }
        if (playImage != null) {
            playImage.setImageResource(R.drawable.vplay);
        }
        stopProgressTimer();
    }

    @Override
    public void onClick(View view ){
        int id = view.getId();
        // After handleBack no later branch matches backImage, so the method does nothing more for
        // it.
        if (id == R.id.backImage) {
            handleBack();
        }
        // Before any player exists and with autoPlay off, the play tap starts preparation even
        // though duration is still 0.
        if (!autoPlay && mediaPlayer == null && id == R.id.playImage) {
            togglePlayback();
            return;
        }
        // Every other control is ignored until the player is prepared.
        if (duration <= 0) {
            return;
        }
        if (id == R.id.collectImage) {
            toggleCollect();
        } else if (id == R.id.moreImage) {
            // Posts the event and pauses before showing the settings sheet.
            MessageEvent.postKey(MessageEvent.videoSetTapNotify);
            pause();
            PaperSetSheet setSheet = new PaperSetSheet(detailActivity, section);
            new SGMSheetView(setSheet).show();
        } else if (id == R.id.backTapView) {
            // The tap area toggles the control overlay.
            if (maskLayout.getVisibility() == GONE) {
                maskLayout.setVisibility(VISIBLE);
            } else {
                maskLayout.setVisibility(GONE);
            }
        } else if (id == R.id.zimuBt) {//隐藏显示字幕
            zimuBt.setSelected(!zimuBt.isSelected());
            if (zimuBt.isSelected()) {
                zimuBt.setText("隐藏字幕");
                ziMuTV.setVisibility(VISIBLE);
            } else {
                zimuBt.setText("显示字幕");
                ziMuTV.setVisibility(GONE);
            }
        } else if (id == R.id.playImage) {
            togglePlayback();
        } else if (id == R.id.sizeImage) {
            toggleSize();
        } else if (id == R.id.transImage) {//点击翻译
            if (transCallback != null) {
                transCallback.callback();
            }
        } else if (id == R.id.vipImage) {//点击会员按钮
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pause();
            }
            BuyVipSheetView.show();
        }
    }

    /**
     *视频播放结束
     */
    public void onCompletion(MediaPlayer mp) {
        // The player stays prepared at position 0, so the next play starts again from the
        // beginning.
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        timeTV.setText(String.format(Locale.getDefault(), "00:00/%s", durationText));
        playImage.setImageResource(R.drawable.vplay);
        stopProgressTimer();
        // The subtitle span is cleared and the listener is told -1.
        currentIndex = -1;
        paragraphListener.accept(-1);
    }

    /**
     * 更新播放时间(就是播放的时间进度)
     */
    private void updateTimeText(String text, String msg) {
        if (timeTV != null) {
            timeTV.setText(String.format(Locale.getDefault(), "%s/%s", text, durationText));
        }
    }

    private void preparePlayer() {
        try {
            // Returning keeps repeat calls from building a second player.
            if (mediaPlayer != null) {
                return;
            }
            placeholderImg.setVisibility(GONE);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(-1);
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);

            // 优先加载本地缓存
            String videoObjectKey = OssManager.buildObjectKey(OssManager.OssFolder.Video, section.getMp4_url());
            if (AppUtils2.fileExists(videoObjectKey)) {
                mediaPlayer.setDataSource(videoObjectKey);
            } else {// 加载网络视频
                String videoUrl = OssManager.getSignedUrl(section.getMp4_url());
                mediaPlayer.setDataSource(mContext, Uri.parse(videoUrl));
            }
            // Returns at once; onPrepared or onError follows later.
            mediaPlayer.prepareAsync();

        } catch (Exception ex) {
            ex.printStackTrace();
            onPlayerFailed();
        }
    }

    /**
     * Releases and drops the player so play can build a fresh one.
     */
    private void onPlayerFailed() {
        stopProgressTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The next tap on play builds a new player.
        autoPlay = false;
        loadProgress.setVisibility(GONE);
        playImage.setImageResource(R.drawable.vplay);
        MyTool.showToast("视频加载失败，请重试");
    }

    public void onPrepared(MediaPlayer mp) {
        // 0 is a transparent color, so the video frames show through the surface.
        surfaceView.setBackgroundColor(0);
        duration = mp.getDuration();
        durationText = StringManager.secondStr(duration);
        // Playback starts as soon as the player is ready, whether preparation came from a tap or
        // from autoPlay.
        mediaPlayer.start();
        loadProgress.setVisibility(GONE);
        placeholderImg.setVisibility(GONE);
        playImage.setImageResource(R.drawable.vpause);
        startProgressTimer();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        onPlayerFailed();
        return true;
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        // Tall video: the inline width is fitted to viewHeight, e.g. 1080x1920 with viewHeight 604
        // gives 339 px.
        if (height > width) {
            isPortrait = false;
            surfaceView.getLayoutParams().width = viewHeight * width / height;
            surfaceView.requestLayout();
        } else {
            // Wide video: the inline height follows the aspect at the short side, e.g. 1920x1080
            // with 1080 gives 607, which becomes the new viewHeight that showBigLayout returns to.
            int h = height * screenHeight / width;
            viewHeight = h;
            setContainerHeight(h, h);
        }
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }


    /**
     * With no player, the player is prepared only when autoPlay is set; an existing player is
     * pointed at the new surface, since the old one is gone once the surface is recreated.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null){
            if (autoPlay) {
                preparePlayer();
            }
        }
        else {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is what delivers the events handled in receiveMessageEvent.
        MessageEvent.registerIfAbsent(this);
    }

    /**
     * After release the field is nulled, so a later play builds a new player.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopProgressTimer();
    }

    protected void onDetachedFromWindow() {
        // Leaving the window always frees the player and stops both loops.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    public void onShow() {
        // Resumes 500 ms after the view is shown, and only if it still applies then.
        AppUtils2.runDelayed(500, msg -> resumeOnReady(msg));
    }

    private void resumeOnReady(String msg) {
        // Resumes a prepared, paused player; progressTimer, which is set only when spans exist, is
        // the check that playback isn't already running.
        if (duration > 0 && mediaPlayer != null && !mediaPlayer.isPlaying() && progressTimer == null) {
            mediaPlayer.start();
            playImage.setImageResource(R.drawable.vpause);
            startProgressTimer();
        }
    }

    @Override
    public void receiveMessageEvent(MessageEvent e) {
        // stopVideoNotify pauses playback, and a login refreshes the collect icon for the new
        // user.
        if (MessageEvent.stopVideoNotify.equals(e.getFirstArg())) {
            pause();
        } else if (MessageEvent.userLoginNotify.equals(e.getFirstArg())) {
            updateCollectIcon();
        }
    }
}
