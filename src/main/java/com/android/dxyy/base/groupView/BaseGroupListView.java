/*
 * Shows grouped data in an expandable list inside a pull-to-refresh layout. Group models live in
 * groupDataList, and each group's cells sit at the same index of cellDataList. The
 * GroupListAdapter asks this view, as its GroupListDataSource, for counts and models and to fill
 * recycled views, while the group, cell, expand and collapse callbacks are empty hooks. refresh
 * replaces all data and expands every group, and refreshMore appends cells to one group. Scroll
 * events record a visible count and a scroll state, which scrollToIndex uses to decide whether to
 * move.
 */
package com.android.dxyy.base.groupView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.listView.EmptyView;
import com.android.dxyy.base.listView.LoadingView;
import com.android.dxyy.base.listView.MyBallPulseFooter;
import com.android.dxyy.base.listView.MyMaterialHeader;
import com.android.dxyy.manager.AppUtils2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class BaseGroupListView<G, T> extends BaseView implements GroupListDataSource, OnRefreshLoadMoreListener {
    /**
     * These four fields are filled by BaseGroupListView_ViewBinding, which looks each one up by
     * id. The constructors use listView right after initUI, so the views must be bound by then.
     */
    @BindView(R.id.refreshLayout) public SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView) public ExpandableListView listView;
    @BindView(R.id.emptyView) public EmptyView emptyView;
    @BindView(R.id.loadingView) public LoadingView loadingView;

    public GroupListAdapter adapter;
    /**
     * Page counter: refresh sets it to 1, refreshMore adds 1 per appended page, and beginRefresh
     * resets it to 0.
     */
    public int pageIndex = 0;
    /**
     * When false, group taps are consumed, so the user cannot toggle groups; see onGroupClick.
     */
    private boolean enableExpand = false;
    public List<G> groupDataList = new ArrayList<>();
    /**
     * Parallel to groupDataList: entry i holds the cells of group i, and the getters assume both
     * lists have the same length.
     */
    public List<List<T>> cellDataList = new ArrayList<>();

    private boolean hideEmptyView = false;
    private boolean hideLoadingView = false;

    /**
     * Visible row count from the last onScroll, used by scrollToIndex to find the last visible
     * row.
     */
    private int currentItemCount = 0;
    /**
     * Last scroll state reported by the list; scrollToIndex acts only when it is SCROLL_STATE_IDLE
     * (0).
     */
    private int scrollState = 0;
    private boolean enableRefresh = false;
    private boolean enableLoadMore = false;

    public BaseGroupListView(Context context, int groupLayoutId, int cellLayoutId) {
        super(context);
        initUI(R.layout.base_group_list_view);
        // Divider height starts at 0, and the attrs constructor may override it.
        listView.setDividerHeight(0);

        initListView(groupLayoutId, cellLayoutId);
    }

    public BaseGroupListView(Context context, AttributeSet attrs){
        super(context, attrs);
        initUI(R.layout.base_group_list_view);
        listView.setDividerHeight(0);

        if (null == attrs){
            return;
        }

        // Attributes are read by position: 0 is the cell layout, 1 the divider height (default 1)
        // and 2 the group layout. Without attrs, initListView is skipped and no adapter or refresh
        // listener is set up.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseGroupListView);
        int dividerHeight = ta.getInt(1, 1);
        listView.setDividerHeight(dividerHeight);
        int cellLayoutId = ta.getResourceId(0,0);
        int groupLayoutId = ta.getResourceId(2,0);
        initListView(groupLayoutId, cellLayoutId);
        ta.recycle(); //注意释放
    }

    //adapter ===========================================================
    private void initListView(int groupLayoutId, int cellLayoutId) {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new MyMaterialHeader(mContext));
        refreshLayout.setRefreshFooter(new MyBallPulseFooter(mContext));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        addRefresh(false, false);

        adapter = new GroupListAdapter(mContext, groupLayoutId, cellLayoutId);
        adapter.setDataSource(this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                groupTaped(groupPosition);
                // Returning true consumes the click, so the list neither expands nor collapses the
                // group. With enableExpand false, groups stay as expandAll left them, and
                // groupTaped runs either way.
                return !enableExpand;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                cellTaped(groupPosition, childPosition);
                // The click is not consumed, so the list's default child handling still runs after
                // cellTaped.
                return false;
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                groupExpend(groupPosition);
            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                groupCollapse(groupPosition);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the visible count is kept; scrollToIndex reads the first visible position
                // from the list again.
                currentItemCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrollStateChanged(scrollState);
            }
        });
    }

    private void scrollStateChanged(int scrollState) {
        this.scrollState = scrollState;
        // Only a finger-driven scroll hides the keyboard.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            beginScroll();
        }
    }

    //adapter调用 ===========================================================
    @Override
    public int getGroupCount() {
        return groupDataList.size();
    }

    @Override
    public G getGroupModel(int index) {
        return groupDataList.get(index);
    }

    @Override
    public int getCellCount(int groupIndex) {
        // Throws if groupIndex has no entry in cellDataList. Data set through refresh always has
        // one cell list per group, because of the equal-size check there.
        return cellDataList.get(groupIndex).size();
    }

    @Override
    public T getCellModel(int groupIndex, int cellIndex) {
        return cellDataList.get(groupIndex).get(cellIndex);
    }

    @Override
    public void refreshCellView(View convertView, int groupIndex, int cellIndex) {}

    @Override
    public void refreshGroupView(View convertView, int groupIndex, boolean isExpand) {}

    @Override
    public void groupTaped(int index) {}

    @Override
    public void cellTaped(int groupIndex, int cellIndex) {}

    @Override
    public void groupExpend(int index) {}

    @Override
    public void groupCollapse(int index) {}

    //refresh ===========================================================
    public void beginRefresh() {
        // Resets the page counter and requests nothing itself. onRefresh calls only this, so an
        // override must load data and call refresh for the header to finish.
        pageIndex = 0;
    }

    public void beginScroll() {
        AppUtils2.hideKeyboard();
    }

    /**
     * Empty, and onLoadMore reaches only this, so an override must fetch more cells and call
     * refreshMore to close the footer.
     */
    public void beginLoadMore() {
    }

    /**
     * initListView calls this with false, false, so pulling and load-more stay off until enabled.
     */
    public void addRefresh(boolean enableLRefresh, boolean enableLoadmore) {
        enableRefresh = enableLRefresh;
        enableLoadMore = enableLoadmore;

        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void checkEmptyView() {
        // Does nothing when the views are not bound. The empty view shows when there are no groups
        // or when every group's cell list is empty: two groups with cell lists [] and [] count as
        // empty, while [] and [x] do not. hideEmptyView overrides the result.
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            if (groupDataList == null || groupDataList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }else {
                boolean isEmpty = true;
                for (List<T> list : cellDataList) {
                    if (list.size() > 0) {
                        isEmpty = false;
                        break;
                    }
                }

                if (isEmpty) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            if (hideEmptyView) {
                emptyView.setVisibility(View.GONE);
            }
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

    //refresh调用 ===========================================================
    public void refresh(List<G> groupList, List<List<T>> cellList) {
        if (refreshLayout == null) return;

        // Data is replaced only when both lists are non-null and of the same size. Example: 3
        // groups with 2 cell lists leave the old data in place, yet the header still finishes,
        // pageIndex becomes 1 and all groups expand.
        if (groupList != null && cellList != null) {
            if (groupList.size() == cellList.size()) {
                groupDataList.clear();
                groupDataList.addAll(groupList);
                cellDataList.clear();
                // addAll copies only the outer list, so the inner cell lists are the caller's
                // objects and refreshMore later appends into them.
                cellDataList.addAll(cellList);
            }
        }

        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(500);
        pageIndex = 1;
        if (enableLoadMore) {
            refreshLayout.resetNoMoreData();
        }
        checkEmptyView();
        expandAll();
    }

    public void reloadData() {
        adapter.notifyDataSetChanged();
        checkEmptyView();
    }

    public void refreshMore(int groupIndex, List<T> cellList) {
        if (refreshLayout == null) return;

        // A non-empty page for a group below the group count is appended to that group, and
        // pageIndex rises. A null or empty page, or an index at or past the group count, switches
        // the footer to no more data without changing pageIndex.
        if (cellList != null && cellList.size() > 0 && groupDataList != null && groupIndex < groupDataList.size()) {
            cellDataList.get(groupIndex).addAll(cellList);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(500);
            pageIndex++;
        } else {
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMoreWithNoMoreData(); //结束刷新并且提示没有更多的数据
        }
        checkEmptyView();
    }

    //SmartRefresh监听 ===========================================================
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout){
        beginLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout){
        beginRefresh();
    }

    //other ===========================================================
    public void enableExpand(boolean enable) {
        enableExpand = enable;
    }

    public void collapseAll(){
        // Walks every group index in groupDataList; with no groups nothing happens.
        int c = groupDataList.size();
        if (c > 0) {
            for (int n = 0; n < c ; n++) {
                listView.collapseGroup(n);
            }
        }
    }

    public void expandAll(){
        int c = groupDataList.size();
        if (c > 0) {
            for (int n = 0; n < c ; n++) {
                // false turns off the expand animation.
                listView.expandGroup(n, false);
            }
        }
    }

    public void expandIndex(int index){
        // Indexes at or beyond the group count are ignored.
        if (index < groupDataList.size()) {
            listView.expandGroup(index, false);
        }
    }

    public void collapseInex(int index){
        // Indexes at or beyond the group count are ignored.
        if (index < groupDataList.size()) {
            listView.collapseGroup(index);
        }
    }

    public void scrollToIndex(int value) {
        if (value < 0) {
            return;
        }
        // Requests made while the list is still moving are dropped, not queued.
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        // value is used as a flat list position, shifted by the header rows. Example: with no
        // headers, first visible 10 and 5 visible rows, last visible is 14. Values 11 to 13 do
        // nothing, while 10, 14 or anything outside that range scroll the row to the top.
        final int index = value + listView.getHeaderViewsCount();
        int firstVisible = listView.getFirstVisiblePosition();
        int lastVisible = firstVisible + currentItemCount - 1;
        if (index <= firstVisible || index >= lastVisible) {
            // Posted so the scroll runs later from the list's message queue rather than inside
            // this call.
            listView.post(() -> {
                listView.smoothScrollToPositionFromTop(index, 0);
            });
        }
    }
}
