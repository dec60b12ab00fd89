/*
 * Screen that lists users for one account list type. launch packs the user id and the type's
 * integer value as two string params. onCreate reads them back in that order, parses the type,
 * titles the screen with its label and adds a UserListView to the content.
 */
package com.android.dxyy.tab4.account.home;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.tab4.account.home.view.AccountListType;
import com.android.dxyy.tab4.account.home.view.UserListView;

public class SimpleUserListActivity extends BaseActivity {

    public static void launch(String userId, AccountListType type) {
        // The type travels as its integer value in string form, for example "3"; onCreate turns it
        // back with AccountListType.getType.
        int typeValue = type.getValue();
        ActivityStack.startActivityWithModel(SimpleUserListActivity.class, BaseModel.withParam(userId, "" + typeValue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String userId = getParam().getParam0();
        AccountListType type = AccountListType.getType(Integer.parseInt(getParam().getParam1()));
        navView.setTitle(type.getLabel());
        UserListView listView = new UserListView(this, userId, type);
        linearBack.addView(listView);
    }
}
