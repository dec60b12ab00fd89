/*
 * Receives the newly shown one-based month and its year.
 */
package com.android.dxyy.tab4.daka.calendar;

public interface MonthListener {
    void onMonthChanged(int currentMonth,int currentYear);
}
