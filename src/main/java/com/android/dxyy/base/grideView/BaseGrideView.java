/*
 * Shows a grid inside a pull-to-refresh layout and loads its rows page by page into dataList. A
 * pull-to-refresh or a tap on the empty view resets to page 0 and calls requestListData, and an
 * override of that hook supplies the data by passing each loaded page to refresh. refresh replaces
 * the list on page 0 and appends on later pages. It then updates the adapter, closes the refresh
 * header or footer, and sets the loading and empty views. The adapter gets this view as its
 * listener, and getCount and getItem serve it from dataList. Both constructors run initView before
 * initListView, because the grid setup needs the views looked up there.
 */
package com.android.dxyy.base.grideView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.listView.CellAdapterListener;
import com.android.dxyy.base.listView.EmptyView;
import com.android.dxyy.base.listView.ListAdapter;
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


public class BaseGrideView<T> extends BaseView implements CellAdapterListener, OnRefreshLoadMoreListener{
    private MyGridView gridView;
    public SmartRefreshLayout refreshLayout;
    public EmptyView emptyView;
    public LoadingView loadingView;
    public ListAdapter adapter;

    private StringCallback finishCallback;
    /**
     * Page counter: 0 means the next result replaces the list. refresh increments it after every
     * call, so after the first refresh it is 1 and later load-more requests see 1, 2, and so on.
     */
    public int pageIndex = 0;
    public List<T> dataList = new ArrayList<>();
    public int horizontalSpacing = 0;
    /**
     * Pixel width of one column, derived in initListView from the short side width, the spacing
     * and the column count.
     */
    public int columnWidth;
    public int numColumns = 1;

    /**
     * Set by hide: hideLoadingView stops beginRefresh from showing the loading view, and
     * hideEmptyView forces the empty view gone in checkEmptyView.
     */
    private boolean hideLoadingView = false;
    private boolean hideEmptyView = false;

    private boolean enableRefresh = false;
    private boolean enableLoadMore = false;

    /**
     * The column count and spacing are stored before initListView because it reads them to size
     * the columns; horizontalSpace is given in dp and converted there.
     */
    public BaseGrideView(Context context, int cellLayoutId, int columnNum, int horizontalSpace) {
        super(context);
        numColumns = columnNum;
        horizontalSpacing = horizontalSpace;
        initView();
        initListView(cellLayoutId);
    }

    public BaseGrideView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView();

        // Without attrs, initListView is not run, so the adapter, the grid settings and the
        // refresh listeners stay unset.
        if (null == attrs){
            return;
        }

        // Attributes are read by position: index 0 is the cell layout, 1 the column count (default
        // 1) and 2 the spacing in dp (default 0). The array is recycled only after initListView
        // has used them.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseGrideView);
        numColumns = ta.getInteger(1, 1);
        horizontalSpacing = ta.getInteger(2, 0);
        int cellLayoutId = ta.getResourceId(0, 0);
        initListView(cellLayoutId);
        ta.recycle(); //注意释放
    }

    //refresh ===========================================================
    public void beginRefresh() {
        // Clearing the data and notifying the adapter first empties the grid at once, so old rows
        // do not stay on screen while page 0 reloads.
        pageIndex = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();

        if (!hideLoadingView) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        requestListData();
    }

    public void beginScroll() {
        AppUtils2.hideKeyboard();
    }

    private void beginLoadMore() {
        requestListData();
    }

    /**
     * Stores the flags and applies them to the layout; initListView calls it with false, false, so
     * pulling and load-more stay off until a caller enables them.
     */
    public void addRefresh(boolean enableLRefresh, boolean enableLoadmore) {
        enableRefresh = enableLRefresh;
        enableLoadMore = enableLoadmore;

        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * Runs after each refresh or reloadData. It hides the loading view and shows the empty view
     * only when dataList has no items, with hideEmptyView overriding that. It then reports
     * "success" to finishCallback if one is set.
     */
    public void checkEmptyView() {
        loadingView.setVisibility(GONE);
        if (null == dataList || dataList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }

        if (hideEmptyView) {
            emptyView.setVisibility(View.GONE);
        }

        if (finishCallback != null) {
            finishCallback.accept("success");
        }
    }

    public void hide(boolean loading, boolean empty) {
        hideLoadingView = loading;
        hideEmptyView = empty;

        if (hideLoadingView) {
            loadingView.setVisibility(GONE);
        }

        if (hideEmptyView) {
            emptyView.setVisibility(GONE);
        }
    }

    //init ===========================================================
    private void initView() {
        initUI(R.layout.view_gride_base_layout);

        gridView = findViewById(R.id.grideView);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyView = findViewById(R.id.emptyView);
        loadingView = findViewById(R.id.loadingView);
        emptyView.setOnClickListener(this);
    }

    private void initListView(int cellLayoutId)
    {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MyMaterialHeader(mContext));
        refreshLayout.setRefreshFooter(new MyBallPulseFooter(mContext));
        // With auto load-more, also when the content does not fill the screen, onLoadMore can fire
        // right after a short first page.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        addRefresh(false, false);

        // horizontalSpacing is overwritten with its pixel value here, so the field holds dp before
        // this line and px after it.
        horizontalSpacing = AppUtils2.dpToPx(horizontalSpacing);
        // The numColumns + 1 gaps are the left and right padding set below plus the spacing
        // between columns. Example: 3 columns, 30 px spacing and a 1080 px short side give (1080 -
        // 4 * 30 - 2) / 3 = 319 px, with integer division dropping the remainder.
        columnWidth = (AppUtils2.getShortSidePx() - (numColumns + 1) * horizontalSpacing - 2) / numColumns;
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setColumnWidth(columnWidth);
        gridView.setNumColumns(numColumns);
        gridView.setPadding(horizontalSpacing,0, horizontalSpacing,0);
        gridView.requestLayout();

        adapter = new ListAdapter(mContext, cellLayoutId);
        adapter.setListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                cellTaped(position);
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrollStateChanged(scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void scrollStateChanged(int scrollState) {
        // Only a finger-driven scroll hides the keyboard; flings and changes to idle are ignored.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            beginScroll();
        }
    }

    //adapter调用 ===========================================================
    @Override
    public int getCount() {
        // Counts and items come straight from dataList, so the adapter always shows its current
        // contents.
        return dataList.size();
    }

    /**
     * Throws for an index outside dataList, as List.get does.
     */
    @Override
    public T getItem(int i) {
        return dataList.get(i);
    }

    //refresh调用 ===========================================================
    public void refresh(List<T> list) {
        if (refreshLayout == null) return;

        // On page 0 the list is replaced, a null or empty list leaving it empty, and a
        // no-more-data footer left from earlier paging is reset. Later pages go to refreshMore.
        // pageIndex rises after either branch, also when a load-more page comes back empty.
        if (pageIndex == 0) {//刷新
            dataList.clear();
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The argument delays closing the header by 500 ms.
            refreshLayout.finishRefresh(500);
            if (enableLoadMore) {
                refreshLayout.resetNoMoreData();
            }
        } else {
            refreshMore(list);
        }
        checkEmptyView();
        pageIndex++;
    }

    /**
     * Redraws after a caller has changed dataList directly, without touching pageIndex.
     */
    public void reloadData() {
        adapter.notifyDataSetChanged();
        checkEmptyView();
    }

    private void refreshMore(List<T> list) {
        if (refreshLayout == null) return;

        // A null or empty page ends paging. The footer switches to its no-more-data state and
        // stays there until a page-0 refresh resets it.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(500);
        } else {
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMoreWithNoMoreData(); //结束刷新并且提示没有更多的数据
        }
    }

    /**
     * The callback receives "success" from every checkEmptyView call, so it runs after each
     * refresh and reloadData.
     */
    public void setFinishCallback(StringCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    //smartRefresh监听 ===========================================================
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout){
        beginLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout){
        beginRefresh();
    }

    //Override方法 ===========================================================
    @Override
    public void refreshCell(View convertView, int index){}

    @Override
    public void cellTaped(int index){}

    /**
     * Empty by default. beginRefresh and onLoadMore show results only once an override loads the
     * page given by pageIndex and passes it to refresh.
     */
    public void requestListData(){}

    /**
     * Only the empty view is registered with this listener; tapping it restarts loading from page
     * 0.
     */
    @Override
    public void onClick(View view){
        int tag = view.getId();
        if (tag == R.id.emptyView) {
            beginRefresh();
        }
    }
}
