/*
 * Runs a single shared input overlay (text, emoji, voice, GIF and photo panels, location) that is
 * attached to the top activity's relativeBack layout. showWithConfig stores a KeyboardInputModel,
 * which decides which buttons appear and what sending does. KeyboardHeightProvider reports
 * keyboard height to onHeightChanged, which lifts inputView by that height and shows or hides the
 * footer according to footerState. On send, onClick validates the input and submitComment either
 * passes text and the first photo path to the config listener, or uploads images and then the
 * voice file before posting a chat message or comment. Success resets the input and broadcasts the
 * model as JSON through MessageEvent. hideAnimated stops keyboard tracking and detaches the view
 * once its slide-out animation ends.
 */
package com.android.dxyy.base.keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.android.dxyy.MyApplication;
import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.CallbackRunnable;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.keyboard.footer.InputFooterVoice;
import com.android.dxyy.base.photo.PhotoItemView;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.PaperType;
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
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.GifModel;
import com.android.dxyy.model.ImageModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.chat.ChatMessageModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import com.luck.picture.lib.listener.OnResultCallbackListener;

import okhttp3.Call;

public class InputViewContainer extends BaseView implements KeyboardHeightListener, OnResultCallbackListener<LocalMedia>, PhotoItemView.ItemTapListener {

    /**
     * Tag value given to the shared instance when getInstance creates it.
     */
    private static final int tagKey = 8324;
    /**
     * volatile together with the double-checked lock in getInstance lets other threads see a fully
     * built instance.
     */
    private static volatile InputViewContainer instance = null;
    /**
     * Which footer panel is chosen, or NONE; onHeightChanged resets it to NONE whenever the
     * keyboard opens, and shows the footer on keyboard close only when it is not NONE.
     */
    private InputFooter.FooterType footerState = InputFooter.FooterType.NONE;
    /**
     * Last keyboard state reported by onHeightChanged; the panel handlers use it to choose between
     * hiding the keyboard (the footer then appears via the height callback) and showing the footer
     * directly.
     */
    private boolean keyboardVisible = false;
    /**
     * Replaced on every showWithConfig for the current top activity; hideAnimated uses it without
     * a null check, so showWithConfig must have run first.
     */
    private KeyboardHeightProvider keyboardHelper;
    /**
     * Set by showWithConfig and read without null checks by sending, onClick and
     * updateSelfSeeState, so those need showWithConfig to have run.
     */
    private KeyboardInputModel config;

    public View alphaView;
    public View tapView;
    public InputView inputView;
    private FlexboxLayout flexLayout;
    /**
     * Photos returned by the picker; onDeleteClick and clearMedia change this list in place.
     */
    private List<LocalMedia> mediaList;
    /**
     * URL of a single chosen GIF, or empty for none; a GIF and picked photos never coexist,
     * because showSingleImage clears the media and onResult clears this field.
     */
    private String selectedPanel;
    /**
     * null means no location is attached; onLocationReceived sets it and resetLocation clears it.
     */
    private AMapLocation location = null;

    /**
     * Non-null from the moment a chat or comment request is sent until its fail or success
     * callback clears it; submitComment refuses to send while it is set.
     */
    private Call request;
    /**
     * true between showWithConfig and hideAnimated.
     */
    public static boolean shown = false;

    /**
     * Builds the comment from config fields plus the uploaded image and voice URLs: text becomes
     * book id, label section id, content paragraph id, translation parent comment id, note the
     * target user id and extra the target user name.
     */
    private void sendComment(String uploadImage, String uploadVoice) {
        // Paper type comes from config text and label, the same values stored below as book and
        // section ids.
        PaperType paperType = PaperType.getType(config.getText(), config.getLabel());
        String message = StringManager.pureMessage(inputView.editText.getText().toString());
        CommentModel commentModel = new CommentModel();
        commentModel.setCommentId(StringManager.getRandomStr(20));
        commentModel.setCreateTime(DateUtils.now());
        commentModel.setUserId(UserModel.userId());
        commentModel.setName(UserModel.user.getName());
        commentModel.setHeader(UserModel.user.getHeader());
        commentModel.setBookId(config.getText());
        commentModel.setSectionId(config.getLabel());
        commentModel.setParagraphId(config.getContent());
        commentModel.setParentCommentId(config.getTranslation());
        commentModel.setToUserId(config.getNote());
        commentModel.setToUserName(config.getExtra());
        commentModel.setCommentMessage(message);
        commentModel.setCommentImage(uploadImage);
        commentModel.setCommentVoice(uploadVoice);
        // Duration is read from the same recording file whose upload produced uploadVoice.
        commentModel.setVoiceSecond(AppUtils2.getAudioDurationSeconds(InputFooterVoice.audioFilePath));
        commentModel.setCommentType(config.getCommentType().getCode());
        commentModel.setPaperType(paperType.getCode());
        commentModel.setLocationInfo(location);

        // Users in only-self-see mode post hidden=1, except replies (non-empty parent id), which
        // stay 0; everyone else posts 0. Example: only-self-see with translation "c1" gives hidden
        // 0.
        if (UserModel.isOnlySelfSee()) {
            commentModel.setHidden(1);
            if (!StringManager.isEmpty(commentModel.getParentCommentId())) { // 回答不隐藏
                commentModel.setHidden(0);
            }
        } else {
            commentModel.setHidden(0);
        }

        // Storing the call makes submitComment reject further sends; fail clears it so the user
        // can retry.
        request = RequestMg.sendRequest(HTTP.AddComment, MyJSONObject.withModel(commentModel), new RequestCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                request = null;
                if (!StringManager.isEmpty(errMsg)) {
                    MyTool.showToast(errMsg);
                } else {
                    MyTool.showToast("请求失败");
                }
            }

            @Override
            public void success(ResponseModel result) {
                onCommentSuccess(commentModel);
            }
        });
    }

    /**
     * Clears the in-flight marker, then empties text, media, location and the recording file. A
     * non-empty translation value (the parent comment id) marks a reply and posts
     * commentAnswerChanged; otherwise it posts commentModelAddNotify. In both cases the payload is
     * the model as Gson JSON.
     */
    private void onCommentSuccess(CommentModel model) {
        request = null;
        MyTool.showToast("提交成功");
        resetInput();
        // Runs after resetInput has deleted the recording, so the voice buttons reflect the
        // missing file.
        inputView.footerView.voiceView.refreshButtons();

        if(!StringManager.isEmpty(config.getTranslation())){ // 评论的回复
            String json = new Gson().toJson(model);
            MessageEvent evt = new MessageEvent(MessageEvent.commentAnswerChanged, json);
            MessageEvent.post(evt);
        } else { // 顶层评论
            String json = new Gson().toJson(model);
            MessageEvent evt = new MessageEvent(MessageEvent.commentModelAddNotify, json);
            MessageEvent.post(evt);
        }
    }

    /**
     * Replaces any picked photos with one tile for the GIF URL and records it in selectedPanel,
     * which lets togglePanel detect a second tap on the same GIF.
     */
    private void showSingleImage(String imageUrl) {
        clearMedia();
        selectedPanel = imageUrl;
        // Tile width of 100 dp, converted to pixels for this screen.
        int itemSize = AppUtils2.dpToPx(100);
        PhotoItemView photoItemView = new PhotoItemView(mContext);
        photoItemView.showPlaceholder(imageUrl);
        photoItemView.setItemTapListener(InputViewContainer.this);
        photoItemView.setImageWidth(itemSize);
        flexLayout.addView(photoItemView);
    }

    /**
     * Chat counterpart of sendComment: config label is the receiver and config hint the section;
     * the image and voice URLs come from the same upload chain.
     */
    private void sendChatMessage(String uploadImage, String uploadVoice) {
        String message = StringManager.pureMessage(inputView.editText.getText().toString());

        ChatMessageModel model = new ChatMessageModel();
        model.setSectionId(config.getHint());
        model.setSenderId(UserModel.userId());
        model.setReceiverId(config.getLabel());
        model.setChatMessage(message);
        model.setChatImage(uploadImage);
        model.setChatVoice(uploadVoice);
        model.setVoiceSecond(AppUtils2.getAudioDurationSeconds(InputFooterVoice.audioFilePath));
        model.setCreateTime(DateUtils.now());
        model.setLocationInfo(location);
        // Same in-flight handling as comments: stored here, cleared on fail or in onChatSent.
        request = RequestMg.sendRequest(HTTP.AddChatMessage, MyJSONObject.withModel(model), new RequestCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                request = null;
                if (!StringManager.isEmpty(errMsg)) {
                    MyTool.showToast(errMsg);
                } else {
                    MyTool.showToast("发送失败");
                }
            }

            @Override
            public void success(ResponseModel result) {
                onChatSent(model);
            }
        });
    }

    /**
     * Resets the input the same way as a comment, but shows no success toast before posting
     * sendSiXinSuccessNotify with the model as JSON.
     */
    private void onChatSent(ChatMessageModel model) {
        request = null;
        resetInput();
        inputView.footerView.voiceView.refreshButtons();

        String json = new Gson().toJson(model);
        MessageEvent evt = new MessageEvent(MessageEvent.sendSiXinSuccessNotify, json);
        MessageEvent.post(evt);
    }

    /** 返回 InputViewContainer 单例 */
    public static InputViewContainer getInstance() {
        // Built with MyApplication.instance instead of an activity, so the one view can be added
        // to whichever activity is on top in showWithConfig.
        if (instance == null) {
            synchronized (InputViewContainer.class) {
                if (instance == null) {
                    instance = new InputViewContainer(MyApplication.instance);
                    instance.setTag(tagKey);
                }
            }
        }
        return instance;
    }




    /**
     * With a location, the text shows its AOI name and the icon switches to the close image, so
     * tapping addressImage clears it; the inputView null check covers calls made before the views
     * exist.
     */
    private void updateLocationView() {
        if (location == null) {
            resetLocation();
        } else {
            if (inputView != null) {
                inputView.addressText.setText(location.getAoiName());
                inputView.addressImage.setImageResource(R.drawable.p3close);
            }
        }
    }

    /**
     * The only-self-see toggle appears only when config extra (stored as the reply target's name)
     * is empty and the comment type is one of the five listed; every other case hides seeLayout.
     */
    private void updateSelfSeeState() {
        if (StringManager.isEmpty(config.getExtra()) && (config.getCommentType() == CommentType.PaperJvZi
                || config.getCommentType() == CommentType.PaperFinish
                || config.getCommentType() == CommentType.BookJvZi
                || config.getCommentType() == CommentType.BookSectionFinish
                || config.getCommentType() == CommentType.BookFinish)) { //显示“仅自己可见”
            inputView.setOnlySelfSee(UserModel.isOnlySelfSee());
        } else {
            inputView.seeLayout.setVisibility(View.GONE); //隐藏“仅自己可见”
        }
    }

    /**
     * Restores the placeholder text and address icon after dropping the location.
     */
    private void resetLocation() {
        this.location = null;
        if (inputView != null) {
            inputView.addressText.setText("所在位置");
            inputView.addressImage.setImageResource(R.drawable.address_icon);
        }
    }

    /**
     * Removes every tile and clears both the GIF selection and the photo list; each null check
     * lets this run safely before anything was picked.
     */
    private void clearMedia() {
        if (flexLayout != null) {
            flexLayout.removeAllViews();
        }
        selectedPanel = "";
        if (mediaList != null) {
            mediaList.clear();
        }
    }

    private PhotoItemView createPhotoItem(LocalMedia media, int index) {
        PhotoItemView itemView = new PhotoItemView(mContext);
        itemView.bind(media, index);
        itemView.setItemTapListener(this);
        return itemView;
    }

    /**
     * Example: tap GIF A and it shows; tap A again and it clears; tap B while A shows and B
     * replaces it.
     */
    private void togglePanel(String imageUrl) {
        if (StringManager.isEmpty(selectedPanel) || !selectedPanel.equals(imageUrl)) {
            showSingleImage(imageUrl);
        } else {
            clearMedia();
        }
    }

    /**
     * Counts a chosen GIF or any photo; hasMedia below counts photos only and is used for
     * translation input, where a GIF does not count.
     */
    private boolean hasContent() {
        if (!StringManager.isEmpty(selectedPanel)) {
            return true;
        } else if (mediaList != null && mediaList.size() > 0) {
            return true;
        }
        return false;
    }

    private boolean hasMedia() {
        if (mediaList != null && mediaList.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Removes this view from whatever parent it is currently attached to, even if that activity
     * is no longer on top.
     */
    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Shared by both constructors: inflates the layout, routes every button to onClick and sends
     * GIF grid taps to togglePanel.
     */
    private void initViews() {
        initUI(R.layout.input_view_comtainer);
        alphaView = findViewById(R.id.alphaView);
        tapView = findViewById(R.id.tapView);
        inputView = (InputView) findViewById(R.id.inputView);
        flexLayout = (FlexboxLayout) findViewById(R.id.flexLayout);

        tapView.setOnClickListener(this);
        inputView.emojiImage.setOnClickListener(this);
        inputView.voiceImage.setOnClickListener(this);
        inputView.gifImage.setOnClickListener(this);
        inputView.photoImage.setOnClickListener(this);
        inputView.sendText.setOnClickListener(this);
        inputView.addressText.setOnClickListener(this);
        inputView.addressImage.setOnClickListener(this);

        // A tap on a GIF in the footer grid adds it or removes it as the single attachment.
        inputView.footerView.gifView.gifView.setTapCallback(s -> onTapCallback(s));
    }

    public InputViewContainer(Context context) {
        super(context);
        initViews();
    }

    public InputViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void onTapCallback(String imageUrl) {
        togglePanel(imageUrl);
    }

    /**-----------------------------  图片选择回调逻辑 ----------------------------*/
    @Override
    public void onResult(List<LocalMedia> result) {
        // 更新本地信息，请求权限专用
        LocalManager.setAllString("Photo_Permission_Request_Key", DateUtils.formatServiceDate());
        LocalManager.setAllString("Camera_Permission_Request_Key", DateUtils.formatServiceDate());

        // Rebuilds all tiles from the new list with indexes 0..n-1 and drops any GIF, because the
        // two never coexist; onDeleteClick re-enters here to renumber after a removal.
        flexLayout.removeAllViews();
        mediaList = result;
        selectedPanel = "";
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            PhotoItemView itemView = createPhotoItem(media, i);
            flexLayout.addView(itemView);
        }

        // 延迟后，弹出键盘
        com.android.dxyy.base.CallbackRunnable callbackRunnable = new com.android.dxyy.base.CallbackRunnable(s -> hideKeyboardDelayed(s));
        // 350 ms after the result, the callback focuses editText and shows the keyboard again.
        postDelayed(callbackRunnable, 350);
    }


    @Override
    public void onImageClick(LocalMedia media, int imageIndex) {
        // The preview starts at the tapped tile's index within the whole photo list.
        ImagePicker.previewImages(imageIndex, mediaList);
    }

    @Override
    public void onDeleteClick(LocalMedia media, int imageIndex) {
        // A GIF tile clears everything; otherwise the photo is removed and tiles are rebuilt.
        // Example: deleting index 1 of three photos leaves two, renumbered 0 and 1. An index past
        // the end is ignored. The rebuild through onResult also rewrites the permission timestamps
        // and reopens the keyboard after 350 ms.
        if (!StringManager.isEmpty(selectedPanel)) { // 删除的时候
            clearMedia();
        } else {
            if (mediaList != null && mediaList.size() > imageIndex) {
                mediaList.remove(imageIndex);
                onResult(mediaList);
            }
        }
    }



    /**-----------------------------  键盘变化监听 ----------------------------*/
    @Override
    public void onHeightChanged(int height, int orientation) {
        // 更新 keyboardVisible
        if(height == 0) {
            // A height of 0 means the keyboard closed; the footer shows only if a panel button
            // chose one, which is how panels appear after their button hides the keyboard.
            keyboardVisible = false;
            if(footerState == InputFooter.FooterType.NONE){
                inputView.footerView.setVisibility(GONE);
            } else {
                inputView.footerView.setVisibility(VISIBLE);
            }
        } else {
            // Any non-zero height means the keyboard opened, so the chosen panel is dropped and
            // the icons are reset; the following margin equal to the height keeps the input bar
            // above the keyboard, and 0 drops it back to the bottom.
            keyboardVisible = true;
            footerState = InputFooter.FooterType.NONE;
            inputView.footerView.setVisibility(GONE);
            resetIcons();
        }

        // 设置 inputView 的 margin
        setInputBottomMargin(height);
    }

    /**-----------------------------  键盘显示隐藏 ----------------------------*/
    private void releaseKeyboard() {
        // showWithConfig posts this through a Handler, so it runs after the current message has
        // finished.
        keyboardHelper.showAtAnchor();
    }

    private void setInputBottomMargin(int newBottomMargin) {
        // The cast requires inputView to sit in a RelativeLayout; requestLayout applies the new
        // margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputView.getLayoutParams();
        params.setMargins(0, 0, 0, newBottomMargin);
        inputView.requestLayout();
    }


    /**-----------------------------  点击事件 ----------------------------*/
    private void resetIcons() {
        // Restores all four default icons and stops voice playback; onClick calls this for every
        // button except send, and the branch that follows then sets its own active icon.
        inputView.emojiImage.setImageResource(R.drawable.input_lauch);
        inputView.voiceImage.setImageResource(R.drawable.input_voice_kong);
        inputView.gifImage.setImageResource(R.drawable.input_gif_kong);
        inputView.photoImage.setImageResource(R.drawable.input_add_photo);
        VoicePlayer.getInstance().stopAll();
    }

    private void submitComment() {
        // Blocks a second send while a chat or comment request is still in flight.
        if (request != null) {
            MyTool.showToast("正在提交中");
            return;
        }

        // The overlay closes before the uploads start; they keep running after the view is
        // removed.
        hideAnimated(); // 隐藏键盘
        CommentType commentType = CommentType.getType(config.getCommentType().getCode());
        if(commentType == CommentType.SiXin) { // 私信文章
            ImageModel.uploadCommentImages(OssManager.OssUploadType.chat_image, mediaList, selectedPanel, uploadImage -> onChatImageUploaded(uploadImage));
        } else if(commentType == CommentType.Trans) { // 翻译
            String message = StringManager.pureMessage(inputView.editText.getText().toString());
            String imageUrl = "";
            if(mediaList != null && mediaList.size() > 0) { // 获取图片
                LocalMedia media = mediaList.get(0);
                imageUrl = media.getCompressPath();
            }

            config.getListener().submit(message, imageUrl);
            // Cleared at once, because no success callback arrives for this path.
            resetInput(); // 提交 翻译 时，提前清空输入框
        } else { // 普通评论
            // Every other type takes the comment chain: upload images, then upload voice, then
            // sendComment.
            ImageModel.uploadCommentImages(OssManager.OssUploadType.comment_img, mediaList, selectedPanel, uploadImage -> onCommentImageUploaded(uploadImage));
        }
    }

    private void onChatImageUploaded(String uploadImage) {
        // Second step of the chat chain: once images are uploaded, the recording uploads and both
        // URLs go to sendChatMessage.
        ImageModel.uploadVoice(OssManager.OssUploadType.chat_voice, InputFooterVoice.audioFilePath,
                uploadVoice -> onChatVoiceUploaded(uploadImage, uploadVoice));
    }

    private void onChatVoiceUploaded(String uploadImage, String uploadVoice) {
        sendChatMessage(uploadImage, uploadVoice);
    }

    private void onCommentImageUploaded(String uploadImage) {
        // Same second step for comments, ending in sendComment.
        ImageModel.uploadVoice(OssManager.OssUploadType.comment_voice, InputFooterVoice.audioFilePath,
                uploadVoice -> onCommentVoiceUploaded(uploadImage, uploadVoice));
    }

    private void onCommentVoiceUploaded(String uploadImage, String uploadVoice) {
        sendComment(uploadImage, uploadVoice);
    }

    private void hideKeyboardDelayed(String s) {
        // The string argument is ignored; this only refocuses editText and shows the keyboard.
        AppUtils2.showKeyboard(inputView.editText);
    }

    /**
     * The lambda parameter shadows the field, so the assignment stores the newly received
     * location.
     */
    private void onLocationReceived(AMapLocation location) {
        this.location = location;
        updateLocationView();
    }

    private void enableSend(String s) {
        // Re-enables send once the 1000 ms delay set in onClick has passed.
        inputView.sendText.setClickable(true);
    }

    private void onGifListLoaded(String s) {
        // Only a "success" result opens the panel. If GIF is already showing, the keyboard returns
        // and onHeightChanged resets the state; otherwise GIF is chosen and the footer appears at
        // once or after the keyboard closes.
        if("success".equals(s)) {
            if(footerState == InputFooter.FooterType.GIF) { // 表情已经显示，再次点击表情，恢复到键盘状态
                AppUtils2.showKeyboard(inputView.editText);
                inputView.gifImage.setImageResource(R.drawable.input_gif_kong);
            } else {
                footerState = InputFooter.FooterType.GIF;
                if(keyboardVisible) {
                    AppUtils2.hideKeyboard();
                } else {
                    inputView.footerView.setVisibility(VISIBLE);
                }
                inputView.gifImage.setImageResource(R.drawable.input_gif_man);
                inputView.switchFooter(footerState);
            }
        } else {
            MyTool.showToast("请求失败");
        }
    }

    private void onVoiceUploaded(String s) {
        // Callback of the audio permission request, with the same toggle as the GIF panel for
        // voice; any result other than "success" does nothing.
        if("success".equals(s)) {
            if(footerState == InputFooter.FooterType.VOICE) { // 语音已经显示，再次点击语音，恢复到键盘状态
                AppUtils2.showKeyboard(inputView.editText);
                inputView.voiceImage.setImageResource(R.drawable.input_voice_kong);
            } else {
                footerState = InputFooter.FooterType.VOICE;
                if(keyboardVisible) {
                    AppUtils2.hideKeyboard();
                } else {
                    inputView.footerView.setVisibility(VISIBLE);
                }
                inputView.voiceImage.setImageResource(R.drawable.input_voice_man);
                inputView.switchFooter(footerState);
            }
        }
    }

    private void hideKeyboardOnCancel(String s) {
        AppUtils2.showKeyboard(inputView.editText);
    }

    @Override
    public void onCancel() {
        // A cancelled picker brings the keyboard back after the same 350 ms delay as a result.
        postDelayed(new CallbackRunnable(s -> hideKeyboardOnCancel(s)), 350L);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Send is left out so pressing it keeps the current panel icons.
        if (id != R.id.sendTV) {
            resetIcons();
        }

        if (id == R.id.tapView) {
            // A tap on the area outside the input closes the whole overlay.
            hideAnimated();

        } else if (id == R.id.emojiImage) {
            // A second tap on emoji returns to the keyboard; a first tap chooses the panel and
            // shows the keyboard icon.
            if(footerState == InputFooter.FooterType.EMOJI) { // 表情已经显示，再次点击表情，恢复到键盘状态
                AppUtils2.showKeyboard(inputView.editText);
                inputView.emojiImage.setImageResource(R.drawable.input_lauch);
            } else {
                footerState = InputFooter.FooterType.EMOJI;
                if(keyboardVisible) {
                    AppUtils2.hideKeyboard();
                } else {
                    inputView.footerView.setVisibility(VISIBLE);
                }
                inputView.emojiImage.setImageResource(R.drawable.input_keyboard);
                inputView.switchFooter(footerState);
            }

        } else if (id == R.id.voiceImage) { // 点击语音
            // Any playing video is stopped before voice input starts.
            MessageEvent.postKey(MessageEvent.stopVideoNotify);
            PermissionRequester.requestAudioPermission("练习口语", s -> onVoiceUploaded(s));

        } else if (id == R.id.gifImage) { // 点击 GIF
            GifModel.requestList(s -> onGifListLoaded(s));

        } else if (id == R.id.photoImage) { // 点击 图片
            // Unlike the other panels, the photo icon is not changed here; the picker gets the
            // current list so earlier picks stay selected.
            if(footerState == InputFooter.FooterType.PHOTO) { // 图片已经显示，再次点击图片，恢复到键盘状态
                AppUtils2.showKeyboard(inputView.editText);
            } else {
                footerState = InputFooter.FooterType.PHOTO;
                if(keyboardVisible) {
                    AppUtils2.hideKeyboard();
                } else {
                    inputView.footerView.setVisibility(VISIBLE);
                }
                inputView.switchFooter(footerState);

                // 选择图片
                if(config.getCommentType() == CommentType.Trans) {
                    // Translation allows a single image and other types allow nine.
                    ImagePicker.requestMultipleImages(1, mediaList, this,"翻译图片内容");
                } else {
                    ImagePicker.requestMultipleImages(9, mediaList, this,"图片笔记");
                }
            }

        } else if (id == R.id.sendTV) { // 点击 发送
            String message = StringManager.pureMessage(inputView.editText.getText().toString());

            // 校验输入
            if(config.getCommentType() == CommentType.Trans) { // 翻译内容
                if(StringManager.isEmpty(message) && !hasMedia()) {
                    MyTool.showToast("请输入内容或选择图片");
                    return;
                }

                if (message.length() >= 500) {
                    MyTool.showToast("内容太长啦,最多500字");
                    return;
                }
            } else { // 普通评论
                // Other types accept text, an existing recording, a GIF or photos. The limit is
                // under 300 for SiXin and under 500 otherwise: 299 characters pass in SiXin and
                // 300 fail.
                if (StringManager.isEmpty(message) && !AppUtils2.fileExists(InputFooterVoice.audioFilePath) && !hasContent()) {
                    MyTool.showToast("请输入内容或录音");
                    return;
                }

                if(CommentType.getType(config.getCommentType().getCode()) == CommentType.SiXin) { // 私信
                    if (message.length() >= 300) {
                        MyTool.showToast("内容太长啦,最多300字");
                        return;
                    }
                } else { // 评论
                    if (message.length() >= 500) {
                        MyTool.showToast("内容太长啦,最多500字");
                        return;
                    }
                }
            }

            // 检查屏蔽词
            if (StringManager.isForbidden(message)) {
                // Forbidden words get the same generic failure toast as a failed request.
                MyTool.showToast("请求失败");
                return;
            }

            // 防止频繁提交
            inputView.sendText.setClickable(false);
            AppUtils2.runDelayed(1000, s -> enableSend(s));

            // 提交内容
            submitComment();

        } else if (id == R.id.addressTV) { // 点击定位
            // A location is only requested when none is set; addressImage clears an existing one.
            if (location == null) { // 显示定位信息
                LocationHelper.requestLocation(location -> onLocationReceived(location));
            }

        } else if (id == R.id.addressImage) {
            if (location != null) { // 清除定位信息
                resetLocation();
            }

        } else if (id == R.id.cameraImage) {
            // Only reachable when showWithConfig registered the camera button, which it does when
            // isGifEnabled is true.
            ImagePicker.pickImage(this);
        }
    }


    /**-----------------------------  打开键盘，随机附加提交东西 ---------------------*/
    public void showWithConfig(KeyboardInputModel model) {
        // Nothing happens unless forceLogin returns true.
        if(!UserModel.forceLogin()) {
            return;
        }

        this.config = model;
        keyboardHelper = new KeyboardHeightProvider(ActivityStack.getTopActivity());

        // Posted, so the listener set on the next line is already in place before showAtAnchor
        // runs.
        new Handler().post(() -> releaseKeyboard());
        keyboardHelper.setListener(this);
        shown = true;
        // Starts with no footer; a panel button or onHeightChanged shows it later.
        inputView.footerView.setVisibility(GONE);
        inputView.setReplyHint(model);
        updateLocationView();

        // 添加到 topActivity
        BaseActivity topActivity = ActivityStack.getTopActivity();
        RelativeLayout relativeBack = topActivity.relativeBack;
        // Added only when detached. Text, media and location from an earlier show remain unless
        // resetInput ran, and updateLocationView above reflects a kept location.
        if (getParent() == null) {
            relativeBack.addView(this);
        }

        // 原生的自定义动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // Fades the backdrop in over 250 ms while inputView slides up from one full own height
        // below over 255 ms; fillAfter keeps the end state, and the keyboard opens when the slide
        // ends.
        alphaAnimation.setDuration(250L);
        alphaAnimation.setFillAfter(true);
        alphaView.startAnimation(alphaAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(255);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override // 弹出键盘
            public void onAnimationEnd(Animation animation) {
                AppUtils2.showKeyboard(inputView.editText);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inputView.startAnimation(translateAnimation);

        // 后续的显示隐藏
        if(config.isSendEnabled()) {
            // A true flag hides a control, paired as coded: isSendEnabled hides emoji,
            // isEmojiEnabled GIF, isVoiceEnabled voice and isPhotoEnabled both location views;
            // isGifEnabled instead shows the camera button.
            inputView.emojiImage.setVisibility(GONE);
        } else {
            inputView.emojiImage.setVisibility(VISIBLE);
        }

        if(config.isEmojiEnabled()) {
            inputView.gifImage.setVisibility(GONE);
        } else {
            inputView.gifImage.setVisibility(VISIBLE);
        }

        if(config.isVoiceEnabled()) {
            inputView.voiceImage.setVisibility(GONE);
        } else {
            inputView.voiceImage.setVisibility(VISIBLE);
        }

        if(config.isPhotoEnabled()) {
            inputView.addressText.setVisibility(GONE);
            inputView.addressImage.setVisibility(GONE);
        } else {
            inputView.addressText.setVisibility(VISIBLE);
            inputView.addressImage.setVisibility(VISIBLE);
        }

        // 提示语
        if(!StringManager.isEmpty(config.getTip())){
            // Only a non-empty tip overrides the hint set by setReplyHint.
            inputView.hintText.setText(config.getTip());
        }

        if(config.isGifEnabled()) { // 显示相机按钮
            inputView.cameraImage.setVisibility(VISIBLE);
            inputView.cameraImage.setOnClickListener(this);

        } else {
            inputView.cameraImage.setVisibility(GONE);

        }

        // 展示 ”仅自己可见“
        updateSelfSeeState();
    }

    /**-----------------------------  释放键盘，退出隐藏 ---------------------*/
    public void hideAnimated() {
        // The listener is cleared before closing, so no further height callbacks reach this view;
        // keyboardHelper must come from an earlier showWithConfig.
        keyboardHelper.setListener(null);
        keyboardHelper.close();
        AppUtils2.hideKeyboard();
        shown = false;

        // 原生的自定义动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Reverses the show animations with shorter durations (150 and 155 ms).
        alphaAnimation.setDuration(150L);
        alphaAnimation.setFillAfter(true);
        alphaView.startAnimation(alphaAnimation);

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        translateAnimation.setDuration(155L);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override // 从父布局移除
            public void onAnimationEnd(Animation animation) {
                // The view stays attached until the slide-out ends; showWithConfig re-adds it only
                // when it has no parent.
                removeFromParent();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        inputView.startAnimation(translateAnimation);
    }

    /**
     * Clears location, the GIF and photos, the recording file and the text; inputView is checked
     * because this is public.
     */
    public void resetInput() {
        resetLocation();
        clearMedia();
        AppUtils2.deletePath(InputFooterVoice.audioFilePath);
        if(inputView != null) {
            inputView.editText.setText("");
        }
    }
}
