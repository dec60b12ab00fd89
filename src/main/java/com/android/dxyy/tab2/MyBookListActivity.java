/*
 * Shows the user's book shelf as a grid, with a "clear" item in the nav bar. After each grid load,
 * that item is visible only if the grid has items. Tapping it asks for confirmation, then marks
 * needsRefresh and clears the book collection. The resulting collection-changed message makes the
 * grid reload. The grid is also re-shown on every resume.
 */
package com.android.dxyy.tab2;

import android.os.Bundle;
import android.view.View;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.model.CollectionModel;
import com.android.dxyy.tab2.list.BookGridView;

/// 我的 书架
public class MyBookListActivity extends BaseActivity {
    private BookGridView listView;
    private CustomerNavItem clearItem;
    /**
     * Set only after the user confirms a clear and never reset. From then on, every
     * collection-changed message also triggers beginRefresh.
     */
    private boolean needsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("我的书架");

        listView = new BookGridView(this, BookGridView.BookListType.Mine);
        linearBack.addView(listView);


        clearItem = CustomerNavItem.withTitle("清空", s -> clearTaped());
        navView.rightSetItems.add(clearItem);
        navView.refreshRightItems();
        // Runs after each grid load, so the clear item tracks the current item count. For example,
        // a count of 0 hides it with GONE.
        listView.setFinishCallback(s -> {
            if (listView.getCount() > 0) {
                clearItem.setVisibility(View.VISIBLE);
            } else {
                clearItem.setVisibility(View.GONE);
            }
        });

        AppInitManager.logEvent(AppInitManager.myCollectBookShow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onShow is called on every resume, including the first one right after onCreate.
        listView.onShow();
    }

    private void clearTaped() {
        DefaultAlert.showSure("确定要清空我的书架吗？", () -> {
            // needsRefresh is set before clearCollect runs, so the collection-changed message it
            // produces already sees the flag.
            needsRefresh = true;
            CollectionModel.clearCollect(CollectionModel.CollectType.Book);
        });
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.collectionChangedNotify.equals(event.getFirstArg())) {
            // isFirst is reset on every collection change, whatever its source. An immediate
            // beginRefresh happens only once a clear has been confirmed on this screen.
            listView.isFirst = true;
            if (needsRefresh) {
                listView.beginRefresh();
            }
        }
    }
}
