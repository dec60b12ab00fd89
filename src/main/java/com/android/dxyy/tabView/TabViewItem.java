/*
 * Shows one tab icon. The icon drawable comes from the first attribute of the TabViewItem
 * styleable in the layout XML, and setSelected tints it with the current theme's selected or
 * unselected colour.
 */
package com.android.dxyy.tabView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class TabViewItem extends BaseView {

    @BindView(R.id.iconImage)
    ImageView iconImage;

    public TabViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.view_tab_view_item_view);

        // The typed array is recycled right after reading the icon, as TypedArray requires.
        if (attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabViewItem);
            Drawable drawable = typedArray.getDrawable(0);
            iconImage.setImageDrawable(drawable);
            typedArray.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views loaded from the same resource.
            iconImage.getDrawable().mutate().setTint(ColorTheme.getCurrent().selectedColor);
        }
        else {
            iconImage.getDrawable().mutate().setTint(ColorTheme.getCurrent().unselectedColor);
        }
    }
}
