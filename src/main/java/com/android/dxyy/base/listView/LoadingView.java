/*
 * Inflates the default loading layout and colors its title with the current ColorTheme text color.
 * Both constructors do the same.
 */
package com.android.dxyy.base.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class LoadingView extends BaseView {

    public TextView titleText;

    public LoadingView(Context context) {
        super(context);
        this.initUI(R.layout.default_loading_view);
        this.titleText = (TextView) this.findViewById(R.id.titleTV);
        // The color is read only once, here, so a later theme change does not recolor an existing
        // view.
        this.titleText.setTextColor(ColorTheme.getCurrent().textColor);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.default_loading_view);
        this.titleText = (TextView) this.findViewById(R.id.titleTV);
        this.titleText.setTextColor(ColorTheme.getCurrent().textColor);
    }
}
