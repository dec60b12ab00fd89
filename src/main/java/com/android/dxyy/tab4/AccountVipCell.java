/*
 * Cell view that inflates its own layout and, once at construction, paints its background and its
 * two text labels in the current theme's colors.
 */
package com.android.dxyy.tab4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class AccountVipCell extends BaseView {

	@BindView(R.id.titleTV)
	public TextView titleTV;
	@BindView(R.id.detailTV)
	public TextView detailTV;
	@BindView(R.id.arrowImage)
	public ImageView arrowImage;

	/**
	 * Only the attribute-set constructor exists, so the cell is built from layouts. titleTV and
	 * detailTV must already be bound by initUI when the color calls run; a later theme change is
	 * not picked up.
	 */
	public AccountVipCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(R.layout.account_vip_cell);
		setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
		titleTV.setTextColor(ColorTheme.getCurrent().textColor);
		detailTV.setTextColor(ColorTheme.getCurrent().detailTextColor);
	}
}
