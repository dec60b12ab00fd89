/*
 * Screen for the user's spoken-practice papers: it sets the nav title, adds a KouYuPaperListView
 * built with UserModel.userId() to the base layout, and then calls onShow on it.
 */
package com.android.dxyy.tab4.myBiJi;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.tab4.myKouYu.KouYuPaperListView;

public class MyKouYuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("我的口语练习");

        KouYuPaperListView listView = new KouYuPaperListView(this, UserModel.userId());
        linearBack.addView(listView);
        listView.onShow();
    }
}
