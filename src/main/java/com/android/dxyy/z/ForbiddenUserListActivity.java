/*
 * Screen titled for forbidden users whose only content is a ForbiddenUserList added to the base
 * container.
 */
package com.android.dxyy.z;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;

public class ForbiddenUserListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("禁言用户");
        linearBack.addView(new ForbiddenUserList(this));
    }
}
