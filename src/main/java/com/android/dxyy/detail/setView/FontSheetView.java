/*
 * Inflates font_sheet_view into a plain view that PaperSetSheet shows inside an SGMSheetView.
 */
package com.android.dxyy.detail.setView;

import android.content.Context;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;

public class FontSheetView extends BaseView {
    public FontSheetView(Context context) {
        super(context);

        this.initUI(R.layout.font_sheet_view);
    }
}
