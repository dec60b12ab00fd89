/*
 * Builds a 32-day study chart. The constructor collects eleven axis labels and creates one column
 * for each day offset from -30 to 1. onShow waits 400 ms, then attaches the columns on the first
 * show or refreshes them afterwards. refreshData reads per-day counts from learned_word_date_num
 * into dataSet, picks a rounded axis maximum, relabels the axis and resizes every column. It
 * reloads only while isFirst is set; login, word-package-change and finish-refresh events set that
 * flag, so the next show rereads the database.
 */
package com.android.dxyy.word.calculate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.LoadingView;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.word.learnWordMG.LearnWordDateModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SetTextI18n")
public class WordCalculateView extends BaseView {
    @BindView(R.id.lineContainer) LinearLayout lineContainer;
    @BindView(R.id.itemListView) LinearLayout itemListView;
    @BindView(R.id.loadingV) LoadingView loadingV;
    @BindView(R.id.hintLayout) LinearLayout hintLayout;
    @BindView(R.id.hScrollView) HorizontalScrollView hScrollView;

    /**
     * Axis labels in top-to-bottom order, numTV10 down to numTV0, so entry i shows maxNum minus i
     * steps.
     */
    private List<TextView> numViewList = new ArrayList<>();
    private List<CalculateItemView> itemViewList = new ArrayList<>();
    /**
     * Per-day counts keyed by studyDate; each CalculateItemView looks up its own formatted date
     * here.
     */
    private HashMap<String,LearnWordDateModel> dataSet = new HashMap<>();
    /**
     * Top value of the axis, always a positive multiple of 50; the bar-height division depends on
     * this.
     */
    private int maxNum = 50;
    /**
     * Height in dp that a full-scale bar may reach; addItemList replaces it with a value measured
     * from the row.
     */
    private int maxHighDp = 500;
    /**
     * Becomes true once the columns are attached, so later shows only refresh.
     */
    private boolean inited = false;

    public WordCalculateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.word_calculate_view);

        numViewList.add(findViewById(R.id.numTV10));
        numViewList.add(findViewById(R.id.numTV9));
        numViewList.add(findViewById(R.id.numTV8));
        numViewList.add(findViewById(R.id.numTV7));
        numViewList.add(findViewById(R.id.numTV6));
        numViewList.add(findViewById(R.id.numTV5));
        numViewList.add(findViewById(R.id.numTV4));
        numViewList.add(findViewById(R.id.numTV3));
        numViewList.add(findViewById(R.id.numTV2));
        numViewList.add(findViewById(R.id.numTV1));
        numViewList.add(findViewById(R.id.numTV0));

        // Offsets -30 through 1 give 32 columns, with the oldest day on the left and tomorrow on
        // the right.
        for (int i = -30; i <= 1; i++) {
            itemViewList.add(new CalculateItemView(mContext, i));
        }

        MessageEvent.registerIfAbsent(this);
    }

    private void addItemList() {
        for (CalculateItemView itemView : itemViewList) {
            itemListView.addView(itemView);
        }
        loadingV.setVisibility(View.GONE);
        hintLayout.setVisibility(View.VISIBLE);
        hScrollView.setHorizontalScrollBarEnabled(false);

        // Scrolls fully right after a short delay, so the newest days at the end of the row are in
        // view.
        AppUtils2.runDelayed(10, unit -> hScrollView.fullScroll(View.FOCUS_RIGHT));
        // The bar height budget is 90% of the row's current height plus 9 dp, e.g. a 600 dp row
        // gives 540 + 9 = 549 dp.
        maxHighDp = (int) (AppUtils2.pxToDp(itemListView.getHeight())*0.9f) + 9;
        refreshData();
    }

    private void refreshData() {
        if (isFirst) {
            isFirst = false;
            dataSet.clear();
            // The query starts one day before the oldest column (-30), so every shown day is
            // included.
            String startDate = DateUtils.formatDate(DateUtils.getDateAfterDays(-31));
            String sql = "select * from learned_word_date_num where userId = ? and studyDate >= ?;";
            // temp tracks the largest daily total across all four counts; starting at 1 makes an
            // empty result still give an axis maximum of 50.
            int temp = 1;
            Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId()), startDate});
            while (cursor.moveToNext()) {
                LearnWordDateModel md = LearnWordMG.dateMdFromCursor(cursor);
                dataSet.put(md.getStudyDate(), md);
                temp = Math.max(temp,(md.getNewNum()+md.getReviewNum()+md.getFinishNum()+md.getWrongNum()));
            }
            cursor.close();

            // round up to the next multiple of 50
            maxNum = ((temp + 49)/50) * 50;
            // With a largest day of 73, maxNum becomes (73+49)/50*50 = 100, so sepNum is 10 and
            // the eleven labels read 100, 90 and so on down to 0.
            int sepNum = maxNum/10;
            for (int i = 0; i < numViewList.size(); i++) {
                TextView tv = numViewList.get(i);
                tv.setText("" + (maxNum - sepNum*i));
                tv.setTextColor(ColorTheme.getCurrent().otherTextColor);
            }

            // Every column gets the same maxNum and maxHighDp, so all bars share one scale.
            for (CalculateItemView itemView : itemViewList) {
                itemView.refreshData(dataSet, maxNum, maxHighDp);
            }
        }
    }

    @Override
    public void onShow() {
        // Both paths run 400 ms after the callback. The first show attaches the columns, and
        // addItemList then calls refreshData itself.
        AppUtils2.runDelayed(400, unit -> {
            if (!inited) {
                inited = true;
                addItemList();
            } else {
                refreshData();
            }
        });
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {
        // Each of the three events only marks the data as stale; the reload happens on the next
        // onShow.
        if (MessageEvent.userLoginNotify.equals(event.getFirstArg())) {
            isFirst = true;
        } else if (MessageEvent.wordPkgChanged.equals(event.getFirstArg())) {
            isFirst = true;
        } else if (MessageEvent.refreshWordFinishNotify.equals(event.getFirstArg())) {
            isFirst = true;
        }
    }
}
