/*
 * Opens a screen titled 每日一句 whose content is a DaySentenceGridView, created with 2 on tablets and
 * 1 otherwise and added to linearBack.
 */
package com.android.dxyy.tab0.daySentence;

import android.os.Bundle;

import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.manager.AppUtils2;

public class DaySentenceListActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navView.setTitle("每日一句");
        DaySentenceGridView sentenceListView = new DaySentenceGridView(this, AppUtils2.isPad() ? 2:1);
        linearBack.addView(sentenceListView);
    }
}
