/*
 * Minimal screen that only inflates the activity_test layout through the base activity's initUI.
 */
package com.android.dxyy;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_test);
    }
}
