/*
 * Shows a word's translation in the header of the detail list: the constructor inflates the layout
 * and tints the text with the theme's primary color, and refreshModel swaps in the given model's
 * translation string.
 */
package com.android.dxyy.word.wordStudy.jiyi;

import android.content.Context;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.model.WordInfoModel;

public class JiYiDetailHeaderView extends BaseView {

    TextView transTV;

    private WordInfoModel model;

    public JiYiDetailHeaderView(Context context) {
        super(context);
        initUI(R.layout.jiyi_detail_header_view);
        transTV = findViewById(R.id.transTV);
        transTV.setTextColor(ColorTheme.getCurrent().primaryColor);
    }

    public void refreshModel(WordInfoModel model) {
        this.model = model;
        transTV.setText(model.getTransString());
    }
}
