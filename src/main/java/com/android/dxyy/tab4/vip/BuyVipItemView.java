/*
 * Shows one membership plan as a selectable bordered tile. setType fills in its texts from a
 * VipType and remembers that type. updateSelection then compares any type passed in with the
 * stored one, drawing the tile highlighted when they match and in theme colours otherwise.
 * BuyVipActivity calls setType once per tile and updateSelection on every plan change.
 */
package com.android.dxyy.tab4.vip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.BorderTextView;

public class BuyVipItemView extends BaseView {
    @BindView(R.id.monthTV)
    TextView monthTV;
    @BindView(R.id.dayTV)
    TextView dayTV;
    @BindView(R.id.tuiJianTV) //推荐
            TextView tuiJianTV;
    @BindView(R.id.borderTV)
    BorderTextView borderTV;
    @BindView(R.id.moneyTV)
    TextView moneyTV;


    /**
     * Compared against in updateSelection; until setType runs, every tile counts as the forever
     * plan.
     */
    public VipType vipType = VipType.VipForever;

    public BuyVipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.buy_vip_item_view);
    }

    /**
     * Selected tiles use vipYellow for the border and all three texts. The inner fill is the theme
     * background in dark themes and a fixed light colour otherwise. Unselected tiles fall back to
     * the theme's cell, line, text and gray text colours.
     */
    public void updateSelection(VipType vipType) {
        if (vipType == this.vipType) {
            if (ColorTheme.getCurrent().isDark) {
                borderTV.setInnerColor(ColorTheme.getCurrent().bgColor);
            } else {
                borderTV.setInnerColor(Color.parseColor("#FFFAF6"));
            }
            borderTV.setBorderColor(mContext.getColor(R.color.vipYellow));
            monthTV.setTextColor(mContext.getColor(R.color.vipYellow));
            dayTV.setTextColor(mContext.getColor(R.color.vipYellow));
            moneyTV.setTextColor(mContext.getColor(R.color.vipYellow));
        } else {
            borderTV.setInnerColor(ColorTheme.getCurrent().cellBgColor);
            borderTV.setBorderColor(ColorTheme.getCurrent().lineColor);
            monthTV.setTextColor(ColorTheme.getCurrent().textColor);
            dayTV.setTextColor(ColorTheme.getCurrent().grayTextColor);
            moneyTV.setTextColor(ColorTheme.getCurrent().textColor);
        }
    }

    public void setType(VipType type) {
        this.vipType = type;
        // Example: a price of 30 renders as "30元", and the per-day figure from getDiscount gets
        // "元/天" appended.
        moneyTV.setText(vipType.getPrice() + "元");
        monthTV.setText(vipType.getName());
        dayTV.setText(vipType.getDiscount() + "元/天");
        // This grey is overwritten by the next updateSelection call, which sets dayTV's colour in
        // both branches.
        dayTV.setTextColor(Color.parseColor("#cccccc"));
        // The forever plan hides the per-day line and shows tuiJianTV; other plans show the
        // per-day line.
        if (vipType == VipType.VipForever) {
            dayTV.setVisibility(GONE);
            tuiJianTV.setVisibility(VISIBLE);
        } else {
            dayTV.setVisibility(VISIBLE);
        }
    }
}
