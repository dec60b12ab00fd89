/*
 * Shows one day of the calendar grid: its day number and, once a record matches it, the minutes
 * logged. The constructor builds a zero-padded year-month-day key and circles the number if it is
 * the device's current day. showDakaMinutes fills the circle and writes the minutes when a record
 * carries the same key.
 */
package com.android.dxyy.tab4.daka.calendar;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.model.DakaModel;
import com.android.dxyy.tab4.useData.StudyTimeData;

import java.util.Locale;

// 日历组件上,每天格子View
public class DayCell extends BaseView {
    private TextView minuteTextView;
    private TextView numberTextView;
    public String dateText = "";
    private int day, month, year;
    /**
     * Today is judged by the device clock through DateUtils, not by the service date used in
     * showDakaMinutes.
     */
    private boolean isToday() {
        return day == DateUtils.getDayOfMonth() && month == DateUtils.getMonth() && year == DateUtils.getYear();
    }
    public DayCell(Context context, int day, int month, int year) {
        super(context);
        this.day = day;
        this.month = month;
        this.year = year;
        // The padding makes the key comparable by equals with record dates. For example, day 5 of
        // month 3 ends in -03-05.
        dateText = String.format(Locale.CHINA, "%d-%02d-%02d", year,month,day);
        this.initUI(R.layout.item_calendar);

        minuteTextView = findViewById(R.id.timeTV);
        numberTextView = findViewById(R.id.num_tv);
        numberTextView.setText(day + "");
        if (isToday()) {
            if (ColorTheme.getCurrent().darkMode) {
                numberTextView.setBackground(getResources().getDrawable(R.drawable.cirlce_calendar_black_circle_black));
            } else {
                numberTextView.setBackground(getResources().getDrawable(R.drawable.cirlce_calendar_black_circle));
            }
        }
        numberTextView.setTextColor(ColorTheme.getCurrent().primaryTextColor);
        minuteTextView.setTextColor(ColorTheme.getCurrent().secondaryTextColor);
    }

    public void showDakaMinutes(DakaModel model,String serviceDate) {
        if (numberTextView == null) {
            return;
        }
        if (dateText.equals(model.getDakaDate())) {
            // A matched day gets a filled circle tinted with the primary text colour, and its
            // number is drawn in the background colour so it stays readable on the fill.
            numberTextView.setBackground(getResources().getDrawable(R.drawable.cirlce_calendar_black));
            numberTextView.setTextColor(ColorTheme.getCurrent().backgroundColor);
            numberTextView.getBackground().setTint(ColorTheme.getCurrent().primaryTextColor);
            minuteTextView.setText(model.getDakaMinute()+"分");
            // On the service date, the locally counted minutes replace the record's value when
            // they are larger. For example, a record of 20 with 35 counted locally shows 35分.
            if (serviceDate.equals(dateText)) {
                long todayMinutes = StudyTimeData.getTodayMinutes();
                if (todayMinutes > model.getDakaMinute()) {
                    minuteTextView.setText(todayMinutes+"分");
                }
            }
        }
    }

    /**
     * CalendarView calls this after construction to dim the filler days, overriding the primary
     * colour set in the constructor.
     */
    public void setTextColor(@ColorInt int color){
        this.numberTextView.setTextColor(color);
    }
}
