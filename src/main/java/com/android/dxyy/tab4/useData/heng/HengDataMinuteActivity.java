/*
 * Full-screen bar chart of the last 100 days of study minutes for the user id passed as param0,
 * with the window total shown once. onCreate lays out 100 bar cells in one row and shows the
 * total. refreshData then picks a y-axis top from the busiest day and has every cell draw from one
 * shared minute map. Tapping a bar with minutes shows its date and minutes.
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
import com.android.dxyy.tab4.useData.DataMinuteItem;
import com.android.dxyy.tab4.useData.StudyTimeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 学习时间
 */
public class HengDataMinuteActivity extends BaseActivity {

    @Override
    public TransitionType transitionType() {
        return TransitionType.ALPHA;
    }

    public static void start(String param0) {
        ActivityStack.startActivityWithModel(HengDataMinuteActivity.class, BaseModel.withParam(param0));
    }

    @BindView(R.id.gray0)
    TextView gray0;
    @BindView(R.id.gray1)
    TextView gray1;
    @BindView(R.id.hintTV)
    TextView hintTV;
    @BindView(R.id.closeImage)
    ImageView closeImage;

    @BindView(R.id.backBtLayout)
    RelativeLayout backBtLayout;

    @BindView(R.id.bigTV)
    TextView bigTV;
    @BindView(R.id.middleTV)
    TextView middleTV;
    @BindView(R.id.minuteTV)
    TextView minuteTV;
    @BindView(R.id.container)
    LinearLayout container;

    private String dateParam;

    private List<DataMinuteItem> itemList = new ArrayList<>();

    /**
     * Cells with no minutes ignore taps, unlike the day grid, where such cells still show their
     * date.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtLayout:
                ActivityStack.finishTop();
                break;
            case R.id.relativeBack:
                break;
            default:
                DataMinuteItem item = (DataMinuteItem) view;
                if (item.getMinute() > 0) {
                    MyTool.showToast(String.format(Locale.CHINA, "%s 学习%d分钟", item.getTimeStr(), item.getMinute()));
                }
                break;
        }
    }

    private void refreshData() {
        // The axis top is at least 20. Once the busiest day reaches it, the top becomes the next
        // multiple of 5 above that day: 37 gives 40 and 40 gives 45.
        int itemHeight = 20;

        int maxHeight = itemHeight;
        int maxMinutes = StudyTimeData.getMaxMinutes(dateParam, 100);
        HashMap<String, Integer> minuteMap = StudyTimeData.getMinuteMap(dateParam, 100);

        if (maxMinutes >= maxHeight) {
            maxHeight = (maxMinutes / 5 + 1) * 5;
        }

        // The labels show the top and half of it by integer division, so a top of 45 shows 22 at
        // the middle.
        bigTV.setText(String.valueOf(maxHeight));
        middleTV.setText(String.valueOf(maxHeight / 2));

        for (DataMinuteItem item : itemList) {
            // The bar area height is the short side minus 122 dp, and every bar gets the same
            // scale so their heights compare.
            item.updateBars(minuteMap, maxHeight, AppUtils2.getShortSideDp() - 122, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_heng_data_minute);

        backBtLayout.setOnClickListener(this);

        dateParam = getParam().getParam0();

        // Column width in dp is the long side minus 100 dp, split over 100 columns; for example,
        // 740 dp gives 7 dp. Each item is built with half that width and then widened.
        int totalWidth = (AppUtils2.getLongSideDp() - 100) / 100;
        int size = AppUtils2.dpToPx(totalWidth);
        for (int i = 0; i < 100; i++) {
            DataMinuteItem item = new DataMinuteItem(this, 99 - i, size / 2);
            // The cell is added before its layout params are touched, because the container
            // supplies default params on addView.
            container.addView(item);
            item.getLayoutParams().width = size;
            item.requestLayout();
            item.setOnClickListener(this);
            itemList.add(item);
        }

        // Total minutes are read only here, not in refreshData, so a refresh does not update them.
        int totalMinute = StudyTimeData.getTotalMinutes(dateParam, 100);
        minuteTV.setText(String.format(Locale.CHINA, "%d", totalMinute));

        refreshData();

        AppUtils2.hideStatusBar();

        gray0.setTextColor(ColorTheme.getCurrent().grayColor);
        gray1.setTextColor(ColorTheme.getCurrent().grayColor);
        hintTV.setTextColor(ColorTheme.getCurrent().hintColor);
        minuteTV.setTextColor(ColorTheme.getCurrent().textColor);
        closeImage.setColorFilter(ColorTheme.getCurrent().textColor);
    }

}
