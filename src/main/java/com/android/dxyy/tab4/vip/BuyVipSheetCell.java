/*
 * One selectable plan row in the VIP purchase sheet. setCellVip stores a VipType and fills the
 * row's texts from it. updateSelected compares that stored type with the sheet's current choice to
 * pick the background. The owning sheet calls updateSelected on every cell whenever the choice
 * changes, so each row repaints itself independently.
 */
package com.android.dxyy.tab4.vip;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class BuyVipSheetCell extends BaseView {

    @BindView(R.id.cellColorView)
    RelativeLayout cellColorView;
    @BindView(R.id.monthTV)
    TextView monthTV;
    @BindView(R.id.dayTV)
    TextView dayTV;
    @BindView(R.id.tuiJianTV)
    TextView tuiJianTV;
    @BindView(R.id.moneyTV)
    TextView moneyTV;

    /**
     * Defaults to the lifetime plan until setCellVip is called. The recommended badge is shown
     * only for that plan.
     */
    private VipType vipType = VipType.VipForever;

    public BuyVipSheetCell(Context context) {
        super(context);
        // The bound text views are used right after initUI inflates the layout, so the color calls
        // must follow it.
        initUI(R.layout.buy_vip_sheet_cell);
        monthTV.setTextColor(ColorTheme.getCurrent().primaryTextColor);
        dayTV.setTextColor(ColorTheme.getCurrent().secondaryTextColor);

    }

    public BuyVipSheetCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.buy_vip_sheet_cell);
        monthTV.setTextColor(ColorTheme.getCurrent().primaryTextColor);
        dayTV.setTextColor(ColorTheme.getCurrent().secondaryTextColor);
    }

    public VipType getCellVip() {
        return vipType;
    }

    public void setCellVip(VipType vipType) {
        this.vipType = vipType;
        // 更新ui
        if (vipType == VipType.VipForever) {
            tuiJianTV.setVisibility(View.VISIBLE);
        } else {
            tuiJianTV.setVisibility(View.GONE);
        }
        // Removes the 会员 part of the name, so "1个月会员" shows as "1个月". The per-day figure shows as
        // "0.6元/天" and the price as "18元".
        monthTV.setText(vipType.getName().replace("会员", ""));
        dayTV.setText(vipType.getDiscount() + "元/天");
        moneyTV.setText(vipType.getPrice() + "元");
    }

    /**
     * The row is highlighted only when its own type equals the selected one; otherwise it takes
     * the theme background. Calling this on cells with distinct types therefore leaves a single
     * highlighted row.
     */
    public void updateSelected(VipType selectedVip) {
        if (selectedVip == vipType) {
            if (ColorTheme.getCurrent().useSelectedColor) {
                cellColorView.setBackgroundColor(ColorTheme.getCurrent().selectedColor);
            } else {
                // This fixed light color is used when the theme does not supply its own selected
                // color.
                cellColorView.setBackgroundColor(Color.parseColor("#FCF1DF"));
            }
        } else {
            cellColorView.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        }
    }

}
