/*
 * setTitles stores the titles, rebuilds one equally weighted TextView per title and sets the line
 * length to the view width divided by the title count. onSizeChanged recomputes that length when
 * the size changes. setPositionOffset moves the line to the tab position plus a fraction, and
 * dispatchDraw draws it after the children.
 */
package com.android.dxyy.base.stickLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width title tabs with a line indicator drawn along the bottom.
 */
public class HorizontalIndicator extends LinearLayout {
	private Paint paint;
	private int indicatorColor = Color.GREEN;
	private int tabWidth;
	private String[] titles;
	private static final int BLACK_COLOR = Color.BLACK;
	private static final int GREEN_COLOR = Color.GREEN;
	private int titleCount;

	private float offsetX;

	public HorizontalIndicator(Context context) {
		this(context, null);
	}

	private void populateTabs() {

		// Clearing the old tabs lets repeated setTitles calls replace them rather than append
		// more.
		if (getChildCount() > 0) {
			removeAllViews();
		}

		final int tabCount = titles.length;

		// A weight sum equal to the tab count, with each tab at weight 1, gives every tab an equal
		// share of the width.
		setWeightSum(tabCount);

		for (int i = 0; i < tabCount; i++) {
			TextView tab = new TextView(getContext());

			LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			lp.weight = 1;

			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(BLACK_COLOR);
			tab.setText(titles[i]);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tab.setLayoutParams(lp);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			addView(tab);
		}
	}
	
	// Moves the indicator to the given tab position plus a fractional offset
	public void setPositionOffset(int position, float positionOffset){
		// titleCount is an int divisor here, so setTitles must have set at least one title first.
		// The width is divided as an int before the float multiply; for example, width 1080 with 3
		// titles, position 1 and offset 0.5 gives 360 * 1.5 = 540.
		offsetX = getWidth()/titleCount*(position+positionOffset);
		invalidate();
	}

	public HorizontalIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setColor(indicatorColor);
		paint.setStrokeWidth(9);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing after the children keeps the line on top of the tab text.
		super.dispatchDraw(canvas);
		canvas.save();
		// The line starts at the current tab's left edge, 2 px above the bottom, and runs for one
		// tab width.
		canvas.translate(offsetX, getHeight()-2);
		canvas.drawLine(0, 0, tabWidth, 0, paint);
		canvas.restore();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The zero check avoids dividing by zero when the size arrives before any titles.
		tabWidth = titleCount == 0 ? 0 : w/titleCount;
	}
	
	public void setIndicatorColor(int color){
		indicatorColor = color;
		paint.setColor(color);
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
		this.titleCount = titles.length;
		// The size may already be known, so the line length is set here as well.
		tabWidth = titleCount == 0 ? 0 : getWidth()/titleCount;
		populateTabs();
	}

}
