package com.android.dxyy.tab4.chat;

import android.os.Bundle;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.comment.CommentType;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.tab4.account.home.AddActiveActivity;

/**
 * Message list screen: hosts the conversation list and adds a nav button that opens the composer
 * for a private message.
 */
public class ChatUserListActivity extends BaseActivity {

    private ChatUserListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("消息");
        // The list view starts loading and registers for message events in its own constructor.
        listView = new ChatUserListView(this);
        linearBack.addView(listView);

        CustomerNavItem item = CustomerNavItem.imageItem(AppUtils2.getDrawableById(R.drawable.bottle), v -> openAddActive());
        navView.navItems.add(item);
        // Items added to navItems are shown only after reloadItems.
        navView.reloadItems();
    }

    private void openAddActive() {
        AddActiveActivity.start(CommentType.SiXin,"");
    }
}
