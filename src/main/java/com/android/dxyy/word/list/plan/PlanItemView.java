/*
 * A tappable row for one section of the word book, styled with the current theme's text colour.
 */
package com.android.dxyy.word.list.plan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

@SuppressLint("SetTextI18n")
public class PlanItemView extends BaseView {
    private TextView indexTV;
    private int index = 0;
    public PlanItemView(Context context, int index) {
        super(context);
        initUI(R.layout.plan_item_layout);
        indexTV = findViewById(R.id.indexTV);
        indexTV.setTextColor(ColorTheme.getCurrent().textColor);
        this.index = index;
        // The label is 1-based while getIndex returns the 0-based index; for example, index 0
        // shows "List-1".
        indexTV.setText("List-"+ (1 + index));
    }

    public int getIndex() {
        return index;
    }
}
