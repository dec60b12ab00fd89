/*
 * Connects an AccountTabView to the widgets of its inflated layout and later disconnects them. The
 * constructor looks up each widget by resource id under a root view and writes it straight into
 * the matching field of the target. unbind nulls the same fields and drops the target. Binding and
 * unbinding pair one to one, since a second unbind throws.
 */
package com.android.dxyy.tab4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.dxyy.R;
import com.android.dxyy.tab4.useData.DataDayView;
import com.android.dxyy.tab4.useData.DataMinuteView;

public class AccountTabView_ViewBinding implements Unbinder {
	/**
	 * Held only between construction and unbind; null afterwards marks the bindings as cleared.
	 */
	private AccountTabView target;

	@UiThread
	public AccountTabView_ViewBinding(AccountTabView target) {
		this(target, target);
	}

	@UiThread
	public AccountTabView_ViewBinding(AccountTabView target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the field if the id is missing under source
		// or the found view is not of the requested class. So a layout change that drops or
		// retypes one of these widgets breaks construction rather than leaving a null field.
		// cellVip is the one cell bound as AccountVipCell; the other cells here are IconCell.
		target.scrollV = Utils.findRequiredViewAsType(source, R.id.scrollV, "field 'scrollV'", ScrollView.class);
		target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", AccountHeaderView.class);
		target.cellPhb = Utils.findRequiredViewAsType(source, R.id.cellPhb, "field 'cellPhb'", IconCell.class);
		target.daySentenceCell = Utils.findRequiredViewAsType(source, R.id.daySentenceCell, "field 'daySentenceCell'", IconCell.class);
		target.cellScb = Utils.findRequiredViewAsType(source, R.id.cellScb, "field 'cellScb'", IconCell.class);
		target.cellLs = Utils.findRequiredViewAsType(source, R.id.cellLs, "field 'cellLs'", IconCell.class);
		target.cellSc = Utils.findRequiredViewAsType(source, R.id.cellSc, "field 'cellSc'", IconCell.class);
		target.cellSp = Utils.findRequiredViewAsType(source, R.id.cellSp, "field 'cellSp'", IconCell.class);
		target.cellYaoQing = Utils.findRequiredViewAsType(source, R.id.cellYaoQing, "field 'cellYaoQing'", IconCell.class);
		target.cellGy = Utils.findRequiredViewAsType(source, R.id.cellGy, "field 'cellGy'", IconCell.class);
		target.cellCwzb = Utils.findRequiredViewAsType(source, R.id.cellCwzb, "field 'cellCwzb'", IconCell.class);
		target.cellXueXi = Utils.findRequiredViewAsType(source, R.id.cellXueXi, "field 'cellXueXi'", IconCell.class);
		target.cellBiJi = Utils.findRequiredViewAsType(source, R.id.cellBiJi, "field 'cellBiJi'", IconCell.class);
		target.cellKouYu = Utils.findRequiredViewAsType(source, R.id.cellKouYu, "field 'cellKouYu'", IconCell.class);
		target.cellFeedback = Utils.findRequiredViewAsType(source, R.id.cellFeedback, "field 'cellFeedback'", IconCell.class);
		target.cellVip = Utils.findRequiredViewAsType(source, R.id.cellVip, "field 'cellVip'", AccountVipCell.class);
		target.cellMap = Utils.findRequiredViewAsType(source, R.id.cellMap, "field 'cellMap'", IconCell.class);
		target.bottomTV = Utils.findRequiredViewAsType(source, R.id.bottomTV, "field 'bottomTV'", TextView.class);
		target.timeCT = Utils.findRequiredViewAsType(source, R.id.timeCT, "field 'timeCT'", LinearLayout.class);
		// dayView and minuteView use the DataDayView and DataMinuteView classes, so the layout
		// must declare those classes or subclasses under these ids.
		target.dayView = Utils.findRequiredViewAsType(source, R.id.dayView, "field 'dayView'", DataDayView.class);
		target.minuteView = Utils.findRequiredViewAsType(source, R.id.minuteView, "field 'minuteView'", DataMinuteView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads and clears the target first, so a repeated call hits the null check and throws
		// instead of running twice.
		AccountTabView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Releases the target's references to every bound view. After this the tab view must not
		// touch these fields, as each one is null.
		target.scrollV = null;
		target.headView = null;
		target.cellPhb = null;
		target.daySentenceCell = null;
		target.cellScb = null;
		target.cellLs = null;
		target.cellSc = null;
		target.cellSp = null;
		target.cellYaoQing = null;
		target.cellGy = null;
		target.cellCwzb = null;
		target.cellXueXi = null;
		target.cellBiJi = null;
		target.cellKouYu = null;
		target.cellFeedback = null;
		target.cellVip = null;
		target.cellMap = null;
		target.bottomTV = null;
		target.timeCT = null;
		target.dayView = null;
		target.minuteView = null;
	}
}
