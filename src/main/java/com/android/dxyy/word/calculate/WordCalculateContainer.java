/*
 * Wraps a WordCalculateView in its own layout and forwards the onShow callback to it. That
 * callback is what starts the chart's delayed build or refresh.
 */
package com.android.dxyy.word.calculate;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class WordCalculateContainer extends BaseView {
    @BindView(R.id.calculateView) WordCalculateView calculateView;

    public WordCalculateContainer(Context context) {
        super(context);
        initUI(R.layout.word_calculate_container_view);
    }

    @Override
    public void onShow() {
        calculateView.onShow();
    }
}
