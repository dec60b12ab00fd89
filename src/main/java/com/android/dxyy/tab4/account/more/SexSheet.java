/*
 * Shows a bottom sheet with a three-row wheel for choosing the user's sex, and saves a changed
 * choice. The static show builds the view on the top activity and wraps it in a sheet. The
 * constructor fills the parallel sexTypes and sexTitles lists, whose shared index is the picker
 * value, and preselects the current user's value. Confirming maps the picker index back to a
 * SexType and sends an updated copy of the user; cancelling only dismisses.
 */
package com.android.dxyy.tab4.account.more;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.sheet.MyNumberPicker;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.model.SexType;
import com.android.dxyy.model.UserModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SexSheet extends BaseView {

	@BindView(R.id.cancelTV)
	TextView cancelTV;
	@BindView(R.id.sureTV)
	TextView sureTV;
	@BindView(R.id.sexPicker)
	MyNumberPicker sexPicker;

	/**
	 * Index i here matches sexTitles[i] and picker value i, so the order Man, Woman, UnKnowSex
	 * must stay the same in both.
	 */
	private List<SexType> sexTypes = new ArrayList<>();
	private String[] sexTitles = new String[3];
	private SexType sex;

	public SexSheet(Context context) {
		super(context);
		initUI(R.layout.sex_sheet_layout);

		cancelTV.setTextColor(ColorTheme.getCurrent().textColor);
		sureTV.setTextColor(ColorTheme.getCurrent().textColor);
		setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

		this.sex = UserModel.user.getSexType();

		sexTypes.add(SexType.Man);
		sexTypes.add(SexType.Woman);
		sexTypes.add(SexType.UnKnowSex);
		sexTitles[0] = SexType.Man.getTitle();
		sexTitles[1] = SexType.Woman.getTitle();
		sexTitles[2] = SexType.UnKnowSex.getTitle();

		cancelTV.setOnClickListener(this);
		sureTV.setOnClickListener(this);

		setupPicker();
	}

	/**
	 * Wheel rows are the indices 0 to 2, shown with the titles. Wrapping is off so the wheel stops
	 * at both ends, and blocking descendant focus keeps the inner text field from being edited.
	 */
	private void setupPicker() {
		sexPicker.setDisplayedValues(null);
		sexPicker.setWrapSelectorWheel(false);
		sexPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		sexPicker.setDisplayedValues(sexTitles);
		sexPicker.setMinValue(0);
		sexPicker.setMaxValue(sexTypes.size() - 1);

		if (sex == SexType.Man) {
			sexPicker.setValue(0);
		} else if (sex == SexType.Woman) {
			sexPicker.setValue(1);
		} else {
			sexPicker.setValue(2);
		}

		// Replaces the private divider drawable with a fully transparent colour by reflection. If
		// the field is absent, the exception is printed and the default divider stays.
		try {
			Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
			f.setAccessible(true);
			ColorDrawable colorDrawable = new ColorDrawable(0);
			f.set(sexPicker, colorDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void submitTaped() {
		this.sex = this.sexTypes.get(sexPicker.getValue());
		// An unchanged choice closes the sheet without any update call.
		if (sex == UserModel.user.getSexType()) {
			SGMSheetView.dismissCurrent();
			return;
		}

		// Only the copy is changed and sent, so UserModel.user itself is not modified here.
		UserModel newManager = UserModel.user.copy();
		newManager.setSex(sex.getValue());

		newManager.update(result -> {
			onSaved(result);
		});

		// The sheet closes right away without waiting for the update callback, whose handler
		// onSaved is empty.
		SGMSheetView.dismissCurrent();
	}

	private static void onSaved(String result) {

	}

	public static void show() {
		Context con = ActivityStack.getTopActivity();
		SexSheet sexSheet = new SexSheet(con);
		SGMSheetView sheetView = new SGMSheetView(sexSheet);
		sheetView.show();
	}

	@Override
	public void onClick(View view) {
		int vId = view.getId();
		if (vId == R.id.cancelTV) {
			SGMSheetView.dismissCurrent();
		} else if (vId == R.id.sureTV) {
			this.submitTaped();
		}
	}
}
