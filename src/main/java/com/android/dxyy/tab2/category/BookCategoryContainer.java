/*
 * A page that fetches the book tag list from the server once. It builds one BookSearchList page
 * per tag, places them in an inner pager, and binds that pager to the indicator strip with the
 * tags as labels. Each onShow goes through loadTags, which skips the request once tags exist, and
 * then shows the first page only the first time. The left and right layouts send -1 or +1 to the
 * callback supplied by the owner to move the outer pager.
 */
package com.android.dxyy.tab2.category;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.search.BookSearchList;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookCategoryContainer extends BaseView {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.leftLayout)
    RelativeLayout leftLayout;
    @BindView(R.id.rightLayout)
    RelativeLayout rightLayout;

    /**
     * titles and pages are parallel: page i is the search list for tag i. A non-empty titles list
     * doubles as the "tags loaded" marker.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseView> pages = new ArrayList<>();

    /**
     * Receives a relative step, either -1 or +1, from onClick.
     */
    private IntCallback pageChangeCallback;

    public BookCategoryContainer(Context context, IntCallback pageChangeCallback) {
        super(context);
        initUI(R.layout.book_category_container_layout);
        this.pageChangeCallback = pageChangeCallback;
        this.indicator.setBackgroundColor(ColorTheme.getCurrent().barColor);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    private void loadTags(VoidCallback callback) {
        // Once tags are loaded, no request is sent and the callback runs immediately.
        if (this.titles.size() > 0) {
            callback.callback();
            return;
        }

        RequestMg.sendRequest(HTTP.GetBookTagList, null, new RequestCallback() {
            @Override
            public void fail(int code, String msg) {
                // On failure only a toast is shown and the callback is skipped. titles stays
                // empty, so the next onShow sends the request again.
                MyTool.showToast("请求失败，请稍后再试");
            }

            @Override
            public void success(ResponseModel rsp) {
                List tagList = rsp.getList(String[].class);
                // A null or empty tag list ends the request without calling back or building
                // pages. The request is repeated on the next show.
                if (tagList == null || tagList.size() <= 0) {
                    return;
                }

                // The raw list goes straight into titles. populatePages then reads each element as
                // a String.
                titles.addAll(tagList);
                populatePages();
                callback.callback();
            }
        });
    }

    private void populatePages() {
        // The indicator is made visible here, once tags exist.
        this.indicator.setVisibility(View.VISIBLE);

        for (String tag : titles) {
            BookSearchList searchListView = new BookSearchList(mContext, tag);
            pages.add(searchListView);
        }

        pagerView.refresh(pages);
        pagerView.setTapCallback(this::selectPage);

        // The labels come from titles in the same order the pages were added, so indicator tab i
        // matches page i.
        pagerView.bindPlainIndicator(indicator, titles.toArray(new String[0]));
    }

    private void selectPage(String idx) {
        int i = Integer.parseInt(idx);
        this.pages.get(i).onShow();
    }

    private void showFirstPage() {
        // isFirst comes from BaseView. The first tag's page is shown only on the first onShow
        // after the pages exist; later pages are shown through selectPage.
        if(isFirst && pages.size()>0) {
            isFirst = false;
            pages.get(0).onShow();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.leftLayout:
                // Left sends -1 and right sends +1. For example, from outer item 2 a left tap
                // leads the owner to item 1.
                this.pageChangeCallback.accept(-1);
                break;
            case R.id.rightLayout:
                this.pageChangeCallback.accept(1);
                break;
        }
    }

    @Override
    public void onShow() {
        loadTags(this::showFirstPage);
    }
}
