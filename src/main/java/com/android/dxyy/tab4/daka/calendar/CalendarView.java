/*
 * Draws one month as a grid of day cells and marks the days that have daka records. setDate is the
 * entry point. It stores the year and the one-based month, derives the neighbouring months, and
 * rebuilds the cells with absolute margins. It then fills the cells from the string cache in
 * DakaManager.savedMap, which is keyed by month, or fetches the records and caches them. A
 * MessageEvent subscription re-fetches when a daka notification arrives while this view shows the
 * service date's month.
 */
package com.android.dxyy.tab4.daka.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.dxyy.R;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.DakaModel;
import com.android.dxyy.tab4.daka.DakaListActivity;
import com.android.dxyy.tab4.daka.DakaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarView extends RelativeLayout implements View.OnClickListener {

    // 发起网络请求，更新数据
    private void requestDakaList() {
        // The month key is captured at send time. A response that arrives after setDate has moved
        // this reused view to another month is still cached under the month it asked for, but it
        // is not drawn onto the wrong grid.
        final String reqDate = date;
        MyJSONObject paramDict = new MyJSONObject();
        paramDict.put("dakaDate", reqDate);
        RequestMg.sendRequest(HTTP.GetMonthDakaList, paramDict, new RequestCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("请求失败");
            }
            @Override
            public void success(ResponseModel model) {
                List<DakaModel> list = model.getList(DakaModel[].class);
                if (list != null && list.size() > 0 && reqDate.equals(date)) {
                    applyDakaList(list);
                }
                // The raw list JSON is cached under the requested month so that the next
                // loadDakaList for that month skips the network.
                DakaManager.savedMap.put(reqDate,model.getJsonObject().getString("list"));
            }
        });
    }
    /**
     * In the fields below, month and the adjacent months are one-based, since 0 and 13 are treated
     * as wrap points. sharedView is exposed through SGMCalendar.getShareCalendar.
     */
    private RelativeLayout calendarLayout;
    private List<DayCell> dayViews = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    public int month;
    private int nextMonth, nextYear;
    private int prevMonth, prevYear;
    public int year;
    private int today;
    /**
     * This is the month key: the year, a dash and a zero-padded two-digit month. It serves both as
     * the request parameter and as the cache key.
     */
    private String date = "";
    public LinearLayout sharedView;
    private View lineView;
    private int cellWidth;
    private int cellHeight;
    // 主线程接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageEvent(MessageEvent event) {
        // The refresh runs only if the service-date string contains this view's month key, so the
        // views holding the neighbouring months ignore the event.
        if (event.getFirstArg().equals(MessageEvent.dakaNotifyKey) && DateUtils.formatServiceDate().contains(date)) {
            requestDakaList();
        }
    }
    public CalendarView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.calendar_view, this);
        calendarLayout = (RelativeLayout) view.findViewById(R.id.calendar_layout);
        today = DateUtils.getDayOfMonth();
        sharedView = view.findViewById(R.id.sharedView);
        lineView = view.findViewById(R.id.lineV);
        lineView.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        view.findViewById(R.id.moreTV).setOnClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        // Seven columns span the screen width, and each row is 85% as tall as a column is wide.
        // For example, 1080 px gives cells of 154 by 130 px.
        cellWidth =width/7;
        cellHeight = (int)(cellWidth*0.85);

        MessageEvent.registerIfAbsent(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void buildDayCells(){
        // Both the list and the child views are cleared because a view is re-dated repeatedly as
        // the pager rotates. Without this, the old cells would stay and the new ones would stack
        // on top.
        dayViews.clear();
        calendarLayout.removeAllViewsInLayout();
        // 上一个月的天数
        int daysPrev = DateUtils.getDaysInMonth(prevYear, prevMonth);
        // 当前月的天数
        int daysCurrent = DateUtils.getDaysInMonth(year, month);
        // 当前月的第一天星期几
        int firstDayOfWeek = DateUtils.getFirstWeekdayOfMonth(year, month);
        // firstDayOfWeek is the grid column of day 1, and the columns before it take the last days
        // of the previous month. With column 3 and a previous month of 30 days, they show 28, 29
        // and 30.
        for(int i = 0;i < firstDayOfWeek;i++){
            int dayIdx = daysPrev - firstDayOfWeek + i + 1;
            DayCell view = new DayCell(context,dayIdx,prevMonth,prevYear);
            view.setTag(dayIdx);
            view.setTextColor(ColorTheme.getCurrent().secondaryTextColor);
            LayoutParams params = new LayoutParams(cellWidth, cellHeight);
            // Each cell is placed absolutely by its index i, in column i%7 and row i/7.
            params.leftMargin = cellWidth*(i%7);
            params.topMargin = cellHeight*(i/7);
            calendarLayout.addView(view, params);
            dayViews.add(view);
        }
        for(int i = firstDayOfWeek;i < daysCurrent + firstDayOfWeek;i++){
            int dayIdx = i - firstDayOfWeek + 1;
            DayCell view = new DayCell(context,dayIdx,month,year);
            view.setTag(dayIdx);
            LayoutParams params = new LayoutParams(cellWidth, cellHeight);
            params.leftMargin = cellWidth*(i%7);
            params.topMargin = cellHeight*(i/7);
            calendarLayout.addView(view, params);
            dayViews.add(view);
        }
        // The count is rounded up to whole weeks. For example, 31 days starting in column 5 fill
        // 36 slots, which round to 42, so six cells for days 1 to 6 of the next month are added. A
        // grid that is already full adds none.
        int fullWeeks = (daysCurrent + firstDayOfWeek +6)/7*7;
        int diff = fullWeeks - (daysCurrent + firstDayOfWeek);
        int tmp = 1;
        for(int i = daysCurrent + firstDayOfWeek;i < daysCurrent + firstDayOfWeek + diff;i++){
            DayCell view = new DayCell(context,tmp,nextMonth,nextYear);
            view.setTag(tmp);
            view.setTextColor(ColorTheme.getCurrent().secondaryTextColor);
            LayoutParams params = new LayoutParams(cellWidth, cellHeight);
            params.leftMargin = cellWidth*(i%7);
            params.topMargin = cellHeight*(i/7);
            calendarLayout.addView(view, params);
            dayViews.add(view);
            tmp++;
        }
    }

    /**
     * The neighbours wrap across the year: month 1 gives a previous month of 12 in year-1, and
     * month 12 gives a next month of 1 in year+1.
     */
    private void updateAdjacentMonths(){
        prevMonth = month - 1;
        prevYear = year;
        if(prevMonth==0) {
            prevMonth = 12;
            prevYear--;
        }
        nextMonth = month + 1;
        nextYear = year;
        if(nextMonth==13) {
            nextMonth = 1;
            nextYear++;
        }
    }
    public void setDate(int year,int month,int day){
        this.year = year;
        this.month = month;
        date = String.format(Locale.CHINA, "%d-%02d", year,month);

        // The order matters. buildDayCells reads the neighbour fields, and loadDakaList needs the
        // fresh cells to mark.
        this.updateAdjacentMonths();
        this.buildDayCells();
        this.loadDakaList();
    }

    private void loadDakaList() {
        String savedStr = DakaManager.savedMap.get(date);
        // When the cached string is non-empty it is used as is and no request is sent. Only a
        // missing or empty entry triggers the network call.
        if (savedStr!=null && savedStr.length()>0) {
            List<DakaModel> list = StringManager.getList(DakaModel[].class,savedStr);
            if (list != null && list.size()>0) {
                this.applyDakaList(list);
            }
        } else {
            requestDakaList();
        }
    }

    private void applyDakaList(List<DakaModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        String serviceDate = DateUtils.formatServiceDate();
        // Every record is offered to every cell, and each cell matches by its own date text. The
        // filler cells from other months therefore light up only for a record carrying their date.
        for (DakaModel model: list) {
            for (DayCell cell: dayViews) {
                cell.showDakaMinutes(model,serviceDate);
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Only the "more" label registers this listener, and it opens the full daka list.
        switch (view.getId()) {
            case R.id.moreTV:
                ActivityStack.startActivity(DakaListActivity.class);
                break;
        }
    }
}
