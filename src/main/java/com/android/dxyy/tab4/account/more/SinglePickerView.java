/*
 * Shows a bottom sheet with one wheel for the user's body height or weight, and saves the chosen
 * number. The kind passed to the constructor picks both the value range and the unit suffix.
 * values holds the numbers, and the picker value is an index into it. Construction styles the
 * picker, fills values and labels with a default index, then moves to the user's stored value when
 * it is positive. Confirming copies the user, sets the field for the kind and sends the update
 * before closing.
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
import com.android.dxyy.model.UserModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SinglePickerView extends BaseView implements NumberPicker.OnValueChangeListener{
	
	public enum PickerKind {
		Height,
		Weight
	}
	
	private PickerKind type;

	@BindView(R.id.cancelTV)
	TextView cancelTV;
	@BindView(R.id.sureTV)
	TextView sureTV;
	@BindView(R.id.picker)
	MyNumberPicker picker;

	/**
	 * Filled once in initPickerData; position i is picker value i and label i.
	 */
	private List<Integer> values = new ArrayList<>();

	public SinglePickerView(Context context, PickerKind type) {
		super(context);
		this.type = type;
		initUI(R.layout.single_picker_layout);

		cancelTV.setTextColor(ColorTheme.getCurrent().textColor);
		sureTV.setTextColor(ColorTheme.getCurrent().textColor);
		setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

		cancelTV.setOnClickListener(this);
		sureTV.setOnClickListener(this);

		this.initPickerUI(picker);
		this.initPickerData();

		this.resetPickValue();
	}

	/**
	 * Appends "cm" for height and "kg" for weight to each number, so 175 becomes "175cm". For any
	 * other kind the suffix stays empty.
	 */
	private String[] getValues(List<Integer> array) {
		String unit = "";
		if (type == PickerKind.Height) {
			unit = "cm";
		} else if (type == PickerKind.Weight) {
			unit = "kg";
		}
		String[] data = new String[array.size()];
		for (int i = 0 ; i < array.size() ; i++) {
			int intValue = array.get(i);
			String label = String.valueOf(intValue) + unit;
			data[i] = label;
		}
		return data;
	}
	
	private void initPickerData() {
		if (type == PickerKind.Height) {
			// 121 entries, 100 to 220 cm, so the highest index is 120.
			for (int i = 100; i <= 220; i++) {
				this.values.add(i);
			}
			picker.setDisplayedValues(getValues(values));
			picker.setMinValue(0);
			picker.setMaxValue(this.values.size() - 1);
			// Index 70 is 170 cm, the value shown when no height is stored.
			picker.setValue(70);

		} else if (type == PickerKind.Weight) {
			// Weight covers 30 to 150 kg, again 121 entries.
			for (int i = 30; i <= 150; i++) {
				this.values.add(i);
			}
			picker.setDisplayedValues(getValues(values));
			picker.setMinValue(0);
			picker.setMaxValue(this.values.size() - 1);
			// Index 30 is 60 kg.
			picker.setValue(30);
		}
	}

	/**
	 * Only styling and the listener are set here; values and range follow in initPickerData.
	 */
	private void initPickerUI(NumberPicker picker) {
		picker.setDisplayedValues(null);
		picker.setOnValueChangedListener(this);
		picker.setWrapSelectorWheel(false);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		try {
			Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
			f.setAccessible(true);
			ColorDrawable colorDrawable = new ColorDrawable(0);
			f.set(picker, colorDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the height, or the weight for the Weight kind, into one variable; 0 or less keeps the
	 * default index. For example, a stored weight of 72 gives index 72 - 30 = 42.
	 */
	private void resetPickValue() {
		int height = UserModel.user.getBodyHeight();
		if (this.type == PickerKind.Weight) {
			height = UserModel.user.getBodyWeight();
		}
		if (height > 0) {  // 如果当前已有数值
			int index = values.indexOf(height);
			picker.setValue(index);
		}
	}

	public static void show(PickerKind type) {
		Context con = ActivityStack.getTopActivity();
		SinglePickerView picker = new SinglePickerView(con, type);
		SGMSheetView sheetView = new SGMSheetView(picker);
		sheetView.show();
	}

	private void submitTaped() {
		UserModel newModel = UserModel.user.copy();
		if (this.type == PickerKind.Height) {
			// The picker index is turned back into the real number, so index 70 saves 170.
			newModel.setBodyHeight(values.get(picker.getValue()));
		} else if (this.type == PickerKind.Weight) {
			newModel.setBodyWeight(values.get(picker.getValue()));
		}

		newModel.update(result -> {
			onSaved(result);
		});

		// Closes at once; the update result goes to onSaved, which does nothing.
		SGMSheetView.dismissCurrent();
	}

	private static void onSaved(String result) {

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

	/**
	 * Registered in initPickerUI but empty, so scrolling changes nothing until confirm.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	}
}
