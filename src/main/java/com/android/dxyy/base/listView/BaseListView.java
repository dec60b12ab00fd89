/*
 * Wraps a ListView in a SmartRefreshLayout with loading and empty overlays, and drives a paging
 * cycle. beginRefresh resets pageIndex and the data, then calls the requestListData hook. A
 * subclass must answer that call with refresh(list). On page 0 refresh replaces dataList; on later
 * pages it appends, or marks the end when the page is empty. It then updates the overlays and
 * advances pageIndex. Pull-to-refresh leads to beginRefresh, and load-more calls requestListData
 * again with the current pageIndex. The adapter reads its rows through getCount and getItem.
 */
package com.android.dxyy.base.listView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.AppUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class BaseListView<T> extends BaseView implements CellAdapterListener, OnRefreshLoadMoreListener {
    public ListView listView;
    public SmartRefreshLayout refreshLayout;
    public EmptyView emptyView;
    public LoadingView loadingView;

    private boolean hideLoadingView = false;
    private boolean hideEmptyView = false;

    /**
     * Counts the pages handed to refresh. It is 0 when the next refresh should replace the list.
     */
    public int pageIndex = 0;
    public List<T> dataList = new ArrayList<>();
    public ListAdapter adapter;
    private StringCallback finishCallback;

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
        // Divider defaults to zero; the attribute below can override it.
        this.listView.setDividerHeight(0);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseListView);
            // Styleable index 1 holds the divider height and index 0 holds the cell layout.
            // initListView runs only when attrs is non-null, so only then are the adapter and the
            // refresh listeners installed.
            int dividerHeight = a.getInt(1, 0);
            this.listView.setDividerHeight(dividerHeight);

            int layoutId = a.getResourceId(0, 0);
            this.initListView(layoutId);
            a.recycle();
        }
    }

    public BaseListView(Context context, int layoutId) {
        super(context);
        this.initView();
        this.initListView(layoutId);
    }

    private void initView() {
        this.initUI(R.layout.view_base_list_view_layout);
        this.listView = (ListView) this.findViewById(R.id.listView);
        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refreshLayout);
        this.emptyView = (EmptyView) this.findViewById(R.id.emptyView);
        this.loadingView = (LoadingView) this.findViewById(R.id.loadingView);
        this.emptyView.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListView(int layoutId) {
        // Registers this view as listener and installs the custom header and footer.
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);
        this.refreshLayout.setRefreshHeader(new MyMaterialHeader(mContext));
        this.refreshLayout.setRefreshFooter(new MyBallPulseFooter(mContext));
        this.refreshLayout.setEnableAutoLoadMore(true);
        this.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Pull-to-refresh and load-more both start disabled until a subclass calls addRefresh.
        this.addRefresh(false, false);

        this.adapter = new ListAdapter(mContext, layoutId);
        this.adapter.setListener(this);
        this.listView.setAdapter(this.adapter);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so they are subtracted to get an index
                // into dataList.
                int headerCount = BaseListView.this.listView.getHeaderViewsCount();
                BaseListView.this.cellTaped(position - headerCount);
            }

        });

        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                BaseListView.this.scrollStateChanged(i);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int visibleItemCount, int i2) {
                // Stores the visible row count; scrollToIndex uses it to decide whether a row is
                // already on screen.
                BaseListView.this.currentItemCount = visibleItemCount;
            }
        });
    }

    private int currentItemCount = 0;
    private int scrollState = 0;

    /**
     * Stores the scroll state; forceToIndex and scrollToIndex do nothing unless it is 0, meaning
     * idle. State 1, a touch drag, hides the keyboard.
     */
    private void scrollStateChanged(int state) {
        scrollState = state;
        if (state == 1) { // 滚动时候
            this.beginScroll();
        }
    }

    /*
     * 继承使用
     */
    @Override
    public void refreshCell(View cell, int indexPath) {
    }

    @Override
    public void cellTaped(int index) {
    }

    /**
     * Subclass hook: fetch the page for pageIndex and pass the result to refresh.
     */
    public void requestListData() {
    }

    private boolean enableRefresh = false;
    private boolean enableLoadMore = false;

    /**
     * The stored enableLoadMore flag later decides whether a first-page refresh resets the
     * no-more-data state.
     */
    public void addRefresh(boolean enableRefresh, boolean enableLoadMore) {
        this.enableRefresh = enableRefresh;
        this.enableLoadMore = enableLoadMore;
        this.refreshLayout.setEnableRefresh(enableRefresh);
        this.refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void beginRefresh() {
        this.pageIndex = 0;
        this.dataList.clear();

        // Notifies the adapter at once, so stale rows disappear while the request is pending.
        this.adapter.notifyDataSetChanged();
        if (!this.hideLoadingView) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
        this.requestListData();
    }

    public void beginScroll() {
        AppUtils2.hideKeyboard();
    }

    public void refresh(List<T> newList) {
        if (this.refreshLayout == null) {
            return;
        }

        boolean firstPage = this.pageIndex == 0;

        if (firstPage) {
            this.dataList.clear();

            if (newList != null && newList.size() > 0) {
                this.dataList.addAll(newList);
            }
            this.adapter.notifyDataSetChanged();
            // Ends the pull-to-refresh animation after 500ms.
            this.refreshLayout.finishRefresh(500);

            if (this.enableLoadMore) {
                // Re-arms load-more after an earlier page reported no more data.
                this.refreshLayout.resetNoMoreData();
            }
        } else {
            this.refreshMore(newList);
        }
        this.checkEmptyView();
        // Advances pageIndex after every call, even for an empty page. Example: beginRefresh
        // followed by two refresh calls leaves pageIndex at 2.
        this.pageIndex++;
    }

    private void refreshMore(List<T> newList) {
        if (this.refreshLayout == null) {
            return;
        }
        if (newList != null && newList.size() > 0) {
            this.dataList.addAll(newList);
            this.adapter.notifyDataSetChanged();
            this.refreshLayout.finishLoadMore(500);
        } else {
            this.adapter.notifyDataSetChanged();
            // A null or empty later page stops further load-more requests.
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Always hides the loading view. The empty view is shown only when the list is empty and
     * hideEmptyView is false. finishCallback gets "success" on every call.
     */
    public void checkEmptyView() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);

            if (this.dataList == null || this.dataList.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }

            if (this.hideEmptyView) {
                this.emptyView.setVisibility(View.GONE);
            }
        }

        if (this.finishCallback != null) {
            this.finishCallback.accept("success");
        }
    }

    /**
     * The flags persist, and beginRefresh checks hideLoadingView. Passing false does not show a
     * hidden view again.
     */
    public void hide(boolean hideLoadingView, boolean hideEmptyView) {
        this.hideLoadingView = hideLoadingView;
        this.hideEmptyView = hideEmptyView;

        if (hideLoadingView) {
            this.loadingView.setVisibility(View.GONE);
        }

        if (hideEmptyView) {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * For callers that change dataList directly: redraws the list and updates the overlays.
     */
    public void reloadData() {
        this.adapter.notifyDataSetChanged();
        this.checkEmptyView();
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    @Override
    public T getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emptyView) {
            // Tapping the empty view retries from the first page.
            this.beginRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.beginLoadMore();
    }

    private void beginLoadMore() {
        // Unlike beginRefresh, nothing is reset, so the request uses the next pageIndex.
        this.requestListData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.beginRefresh();
    }

    public int getCurrentIndex() {
        if (this.listView != null) {
            return this.listView.getFirstVisiblePosition();
        }
        return 0;
    }

    public void forceToIndex(int index) {
        try {
            if (this.listView != null && index >= 0 && scrollState == 0) { // 0: 停止滚动 1: 拖曳滚动 2: 飞滚
                // index is a data index; the header count is added to get the ListView position.
                // Posting runs the selection after pending layout.
                int viewIndex = index + this.listView.getHeaderViewsCount();
                this.listView.post(() -> {
                    this.listView.setSelection(viewIndex);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToIndex(int index) {
        this.scrollToIndex(index, true);
    }

    public void scrollToIndex(int index, boolean animation) {
        try {
            if (this.listView != null && index >= 0 && scrollState == 0) { // 0: 停止滚动 1: 拖曳滚动 2: 飞滚
                int viewIndex = index + this.listView.getHeaderViewsCount();
                int first = this.listView.getFirstVisiblePosition();
                // Uses the visible count recorded in onScroll.
                int last = first + this.currentItemCount - 1;

                // Only rows strictly inside the visible range are skipped. Example: first 3 with 5
                // visible gives last 7; position 5 is not scrolled to, while 3 or 7 is.
                if (viewIndex > first && viewIndex < last) {
                } else {
                    if (!animation) {
                        this.listView.post(() -> {
                            this.listView.setSelection(viewIndex);
                        });
                    } else {
                        this.listView.post(() -> {
                            // An offset of 0 brings the row to the top edge.
                            this.listView.smoothScrollToPositionFromTop(viewIndex, 0);
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFinishCallback(StringCallback finishCallback) {
        this.finishCallback = finishCallback;
    }
}
