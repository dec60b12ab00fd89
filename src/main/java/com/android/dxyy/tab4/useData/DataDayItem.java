/*
 * One colored cell of a day grid. The constructor turns a days-back offset into a formatted date
 * string. updateCounts looks that string up in a date-to-minutes map, stores the minutes and
 * recolors the cell through DayLevel. initUI must inflate the layout before itemView is touched.
 */
package com.android.dxyy.tab4.useData;

import android.content.Context;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.DateUtils;

import java.util.HashMap;

public class DataDayItem extends BaseView {

    private int itemWidth = 0;

    @BindView(R.id.itemView)
    BorderTextView itemView;

    private String timeStr = "2222-12-12";
    private int minute = 0;

    public DataDayItem(Context context, int day, int width) {
        super(context);
        itemWidth = width;
        // The offset is negated, so day 3 asks getDateAfterDays for -3; the resulting string must
        // equal a key of the map later given to updateCounts, or the cell reads 0 minutes.
        timeStr = DateUtils.formatDate(DateUtils.getDateAfterDays(-day));
        initLayout();
    }

    private void initLayout() {
        initUI(R.layout.data_day_item_layout);
        itemView.getLayoutParams().width = itemWidth;
        itemView.requestLayout();
    }

    public int getMinute() {
        return minute;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void updateCounts(HashMap<String, Integer> counts) {
        if(counts.containsKey(timeStr)) {
            minute = counts.get(timeStr);
        } else {
            minute = 0;
        }
        setColor(DayLevel.getType(minute));
    }

    public void setColor(DayLevel dayLevel) {
        itemView.setInnerColor(dayLevel.getColor());
    }
}
