/*
 * Shows one payment method row with an icon, label and selection mark. setType sets the row's
 * PayType, label and icon. updateSelection swaps the mark between selected and normal images,
 * depending on whether the passed type equals the row's own. BuyVipActivity sets each row's type
 * once and calls updateSelection whenever the pay method changes.
 */
package com.android.dxyy.tab4.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.pay.PayType;

public class BuyVipPayCell extends BaseView {

    @BindView(R.id.iconImage)
    ImageView iconImage;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.selectImage)
    ImageView selectImage;

    /**
     * Until setType runs, a row counts as ZhiFuBao, so updateSelection would highlight it for
     * ZhiFuBao.
     */
    private PayType payType = PayType.ZhiFuBao;

    public BuyVipPayCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initUI(R.layout.buy_vip_money_cell);
        this.setBackgroundColor(ColorTheme.getCurrent().cellBgColor);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
        // Tints whatever drawable selectImage holds when the row is built, using the theme tint
        // colour.
        selectImage.getDrawable().setTint(ColorTheme.getCurrent().tintColor);
    }

    public void updateSelection(PayType payType) {
        // Only the row whose type equals the passed one shows sel_selected; the other row shows
        // sel_normal.
        if (payType == this.payType) {
            selectImage.setImageResource(R.drawable.sel_selected);
        } else {
            selectImage.setImageResource(R.drawable.sel_normal);
        }
    }

    public void setType(PayType payType) {
        this.payType = payType;
        titleTV.setText(payType.getLabel());
        // ZhiFuBao gets its own icon; every other PayType gets the zhifu_wx icon.
        if (payType == PayType.ZhiFuBao) {
            iconImage.setImageResource(R.drawable.zhifu_zfb);
        } else {
            iconImage.setImageResource(R.drawable.zhifu_wx);
        }
    }

}
