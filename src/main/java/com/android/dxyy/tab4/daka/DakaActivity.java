/*
 * Daka screen that holds a month calendar, a daka button, two ranking pages (latest and total) in
 * a pager, and two hidden share views. onCreate wires the nav share item, the button, the pager
 * and its indicator, then sets the button's visibility. Tapping the button uploads currentDay, and
 * the result hides the button, reloads the visible ranking page and re-renders the share calendar
 * after 300 ms. Sharing is a chain: updateShareCalendar renders headView into dakaShareCalendar,
 * and once that is ready, bindShareCallback hands shareDakaViews to dakaShareView.showShare.
 */
package com.android.dxyy.tab4.daka;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.nav.CustomerNavItem;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.sheet.ShareImageContainer;
import com.android.dxyy.base.textView.BorderTextView;
import com.android.dxyy.manager.AppInitManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.tab4.daka.calendar.CalendarView;
import com.android.dxyy.tab4.useData.StudyTimeData;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DakaActivity extends BaseActivity {
    @BindView(R.id.dakaShareView)
    DakaShareView dakaShareView;
    @BindView(R.id.dakaShareCalendar) DakaShareCalendar dakaShareCalendar;
    @BindView(R.id.dakaTV) BorderTextView dakaTV;
    @BindView(R.id.headView) CalendarView headView;
    @BindView(R.id.indicator) MagicIndicator indicator;
    @BindView(R.id.pagerView) SGMPagerView pagerView;

    private List<String> titles = new ArrayList<>();
    private List<BaseView> views = new ArrayList<>();
    /**
     * Set once by the field initializer when the activity is created; nothing shown here updates
     * it later.
     */
    private int currentDay = StudyTimeData.getTodayMinutes();

    private void shareDakaViews(){
        if(dakaShareView != null){
            // Both share views are passed together as one poster set, with dakaShareView first.
            ShareImageContainer.showPosters(new View[]{dakaShareView,dakaShareCalendar});
        }
    }

    private void bindShareCallback(){
        dakaShareView.showShare(this::shareDakaViews);
    }

    private void adjustShareSize(){
        // Only tablets get fixed widths of 360 dp and 340 dp; the casts require both views to sit
        // directly in a RelativeLayout.
        if(AppUtils2.isPad()){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dakaShareView.getLayoutParams();
            params.width = AppUtils2.dpToPx(360);
            dakaShareView.setLayoutParams(params);
            dakaShareView.requestLayout();

            params = (RelativeLayout.LayoutParams) dakaShareCalendar.getLayoutParams();
            params.width = AppUtils2.dpToPx(340);
            dakaShareCalendar.setLayoutParams(params);
            dakaShareCalendar.requestLayout();
        }
    }

    private CustomerNavItem shareItem;

    private void updateShareCalendar(){
        AppUtils2.disableClickBriefly(shareItem);
        // The year and month passed are headView's current ones, so the poster covers whichever
        // month the calendar shows.
        dakaShareCalendar.showCalendar(headView.sharedView,headView.year,headView.month,this::bindShareCallback);
    }

    private void updateDakaButton(){
        // Hidden when under 10 minutes or already done today, e.g. currentDay 8 hides it, and
        // currentDay 25 with a stored success date other than today's shows it.
        if(currentDay < 10
                || DateUtils.formatServiceDate().equals(LocalManager.getString(LocalManager.DakaSuccessKey,""))){
            dakaTV.setVisibility(View.GONE);
        }else {
            dakaTV.setVisibility(View.VISIBLE);
        }

        // After today's success, the upload is repeated only when minutes grew by more than 1,
        // e.g. a stored 30 with current 32 uploads but current 31 does not; the result is
        // discarded.
        if(DateUtils.formatServiceDate().equals(LocalManager.getString(LocalManager.DakaSuccessKey,""))){
            int preMinute = LocalManager.getAllInt(LocalManager.PreDakaMinuteKey,0);
            if(currentDay - preMinute > 1){
                DakaManager.uploadDaka(currentDay,DakaActivity::onEmptyResult);
            }
        }
    }
    /**
     * No-op receiver, so the repeat upload's result changes nothing on screen.
     */
    private static void onEmptyResult(Boolean b){

    }

    private void refreshLists(){
        // Runs for any upload result, since onDakaResult ignores its Boolean.
        dakaTV.setVisibility(View.GONE);
        AppUtils2.runDelayed(300,this::onShareRefresh);

        // Page 0 is latestView; the visible page reloads now, and the other only gets its isFirst
        // flag set.
        if(pagerView.getCurrentItem() == 0){
            latestView.beginRefresh();
            totalView.isFirst = true;
        }else {
            latestView.isFirst = true;
            totalView.beginRefresh();
        }
    }

    /**
     * The string handed over by the delayed runner is unused.
     */
    private void onShareRefresh(String a){
        updateShareCalendar();
    }
    private void onDakaResult(Boolean b){
        refreshLists();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dakaTV){
            AppInitManager.logEvent(AppInitManager.dakaTaped);
            // onDakaResult refreshes the lists whether the upload succeeded or not.
            DakaManager.uploadDaka(currentDay,this::onDakaResult);
        }
    }
    private DakaListView latestView,totalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_daka);
        // Title is the first seven characters of the formatted service date.
        navView.setTitle(DateUtils.formatServiceDate().substring(0,7));
        headView.setDate(DateUtils.getYear(),DateUtils.getMonth(),DateUtils.getDayOfMonth());
        CustomerNavItem item = CustomerNavItem.create(AppUtils2.getDrawableById(R.drawable.set_fenxiang), s -> updateShareCalendar());
        shareItem = item;
        navView.items.add(item);
        navView.refreshItems();
        dakaTV.setOnClickListener(this);
        dakaTV.setTextColor(ColorTheme.getCurrent().buttonTextColor);
        dakaTV.setInnerColor(ColorTheme.getCurrent().mainColor);
        // Titles must keep the same order as views, since the pager and indicator both index by
        // position.
        titles.add("最新榜");
        titles.add("总榜");

        latestView = new DakaListView(this,DakaListView.DakaListType.Latest);
        totalView = new DakaListView(this,DakaListView.DakaListType.Total);
        views.add(latestView);
        views.add(totalView);
        pagerView.refresh(views);

        pagerView.bindBoldIndicator(indicator,titles.toArray(new String[]{}));
        pagerView.setTapCallback(s -> {
            // The pager reports the tapped page as a string index; a non-numeric value throws
            // NumberFormatException.
            int i = Integer.parseInt(s);
            views.get(i).onShow();

        });
        // Page 0 is shown once here; other pages receive onShow only through the tap callback.
        views.get(0).onShow();
        updateDakaButton();
        adjustShareSize();

        AppInitManager.logEvent(AppInitManager.dakaActivityCreate);
    }
}
