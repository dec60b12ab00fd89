/*
 * Shows one word's detail in a two-page pager. Page 0 is the WordDetailListView with the
 * definition and its sections, and page 1 is the WordDetailBiJiContainer for notes. onCreate
 * builds the nav bar collect button and adds both pages. It then loads the WordInfoModel named by
 * the first launch param, feeds it to both pages, paints the collect icon and speaks the word. The
 * collect icon is repainted from the shared collected state when the screen is created and
 * whenever a wordCollectChanged event arrives. The static openWordDetail entry point launches
 * NewWordDetailActivity, not this activity.
 */
package com.android.dxyy.detail.word.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.detail.word.detail.biji.WordDetailBiJiContainer;
import com.android.dxyy.detail.word.detail.newDetail.NewWordDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab4.word.LearnedWordType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordDetailActivity extends BaseActivity {
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;

    private WordInfoModel wordInfo;
    private WordDetailListView detailListView;
    private WordDetailBiJiContainer biJiContainer;
    private List<BaseView> pageViews = new ArrayList<>();
    private CustomerNavItem collectItem;

    /**
     * Picks the filled or the outline icon from WordInfoModel's collected state for the current
     * word. It reads wordInfo, so it can only run after onCreate has assigned it.
     */
    private void refreshCollectIcon(){
        if (WordInfoModel.isCollected(wordInfo.getWord())){
            collectItem.imageView.setImageResource(R.drawable.small_xm);
        } else{
            collectItem.imageView.setImageResource(R.drawable.small_xk);
        }
        // mutate() gives this image its own drawable state, so the black tint does not spread to
        // other users of the same resource.
        Drawable d = collectItem.imageView.getDrawable().mutate();
        d.setTint(getColor(R.color.black));
    }

    private void toggleCollect(){
        // forceLogin gates the whole toggle: when it returns false nothing changes. The icon is
        // not repainted here; it follows the wordCollectChanged event.
        if (!UserModel.forceLogin()) return;

        if (WordInfoModel.isCollected(wordInfo.getWord())){
            // Removal asks for confirmation first, while adding happens at once with a toast.
            DefaultAlert.showSure("确定要移出生词本吗？", () -> {
                removeCollectWord();
            });
        } else{
            WordInfoModel.addCollectWord(wordInfo.getWord());
            MyTool.showToast("已加入生词本");
        }
    }

    private void removeCollectWord(){
        String word = wordInfo.getWord();
        // Removal goes through the ShouCang learned-word list rather than a separate collect call.
        WordInfoModel.deleteLearnedWord(LearnedWordType.ShouCang, word);
    }

    private static void openNewWordDetail(WordInfoModel model){
        if (model != null){
            BaseModel m = BaseModel.withParam(model.getWord());
            ActivityStack.startActivityWithModel(NewWordDetailActivity.class, m);
        }
    }

    /**
     * Empty words are ignored. Otherwise the model is fetched with a callback and
     * NewWordDetailActivity is opened with the word as its only param. A null model opens nothing.
     */
    public static void openWordDetail(String aWord) {
        if (StringManager.isEmpty(aWord)) return;

        WordInfoModel.getModel(aWord, wordInfo -> {
            openNewWordDetail(wordInfo);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_word_detail);

        navView.setTitle("词汇释义");
        collectItem = CustomerNavItem.withImage(AppUtils2.getDrawableById(R.drawable.small_xk), s -> {
            toggleCollect();
        });
        navView.navItems.add(collectItem);
        navView.refreshNavItems();

        // Page order matters: index 0 is the definition list and index 1 the notes. This matches
        // the two page dots and the tap callback below.
        detailListView = new WordDetailListView(this);
        biJiContainer = new WordDetailBiJiContainer(this);
        pageViews.add(detailListView);
        pageViews.add(biJiContainer);
        navView.pagePointView.setPointNum(2);
        pagerView.refresh(pageViews);
        pagerView.setTapCallback((index) -> {
            // The pager reports the page index as a string, so it is parsed here. The keyboard is
            // hidden on returning to page 0, and the notes list gets onShow when it becomes
            // visible.
            int pageIndex = Integer.parseInt(index);
            navView.pagePointView.selectPoint(pageIndex);
            if (pageIndex == 0){
                navView.titleTV.setText("词汇释义");
                AppUtils2.hideKeyboard();
            } else{
                navView.titleTV.setText("词汇笔记");
                biJiContainer.listView.onShow();
            }
        });

        // wordInfo is loaded only after the nav item exists. refreshCollectIcon and speakWord must
        // follow this assignment because both read the word.
        wordInfo = WordInfoModel.getModel(getParam().getParam0());
        detailListView.refreshModel(wordInfo);
        biJiContainer.refreshModel(wordInfo);
        refreshCollectIcon();
        VoicePlayer.speakWord(wordInfo.getWord());
        AppInitManager.logEvent(AppInitManager.wordDetailActivityShow);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the word audio started in onCreate when the screen is paused.
        VoicePlayer.getInstance().stopRemote();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        String firstArg = event.getFirstArg();
        if (MessageEvent.wordCollectChanged.equals(firstArg)){
            refreshCollectIcon();
        }
    }

    @Override
    public void onClick(View view) {

    }
}
