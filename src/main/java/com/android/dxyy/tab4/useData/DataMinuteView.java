/*
 * Draws a seven-day bar chart of minutes with a scale. refresh reads a count, the highest daily
 * minutes and a date-to-minutes map for the last seven days. It picks a scale top, writes it and
 * its half to the axis labels, and passes it to each DataMinuteItem to size its bar. Refreshes are
 * throttled to one per minute unless first is true.
 */
package com.android.dxyy.tab4.useData;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public class DataMinuteView extends BaseView {

    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.averageTV)
    TextView averageTV;
    @BindView(R.id.endTV)
    TextView endTV;
    @BindView(R.id.bigTV)
    TextView bigTV;
    @BindView(R.id.middleTV)
    TextView middleTV;
    @BindView(R.id.itemContainer)
    LinearLayout itemContainer;

    private long lastUpdate = 0L;

    private int maxValue = 20;
    private List<DataMinuteItem> items = new ArrayList<>();

    public DataMinuteView(Context context) {
        super(context);
        initViews();
    }
    public DataMinuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        initUI(R.layout.data_minute_view_layout);
        setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
        averageTV.setTextColor(ColorTheme.getCurrent().textColor);
        endTV.setTextColor(ColorTheme.getCurrent().textColor);
        bigTV.setTextColor(ColorTheme.getCurrent().highlightColor);
        middleTV.setTextColor(ColorTheme.getCurrent().highlightColor);

        // Seven slots each get this width and the bar inside gets half of it, so with 1050px
        // available a slot is 75px and its bar is 37px.
        int width = (AppUtils2.getShortSidePx() - AppUtils2.dpToPx(100)) / 14;
        // Counting down puts the oldest day at the left and today (index 0) at the right.
        for(int i = 6; i >= 0; i--) {
            DataMinuteItem item = new DataMinuteItem(mContext, i, width / 2);
            itemContainer.addView(item);
            // Set after addView because the container gives the child its layout params when
            // adding it.
            item.getLayoutParams().width = width;
            item.requestLayout();
            items.add(item);
        }
    }

    public void refresh(String userId, boolean first) {
        if(first || (DateUtils.currentTimeSeconds() - lastUpdate) > 60) {
            lastUpdate = DateUtils.currentTimeSeconds();

            int count = StudyTimeData.getPageCount(userId, 7);
            int pageMax = StudyTimeData.getMaxMinutes(userId, 7);
            HashMap<String, Integer> counts = StudyTimeData.getMinuteMap(userId, 7);
            // Scale top: at least 20, otherwise the next multiple of 5 above the maximum
            int page = 20;
            if (pageMax >= 20) {
                // A pageMax of 23 gives 25, and an exact multiple such as 25 still moves up to 30.
                page = (pageMax / 5 + 1) * 5;
            }

            averageTV.setText(String.valueOf(count));
            bigTV.setText(String.valueOf(page));
            middleTV.setText(String.valueOf(page / 2));
            for(DataMinuteItem item : items) {
                // 52 is the bar height in dp for a value equal to page; first is passed as true on
                // every call.
                item.updateBars(counts, page, 52, true);
            }
        }
    }
}
