/*
 * One bar of a seven-day bar chart. The index is a days-back offset turned into a date string.
 * updateBars reads that date's minutes from the map, colors the bar and its label by DayLevel and
 * sets the bar height relative to the chart's top value.
 */
package com.android.dxyy.tab4.useData;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;

import java.util.HashMap;

public class DataMinuteItem extends BaseView {

    private int itemWidth = 0;

    @BindView(R.id.itemView)
    View itemView;
    @BindView(R.id.todayTV)
    TextView todayTV;

    private String timeStr = "2222-12-12";
    private int minute = 0;
    /**
     * 0 means today; only that item can show todayTV.
     */
    private int index = 0;

    public DataMinuteItem(Context context, int index, int width) {
        super(context);
        this.index = index;
        itemWidth = width;
        initItem(index);
    }

    private void initItem(int day) {
        initUI(R.layout.data_minute_item_layout);
        timeStr = DateUtils.formatDate(DateUtils.getDateAfterDays(-day));
        itemView.getLayoutParams().width = itemWidth;
        itemView.requestLayout();
    }

    public int getMinute() {
        return minute;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void updateBars(HashMap<String, Integer> counts, int page, int maxHeight, boolean first) {
        if(counts.containsKey(timeStr)) {
            minute = counts.get(timeStr);
        } else {
            minute = 0;
        }
        DayLevel dayLevel = DayLevel.getType(minute);

        todayTV.setTextColor(dayLevel.getColor());
        itemView.setBackgroundColor(dayLevel.getColor());
        // Integer math in dp: with maxHeight 52, page 20 and 10 minutes the bar is 52*10/20 =
        // 26dp, and minutes above page give a bar taller than maxHeight.
        itemView.getLayoutParams().height = AppUtils2.dpToPx(maxHeight * minute / page);
        itemView.requestLayout();
        // todayTV is only ever made visible here and is never hidden again.
        if(index == 0 && first) {
            todayTV.setVisibility(VISIBLE);
        }
    }
}
