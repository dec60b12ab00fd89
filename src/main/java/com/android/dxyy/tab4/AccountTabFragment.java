package com.android.dxyy.tab4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseFragment;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.nav.CustomerNav;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.DiskCacheCleaner;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.VoicePlayer;
import com.android.dxyy.manager.pay.PayManager;
import com.android.dxyy.tab4.account.MyAccountActivity;
import com.android.dxyy.tab4.chat.ChatUserListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Account tab: hosts a pager of account pages and polls the unread message count at most every
 * three minutes.
 */
public class AccountTabFragment extends BaseFragment {

    @BindView(R.id.pagerView)
    SGMPagerView pagerView;
    @BindView(R.id.tabNav)
    CustomerNav tabNav;
    @BindView(R.id.numTV)
    BorderTextView numTV;

    private CustomerNavItem messageNav, settingNav;

    private List<BaseView> tabViews ;
    private List<String> tabTitles;

    private long lastUnreadRequestTime = 0L;

    public AccountTabFragment() {
        tabViews = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    private void initNav()
    {
        messageNav = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.message_normal), AccountTabFragment::openChatList);
        tabNav.leftItems.add(messageNav);
        tabNav.refreshLeftItems();

        settingNav = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.setting), AccountTabFragment::openSettings);
        tabNav.rightItems.add(settingNav);
        tabNav.refreshRightItems();
    }

    private static void openChatList(String identifier) {
        ActivityStack.startActivity(ChatUserListActivity.class);
    }

    private static void openSettings(String identifier) {
        ActivityStack.startActivityWithModel(MyAccountActivity.class, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // registerIfAbsent keeps repeated attaches from adding the fragment to the bus twice.
        MessageEvent.registerIfAbsent(this);
    }

    /**
     * Pager callback passes the page index as text; it must parse as an int within tabViews, or
     * this throws.
     */
    private void onTabSelected(String indexText)
    {
        int index = Integer.parseInt(indexText);
        BaseView currentView = tabViews.get(index);
        currentView.onShow();
        tabNav.pagePointView.selectPoint(index);
        tabNav.titleTV.setText(tabTitles.get(index));

        //停止所有软件音频播放
        VoicePlayer.getInstance().stopAll();
    }

    /**
     * Throttles the request: 60 * 3 = 180 seconds must pass since the last success; a failed
     * request leaves the timestamp, so it retries on the next show.
     */
    private void refreshUnreadNum()
    {
        long now = DateUtils.currentTimeSeconds();
        if (now - lastUnreadRequestTime > 60 * 3)
        {
            RequestMg.sendRequest(HTTP.GetUnreadNum, null, new RequestCallback() {
                @Override
                public void success(ResponseModel responseModel) {
                    // The window restarts only on success, counted from response time.
                    lastUnreadRequestTime = DateUtils.currentTimeSeconds();

                    int unreadNum = responseModel.getJsonObject().getInt("unreadNum");
                    if (unreadNum > 0)
                    {
                        numTV.setVisibility(View.VISIBLE);
                        numTV.setText(String.format(Locale.CHINA,"%d", unreadNum));
                    }else {
                        numTV.setVisibility(View.GONE);
                    }
                }

                @Override
                public void fail(int status, String message) {

                }
            });
        }
    }

    @Override
    public void onVisible()
    {
        AppInitManager.logEvent(AppInitManager.tabAccountShow);

        // First visible pass builds the pages once; later passes only re-show the current page.
        if (isFirst)
        {
            isFirst = false;

            tabTitles.add("Account");
            AccountTabView homeTabView = new AccountTabView(getContext());
            tabViews.add(homeTabView);

            pagerView.refresh(tabViews);
            pagerView.setTapCallback(this::onTabSelected);
            tabNav.pagePointView.setPointNum(tabViews.size());
            // Selects index 1 while only one page is added here, so the pager and point view must
            // tolerate an index past the last page.
            tabNav.pagePointView.selectPoint(1);
            pagerView.setCurrentItem(1);

            PayManager.checkPendingTrade();
            DiskCacheCleaner.trimCaches();
        }else {
            //激活当前
            int index = pagerView.getCurrentItem();
            // getCurrentItem must be a valid index into tabViews or this throws.
            BaseView currentView = tabViews.get(index);
            currentView.onShow();
        }

        refreshUnreadNum();
    }

    /**
     * Resetting the timestamp to 0 forces the next refreshUnreadNum to request immediately.
     */
    @Override
    public void receiveMessageEvent(MessageEvent event) {
        if (MessageEvent.refreshTotalNumNotify.equals(event.getFirstArg()))
        {
            lastUnreadRequestTime = 0L;
        }else if (MessageEvent.logoutNotify.equals(event.getFirstArg()))
        {
            lastUnreadRequestTime = 0L;
            // The Account page (index 0, the only page) loads the next user's figures on its next show.
            if (tabViews != null && tabViews.size() > 0)
            {
                tabViews.get(0).isFirst = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.numTV)
        {
            ActivityStack.startActivity(ChatUserListActivity.class);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the view fields; initNav and the click listener below need them, so this comes
        // first.
        initUI(R.layout.fragment_account_list);

        tabNav.setTitleNoBack("Account");

        numTV.setOnClickListener(this);

        //初始化导航栏
        initNav();
    }
}
