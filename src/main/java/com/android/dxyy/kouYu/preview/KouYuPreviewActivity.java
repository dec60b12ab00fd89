/*
 * Shows a spoken-practice paper as two pages in a pager: a list of voice paragraphs and a comment
 * list, with a footer that opens the comment keyboard. Video mode is chosen once at start. In
 * video mode the section's video is downloaded first, and only then is playback set up. Otherwise
 * an auto-play button is added to the nav bar, and it plays each paragraph's voice in turn by
 * chaining completion callbacks. In video mode the header's timer reports the playback position,
 * and the activity maps it to the paragraph whose time range contains it. The static autoPlaying
 * flag and currentIndex are shared state, and the header also reads and writes that flag.
 */
package com.android.dxyy.kouYu.preview;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.keyboard.InputViewContainer;
import com.android.dxyy.base.keyboard.KeyboardInputModel;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.SelectListener;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentContainer;
import com.android.dxyy.comment.CommentFooter;
import com.android.dxyy.comment.CommentListParam;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.kouYu.kouyu.KouYuVoiceModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.LocalVideoModel;
import com.android.dxyy.model.SectionModel;

import java.util.ArrayList;
import java.util.List;

public class KouYuPreviewActivity extends BaseActivity implements PlayProgressListener {
    /**
     * Pages in pager order: index 0 is the paragraph list and index 1 is the comments, which
     * onPageChanged relies on.
     */
    private List<BaseView> views = new ArrayList<>();

    @BindView(R.id.statusV)
    View statusV;
    @BindView(R.id.playView)
    KouYuPreviewVideoHeader playView;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.footerView)
    CommentFooter footerView;

    private KouYuPreviewListView adapter;
    private CommentContainer commentContainer;
    private KeyboardInputModel keyboardParam;
    private CommentListParam commentParam;

    private SectionModel section;
    /**
     * Starts empty and is replaced in initParams.
     */
    private String courseId = "";
    private String paperId = "";
    private String groupId;
    /**
     * Fixed in initParams; every later branch between the video header and the nav auto-play
     * button reads it.
     */
    private boolean videoMode = false;
    /**
     * Stops the comment list being reloaded each time the user swipes back to page 1.
     */
    private boolean commentLoaded = false;
    /**
     * Stays null in video mode, because only startPlayback's non-video branch creates it.
     */
    private CustomerNavItem autoPlayNavItem;
    /**
     * Static so KouYuPreviewVideoHeader can set and read it; onProgress only gets calls while it
     * is true.
     */
    public static boolean autoPlaying = false;
    /**
     * Index of the paragraph being played; onFinish sets it to -1 in video mode, so the first
     * match at index 0 counts as a change.
     */
    private int currentIndex = 0;

    /**
     * Clears the shared flag, restores the status bar that video mode hides, and stops any voice
     * before closing.
     */
    @Override
    public void finish() {
        autoPlaying = false;
        AppUtils2.setStatusBarVisible(true);
        VoicePlayer.getInstance().stopAll();
        super.finish();
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.deleteKouYuNotify.equals(event.getFirstArg())) {
            // Closes only when both the course id and the paper id match the deleted item carried
            // in the event.
            if (courseId.equals(event.getSecondArg()) && paperId.equals(event.getThirdArg())) {
                finish();
            }
        }
    }

    /**
     * The ids must be read before loadVideoSection, which decides video mode from courseId and
     * paperId; for example, courseId "c1" and groupId "g2" give the topic id "c1_g2_ky", and an
     * empty id gives an empty topic id.
     */
    private void initParams() {
        groupId = getParam().getParam0();
        courseId = getParam().getParam1();
        paperId = getParam().getParam2();
        videoMode = loadVideoSection();
        autoPlaying = false;
        String topicId = "";
        if (!StringManager.isEmpty(courseId)) {
            topicId = String.format("%s_%s_ky", courseId, groupId);
        }
        String paperTopicId = "";
        if (!StringManager.isEmpty(paperId)) {
            paperTopicId = String.format("%s_%s_ky", paperId, groupId);
        }
        keyboardParam = new KeyboardInputModel(CommentType.KouYuList, topicId, paperTopicId, "");
        commentParam = new CommentListParam(CommentType.KouYuList.getCode(), topicId, paperTopicId, "");
    }

    /**
     * Adds the nav button whose taps toggle auto-play through onFinish; onFinish and onPause in
     * non-video mode depend on this item existing.
     */
    private void setupAutoPlayNav() {
        autoPlayNavItem = CustomerNavItem.create("自动播放", param -> onAutoPlayTap(param));
        navView.navItems.add(autoPlayNavItem);
        navView.refreshNavItems();
    }

    /**
     * Completion callback that chains the sequence: each finished voice advances the index and
     * starts the next, until playNextVoice runs past the end.
     */
    private void onVoiceComplete(String param) {
        currentIndex++;
        playNextVoice();
    }

    /**
     * Runs 300 ms after a remote voice was stopped; checks the flag again because the user may
     * have turned auto-play off in between.
     */
    private void onAutoPlayDelayed(String param) {
        if (!autoPlaying) {
            return;
        }
        playNextVoice();
    }

    /**
     * Video-mode playback of one paragraph; no completion callback is set, so the video's
     * progress, not the voice, moves the index.
     */
    private void playCurrentVoice(String p) {
        KouYuVoiceModel voiceItem = (KouYuVoiceModel) adapter.getItem(currentIndex);
        voiceItem.getParagraphModel().myVoiceItemModel.voiceTaped();
        adapter.scrollToIndex(currentIndex);
    }

    private void onAutoPlayTap(String p) {
        onFinish();
    }

    /**
     * Page 0 is the practice list and any other page is the feedback (comments) page.
     */
    private void onPageChanged(int index) {
        navView.pagePointView.selectPoint(index);
        if (index == 0) {
            navView.titleTV.setText("口语练习");
        } else {
            navView.titleTV.setText("听众反馈");
            // Comments are loaded only the first time their page is shown
            if (!commentLoaded) {
                commentLoaded = true;
                commentContainer.listParam = commentParam;
                commentContainer.onShow();
            }
        }
    }

    /**
     * Called right away in non-video mode, or after the download succeeds in video mode, so the
     * header never binds a section before its file is ready.
     */
    private void startPlayback() {
        adapter.beginRefresh();

        if (videoMode) {
            navView.setVisibility(View.GONE);
            AppUtils2.setStatusBarVisible(false);
            statusV.setVisibility(View.VISIBLE);
            // statusV takes the space of the hidden status bar, so the video header starts below
            // it.
            statusV.getLayoutParams().height = AppUtils2.getStatusBarHeightPx();
            statusV.requestLayout();
            playView.setVisibility(View.VISIBLE);
            playView.bindSection(section);
        } else {
            setupAutoPlayNav();
        }
    }

    /**
     * Called from the header's Timer thread, which is why the UI work below is posted to the main
     * thread.
     */
    @Override
    public void onProgress(float position) {
        if (playView == null || VoicePlayer.getInstance().isRemotePlaying()) {
            return;
        }
        // Linear search for the first paragraph whose open range (start, end) contains the
        // position: with 3.2 s, a paragraph from 2.5 to 4.0 matches, and a position exactly at 2.5
        // does not.
        int targetIndex = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            KouYuVoiceModel item = (KouYuVoiceModel) adapter.getItem(i);
            // The times are stored as strings; a paragraph whose value does not parse is skipped.
            float startTime;
            float endTime;
            try {
                startTime = Float.parseFloat(item.getParagraphModel().getVoice_start_time());
                endTime = Float.parseFloat(item.getParagraphModel().getVoice_end_time());
            } catch (NumberFormatException e) {
                continue;
            }
            if (position > startTime && position < endTime) {
                targetIndex = i;
                break;
            }
        }
        // Acts only when the paragraph changes, so ticks every 100 ms inside one paragraph do not
        // restart its voice.
        if (targetIndex >= 0 && currentIndex != targetIndex) {
            currentIndex = targetIndex;
            if (VoicePlayer.getInstance().isRemotePlaying()) {
                VoicePlayer.getInstance().stopRemote();
            }
            if (currentIndex < adapter.getCount()) {
                AppUtils2.postToMain(param -> playCurrentVoice(param));
            }
        }
    }

    /**
     * Plays the paragraph at currentIndex with a completion callback that moves to the next one;
     * past the last item it ends auto-play and resets the button label.
     */
    private void playNextVoice() {
        if (currentIndex < adapter.getCount()) {
            KouYuVoiceModel voiceItem = (KouYuVoiceModel) adapter.getItem(currentIndex);
            voiceItem.getParagraphModel().myVoiceItemModel.setCompleteCallback(param -> onVoiceComplete(param));
            voiceItem.getParagraphModel().myVoiceItemModel.voiceTaped();
            adapter.scrollToIndex(currentIndex);
        } else {
            autoPlaying = false;
            if (autoPlayNavItem != null) {
                autoPlayNavItem.stringTV.setText("自动播放");
            }
        }
    }

    /**
     * Toggles auto-play; it switches to the list page first so the paragraphs being played are
     * visible.
     */
    @Override
    public void onFinish() {
        pagerView.setCurrentItem(0);
        autoPlaying = !autoPlaying;
        if (autoPlaying) {
            if (videoMode) {
                if (VoicePlayer.getInstance().isRemotePlaying()) {
                    VoicePlayer.getInstance().stopRemote();
                }
                // -1 makes the first progress match, even at index 0, differ from currentIndex and
                // trigger playback.
                currentIndex = -1;
                playView.startAutoPlay();
            } else {
                currentIndex = 0;
                if (VoicePlayer.getInstance().isRemotePlaying()) {
                    VoicePlayer.getInstance().stopRemote();
                    // A stopped remote voice gets 300 ms before the first paragraph starts;
                    // onAutoPlayDelayed checks again whether auto-play is still on.
                    AppUtils2.runDelayed(300, param -> onAutoPlayDelayed(param));
                } else {
                    playNextVoice();
                }
                autoPlayNavItem.stringTV.setText("退出自动播放");
            }
        } else {
            if (videoMode) {
                playView.stopAutoPlayAsync();
                playView.resetToCover();
            } else {
                VoicePlayer.getInstance().stopAll();
                autoPlayNavItem.stringTV.setText("自动播放");
            }
        }
    }

    /**
     * Course-backed screens never use video; a paper needs a section, lyric times and a video URL,
     * and section is kept for the header and the download.
     */
    private boolean loadVideoSection() {
        if (!StringManager.isEmpty(courseId)) {
            return false;
        }
        section = SectionModel.getPaperSectionModel(paperId);
        return section != null && SectionModel.hasLrcTime("", paperId) && !StringManager.isEmpty(section.getMp4_url());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below reads the annotated fields.
        initUI(R.layout.kouyu_preview_activity);
        initParams();

        commentContainer = new CommentContainer(this);
        commentContainer.setFooterVisible(false);

        adapter = new KouYuPreviewListView(this);
        // The list must know the ids and the mode before the pager shows it.
        adapter.setQueryParams(groupId, courseId, paperId, videoMode);
        views.add(adapter);
        views.add(commentContainer);
        pagerView.refresh(views);

        if (videoMode) {
            navView.setTitle("口语试听");
            playView.activity = this;
            playView.setCallbackListener(this);
            // The listener is reused as a download callback: onPageSelected gets the percent done
            // and onTitleClick gets the local path, which is empty on failure.
            OssManager.downloadFile(OssManager.OssFolder.Video, section.getMp4_url(), new SelectListener() {
                @Override
                public void onPageSelected(int progress) {
                    if (adapter.loadingView != null) {
                        adapter.loadingView.titleText.setText("加载中..." + progress + "%");
                    }
                }

                @Override
                public void onTitleClick(String localPath) {
                    if (!StringManager.isEmpty(localPath)) {
                        if (!StringManager.isEmpty(section.getMp4_url())) {
                            LocalVideoModel.saveToDB(paperId, section.getMp4_url());
                        }
                        // The local copy is recorded first; startPlayback then binds the section
                        // to the header.
                        startPlayback();
                    } else {
                        MyTool.showToast("视频下载失败");
                        // A failed download closes the screen, because video mode cannot continue
                        // without the file.
                        ActivityStack.finishTop();
                    }
                }
            });
        } else {
            navView.setTitle("口语试听");
            // Two dots, one per pager page; in video mode the nav bar is hidden instead.
            navView.pagePointView.setPointNum(2);
            startPlayback();
        }

        // The pager reports the page index as a string.
        pagerView.setTapCallback(param -> onPageChanged(Integer.parseInt(param)));
        footerView.hintTV.setText("友善的评论是交流的起点~");
        footerView.setTapCallback(param -> InputViewContainer.getInstance().showWithConfig(keyboardParam));
    }

    /**
     * Leaving the screen stops all playback; while auto-playing, onFinish toggles the flag off and
     * resets the UI as well.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (autoPlaying) {
            onFinish();
        } else if (videoMode) {
            playView.stopAutoPlayAsync();
            playView.resetToCover();
        } else {
            VoicePlayer.getInstance().stopAll();
            autoPlayNavItem.stringTV.setText("自动播放");
        }
    }
}
