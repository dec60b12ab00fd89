/*
 * Reading tab fragment: a custom nav bar above a pager whose pages are built on first visibility
 * from app settings. pageViews and pageTitles are filled in the same order, so one index serves
 * both the pager and the nav title. The pager's tap callback and later visits call onShow on the
 * current page. A SectionPlayer listener drives the dance animation and plays the next section
 * when one finishes. Tapping the dance view opens the recent-items sheet.
 */
package com.android.dxyy.tab0;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.categoryView.CategoryListView;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.other.DanceView;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.PermissionRequester;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.search.SearchType;
import com.android.dxyy.search.TagSearchActivity;
import com.android.dxyy.search.TitleSearchActivity;
import com.android.dxyy.tab0.recent.RecentSheetView;
import com.android.dxyy.tab2.reader.ReaderListView;

import java.util.ArrayList;
import java.util.List;

public class ReadTabFragment extends BaseFragment {

    @BindView(R.id.danceView)
    DanceView danceView;
    @BindView(R.id.newNav)
    CustomerNav newNav;
    @BindView(R.id.newNavLayout)
    RelativeLayout newNavLayout;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    private CategoryListView categoryView;
    /**
     * Parallel lists: entry i of pageTitles is the title for page i of pageViews.
     */
    private List<BaseView> pageViews = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();

    /**
     * Registers a secondary listener on the shared SectionPlayer, so player state changes reach
     * this fragment.
     */
    private void bindEvents() {
        danceView.setOnClickListener(this);
        SectionPlayer player = SectionPlayer.getInstance();
        player.setSecondaryListener((TaskState state) -> {
            updateDanceState(state);
        });
    }

    private void showRecentSheet() {
        RecentSheetView.show(getContext());
    }

    /**
     * The player listener can run while danceView is null, so it returns early then. Start and
     * Continuee animate, and any other state stops the animation. Finished also triggers playing
     * the next section.
     */
    private void updateDanceState(TaskState state) {
        if (danceView == null) {
            return;
        }
        if (state == TaskState.Start || state == TaskState.Continuee) {
            danceView.startAnimation();
        } else {
            danceView.stopAnimation();
        }
        if (state == TaskState.Finished) {
            SectionPlayer.playNext();
        }
    }

    /**
     * The pager reports the index as a string. It is parsed and used for both lists, which works
     * because they were filled in the same order.
     */
    private void onPageSelected(String pageIndexString) {
        int pageIndex = Integer.parseInt(pageIndexString);
        BaseView subView = pageViews.get(pageIndex);
        subView.onShow();
        newNav.pagePointView.selectPoint(pageIndex);
        newNav.titleTV.setText(pageTitles.get(pageIndex));
    }

    private static void openTagSearch(String tag) {
        AppInitManager.logEvent(AppInitManager.enterHomePage);
        ActivityStack.startActivityWithModel(TagSearchActivity.class, BaseModel.withParam(SearchType.Read.getValue(), tag));
    }

    /**
     * The tag argument is not used; only the search type is passed on.
     */
    private static void openTitleSearch(String tag) {
        ActivityStack.startActivityWithModel(TitleSearchActivity.class, BaseModel.withParam(SearchType.Read.getValue()));
    }

    /**
     * Logs the visit each time. The pages are built only on the first visit, because later calls
     * just re-show the current page.
     */
    @Override
    public void onVisible() {
        AppInitManager.logEvent(AppInitManager.tabReadShow);
        if (isFirst) {
            isFirst = false;

            boolean showBiJi = AppSettingModel.getModel().isShowBiJi();
            boolean showReader = AppSettingModel.getModel().isShowReader();
            if (showBiJi) {
                pageTitles.add("阅读笔记");
                PaperCommentContainer commentContainer = new PaperCommentContainer(getContext(), PaperType.Paper);
                pageViews.add(commentContainer);
            }

            // Page order with both settings on is notes, Reading, categories, reader, giving 4
            // pages. With notes off, Reading moves to index 0.
            pageTitles.add("Reading");
            pageTitles.add("阅读分类");

            pageViews.add(new PaperListView(ActivityStack.getTopActivity()));
            categoryView = new CategoryListView(getContext(), 0);
            pageViews.add(categoryView);
            if (showReader) {
                pageTitles.add("学习伴友");
                ReaderListView readerListView = new ReaderListView(getContext(), PaperType.Paper);
                pageViews.add(readerListView);
            }

            pagerView.refresh(pageViews);
            pagerView.setTapCallback((String pageIndex) -> {
                onPageSelected(pageIndex);
            });

            newNav.pagePointView.setPointNum(pageViews.size());
            // With the notes page present, index 1 is the Reading list, so the nav dot and pager
            // move there. Without it, page 0 is shown directly by calling onShow.
            if (showBiJi) {
                newNav.pagePointView.selectPoint(1);
                pagerView.setCurrentItem(1);
            } else {
                BaseView subView = pageViews.get(0);
                subView.onShow();
            }
            // categoryView is set above on every first visit, so this callback always has a
            // target.
            categoryView.setTapCallback((String tag) -> {
                openTagSearch(tag);
            });
            AppInitManager.uploadDeviceToken();
        } else {
            // Later visits refresh only the page the pager currently shows.
            BaseView subView = pageViews.get(pagerView.getCurrentItem());
            subView.onShow();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(R.layout.fragment_read_list);
        bindEvents();
        newNav.setTitleNoBack("Reading");
        // Nav height is status-bar height plus 49dp converted to pixels.
        int padding = AppUtils2.getStatusBarHeightPx() + AppUtils2.dpToPx(49);
        newNavLayout.getLayoutParams().height = padding;
        newNavLayout.requestLayout();

        CustomerNavItem newsItem = CustomerNavItem.withIcon(AppUtils2.getDrawableById(R.drawable.search_icon), (String sender) -> {
            openTitleSearch(sender);
        });
        newNav.navItems.add(newsItem);
        newNav.reloadItems();

        if (!AppSettingModel.isInReview()) {
            // The phone-state request runs only outside review mode, and only on daily launch
            // counts 5, 12, 19 and so on.
            if (AppUtils2.getDailyLaunchCount() % 7 == 5) {
                PermissionRequester.requestPhoneState((String code) -> {
                    handlePrompt(code);
                });
            }
        }
    }

    private static void handlePrompt(String prompt) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.danceView) {
            showRecentSheet();
        }
    }
}
