/*
 * Placeholder with an icon and a title, shown by the list when there is no data.
 * EmptyView_ViewBinding assigns its two views; applyTheme recolors them.
 */
package com.android.dxyy.base.listView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.detail.setView.ColorScheme;

/**
 * Both constructors inflate the same layout, so the view behaves the same whether built in code or
 * from XML.
 */
public class EmptyView extends BaseView {

    @BindView(R.id.iconImage)
    public ImageView iconImage;
    @BindView(R.id.titleTV)
    public TextView titleTV;

    public EmptyView(Context context) {
        super(context);
        this.initUI(R.layout.empty_view_layout);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.empty_view_layout);
    }

    public void applyTheme(ColorScheme scheme) {
        // The White scheme uses fixed light grays. Every other scheme takes its overlay and
        // subtext colors.
        if (scheme == ColorScheme.White) {
            this.iconImage.setColorFilter(Color.parseColor("#cccccc"));
            this.titleTV.setTextColor(mContext.getColor(R.color.lightGray));
        } else {
            this.iconImage.setColorFilter(scheme.getOverlayColor());
            this.titleTV.setTextColor(scheme.getSubTextColor());
        }
    }
}
