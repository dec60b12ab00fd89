/*
 * The word tab screen. It combines a custom nav bar with translate and word-package buttons, a
 * search field, a WordMenuHeader and a pager of three pages: the All list, the calculation
 * container and the Finished list. Menu taps move the pager, and pager taps set currentIndex,
 * update the menu selection and show that page, so both controls share one index parsed from tag
 * strings. onVisible shows the current page and refreshes the counts. A wordPkgChanged message
 * stops audio, marks the lists stale and re-shows the current page.
 */
package com.android.dxyy.tab3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.trans.TransActivity;
import com.android.dxyy.tab4.trans.TransModel;
import com.android.dxyy.word.WordPkgAlert;
import com.android.dxyy.word.calculate.WordCalculateContainer;
import com.android.dxyy.word.wordSearch.WordSearchActivity;
import com.android.dxyy.word.wordType.WordTypeActivity;
import com.android.dxyy.word.wordType.WordTypeItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordTabFragment extends BaseFragment {

    @BindView(R.id.menuView)
    WordMenuHeader menuView;

    @BindView(R.id.pagerView)
    SGMPagerView pagerView;

    @BindView(R.id.newNav)
    CustomerNav newNav;

    @BindView(R.id.searchBG)
    BorderTextView searchBG;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;

    @BindView(R.id.searchTV)
    TextView serchTV;

    /**
     * An index into pages; it stays valid only while the pager's tags are "0" to "2".
     */
    private int currentIndex = 0;

    /**
     * The order is fixed: 0 All, 1 calculation, 2 Finished. It matches the menu item indices.
     */
    private List<BaseView> pages = new ArrayList<>();

    private void setupNav() {
        // The base fragment's navView is hidden, and newNav is used in its place.
        navView.setVisibility(View.GONE);

        newNav.bottomLine.setVisibility(View.GONE);

        serchTV.setTextColor(ColorTheme.getCurrent().hintColor);
        searchIcon.setColorFilter(ColorTheme.getCurrent().hintColor);

        searchBG.setInnerColor(ColorTheme.getCurrent().lightBgColor);
        searchBG.setOnClickListener(this);

        //设置左边的item
        //翻译
        CustomerNavItem transItem = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.trans_icon), complete -> {
            openTrans(complete);
        });

        newNav.leftItems.add(transItem);
        newNav.refreshLeft();

        CustomerNavItem pkgItem = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.pkg_110), complete -> {
            openWordPkg(complete);
        });

        newNav.rightItems.add(pkgItem);
        newNav.refreshRight();
    }

    private static void openTrans(String v) {

        if (UserModel.forceLogin()) {
            ActivityStack.startActivity(TransActivity.class);
        }
    }

    private void openWordPkg(String v) {



        if(UserModel.forceLogin()) {

            // isAlertType() decides whether the package choice is shown as an in-place alert or as
            // a separate activity.
            if (WordTypeItem.isAlertType()) {

                WordPkgAlert alert = new WordPkgAlert(getActivity());
                alert.show();

            } else {

                ActivityStack.startActivity(WordTypeActivity.class);
            }

        }

    }

    @Override
    public void onVisible() {
        AppInitManager.logEvent(AppInitManager.tabWordShow);

        // This requires onViewCreated to have filled pages; an empty list would make get throw.
        pages.get(currentIndex).onShow();

        //上传翻译纪录
        TransModel.uploadTrans();

        ActiveDbManager.loadWordStartAndEnd();

        menuView.refreshCounts();


    }

    private void onTabSelected(String tag) {
        // The pager tag must parse as an int within pages' range.
        currentIndex = Integer.parseInt(tag);

        menuView.selectItem(currentIndex);

        pages.get(currentIndex).onShow();
    }

    private void onMenuSelected(String tag) {
        // This only moves the pager; currentIndex changes in onTabSelected.
        pagerView.setCurrentItem(Integer.parseInt(tag));
    }

    @Override
    public void onClick(View v) {


        int id = v.getId();

        if (id == R.id.searchBG) {

            ActivityStack.startActivity(WordSearchActivity.class);
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must be bound before setupNav and the page setup use the bound views.
        initUI(R.layout.fragment_word_list);

        setupNav();

        // The list is cleared so that a repeated onViewCreated does not append a second set of
        // three pages.
        pages.clear();

        pages.add(new WordListViewContainer(getContext(), WordStatusType.All));

        pages.add(new WordCalculateContainer(getContext()));

        pages.add(new WordListViewContainer(getContext() , WordStatusType.Finished));

        //添加到分页控件
        pagerView.refresh(pages);


        pagerView.setTapCallback(tag -> onTabSelected(tag));

        menuView.setTapCallback(tag -> onMenuSelected(tag));

        MessageEvent.registerIfAbsent(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {

        if(MessageEvent.wordPkgChanged.equals(event.getFirstArg())){
            //切换了词汇包

            //停止词汇的播放
            WordTingPlayer.stop();

            //停止其他播发器
            VoicePlayer.getInstance().stopAll();

            //所有的页面都更新
            for(BaseView view : pages){

                // Only marks each list stale; hidden pages reload on their next onShow. Page 1,
                // the WordCalculateContainer, marks itself on the same event.
                if(view instanceof WordListViewContainer){
                    ((WordListViewContainer)view).wordListView.isFirst = true;
                }
            }

            //正在显示的页面刷新
            pages.get(currentIndex).onShow();

            // The menu counts are refreshed because the new package changes the total and finished
            // numbers.
            menuView.refreshCounts();
        }
    }

}
