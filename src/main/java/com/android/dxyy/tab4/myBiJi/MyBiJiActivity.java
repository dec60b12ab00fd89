/*
 * Screen listing the notes of the user from UserModel.userId(): it sets the nav title, adds a
 * NoteListView for that user to the base layout and calls onShow on it.
 */
package com.android.dxyy.tab4.myBiJi;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.model.UserModel;

public class MyBiJiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("我的笔记");
        NoteListView listView = new NoteListView(this, UserModel.userId());
        linearBack.addView(listView);
        listView.onShow();
    }
}
