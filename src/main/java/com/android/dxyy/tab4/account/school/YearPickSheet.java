/*
 * Shows a bottom sheet with one picker for choosing a year from 1980 through the current year, and
 * passes the choice to an IntCallback. show builds the sheet over the top activity and hands it to
 * SGMSheetView. The constructor inflates the layout, applies theme colours, prepares the picker
 * and then moves it to defaultYear. Cancel dismisses the current sheet. Confirm maps the picker
 * index to a year, calls the callback, then dismisses.
 */
package com.android.dxyy.tab4.account.school;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.base.sheet.MyNumberPicker;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class YearPickSheet extends BaseView implements NumberPicker.OnValueChangeListener {
    @BindView(R.id.cancelTV)
    TextView cancelTV;
    @BindView(R.id.sureTV)
    TextView sureTV;
    @BindView(R.id.picker)
    MyNumberPicker picker;

    private SchoolGradeType gradeType;
    private int defaultYear;
    /**
     * Picker index i maps to dataList.get(i), which is 1980 + i.
     */
    private List<Integer> dataList = new ArrayList<>();
    private IntCallback callback;

    public YearPickSheet(Context context, SchoolGradeType gradeType, int defaultYear, IntCallback callback) {
        super(context);
        this.gradeType = gradeType;
        this.defaultYear = defaultYear;
        this.callback = callback;

        // cancelTV, sureTV and picker are dereferenced right after this call, so initUI must leave
        // them set.
        initUI(R.layout.single_picker_layout);

        cancelTV.setTextColor(ColorTheme.getCurrent().textColor);
        sureTV.setTextColor(ColorTheme.getCurrent().textColor);

        setBackgroundColor(ColorTheme.getCurrent().backgroundColor);


        cancelTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);

        // The order matters: resetPickValue runs last so defaultYear overrides the fixed start
        // value set in initPickerData.
        initPickerUI(picker);
        initPickerData();
        resetPickValue();

    }


    private String[] getValues(List<Integer> list) {
        String[] strArr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // A year of 1999 is shown as "1999年".
            String str = String.valueOf(list.get(i)) + "年";
            strArr[i] = str;
        }
        return strArr;
    }

    private void initPickerData() {
        int current = DateUtils.getCurrentYear();

        int start = 1980;
        for (int i = start; i <= current; ++i) {
            dataList.add(i);
        }
        picker.setDisplayedValues(getValues(dataList));
        picker.setMinValue(0);
        picker.setMaxValue(dataList.size() - 1);
        // Index 30 is 2010 (1980 + 30); resetPickValue replaces it straight away.
        picker.setValue(30);

    }

    private void initPickerUI(NumberPicker numberPicker) {
        numberPicker.setDisplayedValues(null);
        numberPicker.setOnValueChangedListener(this);

        // With wrapping off, scrolling stops at 1980 and at the current year.
        numberPicker.setWrapSelectorWheel(false);

        // Keeps the picker's inner text field from taking focus, so no keyboard opens and years
        // are chosen only by scrolling.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // hide the selection divider lines
        try {
            // Reaches the platform's private divider field by reflection; if the field is absent,
            // the exception is printed and the dividers stay visible.
            Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
            f.setAccessible(true);
            f.set(numberPicker, new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void resetPickValue() {
        // A year outside the list, such as 1975, gives -1, which the picker clamps to index 0
        // (1980) because wrapping is off.
        int index = dataList.indexOf(defaultYear);
        picker.setValue(index);

    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    public static void show(SchoolGradeType gradeType, int defaultYear, IntCallback callback) {
        AppUtils2.hideKeyboard();
        // The top activity serves as the view's context.
        YearPickSheet pickSheet = new YearPickSheet(ActivityStack.getTopActivity(), gradeType, defaultYear, callback);
        new SGMSheetView(pickSheet).show();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancelTV) {
            SGMSheetView.dismissCurrent();
        } else if (id == R.id.sureTV) {
            submitTaped();
        }
    }

    private void submitTaped() {
        // The picker's value is an index, so it is mapped back through dataList to get the actual
        // year.
        int year = this.dataList.get(this.picker.getValue());
        this.callback.accept(year);
        SGMSheetView.dismissCurrent();
    }

}
