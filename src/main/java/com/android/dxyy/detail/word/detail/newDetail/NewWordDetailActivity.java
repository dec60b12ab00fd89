/*
 * Shows the detail screen for one word, looked up from the first launch parameter. It fills the
 * header view and then builds up to four swipeable list pages: meanings, phrase details, bilingual
 * examples and past exam questions. A page is added only when its section list is non-empty.
 * Titles and pages are appended in step, so a page index reported by the pager selects the
 * matching title. A nav-bar button adds the word to, or removes it from, the vocabulary book after
 * a login check. Main-thread message events refresh the collect icon and the finish button when
 * that state changes.
 */
package com.android.dxyy.detail.word.detail.newDetail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionContainerMD;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionType;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab4.word.LearnedWordType;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewWordDetailActivity extends BaseActivity {
    /**
     * Set once in onCreate; when the lookup returns null the screen closes before any other field
     * is used.
     */
    private WordInfoModel wordModel;
    // UI
    private CustomerNavItem collectNavItem;
    @BindView(R.id.headView) NewWordDetailHeaderView headView;
    @BindView(R.id.pagerView) SGMPagerView pagerView;
    @BindView(R.id.finishView) BorderTextView finishView;

    // Data
    private List<WordSectionContainerMD> meaningSections;
    private WordSectionGroupListView meaningAdapter;
    
    private List<WordSectionContainerMD> phraseSections;
    private WordSectionGroupListView phraseAdapter;
    
    private List<WordSectionContainerMD> exampleSections;
    private WordSectionGroupListView exampleAdapter;
    
    private List<WordSectionContainerMD> examSections;
    private WordSectionGroupListView examAdapter;
    
    /**
     * Parallel to titles: entry i of pages is shown under titles.get(i), so both lists must always
     * grow together.
     */
    private List<BaseView> pages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Requires collectNavItem to be non-null, which holds only when at least one page was built.
     * mutate() gives this icon its own drawable state, so the black tint does not spread to other
     * users of the same drawable resource.
     */
    private void refreshCollectIcon() {
        if (WordInfoModel.isCollected(wordModel.getWord())) { collectNavItem.imageView.setImageResource(R.drawable.small_xm);
        } else {                                              collectNavItem.imageView.setImageResource(R.drawable.small_xk);}
        collectNavItem.imageView.getDrawable().mutate().setTint(getColor(R.color.black));
    }

    /**
     * Returns quietly when forceLogin reports no login. Removal needs a confirmation dialog, while
     * adding happens at once with a toast. Neither branch updates the icon directly.
     */
    private void toggleCollect() {
        if (!UserModel.forceLogin()) { return; }
        if (WordInfoModel.isCollected(wordModel.getWord())) { DefaultAlert.showSure("确定要移出生词本吗？", () -> removeCollectedWord());}
        else { WordInfoModel.addCollectWord(wordModel.getWord()); MyTool.showToast("已加入生词本");}
    }

    /**
     * Removal goes through the learned-word store using the ShouCang type, not through a
     * collect-specific call.
     */
    private void removeCollectedWord() {
        WordInfoModel.deleteLearnedWord(LearnedWordType.ShouCang, wordModel.getWord());
    }

    /**
     * Only finishView is handled here; it marks the word finished (flag true) once the user is
     * logged in.
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.finishView) {
            if (!UserModel.forceLogin()) { return; }
            LearnWordMG.forceFinishWord(wordModel.getWord(),true);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_new_word_detail);
        wordModel = WordInfoModel.getModel(getParam().getParam0());
        // Returns right after finishing the screen, so no later line dereferences a null
        // wordModel.
        if (wordModel == null) { MyTool.showToast("单词获取失败"); ActivityStack.finishTop(); return;}
        headView.bindWordInfo(wordModel);

        meaningSections = wordModel.getListOne();
        phraseSections = wordModel.getListTwo();
        examSections = wordModel.getListThree();
        exampleSections = wordModel.getListFour();
        // Each list is size-checked without a null check, so the model's four getters must return
        // non-null lists.
        if (meaningSections.size() > 0) {
            titles.add("单词释义");
            meaningAdapter = new WordSectionGroupListView(this, meaningSections, WordSectionType.BinXi);
            pages.add(meaningAdapter);
        }
        if (phraseSections.size() > 0) {
            titles.add("词意详解");
            phraseAdapter = new WordSectionGroupListView(this, phraseSections, WordSectionType.BinXi);
            pages.add(phraseAdapter);
        }
        if (exampleSections.size() > 0) {
            titles.add("双语例句");
            exampleAdapter = new WordSectionGroupListView(this, exampleSections, WordSectionType.LiJv);
            pages.add(exampleAdapter);
        }
        if (examSections.size() > 0) {
            titles.add("历年真题");
            examAdapter = new WordSectionGroupListView(this, examSections, WordSectionType.ZhenTi);
            pages.add(examAdapter);
        }
        // With no sections, a placeholder page with null data is added and the pager is hidden.
        // The voice, hint and collect button are skipped in this branch, which leaves
        // collectNavItem null.
        if (pages.size() == 0) {
            navView.setTitle("单词释义");
            WordSectionGroupListView listView = new WordSectionGroupListView(this, null, WordSectionType.BinXi);
            pages.add(listView);
            pagerView.refresh(pages);
            pagerView.setVisibility(View.GONE);
        } else {
            navView.setTitle(titles.get(0));
            navView.pagePointView.setPointNum(titles.size());
            pagerView.refresh(pages);
            // The callback passes the page index as a string. For example, if only meanings and
            // exam questions exist, index "1" selects point 1 and the title "历年真题".
            pagerView.setTapCallback(n -> {
                int i = Integer.parseInt(n);
                navView.pagePointView.selectPoint(i);
                navView.titleTV.setText(titles.get(i));
            });

            VoicePlayer.speakWord(wordModel.getWord());
            // Shown only once, keyed by NewWordDetailHintKey.
            DefaultAlert.showOnce("1.长按可以选择复制等操作~\n2.左滑可以查看更多信息哦~", LocalManager.NewWordDetailHintKey);
            // The item starts with the not-collected drawable; refreshCollectIcon below corrects
            // it after the nav bar is refreshed.
            collectNavItem = CustomerNavItem.of(AppUtils2.getDrawableById(R.drawable.small_xk), s -> toggleCollect());
            navView.items.add(collectNavItem);
            navView.refresh();
            refreshCollectIcon();
        }
        
        finishView.setOnClickListener(this);
        // The finish button is visible only while the word is unfinished; the same rule is
        // reapplied on refreshWordFinishNotify.
        if (wordModel.isFinished()) {
            finishView.setVisibility(View.GONE);
        } else {
            finishView.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Stops remote audio so pronunciation playback does not continue after the screen leaves
        // the foreground.
        VoicePlayer.getInstance().stopRemote();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the view calls below are made on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) @Override public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.wordCollectChanged.equals(event.getFirstArg())) {
            // Skipped when no page exists, since collectNavItem is then null.
            if (collectNavItem != null) { refreshCollectIcon(); }
        } else if (MessageEvent.refreshWordFinishNotify.equals(event.getFirstArg())){
            if (wordModel.isFinished()) {
                finishView.setVisibility(View.GONE);
            } else {
                finishView.setVisibility(View.VISIBLE);
            }
        }
    }
}
