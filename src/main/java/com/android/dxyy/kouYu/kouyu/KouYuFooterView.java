/*
 * Drives the practice controls under one paragraph. The left button plays the paragraph's
 * reference audio, the record button opens RecordSheetView, the centre button replays the local
 * recording, and the right KouYuPlayView plays the voice already uploaded for the paragraph.
 * Whether a file exists at RecordSheetView.recordPath decides the layout in refreshRecordState,
 * which also submits a fresh recording automatically. Submitting uploads the file to OSS and then
 * registers the returned object key through the AddRecordVoice request. bindParagraph must run
 * before any tap, because every path reads paragraph.
 */
package com.android.dxyy.kouYu.kouyu;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.UserStateType;
import com.android.dxyy.model.VoiceItemModel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KouYuFooterView extends BaseView {


    private KouYuPlayView leftPlayView;
    private KouYuPlayView rightPlayView;

    private ImageView recordButton;
    private TextView hintText;
    private ImageView deleteButton;
    private ImageView centerPlayButton;
    private TextView submitText;

    private ParagraphModel paragraph;
    private String bookId;
    private String sectionId;
    private int totalCount;
    private SectionModel section;

    /**
     * Created by startSectionPlay and cancelled only in stopPlayback; it stops section playback
     * once the position reaches voiceEndMs.
     */
    private Timer progressTimer;
    /**
     * End of the paragraph within the section audio, in milliseconds.
     */
    private int voiceEndMs = 0;
    /**
     * Non-null while an upload or its follow-up request is pending, and submitTaped returns early
     * in that case. Both failure paths and the success path clear it.
     */
    private OSSAsyncTask uploadTask;



    public KouYuFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI(R.layout.kouyu_footer_view);
        hintText = findViewById(R.id.hintTV);
        recordButton = findViewById(R.id.recordImage);
        centerPlayButton = findViewById(R.id.centerPlayImage);
        leftPlayView = findViewById(R.id.leftPlayView);
        rightPlayView = findViewById(R.id.rightPlayView);
        submitText = findViewById(R.id.submitTV);
        deleteButton = findViewById(R.id.delImage);


        hintText.setTextColor(ColorTheme.getCurrent().hintColor);
        submitText.setTextColor(ColorTheme.getCurrent().mainColor);
        centerPlayButton.setColorFilter(ColorTheme.getCurrent().mainColor);
        recordButton.setColorFilter(ColorTheme.getCurrent().mainColor);

        leftPlayView.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        centerPlayButton.setOnClickListener(this);
        submitText.setOnClickListener(this);

    }


    private void centerPlayTaped(){

        // Stops the range player first so only one source plays; a tap while VoicePlayer is
        // speaking acts as stop.
        AudioPlayer.stopPlayback();


        if (VoicePlayer.getInstance().isSpeaking()) {
            VoicePlayer.getInstance().stopAll();
        }else {

            VoicePlayer.getInstance().playLocalFromStart(RecordSheetView.recordPath,
                    state->{
                        dispatchCenterState(state);
                    });

        }

    }

    private void setCenterImage(TaskState state, String message){

        if (centerPlayButton == null) return;
        // Only Start shows the pause icon; every other state, including failures, shows the play
        // icon.
        if (state == TaskState.Start) {
            centerPlayButton.setImageResource(R.drawable.gray_pause);
        }else {
            centerPlayButton.setImageResource(R.drawable.gray_play);
        }

    }

    private void dispatchCenterState(TaskState state){

        // Player callbacks go through postToMain, so the image is changed only on the main thread.
        AppUtils2.postToMain(obj->{
            setCenterImage(state, obj);
        });

    }




    private void onRecordResult(String obj){

        // Only a "success" result from the permission request opens the recorder; any other result
        // leaves the footer unchanged.
        if ("success".equals(obj)){
            finishPlayback();
        }

    }

    private void setLeftImage(TaskState state, String message){

        if (leftPlayView == null || leftPlayView.playImage == null) return;
        // Continuee is treated like Start, so resumed speech also shows the pause icon.
        if (state == TaskState.Start || state == TaskState.Continuee) {
            leftPlayView.playImage.setImageResource(R.drawable.gray_pause);
        }else {
            leftPlayView.playImage.setImageResource(R.drawable.gray_play);
        }

    }

    private void setLeftImageByState(AudioPlayer.PlaybackState state, String message){

        if (leftPlayView == null) return;
        if (state == AudioPlayer.PlaybackState.Start) {
            leftPlayView.playImage.setImageResource(R.drawable.gray_pause);
        }else {
            leftPlayView.playImage.setImageResource(R.drawable.gray_play);
        }

    }

    private void dispatchLeftState(AudioPlayer.PlaybackState state){

        AppUtils2.postToMain(obj->{
            setLeftImageByState(state, obj);
        });

    }

    private void onLeftPlayState(TaskState state){

        dispatchLeftImage(state);
    }

    /**
     * Section playback is started from the left button, so its states update the left icon rather
     * than the right view.
     */
    private void onRightPlayState(TaskState state){

       dispatchLeftImage(state);

    }

    private void dispatchLeftImage(TaskState state){

        AppUtils2.postToMain(obj->{
            setLeftImage(state, obj);
        });

    }

    private void leftPlayTaped(){

        // A tap while VoicePlayer is speaking, whether text or section audio, only stops it and
        // cancels the end-of-range timer.
        if (VoicePlayer.getInstance().isSpeaking()) {
            stopPlayback();
            return;
        }

        MediaPlayer player = AudioPlayer.player;
        // Once AudioPlayer has a player, the tap toggles it: it stops if playing, and otherwise
        // replays just the paragraph's start..end range.
        if (player != null) {

            if (player.isPlaying()) {
                AudioPlayer.stopPlayback();
            }else {

                AudioPlayer.playRange(paragraph.getVoice_start_time(), paragraph.getVoice_end_time(),
                        state -> {

                            dispatchLeftState(state);

                        });

            }


        }else {



            if (section == null) {
                // Falls back to the paragraph's own section when bindParagraph was given null.
                section = paragraph.getSectionModel();
            }

            // Without a section mp3 and time range, fall back to speaking the text
            if (section == null || StringManager.isEmpty(section.getMp3_url())
                || StringManager.isEmpty(paragraph.getVoice_end_time()) || StringManager.isEmpty(paragraph.getVoice_start_time())) {

                VoicePlayer.getInstance().speakSegments(paragraph.getEn_name(),
                        state->{
                            onLeftPlayState(state);
                        });


                return;
            }else {
                startSectionPlay();
            }



        }

    }


    private void checkPlaybackEnd() {
        MediaPlayer player = VoicePlayer.getInstance().localPlayer;
        // Runs on the main thread every 200 ms. For example, with voiceEndMs 12500 the first tick
        // at or past 12.5 s stops playback.
        if (player != null && player.getCurrentPosition() >= voiceEndMs) {
            stopPlayback();
        }
    }




    private void uploadRecord(String obj){

        int audioDuration = AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath);
        // Durations under one second are sent as 1, so voiceSecond is at least 1.
        if (audioDuration < 1) audioDuration = 1;

        MyJSONObject model = new MyJSONObject();
        // A null bookId is sent as an empty string.
        model.put("bookId", bookId==null?"":bookId);
        model.put("sectionId", sectionId);
        model.put("paragraphId", paragraph.getParagraph_id());
        model.put("voicePath", obj);
        model.put("voiceSecond", audioDuration);
        model.put("totalNum", totalCount);


        RequestMg.sendRequest(HTTP.AddRecordVoice, model, new RequestCallback() {
            @Override
            public void fail(int code, String message) {

                // Clearing uploadTask lets the user tap submit again.
                uploadTask = null;
                submitText.setText("请求失败");
                MyTool.showToast("请求失败");
            }

            @Override
            public void success(ResponseModel model) {

                uploadTask = null;

                // The previously uploaded voice is removed from OSS before the new one replaces it
                // on the paragraph.
                if (paragraph.myVoiceItemModel != null) {
                    OssManager.deleteObject(paragraph.myVoiceItemModel.getMp3Url(), null);
                }


                // Duration is read from the local file here, so this must come before deletePath
                // below removes it.
                VoiceItemModel itemModel=new VoiceItemModel(obj, AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath));

                paragraph.myVoiceItemModel = itemModel;

                rightPlayView.bindVoiceItem(paragraph.myVoiceItemModel);
                AppUtils2.deletePath(RecordSheetView.recordPath);
                // With the local file gone, this shows the record button again and, since
                // myVoiceItemModel is now set, the right play view.
                refreshRecordState();
                MessageEvent.postKey(MessageEvent.addKouYuSuccess);


            }


        });


    }

    private void finishPlayback(){

        hintText.setText("");
        AudioPlayer.stopPlayback();
        VoicePlayer.getInstance().stopAll();



        // The sheet caps recording at the paragraph's allowed seconds. When it finishes,
        // refreshRecordState finds the new file and submits it.
        RecordSheetView.startWithLimit(paragraph.getSecond(section),
                ()->{
                    refreshRecordState();
                });


    }

    private void startSectionPlay(){


        // Times are seconds held as strings and must be numeric for parseFloat; for example, "3.2"
        // and "12.5" become 3200 and 12500 ms.
        int startMs = (int) (Float.parseFloat(paragraph.getVoice_start_time())*1000);
        voiceEndMs = (int) (Float.parseFloat(paragraph.getVoice_end_time())*1000);


       // The section mp3 is addressed by its OSS object key in the Mp3 folder and started at
       // startMs.
       VoicePlayer.getInstance().playLocalFile(
               OssManager.buildObjectKey(OssManager.OssFolder.Mp3, section.getMp3_url()),
               startMs,
               state -> {
                   onRightPlayState(state);
               }
       );

        // Poll the playback position so it stops at the paragraph's end time
        if (progressTimer == null) {
            // Only one timer exists at a time; a repeat start reuses the running one, which then
            // compares against the updated voiceEndMs.
            progressTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    AppUtils2.postToMain(obj->{
                        checkPlaybackEnd();
                    });
                }
            };
            // The first tick runs at once and then every 200 ms on the timer's own thread, which
            // is why the check is posted to main.
            progressTimer.schedule(task, 0, 200);
        }



    }

    private void stopPlayback(){
        if (progressTimer != null) {
            // A cancelled Timer cannot be scheduled again, so it is nulled here and
            // startSectionPlay creates a fresh one next time.
            progressTimer.cancel();
            progressTimer = null;
        }

        VoicePlayer.getInstance().stopAll();
    }

    private void submitTaped(){

        // Prevents a second upload while one is in flight.
        if (uploadTask != null) return;

        // Users in the ForbiddenUpload state get the failure toast, and nothing is uploaded.
        if (UserModel.getStateType() == UserStateType.ForbiddenUpload) {
            MyTool.showToast("请求失败");
            return;
        }



        submitText.setText("提交中...");

        // onTitleClick carries the upload result: a non-empty string is the stored object key, and
        // an empty one means the upload failed.
        uploadTask = OssManager.uploadFile(OssManager.OssUploadType.kouyu_voice, ".mp3", RecordSheetView.recordPath, new SelectListener() {
            @Override
            public void onTitleClick(String obj) {

                if (!StringManager.isEmpty(obj)) {

                    uploadRecord(obj);
                }else {
                    uploadTask = null;
                    submitText.setText("请求失败");
                    MyTool.showToast("上传失败");
                }

            }

            @Override
            public void onPageSelected(int index) {

            }
        });

    }

    public void refreshRecordState(){

        // The local recording file decides which controls show. With a file, centre play and
        // submit appear. Without one, the record button appears, plus the right play view if a
        // voice was uploaded.
        if (AppUtils2.fileExists(RecordSheetView.recordPath)){

            centerPlayButton.setVisibility(View.VISIBLE);
            recordButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            hintText.setText("");
            rightPlayView.setVisibility(View.GONE);
            submitText.setVisibility(View.VISIBLE);

            int audioSecond = AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath);
            // Recordings shorter than 2 s are discarded, and the recursive call then takes the
            // no-file branch, so it recurses only once. For example, a 1 s recording is deleted, a
            // 200 s one is deleted with the three-minute toast, and a 30 s one is submitted.
            if (audioSecond < 2){
                AppUtils2.deletePath(RecordSheetView.recordPath);
                refreshRecordState();
            }else {

                if (audioSecond > 180 ){
                    MyTool.showToast("录音不要超过三分钟");
                    AppUtils2.deletePath(RecordSheetView.recordPath);
                    refreshRecordState();
                    return;
                }

                // A valid new recording is submitted without waiting for a tap on submit.
                submitTaped();
            }


            return;
        }


        centerPlayButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        hintText.setText("点击开始录音");

        if (paragraph.myVoiceItemModel == null) {

            rightPlayView.setVisibility(View.GONE);
            submitText.setVisibility(View.GONE);
        }else {

            rightPlayView.setVisibility(View.VISIBLE);
            submitText.setVisibility(View.GONE);
        }


    }

    public void bindParagraph(ParagraphModel model, String bookId, String sectionId,  int totalCount, SectionModel section){

        paragraph=model;
        this.bookId = bookId;
        this.sectionId=sectionId;
        this.totalCount = totalCount;
        this.section = section;

        // A null myVoiceItemModel hides the right view's image and progress bar.
        rightPlayView.bindVoiceItem(paragraph.myVoiceItemModel);
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registerIfAbsent keeps a re-attached view from registering twice for events.
        MessageEvent.registerIfAbsent(this);
    }




    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.leftPlayView) {
            leftPlayTaped();
        } else if (id == R.id.delImage) {

            // Stops any playback before the recording file is deleted, then refreshes to the
            // no-file layout.
            if (VoicePlayer.getInstance().isSpeaking()) {
                VoicePlayer.getInstance().stopAll();
            }

            AppUtils2.deletePath(RecordSheetView.recordPath);
            refreshRecordState();
        }else if (id == R.id.centerPlayImage){

            centerPlayTaped();
        }else if (id == R.id.submitTV){

            submitTaped();
        }else if (id == R.id.recordImage) {

            // The record flow starts only through this permission request, whose result string
            // goes to onRecordResult.
            PermissionRequester.requestAudioPermission("练习口语", msg->{
                onRecordResult(msg);
            });
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent me) {

        // KouYuActivity.onPause posts kouYuCellTaped; it stops the section player with its timer
        // and also the range player.
        if (me.getArgs0().equals(MessageEvent.kouYuCellTaped)) {

            stopPlayback();
            AudioPlayer.stopPlayback();

        }

    }


}
