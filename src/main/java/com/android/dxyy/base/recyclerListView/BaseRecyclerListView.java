/*
 * A paged list that stacks a SmartRefreshLayout, a RecyclerView and loading and empty overlays.
 * Subclasses fetch data by overriding requestListData, draw rows by overriding refreshCell and
 * react to taps by overriding cellTaped. The view is its own adapter callback, so dataList drives
 * the row count and binding. A pull to refresh sets pageIndex to 0 and clears dataList before
 * requestListData runs, and the subclass passes each fetched page to refresh. refresh replaces the
 * data on page 0, appends on later pages, settles the header or footer and the empty view, then
 * advances pageIndex.
 */
package com.android.dxyy.base.recyclerListView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.listView.EmptyView;
import com.android.dxyy.base.listView.LoadingView;
import com.android.dxyy.base.listView.MyBallPulseFooter;
import com.android.dxyy.base.listView.MyMaterialHeader;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.AppUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class BaseRecyclerListView<T> extends BaseView implements BaseRecyclerAdapter.AdapterCallback,
        OnRefreshLoadMoreListener {

    public RecyclerView listView;
    public SmartRefreshLayout refreshLayout;
    public EmptyView emptyView;
    public LoadingView loadingView;
    private BaseRecyclerAdapter adapter;
    /**
     * Kept so that beginRefresh and checkEmptyView leave these overlays hidden after hide was
     * called.
     */
    private boolean hideLoadingView = false, hideEmptyView = false;
    private StringCallback finishCallback;
    /**
     * Counts the pages already passed to refresh; while it is 0 the next result replaces the list
     * instead of extending it.
     */
    public int pageIndex = 0;
    public List<T> dataList = new ArrayList<>();
    /**
     * Holds the last vertical scroll delta reported by onScrolled.
     */
    private int currentItemCount = 0;
    private int scrollState = 0;
    /**
     * enableLoadMore decides whether refresh clears the footer's no-more-data state after a first
     * page.
     */
    private boolean enableRefresh = false, enableLoadMore = false;

    @SuppressLint("ClickableViewAccessibility")
    private void initListView(int layRes) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MyMaterialHeader(mContext));
        refreshLayout.setRefreshFooter(new MyBallPulseFooter(mContext));
        // Auto load-more, even when the rows don't fill the screen, only matters once addRefresh
        // enables load-more; the call below turns both gestures off until then.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        addRefresh(false, false);

        // Starts as a single-column linear list; callers can switch with setListType afterwards.
        this.setListType(LayoutType.List, 1);
        adapter = new BaseRecyclerAdapter(mContext, layRes);
        // Because this view is the callback, the adapter's count and binding come from dataList
        // and refreshCell.
        adapter.setCallback(this);
        this.listView.setAdapter(adapter);

        this.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                currentItemCount = dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Starting a drag hides the soft keyboard through beginScroll.
                scrollStateChanged(newState);
            }
        });
    }

    /**
     * Stores the flags for refresh to read and applies them to the refresh layout.
     */
    public void addRefresh(boolean hasRefresh, boolean hasLoadMore) {
        this.enableRefresh = hasRefresh;
        this.enableLoadMore = hasLoadMore;
        this.refreshLayout.setEnableRefresh(hasRefresh);
        this.refreshLayout.setEnableLoadMore(hasLoadMore);
    }

    public BaseRecyclerListView(Context context, int res) {
        super(context);
        initView();
        initListView(res);
    }

    public BaseRecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // With no attributes, initListView is skipped, so the adapter, listeners and layout
        // manager stay unset.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseRecyclerListView);
            // Reads the first attribute of the BaseRecyclerListView styleable as the row layout,
            // giving 0 when it is absent.
            int layRes = typedArray.getResourceId(0, 0);
            initListView(layRes);
            typedArray.recycle();
        }
    }

    private void initView() {
        initUI(R.layout.base_recycler_list_view);
        listView = findViewById(R.id.listView);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyView = findViewById(R.id.emptyView);
        loadingView = findViewById(R.id.loadingView);
    }

    /**
     * count is the span count for Grid and Flow and is not read for List; Flow lays out a vertical
     * staggered grid.
     */
    public void setListType(LayoutType type, int count) {
        if (type == LayoutType.Grid) {
            GridLayoutManager manager = new GridLayoutManager(mContext, count);
            listView.setLayoutManager(manager);
        } else if (type == LayoutType.Flow) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(count, StaggeredGridLayoutManager.VERTICAL);
            listView.setLayoutManager(manager);
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            listView.setLayoutManager(manager);
        }
    }

    public void setFinishCallback(StringCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Each true flag hides its overlay at once, and the stored flags keep it hidden in later
     * refreshes.
     */
    public void hide(boolean hideLoadingView, boolean hideEmptyView) {
        this.hideLoadingView = hideLoadingView;
        this.hideEmptyView = hideEmptyView;
        if (hideLoadingView) {
            this.loadingView.setVisibility(GONE);
        }
        if (hideEmptyView) {
            this.emptyView.setVisibility(GONE);
        }
    }

    /**
     * Clears and redraws before the request so stale rows vanish, and shows the loading overlay
     * unless it was hidden.
     */
    public void beginRefresh() {
        pageIndex = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        if (!hideLoadingView) {
            loadingView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        }
        requestListData();
    }


    /**
     * Leaves pageIndex as it is, so the result passed to refresh is appended whenever pageIndex is
     * above 0.
     */
    private void beginLoadMore() {
        requestListData();
    }

    public void beginScroll() {
        AppUtils2.hideKeyboard();
    }

    private void scrollStateChanged(int newState) {
        scrollState = newState;
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            beginScroll();
        }
    }

    /**
     * Empty hook: subclasses fetch the page numbered pageIndex and pass the result to refresh.
     */
    public void requestListData() {
    }

    /**
     * A non-empty page is appended and the footer closes after 500 ms; a null or empty page marks
     * the list as having no more data.
     */
    private void refreshMore(List<T> array) {
        if (refreshLayout == null) {
            return;
        }
        if (array != null && array.size() > 0) {
            dataList.addAll(array);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(500);
        } else {
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * For example, with pageIndex 0 and 10 items, dataList becomes those 10 items and pageIndex
     * becomes 1; a later empty result goes to refreshMore, shows no-more-data and makes pageIndex
     * 2.
     */
    public void refresh(List<T> array) {
        if (refreshLayout == null) {
            return;
        }
        if (pageIndex == 0) {
            dataList.clear();
            if (array != null && array.size() > 0) {
                dataList.addAll(array);
            }
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh(500);
            // Resets the footer so load-more works again after an earlier page ended the list.
            if (enableLoadMore) {
                this.refreshLayout.resetNoMoreData();
            }
        } else {
            refreshMore(array);
        }
        checkEmptyView();
        // Advances even for empty pages.
        pageIndex = pageIndex + 1;
    }

    /**
     * Redraws after callers change dataList directly and re-evaluates the empty overlay.
     */
    public void reloadData() {
        adapter.notifyDataSetChanged();
        checkEmptyView();
    }

    /**
     * Empty hook called for each bound row with its view and index into dataList.
     */
    public void refreshCell(View view, int index) {
    }

    @Override
    public void cellTaped(int index) {
    }

    /**
     * Hides the loading overlay and shows the empty view only when dataList is empty and
     * hideEmptyView is false. finishCallback then gets "success" on every call, whether or not
     * data arrived.
     */
    public void checkEmptyView() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            if (dataList != null && dataList.size() != 0) {
                emptyView.setVisibility(GONE);
            } else {
                emptyView.setVisibility(VISIBLE);
            }
            if (hideEmptyView) {
                emptyView.setVisibility(GONE);
            }
        }
        if (finishCallback != null) {
            finishCallback.accept("success");
        }
    }

    public int getCount() {
        return dataList.size();
    }

    /**
     * childPosition must lie within 0 to getCount() - 1, or List.get throws
     * IndexOutOfBoundsException.
     */
    public T getItem(int childPosition) {
        return dataList.get(childPosition);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerHolder holder, final int position) {
        // Hands the row's view and position to the refreshCell hook that subclasses override.
        refreshCell(holder.itemView, position);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        beginRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more from the footer requests the next page without clearing the data.
        beginLoadMore();
    }
}
