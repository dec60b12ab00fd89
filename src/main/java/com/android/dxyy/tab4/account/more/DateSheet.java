/*
 * Lets the user pick a birthday on year, month and day pickers and saves it to the current user as
 * "yyyy-MM-dd". Years run from 1970 to the current year and months from 01 to 12. The day list is
 * rebuilt from the real length of the chosen month whenever the year or month changes. The
 * constructor fills the pickers and then preselects the saved birthday. Confirming sends an update
 * only if the date differs.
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
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateSheet extends BaseView implements NumberPicker.OnValueChangeListener {
    @BindView(R.id.cancelTV)
    TextView cancelTV;
    @BindView(R.id.sureTV)
    TextView sureTV;
    @BindView(R.id.yearPicker)
    MyNumberPicker yearPicker;
    @BindView(R.id.monthPicker)
    MyNumberPicker monthPicker;
    @BindView(R.id.dayPicker)
    MyNumberPicker dayPicker;

    /**
     * Picker values index these lists; dayList is replaced on every day refresh.
     */
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList;

    /**
     * Parses the chosen year and month and asks the calendar for that month's length. Example:
     * 2000-02 gives 29 entries "01" to "29", and 2001-02 gives 28. On a parse error the exception
     * is printed and the list comes back empty.
     */
    private List<String> getDayList(){
        List<String> dayList = new ArrayList<>();
        try {
            String yearStr = yearList.get(yearPicker.getValue());
            String monthStr = monthList.get(monthPicker.getValue());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            Date date = format.parse(yearStr + "-" + monthStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i=1; i<=days;i++){
                dayList.add(String.format(Locale.CHINA ,"%02d", i));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return dayList;
    }
    private String[] getValues(List<String> values){
        String[] array = new String[values.size()];
        for (int i = 0; i< values.size();i++){
            array[i] = values.get(i);
        }
        return array;
    }
    /**
     * An unmatched value falls back to index 0.
     */
    private int findIndex(String name, List<String> values){
        for (int i=0; i<values.size();i++){
            if (name.equals(values.get(i))){
                return i;
            }
        }
        return 0;
    }
    /**
     * Same setup as the other pickers: the listener is attached, wrap-around is off, child focus
     * is blocked and the divider is hidden.
     */
    private void setupPicker(NumberPicker picker){
        picker.setDisplayedValues(null);
        picker.setOnValueChangedListener(this);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // hide the picker's selection divider lines
        try {
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivider.setAccessible(true);
            selectionDivider.set(picker, new ColorDrawable(0));
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private void submitTaped(){
        String year = yearList.get(yearPicker.getValue());
        String month = monthList.get(monthPicker.getValue());
        String day = dayList.get(dayPicker.getValue());
        // Example: 1990, 01, 05 give "1990-01-05", which is the format setDateTime parses.
        String birthday = String.format(Locale.CHINA, "%s-%s-%s",year,month,day);
        if (birthday.equals(UserModel.user.getBirthday())){
            SGMSheetView.dismissCurrent();
            return;
        }
        UserModel model = UserModel.user.copy();
        model.setBirthday(birthday);
        // onSaved does nothing, and the sheet is dismissed right after without waiting for the
        // update.
        model.update((str)->onSaved(str));
        SGMSheetView.dismissCurrent();
    }
    private void refreshDays(){
        dayList = getDayList();
        // Labels are cleared before the range changes because NumberPicker rejects labels shorter
        // than its range. The day then resets to the first entry.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayList.size() - 1);
        String[] values = getValues(dayList);
        dayPicker.setDisplayedValues(values);
        dayPicker.setValue(0);
    }
    private void initMonths(){
        for (int i=1; i<=12; i++){
            // Zero-padded so the entries match the month part of a stored birthday.
            monthList.add(String.format(Locale.CHINA, "%02d", i));
        }
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthList.size() - 1);
        String[] values = getValues(monthList);
        monthPicker.setDisplayedValues(values);
        monthPicker.setValue(0);
        refreshDays();
    }
    private void initYears(){
        int currentYear = DateUtils.getCurrentYear();
        for (int i=1970; i<=currentYear; i++){
            yearList.add(String.format(Locale.CHINA, "%d", i));
        }
        String[] values = getValues(yearList);
        yearPicker.setDisplayedValues(values);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(yearList.size() - 1);
        // Index 20 is 1990, the default when no saved birthday is applied.
        yearPicker.setValue(20);
        // Months are built after the years because refreshDays reads the year picker's value.
        initMonths();
    }
    private static void onSaved(String message){}
    public static void show(){
        DateSheet dateSheet = new DateSheet(ActivityStack.getTopActivity());
        SGMSheetView sgmSheetView = new SGMSheetView(dateSheet);
        sgmSheetView.show();
    }
    public DateSheet(Context context){
        super(context);
        initUI(R.layout.date_sheet_layout);
        cancelTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        sureTV.setTextColor(ColorTheme.getCurrent().mainTextColor);
        setBackgroundColor(ColorTheme.getCurrent().contentBackgroundColor);
        cancelTV.setOnClickListener(this);
        sureTV.setOnClickListener(this);
        setupPicker(yearPicker);
        setupPicker(monthPicker);
        setupPicker(dayPicker);
        initYears();
        // Runs after the pickers are filled, since the lookups need the lists.
        setDateTime(UserModel.user.getBirthday());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelTV:
                SGMSheetView.dismissCurrent();
                break;
            case R.id.sureTV:
                submitTaped();
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        int id = numberPicker.getId();
        switch (id){
            case R.id.yearPicker:
                refreshDays();
                break;
            case R.id.monthPicker:
                refreshDays();
                break;
        }
    }

    /**
     * Expects "yyyy-MM-dd" and ignores empty input or other part counts. setValue does not fire
     * onValueChange, so refreshDays is called by hand after the month is set and before the day is
     * looked up.
     */
    public void setDateTime(String dateTime){
        if (StringManager.isEmpty(dateTime)){
            return;
        }
        String[] strings = dateTime.split("-");
        if (strings.length != 3){
            return;
        }
        int index = findIndex(strings[0], yearList);
        yearPicker.setValue(index);
        index = findIndex(strings[1], monthList);
        monthPicker.setValue(index);
        refreshDays();
        index = findIndex(strings[2], dayList);
        dayPicker.setValue(index);
    }
}
