/*
 * Shows one paper section in a two-page pager, with the detail container first and the comment
 * container second, under a nav bar holding a translate button and a collect toggle. onCreate
 * builds the pages and loads the section from the paper id passed by launch. It then turns
 * SectionPlayer off and waits for ParagraphModel.checkPaperLocal before onReadFinished fills in
 * the content. Theme changes arrive as message events and are pushed into both containers, the nav
 * bar and the status bar. finish turns SectionPlayer back on and clears the picture cache.
 */
package com.android.dxyy.detail.paperDetail;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.CommentContainer;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.detail.DetailFooter;
import com.android.dxyy.detail.mp3PlayView.Mp3BaseView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.model.ParagraphModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PaperDetailActivity extends BaseActivity{
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;

    private PaperDetailContainer detailContainer;
    private CommentContainer commentContainer;
    /**
     * Nav item whose image shows the collected state. It is set in initNav, and the collect
     * callbacks check it for null.
     */
    private CustomerNavItem collectItem;

    /**
     * Loaded in onCreate from param0. When loading fails it stays null and the activity finishes.
     */
    private SectionModel section;
    /**
     * Pager pages in order: index 0 is the detail page and index 1 the comments. The tap callback
     * and setCurrentItem(0) rely on that order.
     */
    private List<BaseView> pageViews = new ArrayList<>();
    /**
     * param1 from launch, handed to the detail container in onReadFinished.
     */
    private String sourceTag;

    /**
     * Posts mainStyleNotify, the key receiveMessageEvent answers with applyColors. The argument is
     * ignored.
     */
    private static void postThemeEvent(String dummy){
        MessageEvent.postKey(MessageEvent.mainStyleNotify);
    }

    /**
     * The result message is ignored. The icon and toast change only once the nav item exists.
     */
    private void onUncollected(String msg) {
        if (collectItem != null){
            collectItem.imageView.setImageResource(R.drawable.small_xk);
            MyTool.showToast("取消成功");
        }
    }

    private void cancelCollect(){
        CollectionModel.disCollect(section.getSection_id(),CollectionModel.CollectType.Paper,result->onUncollected(result));
    }

    private void onCollected(String msg) {
        if (collectItem != null) {
            collectItem.imageView.setImageResource(R.drawable.small_xm);
            MyTool.showToast("收藏成功");
        }
    }

    private void onBackClicked(String dummy) {
        exitPage();
    }

    private void onCollectClicked(String dummy) {
        toggleCollect();
    }

    /**
     * 更新页面主题颜色
     */
    private void applyColors(){
        ColorScheme colors = ColorScheme.choose();
        detailContainer.applyTheme(colors);
        commentContainer.applyTheme(colors);

        relativeBack.setBackgroundColor(colors.getBackgroundColor());
        navView.backView.setBackgroundColor(colors.getBackgroundColor());
        navView.setTintColor(colors.getTextColor());

        // The status bar is shown only for schemes other than Black and Gray, and only when the
        // global theme is not in dark mode.
        boolean statusVisible = (colors != ColorScheme.Black && colors != ColorScheme.Gray && !ColorTheme.getCurrent().darkMode);
        AppUtils2.setStatusBarVisible(statusVisible);
    }

    /**
     * 展示特定位置的View
     */
    private void showPageAt(int index) {
        // index must be 0 or 1, the two pages added in onCreate.
        BaseView view = pageViews.get(index);
        view.onShow();
    }


    /**
     * Rejects a null or empty id with a toast. Otherwise param0 carries the id and param1 the
     * source tag, which onCreate reads back.
     */
    public static void launch(String paperId,String sourceTag) {
        if (paperId == null || StringManager.isEmpty(paperId)) {
            MyTool.showToast("跳转失败");
            return;
        }

        ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(paperId,sourceTag));
    }

    /**
     * Bound to the nav item with the trans icon: it logs the tap and starts translation in the
     * detail container, without finishing the activity.
     */
    private void exitPage(){
        AppInitManager.logEvent(AppInitManager.paperTransTap);

        if (detailContainer != null){
            detailContainer.startTranslation();
        }
    }

    /**
     * Adds the translate item and then the collect item, and refreshItems shows them. Collect
     * starts with the uncollected icon until refreshCollectIcon runs.
     */
    private void initNav(){
        navView.setTitle("");

        CustomerNavItem back = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.trans_icon), this::onBackClicked);
        collectItem = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.small_xk), this::onCollectClicked);

        navView.items.add(back);
        navView.items.add(collectItem);
        navView.refreshItems();
    }

    private void refreshCollectIcon(){
        if (section == null) return;

        if (CollectionModel.isCollected(section.getSection_id(), CollectionModel.CollectType.Paper)){
            collectItem.imageView.setImageResource(R.drawable.small_xm);
        }else {
            collectItem.imageView.setImageResource(R.drawable.small_xk);
        }
    }

    /**
     * If SectionPlayer already plays this section, the footer switches to its TingLi action so
     * playback carries on. Otherwise voice playback stops and the section player is released.
     */
    private void updatePlayFooter() {
        if (SectionPlayer.getInstance().isPlayingSection(section.getSection_id())) {
            detailContainer.handleFooterAction(DetailFooter.FooterAction.TingLi);
        } else {
            VoicePlayer.getInstance().stopAll();
            SectionPlayer.getInstance().release();
        }
    }

    private void onReadFinished(){
        // Runs once checkPaperLocal calls back, and returns early if the pager is gone or the
        // activity is finishing. Content, comments and the collect icon are set before the theme
        // event fires 100 ms later, and the footer is decided last.
        if (pagerView == null || isFinishing())return;

        //更新阅读历史记录
        CollectionModel.addHistory(section.getSection_id(),"");

        detailContainer.setSectionAndLocate(section,sourceTag);

        commentContainer.setParams(CommentType.PaperFinish,"",section.getSection_id(),"");
        refreshCollectIcon();

        AppUtils2.runDelayed(100,dummy->postThemeEvent(dummy));
        DefaultAlert.showOnce("1.长按可以选择复制等操作~\n2.左滑可以进入笔记列表哦~",LocalManager.PaperDetailAlertKey);

        updatePlayFooter();
    }

    private void toggleCollect() {
        // Requires a section and a logged-in user. The pager returns to the detail page and the
        // item is briefly disabled. Removing asks for confirmation while adding does not, and the
        // icon is tinted afresh in both cases.
        if (section == null) return;
        if (!UserModel.forceLogin()) return;

        pagerView.setCurrentItem(0);

        AppUtils2.disableClickBriefly(collectItem);

        if (CollectionModel.isCollected(section.getSection_id(), CollectionModel.CollectType.Paper)) {
            DefaultAlert.showSure("确定要取消收藏吗？", ()-> cancelCollect());
        } else {
            CollectionModel.collect(section.getSection_id(),CollectionModel.CollectType.Paper,result->onCollected(result));
        }

        ColorScheme colors = ColorScheme.choose();
        collectItem.imageView.setColorFilter(colors.getTextColor());
    }

    @Override
    public void finish() {
        // Turns SectionPlayer back on, which onCreate turns off once a section has loaded.
        SectionPlayer.enabled = true;
        PictureFileUtils.deleteAllCacheDirFile(this);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_paper_detail);
        initNav();

        // Other playback is stopped before the pages are built.
        WordTingPlayer.stop();
        MessageEvent.postKey(MessageEvent.removeMp3View);

        detailContainer = new PaperDetailContainer(this);
        commentContainer = new CommentContainer(this);

        pageViews.add(detailContainer);
        pageViews.add(commentContainer);

        pagerView.refresh(pageViews);
        // The tap callback passes the page index as a string, which is parsed before that page's
        // onShow is called.
        pagerView.setTapCallback(clickedIndex->{
            int index = Integer.parseInt(clickedIndex);
            showPageAt(index);
        });

        sourceTag = getParam().getParam1();
        section = SectionModel.getPaperSectionModel(getParam().getParam0(), true);
        // A missing section closes the top activity and skips the rest of setup, including turning
        // SectionPlayer off.
        if (section == null) {
            ActivityStack.finishTop();
            return;
        }

        // Content is filled in only inside onReadFinished, after this check calls back.
        ParagraphModel.checkPaperLocal(getParam().getParam0(), dummy -> onReadFinished());

        // 记录阅读页面打开情况
        AppInitManager.logEvent(AppInitManager.readPageCreated);
        AdHelper.reportOnce(AppInitManager.oaidReadDetailFirst);

        SectionPlayer.enabled = false;
        applyColors();

        //记录文章浏览量
        SectionModel.uploadViewNum(PaperType.Paper,"",getParam().getParam0());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground releases whichever Mp3BaseView is current.
        Mp3BaseView.releaseCurrent();
    }

    @Override
    protected void onStop() {
        MessageEvent.postKey(MessageEvent.settingTapNotify);
        super.onStop();
    }

    @Override
    public void receiveMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.mainStyleNotify.equals(messageEvent.getFirstArg())) {
            //阅读界面主题发生变化
            applyColors();
        }else if (MessageEvent.userLoginNotify.equals(messageEvent.getFirstArg())) {
            refreshCollectIcon();
        }else if (MessageEvent.wordCollectChanged.equals(messageEvent.getFirstArg())) {
            // A change in word collection recolours only the detail page.
            if (detailContainer != null) {
                ColorScheme colors = ColorScheme.choose();
                detailContainer.applyTheme(colors);
            }
        }else if (MessageEvent.toParagraphIndexNotify.equals(messageEvent.getFirstArg())) {
        }
    }
}
