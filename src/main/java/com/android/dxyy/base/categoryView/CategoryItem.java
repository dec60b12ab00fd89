/*
 * A single tappable category title tile whose colours come from the current theme. Its width is
 * fixed when it is built. A tap hands the tile's displayed text to the callback that the base view
 * holds.
 */
package com.android.dxyy.base.categoryView;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class CategoryItem extends BaseView {

    @BindView(R.id.ctLayout)
    RelativeLayout ctLayout;
    /**
     * 标题文本
     */
    @BindView(R.id.titleTV)
    TextView titleTV;

    /**
     * initUI must run first, because it binds titleTV and ctLayout. The colours are read once
     * here, so a theme change later does not restyle a tile that already exists. Setting the width
     * on the layout params only takes effect after requestLayout.
     */
    public CategoryItem(Context context, int itemWidth) {
        super(context);
        initUI(R.layout.category_item_layout);

        titleTV.setOnClickListener(this);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
        titleTV.setBackgroundColor(ColorTheme.getCurrent().itemBackgroundColor);
        ctLayout.getLayoutParams().width = itemWidth;
        ctLayout.requestLayout();
    }

    @Override
    public void onClick(View v) {
        // If no callback is set, the tap is ignored. The value passed is whatever text the tile
        // shows now, so it follows the last setTitle call.
        if (tapCallback != null) {
            tapCallback.accept(titleTV.getText().toString());
        }
    }

    /**
     * 设置标题文字
     *
     * @param title 标题文字
     */
    public void setTitle(String title) {
        titleTV.setText(title);
    }
}
