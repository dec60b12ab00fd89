/*
 * Row cell with an optional tinted icon, a title, detail text, an arrow, and top and bottom
 * divider lines, set up from XML attributes when the cell is created. Theme colors for text, lines
 * and background are applied after the attributes in every case. The visibility of icon, lines and
 * arrow is set only when attributes are given. setArrowVisible lets callers change the arrow
 * afterwards.
 */
package com.android.dxyy.tab4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;

public class IconCell extends BaseView {

	@BindView(R.id.iconImage)
	public ImageView iconImage;
	@BindView(R.id.titleTV)
	public TextView titleTV;
	@BindView(R.id.detailTV)
	public TextView detailTV;
	@BindView(R.id.arrowImage)
	public ImageView arrowImage;

	@BindView(R.id.upLine)
	public View upLine;
	@BindView(R.id.bottomLine)
	public View bottomLine;

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Binding through initUI must come first, because the attribute code and the color calls
		// both use the bound views.
		initUI(R.layout.icon_cell_layout);

		if (attrs != null) {
			// Indices into R.styleable.IconCell
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconCell);
			// Index 1 holds the icon, 5 the title, 0 the detail, 4 the top-line flag, 3 the
			// bottom-line flag and 2 the arrow flag.
			Drawable icon = a.getDrawable(1);
			// A missing icon hides the image entirely. A given icon is tinted with the text color
			// so it matches the title.
			if (icon != null) {
				iconImage.setImageDrawable(icon);
				iconImage.getDrawable().setTint(ColorTheme.getCurrent().textColor);
			} else {
				iconImage.setVisibility(GONE);
			}
			String title = a.getString(5);
			titleTV.setText(title);

			String detail = a.getString(0);
			detailTV.setText(detail);

			// When an attribute is absent, the top line is hidden and the bottom line and arrow
			// are shown.
			boolean showTopLine = a.getBoolean(4, false);
			boolean showBottomLine = a.getBoolean(3, true);
			boolean showArrow = a.getBoolean(2, true);

			if (showTopLine) {
				upLine.setVisibility(VISIBLE);
			} else {
				upLine.setVisibility(GONE);
			}

			if (showBottomLine) {
				bottomLine.setVisibility(VISIBLE);
			} else {
				bottomLine.setVisibility(GONE);
			}

			if (showArrow) {
				arrowImage.setVisibility(VISIBLE);
			} else {
				arrowImage.setVisibility(GONE);
			}

			a.recycle();
		}

		// Runs whether or not attrs is null, so a cell with no attributes still gets theme colors.
		titleTV.setTextColor(ColorTheme.getCurrent().textColor);
		detailTV.setTextColor(ColorTheme.getCurrent().detailTextColor);
		upLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
		bottomLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
		setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
	}

	public void setArrowVisible(boolean visible) {
		// Uses GONE, not INVISIBLE, so hiding the arrow frees its space in the row.
		if (visible) {
			arrowImage.setVisibility(VISIBLE);
		} else {
			arrowImage.setVisibility(GONE);
		}
	}
}
