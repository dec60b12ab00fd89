/*
 * Pull-to-refresh header for the refresh layout: a centred 28dp progress spinner inside a header
 * at least 60dp high.
 */
package com.android.dxyy.base.listView;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Pull-to-refresh header of the base lists: a spinner that the pulled-down list reveals.
 */
public class MyMaterialHeader extends SimpleComponent implements RefreshHeader {
    public MyMaterialHeader(Context context) {
        super(context, null, 0);
        // With the Translate style the header moves down together with the pulled content instead
        // of staying fixed behind it.
        mSpinnerStyle = SpinnerStyle.Translate;
        setMinimumHeight(SmartUtil.dp2px(60));
        ProgressBar progressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(SmartUtil.dp2px(28), SmartUtil.dp2px(28));
        params.addRule(CENTER_IN_PARENT);
        addView(progressBar, params);
    }
}
