/*
 * Shows a date as a two-digit day, an English month abbreviation and a year. It inflates its
 * layout and keeps the three text views when it is built. showTime accepts only a 19-character
 * time string. It parses that string and splits it into day, month and year through a Calendar.
 */
package com.android.dxyy.tab0.daySentence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.manager.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 每日一句的时间View
 */
public class DaySentenceTimeView extends BaseView {
    /**
     * These are set once in bindUI; showTime relies on them being non-null.
     */
    private TextView dayText, monthText, yearText;

    public DaySentenceTimeView(Context context) {
        super(context);
        bindUI();
    }

    public DaySentenceTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindUI();
    }

    private void bindUI() {
        initUI(R.layout.day_sentence_time_layout);

        dayText = findViewById(R.id.dayTV);
        monthText = findViewById(R.id.monthTV);
        yearText = findViewById(R.id.yearTV);
    }

    @SuppressLint("DefaultLocale")
    public void showTime(String time){
        // Empty strings and strings whose length is not exactly 19 hide the whole view instead of
        // being parsed.
        if(StringManager.isEmpty(time)||time.length()!=19){
            setVisibility(View.GONE);
        }
        else {
            Date dateN = DateUtils.parseDateAuto(time);
            Calendar c = Calendar.getInstance();
            c.setTime(dateN);
            c.setFirstDayOfWeek(Calendar.MONDAY);
            // Calendar months start at 0, so 1 is added to get 1 to 12 for getMonthName.
            int M = c.get(Calendar.MONTH) + 1;
            int D = c.get(Calendar.DAY_OF_MONTH);
            int Y = c.get(Calendar.YEAR);
            // The day is padded to two digits, so day 7 shows as "07".
            dayText.setText(String.format("%02d",D));
            monthText.setText(getMonthName(M));
            yearText.setText(String.format("%d",Y));
        }
    }

    private String getMonthName(int month) {
        switch (month){
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
        }
        // Any month outside 1 to 12 gives an empty label.
        return "";
    }
}
