/*
 * Screen for one CollectTab, chosen by the first launch parameter: it titles itself with the tab
 * label and entry count, fills the body with a CollectListView and adds a clear button to the nav
 * bar. The button is shown only while the list has rows after a load finishes, and clearing asks
 * for confirmation first. A collectionChangedNotify message refreshes both the list and the count
 * in the title.
 */
package com.android.dxyy.tab4.myCollect;

import android.os.Bundle;
import android.view.View;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.CollectionModel;

import java.util.Locale;

public class MyCollectActivity extends BaseActivity {
    private CollectTab tab = CollectTab.History;
    private CollectListView listView;

    private CustomerNavItem clearNavItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = CollectTab.getType(this.getParam().getParam0());
        // The plain label is set first; updateTitle then replaces it with "label(count)" when the
        // count is positive.
        navView.setTitle(tab.getLabel());
        updateTitle();

        listView = new CollectListView(this, tab);
        linearBack.addView(listView);
        listView.beginRefresh();

        clearNavItem = CustomerNavItem.withTitle("清空", e -> {
            clearTaped();
        });
        navView.items.add(clearNavItem);
        navView.reloadItems();

        listView.setFinishCallback(e -> {
            // Each time the list reports a finished load, its row count decides whether the clear
            // button is visible.
            if (listView.getCount() > 0) {
                clearNavItem.setVisibility(View.VISIBLE);
            } else {
                clearNavItem.setVisibility(View.GONE);
            }
        });
    }

    private void clearTaped() {
        DefaultAlert.showSure("确定要清空" + tab.getLabel() + "吗？", () -> {
            if (tab == CollectTab.Collect) {
                // The Collect tab clears both the paper and the video collections.
                CollectionModel.clearCollect(CollectionModel.CollectType.Paper);
                CollectionModel.clearCollect(CollectionModel.CollectType.Video);
            } else {
                CollectionModel.clearHistory();
            }
        });
    }

    private void updateTitle() {
        int count = 0;
        if (tab == CollectTab.History) {
            count = CollectionModel.historyCount();
        } else {
            count = CollectionModel.collectCount();
        }

        if (count > 0) {
            // For example a History count of 3 gives "学习记录(3)"; Locale.CHINA fixes how the number
            // is formatted.
            navView.titleTV.setText(String.format(Locale.CHINA, "%s(%d)", tab.getLabel(), count));

        } else {
            navView.titleTV.setText(tab.getLabel());
        }
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.collectionChangedNotify.equals(event.getFirstArg())) {
            listView.beginRefresh();
            updateTitle();
        }
    }
}
