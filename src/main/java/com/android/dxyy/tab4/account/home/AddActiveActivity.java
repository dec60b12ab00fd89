/*
 * Lets the user compose a post and publish it as a comment, or as a chat message for the
 * drifting-bottle type, with text, up to nine photos or one GIF sticker, an optional voice
 * recording and an optional location. The type code and section id arrive as the two string params
 * set by start. On submit, images are uploaded first, then the voice, and only then is the request
 * sent. The grid's attachments live in photos and stickerPath, which hold either photos or one
 * sticker, never both. The recording is shared through RecordSheetView.recordPath and deleted
 * whenever the page finishes.
 */
package com.android.dxyy.tab4.account.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.keyboard.EmojiEditText;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.photo.PhotoItemView;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.ImagePicker;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.LocationHelper;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.ImageModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.account.home.view.EmojiSheet;
import com.android.dxyy.tab4.account.home.view.GifSheet;
import com.android.dxyy.tab4.chat.ChatMessageModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import okhttp3.Call;

/**
 * 发布动态页面
 */
public class AddActiveActivity extends BaseActivity implements OnResultCallbackListener<LocalMedia>, PhotoItemView.ItemTapListener {

    @BindView(R.id.contentET)
    EmojiEditText contentET;
    @BindView(R.id.flexLayout)
    FlexboxLayout flexLayout;
    @BindView(R.id.addressTV)
    TextView addressTV;
    @BindView(R.id.delImage)
    ImageView delImage;
    @BindView(R.id.voiceImage)
    ImageView voiceImage;
    @BindView(R.id.playImage)
    ImageView playImage;
    @BindView(R.id.voiceDelete)
    ImageView voiceDelete;
    @BindView(R.id.emojiImage)
    ImageView emojiImage;
    @BindView(R.id.gifImage)
    ImageView gifImage;

    @BindView(R.id.lineView)
    View lineView;

    /**
     * Set only through showLocation and cleared by the delete icon; it is attached to the request
     * as-is, so null means no location is sent.
     */
    private AMapLocation location;
    /**
     * Sizes each grid cell so three fit across the short screen side with 57 dp left for margins;
     * for a 360 dp side this gives about 101 dp.
     */
    private int imageSize = AppUtils2.dpToPx((AppUtils2.getShortSideDp() - 57) / 3);
    private CommentType activeType = CommentType.DongTai;
    /**
     * Second start param, copied into the comment model; the chat message ignores it and sends an
     * empty section.
     */
    private String sectionId = "";
    /**
     * Non-empty only while a GIF sticker fills the grid; onResult and clearAttachments reset it to
     * empty, which is how photos and sticker stay exclusive.
     */
    private String stickerPath;
    private List<LocalMedia> photos;

    /**
     * Built once in onCreate and re-added after each grid rebuild, so the same view object is
     * moved rather than recreated.
     */
    private ImageView addImageView;

    /**
     * Non-null while a request is in flight; submitTaped refuses to submit again until a fail or
     * success callback clears it.
     */
    private Call pendingRequest;

    @Override
    public void onCancel() {

    }
    @Override
    public void onImageClick(LocalMedia bean, int position) {
        // Previews the whole current photo list starting at the tapped index.
        ImagePicker.previewImages(position, photos);
    }

    @Override
    public void onDeleteClick(LocalMedia bean, int position) {
        // When a sticker is shown it is the only item, so any delete tap removes it and restores
        // the add button instead of touching photos.
        if (!StringManager.isEmpty(stickerPath)) {
            clearAttachments();
            flexLayout.addView(addImageView);
            return;
        }
        // Removes the photo and reuses onResult to rebuild the grid so item indexes match list
        // positions again; an out-of-range position is ignored.
        if (photos != null && photos.size() > position) {
            photos.remove(position);
            onResult(photos);
        }
    }

    @Override
    public void onResult(List<LocalMedia> photos) {
        // Stores the current service date under a fixed key each time a selection arrives.
        LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());
        // Rebuilds the grid from scratch; choosing photos also drops any sticker.
        flexLayout.removeAllViews();
        stickerPath = "";
        this.photos = photos;
        for (int index = 0; index < photos.size(); index++) {
            flexLayout.addView(createPhotoItem(photos.get(index), index));
        }
        // The add button stays while fewer than nine photos are chosen, matching the picker limit:
        // three photos give three items plus the button, nine give none.
        if (photos.size() < 9) {
            flexLayout.addView(addImageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_add_active);

        // Also assigned by the binding; this lookup returns the same view.
        contentET = findViewById(R.id.contentET);
        contentET.setTextColor(ColorTheme.getCurrent().textColor);
        contentET.setHintTextColor(ColorTheme.getCurrent().hintColor);
        addressTV.setTextColor(ColorTheme.getCurrent().addressColor);
        playImage.setColorFilter(ColorTheme.getCurrent().textColor);
        emojiImage.setColorFilter(ColorTheme.getCurrent().textColor);
        gifImage.setColorFilter(ColorTheme.getCurrent().textColor);
        voiceImage.setColorFilter(ColorTheme.getCurrent().textColor);
        delImage.setColorFilter(ColorTheme.getCurrent().addressColor);
        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);

        navView.setTitleNoBack("发布动态");
        initNav();

        // Param0 is the numeric type code written by start; a non-numeric value would make
        // parseInt throw here.
        activeType = CommentType.getType(Integer.parseInt(getParam().getParam0()));
        sectionId = getParam().getParam1();
        // Types without a branch keep the default title set above.
        if (activeType == CommentType.DaySentence) {
            navView.titleTV.setText("每日一句");
        } else if (activeType == CommentType.SiXin) {
            navView.titleTV.setText("漂流瓶");
        } else if (activeType == CommentType.ExampleVoice) {
            navView.titleTV.setText("例句跟读");
        }

        voiceImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        voiceDelete.setOnClickListener(this);
        addressTV.setOnClickListener(this);
        delImage.setOnClickListener(this);
        emojiImage.setOnClickListener(this);
        gifImage.setOnClickListener(this);

        addImageView = createAddButton();
        flexLayout.addView(addImageView);
        // Shows play and delete instead of record if a recording file already exists at the shared
        // path.
        updateVoiceButtons();
        focusInputDelayed();
    }

    @Override
    public TransitionType transitionType() {
        return TransitionType.BOTTOM;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing recording so audio does not continue after the page leaves the
        // foreground.
        stopPlayback();
    }

    private void updateVoiceButtons() {
        // Visibility follows the file on disk, so this must be called again after recording or
        // deleting.
        if (AppUtils2.fileExists(RecordSheetView.recordPath)) {
            voiceImage.setVisibility(View.GONE);
            playImage.setVisibility(View.VISIBLE);
            voiceDelete.setVisibility(View.VISIBLE);
        } else {
            voiceImage.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.GONE);
            voiceDelete.setVisibility(View.GONE);
        }
        if (activeType == CommentType.DaySentence || activeType == CommentType.ExampleVoice) {
            voiceDelete.setVisibility(View.GONE);  // 每日一句以及范读不可删除
        }
    }

    private void clearAttachments() {
        // Null checks let this run safely even if views are not bound.
        if (flexLayout != null) {
            flexLayout.removeAllViews();
        }
        stickerPath = "";
        if (photos != null) {
            // Clears the list in place, so the same object passed back to the picker is emptied
            // too.
            photos.clear();
        }
    }

    private ImageView createAddButton() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.add_photo_gray);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        imageView.setLayoutParams(layoutParams);
        // The params object is already attached, so these margins take effect when the view is
        // laid out.
        layoutParams.topMargin = AppUtils2.dpToPx(4);
        layoutParams.leftMargin = AppUtils2.dpToPx(4);
        imageView.setOnClickListener(v -> onAddPhotoClicked(v));
        return imageView;
    }

    private PhotoItemView createPhotoItem(LocalMedia photo, int index) {
        PhotoItemView itemView = new PhotoItemView(this);
        itemView.bind(photo, index);
        itemView.setItemTapListener(this);
        itemView.setImageWidth(imageSize);
        return itemView;
    }

    private boolean hasAttachments() {
        // True for at least one photo or a sticker; used to allow a post with no text.
        return (photos != null && photos.size() > 0) || !StringManager.isEmpty(stickerPath);
    }

    private void onAddPhotoClicked(View view) {
        // Passes the current selection so the picker can preselect it, capped at nine.
        ImagePicker.requestMultipleImages(9, photos, this, "发布动态");
    }

    private void insertEmoji(String emojiCode) {
        contentET.insertEmojiString(emojiCode);
    }

    private void onEmojiSheetDismiss(String emoji) {
        emojiImage.setImageResource(R.drawable.input_lauch);
        focusInputDelayed();
    }

    private void onGifSelected(String url) {
        // Tapping the GIF that is already shown removes it, acting as a toggle.
        if (!StringManager.isEmpty(stickerPath) && stickerPath.equals(url)) {
            clearAttachments();
            flexLayout.addView(addImageView);
        } else {
            showSticker(url);
        }
    }

    private void showSticker(String url) {
        // A sticker replaces all chosen photos and the add button.
        clearAttachments();
        stickerPath = url;
        PhotoItemView itemView = new PhotoItemView(this);
        itemView.showPlaceholder(url);
        itemView.setItemTapListener(this);
        itemView.setImageWidth(imageSize);
        flexLayout.addView(itemView);
    }

    private void onGifDismiss(String url) {
        gifImage.setImageResource(R.drawable.input_gif_kong);
        focusInputDelayed();
    }

    private void showLocation(AMapLocation aMapLocation) {
        // A null result from the location request leaves the current location unchanged.
        if (aMapLocation == null) {
            return;
        }
        location = aMapLocation;
        // Shows city and area joined by a middle dot.
        addressTV.setText(aMapLocation.getCity() + "·" + aMapLocation.getAoiName());
        delImage.setVisibility(View.VISIBLE);
    }

    private void onVoiceRecorded(String permission) {
        // Only the literal success result from the permission request opens the recorder; any
        // other value does nothing.
        if ("success".equals(permission)) {
            // The recorder calls back to refresh the voice buttons once it finishes.
            RecordSheetView.start(this::updateVoiceButtons);
        }
    }

    private void updatePlayButton(TaskState taskState, String string) {
        // Guarded because the posted update may run after the views are unbound.
        if (playImage != null) {
            // Start shows the pause icon; every other state shows play.
            if (taskState == TaskState.Start) {
                playImage.setImageResource(R.drawable.gray_pause);
            } else {
                playImage.setImageResource(R.drawable.gray_play);
            }
        }
    }

    /**
     * Each state change updates the play button on the main looper.
     */
    private void onPlayStateChanged(TaskState taskState) {
        AppUtils2.postToMain(string -> this.updatePlayButton(taskState, string));
    }

    private void showKeyboard(String string) {
        AppUtils2.showKeyboard(contentET);
    }

    private void sendContent(String imagePath, String voicePath) {
        // The drifting-bottle type is sent as a chat message; all other types post a comment.
        if (activeType == CommentType.SiXin) {
            sendChatMessage(imagePath, voicePath);
        } else {
            submitComment(imagePath, voicePath);
        }
    }

    private void uploadVoiceThenSend(OssManager.OssUploadType uploadType, String imagePath) {
        // Second upload step: runs after images are uploaded and carries their path forward so
        // both reach sendContent together.
        ImageModel.uploadVoice(uploadType, RecordSheetView.recordPath, voicePath -> sendContent(imagePath, voicePath));
    }

    public static void start(CommentType activeType, String sectionId) {
        // Other types are ignored and no page opens; the code is passed as a string because params
        // are strings.
        if (activeType == CommentType.ExampleVoice || activeType == CommentType.SiXin
                || activeType == CommentType.DongTai || activeType == CommentType.DaySentence) {
            int code = activeType.getCode();
            ActivityStack.startActivityWithModel(AddActiveActivity.class, BaseModel.withParam("" + code, sectionId));
        }
    }

    private void focusInputDelayed() {
        // The 350 ms delay gives the view and any closing sheet time to settle before the keyboard
        // is requested.
        contentET.postDelayed(new CallbackRunnable(string -> this.showKeyboard(string)), 350L);
    }

    private void stopPlayback() {
        if (VoicePlayer.getInstance().isSpeaking()) {
            VoicePlayer.getInstance().stopAll();
        }
    }

    private void submitComment(String imagePath, String voicePath) {
        String commentMessage = StringManager.pureMessage(contentET.getText().toString());
        CommentModel commentModel = new CommentModel();
        // A random 20-character id, local time and the current user fill the comment locally so it
        // can be shown at once after success.
        commentModel.setCommentId(StringManager.getRandomStr(20));
        commentModel.setCreateTime(DateUtils.now());
        commentModel.setUserId(UserModel.userId());
        commentModel.setName(UserModel.user.getName());
        commentModel.setHeader(UserModel.user.getHeader());
        commentModel.setSectionId(sectionId);
        commentModel.setCommentMessage(commentMessage);
        commentModel.setCommentImage(imagePath);
        commentModel.setCommentVoice(voicePath);
        // Duration is read from the local recording file, not from the uploaded voice path.
        commentModel.setVoiceSecond(AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath));
        commentModel.setCommentType(activeType.getCode());
        commentModel.setPaperType(PaperType.None.getCode());
        commentModel.setLocationInfo(location);

        // Keeping the call in pendingRequest is what blocks a second submit until a callback runs.
        pendingRequest = RequestMg.sendRequest(HTTP.AddComment, MyJSONObject.withModel(commentModel), new RequestCallback() {
            @Override
            public void fail(int type, String msg) {
                pendingRequest = null;
                // Uses the server message when present, otherwise a generic failure toast.
                if (!StringManager.isEmpty(msg)) {
                    MyTool.showToast(msg);
                } else {
                    MyTool.showToast("请求失败");
                }
            }

            @Override
            public void success(ResponseModel data) {
                // pendingRequest is cleared in onCommentSubmitted rather than here.
                onCommentSubmitted(commentModel);
            }
        });
    }

    private void onCommentSubmitted(CommentModel commentModel) {
        this.pendingRequest = null;
        MyTool.showToast("提交成功");
        // Finishes the page before posting the event that carries the new comment as JSON and its
        // type code, so listeners can insert it.
        ActivityStack.finishTop();
        MessageEvent.post(new MessageEvent(MessageEvent.activeModelAddNotify, new Gson().toJson(commentModel), "" + activeType.getCode()));
    }

    private void sendChatMessage(String imagePath, String voicePath) {
        String chatMessage = StringManager.pureMessage(contentET.getText().toString());
        ChatMessageModel chatMessageModel = new ChatMessageModel();
        // Section and receiver are sent empty for this message type.
        chatMessageModel.setSectionId("");
        chatMessageModel.setReceiverId("");
        chatMessageModel.setSenderId(UserModel.userId());
        // Appends a tag line to the text so the message is marked as a drifting bottle.
        chatMessageModel.setChatMessage(chatMessage + "\n[漂流瓶]");
        chatMessageModel.setChatImage(imagePath);
        chatMessageModel.setChatVoice(voicePath);
        chatMessageModel.setVoiceSecond(AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath));
        chatMessageModel.setCreateTime(DateUtils.now());
        chatMessageModel.setLocationInfo(location);

        pendingRequest = RequestMg.sendRequest(HTTP.AddChatMessage, MyJSONObject.withModel(chatMessageModel), new RequestCallback() {
            @Override
            public void fail(int type, String msg) {
                pendingRequest = null;
                if (!StringManager.isEmpty(msg)) {
                    MyTool.showToast(msg);
                } else {
                    MyTool.showToast("发送失败");
                }
            }

            @Override
            public void success(ResponseModel data) {
                pendingRequest = null;
                MyTool.showToast("发布成功");
                // Unlike the comment path, no event is posted after sending a chat message.
                ActivityStack.finishTop();
            }
        });
    }

    private void exitPage() {
        // Playback stops and the keyboard hides before finishing; finish then deletes the
        // recording.
        stopPlayback();
        AppUtils2.hideKeyboard();
        ActivityStack.finishTop();
    }

    private void initNav() {
        CustomerNavItem backItem = CustomerNavItem.createIconItem(
                AppUtils2.getTintedDrawable(R.drawable.back_icon, "#333333"),
                string -> this.exitPage()
        );
        navView.leftItems.add(backItem);
        navView.refreshLeft();

        // The text button on the right triggers submitTaped.
        CustomerNavItem submitItem = CustomerNavItem.createTextItem(
                "发布",
                string -> this.submitTaped()
        );
        navView.rightItems.add(submitItem);
        navView.refreshRight();
    }

    private void submitTaped() {
        stopPlayback();
        // Rejects a new submit while a request is still in flight.
        if (pendingRequest != null) {
            MyTool.showToast("正在提交中");
            return;
        }
        String contentString = StringManager.pureMessage(contentET.getText().toString());

        // A post needs at least one of text, a recording file or an attachment.
        if (StringManager.isEmpty(contentString) && !AppUtils2.fileExists(RecordSheetView.recordPath) && !hasAttachments()) {
            MyTool.showToast("请输入内容");
            return;
        }
        // Limits are exclusive: for these two types 279 characters pass and 280 are rejected;
        // other types reject from 500, so at most 499.
        if (activeType == CommentType.SiXin || activeType == CommentType.ExampleVoice) {
            if (contentString.length() >= 280) {
                MyTool.showToast("内容太长啦,最多300字");
                return;
            }
        } else if (contentString.length() >= 500) {
            MyTool.showToast("内容太长啦,最多500字");
            return;
        }
        // These two types require a recording; without one the page shows a toast and closes.
        if ((activeType == CommentType.DaySentence || activeType == CommentType.ExampleVoice) && !AppUtils2.fileExists(RecordSheetView.recordPath)) {
            MyTool.showToast("请先录音");
            ActivityStack.finishTop();
        } else if (StringManager.isForbidden(contentString)) {
            MyTool.showToast("请求失败");
        } else {
            AppUtils2.hideKeyboard();
            if (VoicePlayer.getInstance().isSpeaking()) {
                VoicePlayer.getInstance().stopAll();
            }
            // Defaults apply to ordinary posts; each other type uses its own upload folders.
            OssManager.OssUploadType uploadType = OssManager.OssUploadType.active_image;
            OssManager.OssUploadType voiceUploadType = OssManager.OssUploadType.active_voice;

            if (activeType == CommentType.DaySentence) {
                uploadType = OssManager.OssUploadType.sentence_img;
                voiceUploadType = OssManager.OssUploadType.sentence_voice;
            } else if (activeType == CommentType.SiXin) {
                uploadType = OssManager.OssUploadType.chat_image;
                voiceUploadType = OssManager.OssUploadType.chat_voice;
            } else if (activeType == CommentType.ExampleVoice) {
                uploadType = OssManager.OssUploadType.example_image;
                voiceUploadType = OssManager.OssUploadType.example_voice;
            }
            // Copied into a final local because the lambda below can capture only effectively
            // final variables.
            OssManager.OssUploadType finalUploadType = voiceUploadType;
            // First upload step: photos or sticker go up, then the callback uploads the voice and
            // sends.
            ImageModel.uploadCommentImages(uploadType, photos, stickerPath, imagePath -> uploadVoiceThenSend(finalUploadType, imagePath));
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.addressTV) {
            // A location is fetched only when none is set; to change it the user clears it first
            // with the delete icon.
            if (location == null) {
                LocationHelper.requestLocation(aMapLocation -> showLocation(aMapLocation));
            }
        } else if (viewId == R.id.delImage) {
            location = null;
            addressTV.setText("所在位置");
            delImage.setVisibility(View.GONE);
        } else if (viewId == R.id.voiceImage) {
            AppUtils2.hideKeyboard();
            PermissionRequester.requestAudioPermission("练习口语", string -> this.onVoiceRecorded(string));
        } else if (viewId == R.id.playImage) {
            // Play acts as a toggle: a tap while speaking only stops.
            if (VoicePlayer.getInstance().isSpeaking()) {
                VoicePlayer.getInstance().stopAll();
                return;
            }
            VoicePlayer.getInstance().playLocalFromStart(RecordSheetView.recordPath, taskState -> this.onPlayStateChanged(taskState));
        } else if (viewId == R.id.voiceDelete) {
            stopPlayback();
            // Deletes the file and refreshes the buttons, since their visibility is derived from
            // the file's existence.
            AppUtils2.deletePath(RecordSheetView.recordPath);
            updateVoiceButtons();
        } else if (viewId == R.id.emojiImage) {
            // The icon shows a keyboard while the sheet is open; the dismiss callback restores it.
            emojiImage.setImageResource(R.drawable.input_keyboard);
            EmojiSheet.show(string -> this.insertEmoji(string), string -> this.onEmojiSheetDismiss(string));
        } else if (viewId == R.id.gifImage) {
            gifImage.setImageResource(R.drawable.input_gif_man);
            GifSheet.showGifSheet(string -> this.onGifSelected(string), string -> this.onGifDismiss(string));
        }
    }

    @Override
    public void onBackPressed() {
        // While a mask view is shown, back is ignored here.
        if (!hasMaskView()) {
            exitPage();
        }
    }

    @Override
    public void finish() {
        // Runs on every way out, including after a successful post, so the shared recording path
        // starts empty next time.
        AppUtils2.deletePath(RecordSheetView.recordPath);
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }
}
