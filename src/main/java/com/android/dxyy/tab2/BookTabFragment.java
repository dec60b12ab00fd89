/*
 * Builds the book tab and keeps its inner pager, page dots and title bar in step. On the first
 * visible call it fills two parallel lists, one of titles and one of pages, where two app settings
 * decide whether a notes page is added at the front and a reader page at the end. It then hands
 * the pages to the pager and registers selectPage, which shows the chosen page, moves the page
 * dots and sets the title bar text from the same index. Later visible calls only refresh the
 * current page. The title bar gets a shelf button that requires login and a search button. A
 * delayed startup check and a rating prompt run once per first show.
 */
package com.android.dxyy.tab2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdHelper;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.StartupManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.search.TitleSearchActivity;
import com.android.dxyy.search.SearchType;
import com.android.dxyy.tab0.PaperCommentContainer;
import com.android.dxyy.tab2.category.BookCategoryContainer;
import com.android.dxyy.tab2.list.BookTabView;
import com.android.dxyy.tab2.reader.ReaderListView;

import java.util.ArrayList;
import java.util.List;

/// 对应 Tab2
public class BookTabFragment extends BaseFragment {
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;

    /**
     * pages and titles are indexed together by selectPage, so every add to one list must be
     * matched by an add to the other in the same order.
     */
    private List<BaseView> pages = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(R.layout.fragment_book_list);
        initTitleBar();
    }

    @Override
    public void onVisible() {
        // This event is logged on every show, not just the first one.
        AppInitManager.logEvent(AppInitManager.tabBookShow);

        // isFirst comes from BaseFragment. It is cleared right away, so the pages are built only
        // once and later shows take the else branch.
        if (isFirst) {
            AdHelper.uploadIdentityOnLaunch();

            isFirst = false;
            boolean showBiJi = AppSettingModel.getModel().isShowBiJi();
            boolean showReader = AppSettingModel.getModel().isShowReader();

            // 名著笔记
            if(showBiJi) {
                titles.add("名著笔记");
                this.pages.add(new PaperCommentContainer(getContext(), PaperType.Book));
            }

            // These two pages are always present. With both settings off, the lists hold exactly
            // two entries: the novel page at 0 and the category page at 1.
            titles.add("Novel");
            titles.add("名著分类");
            this.pages.add(new BookTabView(getContext()));
            // turnPage is passed in so the category page's left and right arrows can move this
            // outer pager by -1 or +1.
            this.pages.add(new BookCategoryContainer(getContext(), this::turnPage));

            // 学习伴友
            if(showReader) {
                titles.add("学习伴友");
                pages.add(new ReaderListView(getContext(), PaperType.Book));
            }

            pagerView.refresh(this.pages);
            pagerView.setTapCallback(this::selectPage);

            // One dot per page, so between 2 and 4 dots depending on the two settings.
            navView.pagePointView.setPointNum(pages.size());

            // With the notes page at index 0, the novel page sits at index 1 and the tab opens on
            // it. Without the notes page, the novel page is already at index 0, so its onShow is
            // called directly.
            if (showBiJi) {
                navView.pagePointView.selectPoint(1);
                pagerView.setCurrentItem(1);
            } else {
                pages.get(0).onShow();
            }

            // Starts the daily startup check after a 2000 delay, so it does not compete with
            // building the tab.
            AppUtils2.runDelayed(2000, BookTabFragment::onDelayedLoad);

            showRatingAlert();
        } else {
            // Refreshes only whichever page the pager is currently on.
            int i = pagerView.getCurrentItem();
            BaseView page = pages.get(i);
            page.onShow();
        }
    }

    // 导航栏
    private void initTitleBar() {
        navView.setTitleNoBack("Novel");

        // The shelf button goes on the left and the search button on the right. Each list is
        // refreshed after its add so the bar redraws.
        CustomerNavItem plusChapterItem = CustomerNavItem.withImage(AppUtils2.getDrawableById(R.drawable.shu_jia), BookTabFragment::openBookList);
        navView.leftSetItems.add(plusChapterItem);
        navView.refreshLeftItems();

        CustomerNavItem item = CustomerNavItem.withImage(AppUtils2.getDrawableById(R.drawable.search_icon), BookTabFragment::openSearch);
        navView.rightSetItems.add(item);
        navView.refreshRightItems();
    }

    private static void openBookList(String sender) {
        // forceLogin returns whether the user is logged in. When it returns false the shelf screen
        // is not opened.
        boolean loginSuccess = UserModel.forceLogin();
        if (loginSuccess) {
            ActivityStack.startActivityWithModel(MyBookListActivity.class, null);
        }
    }

    private static void openSearch(String sender) {
        // Opens the title search with the book search type's value as its parameter.
        ActivityStack.startActivityWithModel(TitleSearchActivity.class, BaseModel.withParam(SearchType.Book.getValue()));
    }

    /**
     * index is a relative step, not a position. For example, if the current item is 2 and index is
     * -1, the pager moves to item 1.
     */
    private void turnPage(int index) {
        int newIndex = pagerView.getCurrentItem() + index;
        pagerView.setCurrentItem(newIndex);
    }

    private void selectPage(String index) {
        // The pager reports the tapped index as a string. Once parsed, it must be valid in both
        // pages and titles.
        int idx = Integer.parseInt(index);
        this.pages.get(idx).onShow();
        this.navView.pagePointView.selectPoint(idx);
        this.navView.titleTV.setText(this.titles.get(idx));
    }

    private static void onDelayedLoad(String sender) {
        StartupManager.checkOneDayOnRequest();
    }

    private void showRatingAlert() {
        // The prompt is considered only when today's launch count is exactly 5 or exactly 30.
        int dailyCount = AppUtils2.getDailyLaunchCount();
        if (dailyCount !=5 && dailyCount !=30 ) {
            return;
        }

        // The stored date is compared with today's formatted date, so the prompt appears at most
        // once per day even if both counts are reached.
        String alertTime = LocalManager.getAllString(LocalManager.HaoPingTimeKey, "");
        String today = DateUtils.formatServiceDate();
        if(alertTime.equals(today)) {
            return;
        }

        // The date is saved before the alert is shown, so a shown-but-dismissed prompt still
        // counts for today.
        LocalManager.setAllString(LocalManager.HaoPingTimeKey, today);

        DefaultAlert alert = new DefaultAlert("若觉得哪里有需要改进的地方\n欢迎给我们提出宝贵修改意见!", false, AppUtils2::openAppMarket);
        alert.show();
        TextView sureTV = alert.sureTV;
        // sureTV may be null on the alert, so the confirm button is relabelled only when it
        // exists.
        if(sureTV !=null) {
            sureTV.setText("好的");
        }
    }
}
