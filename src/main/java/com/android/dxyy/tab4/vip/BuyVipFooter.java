/*
 * Draws the bottom bar of the purchase screen: a themed strip showing the selected plan's price
 * and name, plus a public buy button. The constructor applies the current ColorTheme once.
 * BuyVipActivity calls showPrice on each selection change and attaches its own click listener to
 * buyTV.
 */
package com.android.dxyy.tab4.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class BuyVipFooter extends BaseView {

    @BindView(R.id.lineV)
    View lineV;
    @BindView(R.id.moneyTV)
    TextView moneyTV;
    @BindView(R.id.vipTV)
    TextView vipTV;
    @BindView(R.id.buyTV)
    public TextView buyTV;

    public BuyVipFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.buy_vip_footer);
        this.setBackgroundColor(ColorTheme.getCurrent().cellBgColor);
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        buyTV.setTextColor(ColorTheme.getCurrent().cellBgColor);
        // The button inverts the theme: its background takes the text colour and its text takes
        // the cell background colour.
        buyTV.setBackgroundColor(ColorTheme.getCurrent().textColor);
        vipTV.setTextColor(ColorTheme.getCurrent().textColor);
    }

    public void showPrice(VipType type) {
        // Appending "" makes the argument a String, so setText(CharSequence) is used; if getPrice
        // returned an int, passing it straight in would pick the resource-id overload instead.
        moneyTV.setText(type.getPrice() + "");
        vipTV.setText(type.getName());
    }
}
