/*
 * Shows one daily sentence passed in as the activity parameter. The screen holds a header with the
 * sentence, a comment list inside a pager with a list-type menu, a record button and a share
 * action. Recording runs as a chain of callbacks: startRecord requires login and audio permission,
 * RecordSheetView records, and 250 ms later the file is checked for a length of 2 to 60 seconds,
 * uploaded and posted as a voice comment. After the first successful comment on this screen, the
 * share poster is built automatically. Sharing downloads the QR image, fills the hidden
 * DaySentenceShareView and then shows it as a poster.
 */
package com.android.dxyy.tab0.daySentence;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.sheet.ShareImageContainer;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentListView;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.ListTypeMenu;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.CommentModel;
import com.android.dxyy.model.DaySentenceModel;
import com.android.dxyy.model.ImageModel;
import com.android.dxyy.model.UserModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DaySentenceDetailActivity extends BaseActivity {

    @BindView(R.id.headView) DaySentenceHeader headView;
    @BindView(R.id.pagerView) SGMPagerView pagerView;
    @BindView(R.id.recordImage) ImageView recordImage;
    @BindView(R.id.shareView) DaySentenceShareView shareView;
    @BindView(R.id.menuView) RelativeLayout menuView;
    @BindView(R.id.typeMenuView) ListTypeMenu typeMenuView;
    private DaySentenceModel sentence;
    private CustomerNavItem shareNavItem;
    private List<BaseView> views = new ArrayList<>();
    private CommentListParam commentParam;
    private CommentListView commentView;
    /**
     * Limits the automatic share to the first successful comment while this activity lives.
     */
    private boolean firstComment = true;

    /**
     * The model becomes the activity parameter, which onCreate casts back to DaySentenceModel, so
     * this screen must be started with one.
     */
    public static void start(DaySentenceModel model) {
        ActivityStack.startActivityWithModel(DaySentenceDetailActivity.class, model);
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.recordImage) {
            startRecord();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI(R.layout.activity_day_sentence_detail);
        navView.setTitle("每日一句");

        sentence = (DaySentenceModel)getParam();
        // Comments are scoped by the DaySentence comment type and this sentence's section id.
        commentParam = new CommentListParam(CommentType.DaySentence.getCode(), "", sentence.getSection_id(), "");

        commentView = new CommentListView(this);
        commentView.hide(true, true);
        views.add(commentView);

        DaySentenceDetailActivity self = this;
        // When a load finishes with at least one comment, the list-type menu becomes visible and
        // the list is switched with hide(true, false). An empty list leaves the menu hidden.
        commentView.setFinishCallback(index -> {
            if (menuView != null && commentView.dataList.size() > 0) {
                menuView.setVisibility(View.VISIBLE);
                commentView.hide(true, false);
            }
        });

        recordImage.setOnClickListener(this);
        typeMenuView.setMenuTapListener(type -> {
            self.onMenuTypeChanged(type);
        });
        // The comment list must already be in views before pagerView.refresh, because the pager is
        // filled from that list.
        pagerView.refresh(views);
        // The list type is set before loadWithParam so that the first load already uses the New
        // type.
        commentView.listType = ListTypeMenu.MenuType.New;
        // The menu starts on the same list, so a tap on 我的 switches to it.
        typeMenuView.selectedType = ListTypeMenu.MenuType.New;
        typeMenuView.setTheme(null);
        commentView.loadWithParam(commentParam);

        headView.bindSentence(sentence);

        shareNavItem = CustomerNavItem.withImage(AppUtils2.getDrawableById(R.drawable.set_fenxiang), index -> {
            share();
        });
        navView.rightItems.add(shareNavItem);
        navView.reloadItems();

        adjustShareWidth();
    }

    /**
     * Only tablets get a fixed share view width of 360 dp; phones keep the layout's width.
     */
    private void adjustShareWidth() {
        if (AppUtils2.isPad()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)shareView.getLayoutParams();
            params.width = AppUtils2.dpToPx(360);
            shareView.setLayoutParams(params);
            shareView.requestLayout();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Stops any remote voice playback when the screen leaves the foreground.
        VoicePlayer.getInstance().stopRemote();
    }

    private void share() {
        AppUtils2.disableClickBriefly(shareView);

        AppSettingModel settingModel = AppSettingModel.getModel();
        // The QR image named in the app settings is downloaded first. The SelectListener's
        // onTitleClick receives the local path, and an empty path ends in a failure toast with no
        // poster.
        OssManager.downloadFile(OssManager.OssFolder.Other, settingModel.getEwmImage(), new SelectListener() {
            @Override public void onTitleClick(String filePath) {
                if (!StringManager.isEmpty(filePath)) {
                    // The poster is shown only after fillContent has also loaded the sentence
                    // image and called back.
                    shareView.fillContent(sentence, filePath,() -> {
                        showPoster();
                    });
                }
                else {
                    MyTool.showToast("分享失败");
                }
            }
            @Override public void onPageSelected(int index) {
            }
            private void showPoster() {
                ShareImageContainer.showPosters(new View[]{ shareView });
            }
        });
    }

    private void onMenuTypeChanged(ListTypeMenu.MenuType type) {
        commentView.setListType(type);
    }

    private void startRecord() {
        // Nothing is recorded when forceLogin returns false.
        if (!UserModel.forceLogin()) {return;}
        DaySentenceDetailActivity self = this;
        PermissionRequester.requestAudioPermission("练习口语", result -> {
            self.onLoginResult(result);
        });
    }

    /**
     * Receives the audio permission outcome. Only the string "success" opens the record sheet; any
     * other value ends the flow silently.
     */
    private void onLoginResult(String result) {
        if ("success".equals(result)) {
            DaySentenceDetailActivity self = this;
            RecordSheetView.start(() -> {
                self.startRecordDelayed();
            });
        }
    }

    /**
     * Waits 250 ms after the record sheet's callback before the recorded file is checked. The
     * string argument of the delayed callback is ignored.
     */
    private void startRecordDelayed() {
        DaySentenceDetailActivity self = this;
        AppUtils2.runDelayed(250, result -> {
            self.checkAndUploadVoice(result);
        });
    }
    private void checkAndUploadVoice(String _s) {
        // A missing file ends the flow silently. The length limits are inclusive: 1 s is too short
        // and 61 s too long, while 2 s and 60 s are uploaded.
        if (!AppUtils2.fileExists(RecordSheetView.recordPath)) {return;}
        int second = AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath);
        if (second < 2) {
            MyTool.showToast("录音太短啦，请认真练习");
            return;
        }
        else if (second > 60) {
            MyTool.showToast("录音太长啦，请认真练习");
            return;
        }

        DaySentenceDetailActivity self = this;
        ImageModel.uploadVoice(OssManager.OssUploadType.sentence_voice, RecordSheetView.recordPath, voiceUrl -> {
            self.onVoiceUploaded(voiceUrl);
        });
    }
    private void onVoiceUploaded(String voiceUrl) {
        submitComment(voiceUrl);
    }

    private void submitComment(String voiceUrl) {
        CommentModel comment = new CommentModel();
        // A random 20-character id and the current time are set on the client. The voice length is
        // measured again from the same record file.
        comment.setCommentId(StringManager.getRandomStr(20));
        comment.setCreateTime(DateUtils.now());
        comment.setUserId(UserModel.userId());
        comment.setName(UserModel.user.getName());
        comment.setHeader(UserModel.user.getHeader());
        comment.setSectionId(sentence.getSection_id());
        comment.setCommentMessage("");
        comment.setCommentImage("");
        comment.setCommentVoice(voiceUrl);
        comment.setVoiceSecond(AppUtils2.getAudioDurationSeconds(RecordSheetView.recordPath));
        comment.setCommentType(CommentType.DaySentence.getCode());
        comment.setPaperType(PaperType.None.getCode());
        comment.setLocationInfo(null);

        // On failure, the server's message is shown when there is one, otherwise a generic failure
        // toast.
        RequestMg.sendRequest(HTTP.AddComment, MyJSONObject.withModel(comment), new RequestCallback() {
            @Override public void fail(int code, String msg) {
                if (!StringManager.isEmpty(msg)) {
                    MyTool.showToast(msg);
                }else {
                    MyTool.showToast("请求失败");
                }
            }
            @Override public void success(ResponseModel responseModel) {
                onCommentSubmitted(comment);
            }
        });
    }

    private void onCommentSubmitted(CommentModel comment) {
        MyTool.showToast("提交成功");
        String modelInfo = new Gson().toJson(comment);
        // The submitted comment is broadcast as JSON, with the DaySentence type code as a string,
        // so that listeners of activeModelAddNotify receive the new comment.
        MessageEvent.post(new MessageEvent(MessageEvent.activeModelAddNotify, modelInfo, CommentType.DaySentence.getCode()+""));

        if (firstComment) {
            firstComment = false;
            DaySentenceDetailActivity self = this;
            AppUtils2.runDelayed(250, result -> {
                self.onDelayedShare(result);
            });
        }
    }

    private void onDelayedShare(String _s) {
        share();
    }
}
