/*
 * Shows the account-cancellation screen: it only inflates its layout and sets the navigation
 * title, with no other behaviour.
 */
package com.android.dxyy.tab4.account;

import android.os.Bundle;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;

//注销账号界面
public class ZhuXiaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_zhu_xiao);
        navView.setTitle("注销账号");
    }
}
