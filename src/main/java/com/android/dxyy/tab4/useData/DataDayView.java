/*
 * Builds a 30-day activity grid of three rows of ten DataDayItem cells, plus a legend row with one
 * cell per DayLevel, all sized from the screen's short side. refresh fills the count label and
 * recolors every grid cell from the minutes map, at most once a minute unless first is true.
 */
package com.android.dxyy.tab4.useData;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataDayView extends BaseView {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.dayTV)
    TextView dayTV;
    @BindView(R.id.endTV)
    TextView endTV;
    @BindView(R.id.threeContainer)
    LinearLayout threeContainer;
    @BindView(R.id.container0)
    LinearLayout container0;
    @BindView(R.id.container1)
    LinearLayout container1;
    @BindView(R.id.container2)
    LinearLayout container2;
    /**
     * Holds grid cells only, in creation order; the legend cells are not in it, so refresh never
     * recolors them.
     */
    private List<DataDayItem> items = new ArrayList<>();

    private long lastUpdate = 0L;

    public DataDayView(Context context) {
        super(context);
        initViews();
    }
    public DataDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        initUI(R.layout.data_day_view_layout);
        setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
        dayTV.setTextColor(ColorTheme.getCurrent().textColor);
        endTV.setTextColor(ColorTheme.getCurrent().textColor);

        // Twenty equal cells share the short side minus 100dp; with a 1080px short side and
        // dpToPx(100) of 300, each cell is (1080-300)/20 = 39px.
        int width = (AppUtils2.getShortSidePx() - AppUtils2.dpToPx(100)) / 20;

        DayLevel[] dayLevels = DayLevel.values();
        for(DayLevel dayLevel : dayLevels) {
            // Day 0 only supplies a date; the legend color is set directly and updateCounts is
            // never called on these cells.
            DataDayItem item = new DataDayItem(mContext, 0, width);
            item.setColor(dayLevel);
            threeContainer.addView(item);
        }

        // Each pass adds one cell to each row, so container0 ends with days 29 down to 20,
        // container1 with 19 to 10 and container2 with 9 to 0, oldest at the left.
        for(int i = 0; i < 10; i++) {
            addDayItem(29 - i, width);

            addDayItem(19 - i, width);

            addDayItem(9 - i, width);
        }
    }

    private void addDayItem(int day, int width) {
        DataDayItem item = new DataDayItem(mContext, day, width);
        if(day < 10) {
            container2.addView(item);
        } else if(day < 20) {
            container1.addView(item);
        } else {
            container0.addView(item);
        }
        items.add(item);
    }

    public void refresh(String userId, boolean first) {
        // Seconds-based throttle: unless first is true, a call within 60 seconds of the last
        // refresh does nothing.
        if(first || (DateUtils.currentTimeSeconds() - lastUpdate) > 60) {
            lastUpdate = DateUtils.currentTimeSeconds();
            StudyTimeData.saveElapsedSeconds();

            int count = StudyTimeData.countActiveDays(userId, 30);
            HashMap<String, Integer> counts = StudyTimeData.getMinuteMap(userId, 30);

            dayTV.setText(String.valueOf(count));
            for(DataDayItem item : items) {
                item.updateCounts(counts);
            }
        }
    }
}
