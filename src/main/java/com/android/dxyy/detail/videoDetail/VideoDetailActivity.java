/*
 * Hosts playback of one video section, with a VideoPlayView on top and a swipeable pager below
 * holding an optional paragraph page and a comment page. The section id and an optional second
 * parameter arrive through the activity's model. Once the paper's paragraphs have been checked
 * locally, setupContent builds the pages, and a delayed mainStyleNotify applies the current
 * ColorScheme to them. The play view calls back into the activity to scroll the paragraph list or
 * to start translation, which is gated on VIP status.
 */
package com.android.dxyy.detail.videoDetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdController;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentContainer;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.videoDetail.paragraph.VideoParagraphContainer;
import com.android.dxyy.detail.videoDetail.play.VideoPlayView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.vip.BuyVipSheetView;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.playView)
    VideoPlayView playView;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.statusV)
    public View statusV;
    @BindView(R.id.leftV)
    public View leftV;
    /**
     * Param1 of the model, taken from start()'s session argument. When it is non-empty, the play
     * view is bound with false and the video pauses once the paragraph page opens at this value.
     */
    private String sectionParam;
    private SectionModel section;

    /**
     * Pages in pager order. Index 0 is the paragraph page when one exists, otherwise the comment
     * page, and pager tap indexes index straight into this list.
     */
    private List<BaseView> containers = new ArrayList<>();
    private CommentContainer commentContainer;
    private VideoParagraphContainer paragraphContainer;

    /**
     * Null or empty ids get a toast instead of a launch. The id becomes param0 and the session
     * becomes param1 of the new activity's model.
     */
    public static void start(String sectionId, String session) {
        if (sectionId == null || StringManager.isEmpty(sectionId)) {
            MyTool.showToast("跳转失败");
            return;
        }
        ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(sectionId, session));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        AppUtils2.setStatusBarVisible(false);
        initUI(R.layout.activity_video_detail);
        // Other word and section audio is stopped or paused so it does not play over the video.
        WordTingPlayer.stop();
        SectionPlayer.getInstance().pause();

        sectionParam = getParam().getParam1();
        // A null result means the section is gone, so the activity shows a toast and finishes
        // before any view setup.
        section = SectionModel.getPaperSectionModel(getParam().getParam0(), true);
        if (section == null) {
            MyTool.showToast("该阅读已被删除");
            ActivityStack.finishTop();
            return;
        }
        // The top spacer is sized to the real status bar height, and requestLayout makes the new
        // height take effect.
        this.statusV.getLayoutParams().height = AppUtils2.getStatusBarHeightPx();
        this.statusV.requestLayout();

        playView.detailActivity = this;
        // Both views are raised above the pager. statusV is raised last so it also stays above the
        // play view.
        playView.bringToFront();
        statusV.bringToFront();
        playView.paragraphListener = p -> onParagraphSelected(p);
        playView.transCallback = () -> checkVipAndReset();
        // The second argument is true only when no sectionParam was passed.
        playView.bindSection(section, StringManager.isEmpty(sectionParam));
        // setupContent runs from this callback, so the pager stays empty until the paragraphs are
        // confirmed locally.
        ParagraphModel.checkPaperLocal(section.getSection_id(), s -> setupContent());
        AppInitManager.logEvent(AppInitManager.videoPageCreated);
        AdHelper.reportOnce(AppInitManager.oaidVideoDetailFirst);

        linearBack.setBackgroundColor(Color.BLACK);
        SectionModel.uploadViewNum(PaperType.Video, "", getParam().getParam0());
    }

    @Override
    public void onBackPressed() {
        // While in fullscreen, back leaves fullscreen instead of closing the activity.
        if (this.playView.sizeImage.isSelected()) {//全屏状态
            this.playView.handleBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.playView != null) {
            this.playView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is not resumed while an ad is showing.
        if (this.playView != null && !AdController.adShowing) {
            this.playView.onShow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void onParagraphSelected(int index) {
        locateParagraph(index);
    }

    private void checkVipAndReset() {
        resetViews();
    }

    private void setupContent() {
        if (pagerView != null) {
            this.playView.loadParagraphs();
            CollectionModel.addHistory(section.getSection_id(), "");
            // Only sections for which hasCn is true get a paragraph page, added first so it
            // becomes page 0. Otherwise the translate button is hidden and the comment page is
            // page 0.
            if (SectionModel.hasCn("", section.getSection_id())) {
                paragraphContainer = new VideoParagraphContainer(this);
                paragraphContainer.showSectionAt(section, sectionParam);
                containers.add(paragraphContainer);
                DefaultAlert.showOnce("左滑可以进入笔记列表哟~", LocalManager.VideoDetailAlertKey);
                // showSectionAt has already opened at sectionParam, so the video is paused to let
                // the text lead.
                if (!StringManager.isEmpty(sectionParam)) {
                    if (this.playView != null) {
                        this.playView.pause();
                    }
                }
            } else {
                this.playView.hideTransButton();
            }
            commentContainer = new CommentContainer(this);
            commentContainer.setParams(CommentType.PaperFinish, "", section.getSection_id(), "");
            containers.add(commentContainer);
            pagerView.refresh(containers);
            // Only the first page gets onShow here. Other pages get it when tapped, through
            // onTapPage.
            containers.get(0).onShow();

            pagerView.setTapCallback(i -> onTapPage(i));

            // The 100 ms delay posts mainStyleNotify after commentContainer exists, so
            // receiveMessageEvent can theme it. The string argument is ignored.
            AppUtils2.runDelayed(100, i -> onReloadRequest(i));
        }
    }

    private void onTapPage(String index) {
        // The pager reports the page as a string; "1" selects containers.get(1). A non-numeric
        // value makes parseInt throw NumberFormatException.
        int item = Integer.parseInt(index);
        containers.get(item).onShow();
    }

    private static void onReloadRequest(String arg) {
        MessageEvent.postKey(MessageEvent.mainStyleNotify);
    }

    private void resetViews() {
        // Non-VIP users only get the purchase sheet. VIP users are moved to page 0, the video
        // pauses, and translation starts if a paragraph page exists.
        if (!UserModel.isVip()) {
            BuyVipSheetView.show();
            return;
        }
        if (pagerView != null) {
            pagerView.setCurrentItem(0);
        }
        if (this.playView != null) {
            this.playView.pause();
        }
        if (paragraphContainer != null) {
            paragraphContainer.startTranslation();
        }
    }

    private void locateParagraph(int index) {
        if (paragraphContainer != null) {
            // Nothing happens without a paragraph page. Otherwise the scroll is posted to the main
            // thread rather than run inline, and the posted string is unused.
            AppUtils2.postToMain(s -> scrollPaperList(index, s));
        }
    }

    private void scrollPaperList(int index, String s) {
        paragraphContainer.paperListView.scrollToIndex(index);
    }

    @Override
    public void finish() {
        // Picture cache directories are deleted each time the activity finishes, before the
        // superclass finish runs.
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    @Override
    public void receiveMessageEvent(MessageEvent message) {
        if (MessageEvent.videoSetTapNotify.equals(message.getFirstArg())) {
            // videoSetTapNotify returns the pager to its first page.
            pagerView.setCurrentItem(0);
        } else if (MessageEvent.mainStyleNotify.equals(message.getFirstArg())) {
            // commentContainer is created in setupContent, which posts its own notify afterwards.
            ColorScheme scheme = ColorScheme.choose();
            pagerView.setBackgroundColor(scheme.getBackgroundColor());
            // Before setupContent has run, only the pager background is recolored.
            if (commentContainer != null) {
                commentContainer.applyTheme(scheme);
            }

        } else if (MessageEvent.toParagraphIndexNotify.equals(message.getFirstArg())) {
        }
    }

}
