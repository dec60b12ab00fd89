/*
 * Full-screen page showing an active-day count and a 10 × 10 grid of DataDayItem cells with day
 * offsets 0 to 99, filled from the user's last 100 days of data. onCreate builds the cells once,
 * and then refreshData counts the active days and hands one minute map to every cell. Tapping a
 * cell shows its date in a toast, along with its minutes when they are above zero.
 */
package com.android.dxyy.tab4.useData.heng;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.tab4.useData.DataDayItem;
import com.android.dxyy.tab4.useData.StudyTimeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 活跃天数
 */
public class HengDataDayActivity extends BaseActivity {

    @Override
    public TransitionType transitionType() {
        return TransitionType.ALPHA;
    }

    /**
     * param0 becomes dateParam, which refreshData passes to StudyTimeData as the user id.
     */
    public static void start(String param0) {
        ActivityStack.startActivityWithModel(HengDataDayActivity.class, BaseModel.withParam(param0));
    }

    @BindView(R.id.dayTV)
    TextView dayTV;

    @BindView(R.id.backBtLayout)
    RelativeLayout backBtLayout;

    @BindView(R.id.gray0)
    TextView gray0;
    @BindView(R.id.gray1)
    TextView gray1;
    @BindView(R.id.hintTV)
    TextView hintTV;
    @BindView(R.id.closeImage)
    ImageView closeImage;

    @BindView(R.id.container0)
    LinearLayout container0;
    @BindView(R.id.container1)
    LinearLayout container1;
    @BindView(R.id.container2)
    LinearLayout container2;
    @BindView(R.id.container3)
    LinearLayout container3;
    @BindView(R.id.container4)
    LinearLayout container4;
    @BindView(R.id.container5)
    LinearLayout container5;
    @BindView(R.id.container6)
    LinearLayout container6;
    @BindView(R.id.container7)
    LinearLayout container7;
    @BindView(R.id.container8)
    LinearLayout container8;
    @BindView(R.id.container9)
    LinearLayout container9;

    private String dateParam;

    /**
     * Holds every cell in creation order; refreshData walks this list to push new data.
     */
    private List<DataDayItem> itemList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtLayout:
                ActivityStack.finishTop();
                break;
            case R.id.relativeBack:
                break;
            default:
                // Only the back button and the grid cells get this listener here, so any other id
                // is taken to be a cell.
                DataDayItem item = (DataDayItem) view;
                if (item.getMinute() > 0) {
                    MyTool.showToast(String.format(Locale.CHINA, "%s 学习%d分钟", item.getTimeStr(), item.getMinute()));
                }else {
                    MyTool.showToast(item.getTimeStr());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_heng_data_day);

        backBtLayout.setOnClickListener(this);

        dateParam = getParam().getParam0();

        // Cell width in dp is the long side minus 100 dp, split across 10 columns; for example,
        // 740 dp gives 64 dp.
        int totalWidth = (AppUtils2.getLongSideDp() - 100) / 10;
        int size = AppUtils2.dpToPx(totalWidth);
        // Each pass adds one cell to every container. container0 receives 99, 98, … 90 in that
        // order and container9 receives 9 down to 0, so each row runs from the larger offset to
        // the smaller.
        for (int i = 0; i < 10; i++) {
            addItemView(99 - i, size);
            addItemView(89 - i, size);
            addItemView(79 - i, size);
            addItemView(69 - i, size);
            addItemView(59 - i, size);
            addItemView(49 - i, size);
            addItemView(39 - i, size);
            addItemView(29 - i, size);
            addItemView(19 - i, size);
            addItemView(9 - i, size);
        }

        refreshData();

        AppUtils2.hideStatusBar();

        gray0.setTextColor(ColorTheme.getCurrent().grayColor);
        gray1.setTextColor(ColorTheme.getCurrent().grayColor);
        hintTV.setTextColor(ColorTheme.getCurrent().hintColor);
        dayTV.setTextColor(ColorTheme.getCurrent().textColor);
        closeImage.setColorFilter(ColorTheme.getCurrent().textColor);
    }

    private void addItemView(int dayBias, int itemWidth) {
        DataDayItem item = new DataDayItem(this, dayBias, itemWidth);
        // Offsets are bucketed by tens, 0–9 going to container9 and 90 and above to container0.
        if (dayBias < 10) {
            container9.addView(item);
        } else if (dayBias < 20) {
            container8.addView(item);
        } else if (dayBias < 30) {
            container7.addView(item);
        } else if (dayBias < 40) {
            container6.addView(item);
        } else if (dayBias < 50) {
            container5.addView(item);
        } else if (dayBias < 60) {
            container4.addView(item);
        } else if (dayBias < 70) {
            container3.addView(item);
        } else if (dayBias < 80) {
            container2.addView(item);
        } else if (dayBias < 90) {
            container1.addView(item);
        } else {
            container0.addView(item);
        }
        item.setOnClickListener(this);
        itemList.add(item);
    }

    /**
     * Both queries use a 100-day window, matching the 100 cells, and each cell picks its own value
     * from the shared map.
     */
    private void refreshData() {
        int monthDays = StudyTimeData.countActiveDays(dateParam, 100);
        HashMap<String, Integer> minuteMap = StudyTimeData.getMinuteMap(dateParam, 100);
        dayTV.setText(String.valueOf(monthDays));
        for (DataDayItem item : itemList) {
            item.updateCounts(minuteMap);
        }
    }

}
