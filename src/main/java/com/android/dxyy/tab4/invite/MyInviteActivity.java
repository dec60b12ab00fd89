/*
 * A screen that lists the users tied to the current user's invite code. onCreate builds the nav
 * bar. Non-VIP users get an info button that opens InviteHintDialog, and the dialog also opens
 * automatically on the first visit through a stored flag. Every user gets a share button whose
 * action sheet either opens the platform share sheet or starts MakeCardActivity. The list view
 * reports the server's total count back, and that count is appended to the title.
 */
package com.android.dxyy.tab4.invite;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.photo.ActionSheet;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.share.ShareManager;
import com.android.dxyy.share.SharePlatformType;
import com.android.dxyy.share.ShareSheet;
import com.android.dxyy.tab4.invite.card.MakeCardActivity;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.myInviteListView)
    MyInviteListView myInviteListView;

    private void showInviteMenu() {
        // Index 0 of this two-entry sheet maps to sharing and any other index maps to card making;
        // see onMenuChosen.
        ActionSheet.show(new String[]{"\u5206\u4eab\u94fe\u63a5",
                "\u5236\u4f5c\u5361\u7247"}, MyInviteActivity::onMenuChosen);
    }

    private void showHintDialog() {
        new InviteHintDialog(this, MyInviteActivity::onHintDismissed).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navView.setTitle("\u6211\u9080\u8bf7\u7684\u597d\u53cb");
        initUI(R.layout.my_invite_activity);

        CustomerNavItem navGuanyu = CustomerNavItem.withImage(AppUtils2.getDrawableById(R.drawable.set_guanyu),
                i -> showHintDialog());
        CustomerNavItem navShare = CustomerNavItem.withImage(AppUtils2.getDrawableById(R.drawable.set_fenxiang),
                i -> showInviteMenu());
        // VIP users get neither the info button nor the automatic hint.
        if (!UserModel.isVip()) {
            navView.rightItems.add(navGuanyu);
            // the hint dialog pops up by itself only the first time
            if (LocalManager.getBoolean(LocalManager.ShowInviteAlertKey, true)) {
                // The flag defaults to true and is cleared before the dialog is shown, so the next
                // visit skips it however this one ends.
                LocalManager.setBoolean(LocalManager.ShowInviteAlertKey, false);
                showHintDialog();
            }
        }
        navView.rightItems.add(navShare);
        // reloadItems comes after both additions so the nav bar redraws with them. When the info
        // button is present it sits before share.
        navView.reloadItems();

        // The callback is assigned before beginRefresh so the first response can already update
        // the title.
        myInviteListView.countCallback = this::updateTitleCount;
        myInviteListView.beginRefresh();
    }

    private void updateTitleCount(int value) {
        // A zero total keeps the plain title set in onCreate, while a total of 5 makes the title
        // end in "(5)".
        if (value > 0) {
            String title = String.format("\u6211\u9080\u8bf7\u7684\u597d\u53cb(%d)", Integer.valueOf(value));
            navView.titleTV.setText(title);
        }
    }

    private static void shareApp(SharePlatformType type) {
        ShareManager.shareAPP(type);
    }

    private static void openMakeCard(String value) {
        ActivityStack.startActivity(MakeCardActivity.class);
    }

    private static void onMenuChosen(int index) {
        if (index == 0) {
            ShareSheet.show(MyInviteActivity::shareApp, false);
        } else {
            // The card screen starts 250 ms later through runDelayed, and openMakeCard ignores the
            // string argument it receives.
            AppUtils2.runDelayed(250, MyInviteActivity::openMakeCard);
        }
    }

    private static void onHintDismissed(String value) {

    }
}
