/*
 * On/off switch row with a title, an optional hint, top and bottom divider lines, and a switch
 * image the user taps to flip a boolean. The cell keeps its own selected flag. setSelected updates
 * that flag and repaints by swapping the switch drawable and its tint. onClick flips the flag and
 * reports the new value through the callback registered with setBoolCallback. Both constructors
 * run setupViews first, which reads the theme colors once.
 */
package com.android.dxyy.tab4;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.ResultCallback;
import com.android.dxyy.manager.StringManager;

public class BoolCell extends BaseView {

	@BindView(R.id.upLine)
	public View upLine;
	@BindView(R.id.bottomLine)
	public View bottomLine;
	@BindView(R.id.hintTV)
	public TextView hintTV;
	@BindView(R.id.titleTV)
	public TextView titleTV;
	@BindView(R.id.switchImage)
	public ImageView switchImage;
	/**
	 * Own copy of the switch state. isSelected and setSelected read and write this field, not the
	 * inherited View state.
	 */
	private boolean selected = false;
	private ResultCallback callback;

	private void setupViews() {
		// Inflation must come first, because every following line uses views bound by initUI.
		initUI(R.layout.bool_cell_layout);
		titleTV.setTextColor(ColorTheme.getCurrent().textColor);
		hintTV.setTextColor(ColorTheme.getCurrent().hintTextColor);
		// Starts with the off tint. The image stays whatever the layout sets until setSelected is
		// called.
		switchImage.getDrawable().setTint(ColorTheme.getCurrent().lineColor);
		switchImage.setOnClickListener(this);
		upLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
		bottomLine.setBackgroundColor(ColorTheme.getCurrent().lineColor);
		setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
	}

	public BoolCell(Context context) {
		super(context);
		setupViews();
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void onClick(View sender) {
		// Only taps on the switch toggle. The flag is flipped, repainted through setSelected, and
		// passed to the callback if one is set; for example, false becomes true and onResult(true)
		// is sent.
		if (sender.getId() == R.id.switchImage) {
			selected = !selected;
			setSelected(selected);
			if (callback != null) {
				callback.onResult(selected);
			}
		}
		// Runs for every sender, switch or not, to block quick repeated taps.
		AppUtils2.disableClickBriefly(sender);
	}

	/**
	 * Passing null turns reporting off; toggling still works.
	 */
	public void setBoolCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected) {
			switchImage.setImageResource(R.drawable.switch_on);
			switchImage.getDrawable().setTint(ColorTheme.getCurrent().textColor);
		} else {
			switchImage.setImageResource(R.drawable.switch_off);
			switchImage.getDrawable().setTint(ColorTheme.getCurrent().lineColor);
		}
	}

	public BoolCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
		if (attrs != null) {
			// Indices into R.styleable.BoolCell
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoolCell);
			// Index 3 holds the title, 0 the hint, 1 the bottom-line flag and 2 the top-line flag.
			String title = a.getString(3);
			titleTV.setText(title);

			String hint = a.getString(0);
			hintTV.setText(hint);
			// The hint is shown only when it is non-empty; otherwise it keeps the visibility the
			// layout gives it.
			if (!StringManager.isEmpty(hint)) {
				hintTV.setVisibility(VISIBLE);
			}

			// When an attribute is absent, the bottom line is shown and the top line is hidden.
			boolean showBottomLine = a.getBoolean(1, true);
			boolean showUpLine = a.getBoolean(2, false);

			if (showUpLine) {
				upLine.setVisibility(VISIBLE);
			} else {
				upLine.setVisibility(GONE);
			}

			if (showBottomLine) {
				bottomLine.setVisibility(VISIBLE);
			} else {
				bottomLine.setVisibility(GONE);
			}
			a.recycle();
		}
	}
}
