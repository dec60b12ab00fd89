/*
 * Footer panel for photo input that only inflates its layout and adds no behaviour beyond
 * BaseView.
 */
package com.android.dxyy.base.keyboard.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class InputFooterPhoto extends BaseView {

    public InputFooterPhoto(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initUI(R.layout.input_footer_photo);
    }
}
