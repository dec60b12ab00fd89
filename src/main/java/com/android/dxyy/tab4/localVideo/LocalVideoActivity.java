/*
 * Screen that lists cached videos. onCreate sets the title, adds a "清空" nav button and a
 * LocalVideoListView, then starts loading the list. After each load, the list's finish callback
 * shows the clear button only if rows exist. Confirming a clear, or receiving a
 * downloadVideoChanged message, reloads the list and recounts the title from LocalVideoModel.
 */
package com.android.dxyy.tab4.localVideo;

import android.os.Bundle;
import android.view.View;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.LocalVideoModel;

import java.util.Locale;

public class LocalVideoActivity extends BaseActivity {
    private LocalVideoListView videoList;
    private CustomerNavItem clearItem;

    /**
     * Shows a confirm alert; only on confirm does it delete every stored local video, reload the
     * list and update the count in the title.
     */
    private void clearTaped() {
        DefaultAlert.showSure("确定要清空缓存视频吗？", () -> {
            LocalVideoModel.removeAllLocalVideo();
            videoList.beginRefresh();
            refreshTitle();
        });
    }

    /**
     * 刷新标题栏
     */
    private void refreshTitle() {
        // The count comes from LocalVideoModel, not from the list rows, so the title can be set
        // before the list finishes loading.
        int count = LocalVideoModel.countLocalVideo();
        // For example, a count of 3 gives "缓存视频(3)"; zero shows the plain title without brackets.
        if (count > 0) {
            navView.titleTV.setText(String.format(Locale.CHINA, "缓存视频(%d)", count));
        } else {
            navView.titleTV.setText("缓存视频");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("缓存视频");
        refreshTitle();
        clearItem = CustomerNavItem.withTitle("清空", (item) -> clearTaped());
        navView.rightItems.add(clearItem);
        navView.reloadItems();
        videoList = new LocalVideoListView(this);
        linearBack.addView(videoList);
        // Runs after each list load. The clear button is visible only while the list holds at
        // least one row, so it disappears after the last video is deleted or cleared.
        videoList.setFinishCallback(value -> {
            if (videoList.getCount() > 0) {
                clearItem.setVisibility(View.VISIBLE);
            } else {
                clearItem.setVisibility(View.GONE);
            }
        });
        videoList.beginRefresh();
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // Other message kinds are ignored; only a download-list change forces a reload.
        if (MessageEvent.downloadVideoChanged.equals(event.getFirstArg())) {
            // 下载列表发生了改变，重新加载列表
            videoList.beginRefresh();
            refreshTitle();
        }
    }
}
