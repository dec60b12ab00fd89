/*
 * Ranking screen with two DakaListView pages, latest at index 0 and total at index 1, in a pager.
 * Clicks on the two header labels and taps reported by the pager both go through selectTab.
 * selectTab shows the page, moves the pager and gives the chosen label the theme's main colour
 * while the other gets the sub-text colour.
 */
package com.android.dxyy.tab4.daka;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.pagerView.SGMPagerView;

import java.util.ArrayList;
import java.util.List;

public class DakaListActivity extends BaseActivity{
    @BindView(R.id.monthTV) TextView monthTV;
    @BindView(R.id.totalTV) TextView totalTV;
    @BindView(R.id.pagerView) SGMPagerView pagerView;
    @BindView(R.id.bgLayout) LinearLayout bgLayout;
    private List<BaseView> pages = new ArrayList<>();
    private void selectTab(int index){
        // index must be 0 or 1; any other value makes pages.get throw.
        pages.get(index).onShow();
        pagerView.setCurrentItem(index);

        if(index == 0){
            monthTV.setTextColor(ColorTheme.getCurrent().mainColor);
            totalTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        }else {
            monthTV.setTextColor(ColorTheme.getCurrent().subTextColor);
            totalTV.setTextColor(ColorTheme.getCurrent().mainColor);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.monthTV) {
            selectTab(0);
        } else if (id == R.id.totalTV) {
            selectTab(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_daka_list);
        navView.setTitle("打卡榜单");
        pages.add(new DakaListView(this, DakaListView.DakaListType.Latest));
        pages.add(new DakaListView(this, DakaListView.DakaListType.Total));
        pagerView.refresh(pages);
        pagerView.setTapCallback(s -> {
            // The pager reports the page index as a string, which is parsed before switching.
            int i = Integer.parseInt(s);
            selectTab(i);
        });
        // Selecting tab 0 once at start loads the first page and sets the initial label colours.
        selectTab(0);

        monthTV.setOnClickListener(this);
        totalTV.setOnClickListener(this);
        bgLayout.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
    }
}
