/*
 * Wraps three month views in a ViewPager: previous, current and next month. The middle page is
 * always the displayed month. When a swipe settles on an edge page, the list is rotated so that
 * month is in the middle again, the view that fell off is re-dated to the new far neighbour, and
 * the adapter is reset to page 1. currentYear and currentMonth drive everything, with the
 * neighbours derived by notifyMonthChanged, which also reports each change to the MonthListener.
 */
package com.android.dxyy.tab4.daka.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.android.dxyy.R;
import com.android.dxyy.manager.DateUtils;

import java.util.ArrayList;
import java.util.List;

// 最外层的日历控件
public class SGMCalendar extends RelativeLayout implements View.OnClickListener {
    public int currentYear;
    public int currentMonth;
    private LayoutInflater inflater;
    private MonthListener monthListener;
    private ViewPager pager;
    private int nextMonth,nextYear;
    private int prevMonth,prevYear;
    List<CalendarView> views;
    public enum ScrollDirection{
        NONE,   // 默认状态，中间页
        LEFT,   // 向左滑动到下月
        RIGHT   // 向右滑动，到上月
    }
    ScrollDirection scrollDirection;

    public SGMCalendar(Context context, AttributeSet attrs){
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.calendar_main, this);

        // 当前年月
        currentYear = DateUtils.getYear();
        currentMonth = DateUtils.getMonth();
        // This call fills in the neighbour months that the loop below needs. No listener is set
        // yet, so setMonthListener reports the first month instead.
        notifyMonthChanged();

        // 初始化3个月的日历
        views = new ArrayList<>();
        for (int i = 0; i < 3; i++){
            // The inflated layout's root must be a CalendarView, since it is cast directly.
            CalendarView monthView = (CalendarView) inflater.inflate(R.layout.calendar, null);
            if(i == 0){
                monthView.setDate(prevYear, prevMonth,1);
            }else if(i == 1){
                monthView.setDate(currentYear, currentMonth,DateUtils.getDayOfMonth());
            }else {
                monthView.setDate(nextYear, nextMonth,1);
            }
            views.add(monthView);
        }

        pager = (ViewPager)view.findViewById(R.id.count_pager);
        pager.setAdapter(new CalendarPagerAdapter(views));
        // Starting on the middle page leaves one page to swipe to on either side.
        pager.setCurrentItem(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the direction is recorded here. The rotation waits until the scroll state
                // is idle.
                if (position == 0) {
                    scrollDirection = ScrollDirection.RIGHT;
                }
                if (position == 2) {
                    scrollDirection = ScrollDirection.LEFT;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 当前面（ 或后面） 页面完全出现时执行
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (scrollDirection == ScrollDirection.RIGHT) {
                        showPreviousMonth();
                    } else if (scrollDirection == ScrollDirection.LEFT) {
                        showNextMonth();
                    }
                }
            }
        });
    }

    /**
     * Suppose the pages hold months 2, 3 and 4 and the user lands on 4. Month 4 becomes current,
     * the view for 2 is re-dated to 5, and the order becomes 3, 4, 5 with 4 shown on page 1.
     */
    private void showNextMonth(){
        // The direction is reset so that a later idle state with no page change does not rotate
        // again.
        scrollDirection = ScrollDirection.NONE;
        advanceMonth();
        CalendarView monthView0 = views.get(0);
        CalendarView monthView1 = views.get(1);
        CalendarView monthView2 = views.get(2);
        monthView0.setDate(nextYear, nextMonth,1);
        views.set(0, monthView1);
        views.set(1,monthView2);
        views.set(2,monthView0);
        pager.setAdapter(new CalendarPagerAdapter(views));
        pager.setCurrentItem(1);
    }

    /**
     * This mirrors showNextMonth. With pages 2, 3 and 4 and the user landing on 2, the view for 4
     * is re-dated to 1, giving 1, 2, 3 with 2 in the middle.
     */
    private void showPreviousMonth(){
        scrollDirection = ScrollDirection.NONE;
        retreatMonth();
        CalendarView monthView0 = views.get(0);
        CalendarView monthView1 = views.get(1);
        CalendarView monthView2 = views.get(2);

        monthView2.setDate(prevYear, prevMonth,1);
        views.set(0, monthView2);
        views.set(1, monthView0);
        views.set(2, monthView1);
        pager.setAdapter(new CalendarPagerAdapter(views));
        pager.setCurrentItem(1);
    }

    private void advanceMonth(){
        currentMonth = nextMonth;
        currentYear = nextYear;
        this.notifyMonthChanged();
    }

    private void retreatMonth(){
        currentMonth = prevMonth;
        currentYear = prevYear;
        this.notifyMonthChanged();
    }

    /**
     * The neighbours are recomputed with year wrap, the same rule CalendarView applies, so the
     * re-dated pages line up with the grids' filler days.
     */
    private void notifyMonthChanged() {
        prevMonth = currentMonth - 1;
        prevYear = currentYear;
        if(prevMonth==0) {
            prevMonth = 12;
            prevYear--;
        }
        nextMonth = currentMonth + 1;
        nextYear = currentYear;
        if(nextMonth==13) {
            nextMonth = 1;
            nextYear++;
        }
        if (monthListener != null) {
            monthListener.onMonthChanged(currentMonth,currentYear);
        }
    }

    public View getShareCalendar(){
        // After any rotation, index 1 holds the displayed month.
        int currentPosition = 1;
        CalendarView monthView = views.get(currentPosition);
        return monthView.sharedView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void setMonthListener(MonthListener mListener){
        this.monthListener = mListener;
        // The current month is reported at once, so a listener attached after construction still
        // gets the initial state.
        if (this.monthListener != null) {
            this.monthListener.onMonthChanged(currentMonth,currentYear);
        }
    }
}
