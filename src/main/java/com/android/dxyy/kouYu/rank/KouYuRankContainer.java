/*
 * Holds the rank list and the current user's footer for one paper or book lesson. Both receive
 * their ids at construction and load only on the first onShow. An addKouYuSuccess event sets
 * isFirst again, so the next onShow reloads both.
 */
package com.android.dxyy.kouYu.rank;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KouYuRankContainer extends BaseView {

    @BindView(R.id.kouYuListView)
    KouYuRankListView kouYuListView;
    @BindView(R.id.kouYuFooter)
    KouYuRankFooter kouYuFooter;

    public KouYuRankContainer(Context context, String bookId, String paperId) {
        super(context);

        initUI(R.layout.kouyu_rank_container);
        kouYuListView.setQueryParams(bookId, paperId);
        kouYuFooter.setQueryParams(bookId, paperId);

        // The register call is made only if this instance is not already registered.
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            kouYuListView.beginRefresh();
            kouYuFooter.beginRefresh();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.addKouYuSuccess.equals(event.getFirstArg())) {
            isFirst = true;
        }

    }
}
