/*
 * Maps a day's minutes to one of three colors used by the day grid and the bar chart.
 */
package com.android.dxyy.tab4.useData;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public enum DayLevel {
    Empty("#f2f2f2", 0),
    Study("#9CE9A8", 0),
    Done("#40C563", 20);

    @ColorInt
    private int color;
    private int threshold;

    DayLevel(String color, int threshold) {
        this.color = Color.parseColor(color);
        this.threshold = threshold;
    }

    /**
     * Zero or less is Empty, 20 or more is Done, and 1 to 19 is Study; for example, 5 minutes
     * gives Study.
     */
    public static DayLevel getType(int minute) {
        if(minute <= 0) {
            return Empty;
        }
        if(minute >= Done.getThreshold()) {
            return Done;
        }
        if(minute > Study.getThreshold()) {
            return Study;
        }
        return Empty;
    }

    public int getColor() {
        return this.color;
    }

    public int getThreshold() {
        return this.threshold;
    }

    /**
     * Setters change the shared constant, so every later getType and getColor caller sees the new
     * value.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
