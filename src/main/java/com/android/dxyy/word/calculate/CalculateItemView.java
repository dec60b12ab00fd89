/*
 * Draws one day's column in a study-history bar chart. The constructor turns a day offset into a
 * date key, a vertical label and its colors. Later, refreshData sizes four bars from that day's
 * counts. The offset given at construction decides which day the column shows, because refreshData
 * looks up the key computed then.
 */
package com.android.dxyy.word.calculate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.word.learnWordMG.LearnWordDateModel;

import java.util.HashMap;

public class CalculateItemView extends BaseView {
    /**
     * Formatted date of this column's day, used as the dataSet key; a lookup hits only when a
     * stored studyDate string has exactly this format. The AttributeSet constructor leaves it
     * unset.
     */
    private String dateStr;

    @BindView(R.id.itemBackView) RelativeLayout itemBackView;
    @BindView(R.id.dateTV) TextView dateTV;
    @BindView(R.id.wrongView) View wrongView;
    @BindView(R.id.learnView) View learnView;
    @BindView(R.id.reviewView) View reviewView;
    @BindView(R.id.finishView) View finishView;

    /**
     * Day offset passed to getDateAfterDays: 0 is today, negative values are past days.
     */
    private int index;

    public CalculateItemView(Context context, int index) {
        super(context);
        initUI(R.layout.c_back_view);
        this.index = index;
        dateStr = DateUtils.formatDate(DateUtils.getDateAfterDays(index));
        // Even offsets (0, ±2, ±4 ...) get the even background, so neighbouring columns alternate.
        if (Math.abs(index)%2 == 0) {
            itemBackView.setBackgroundColor(ColorTheme.getCurrent().evenBackgroundColor);
        }
        dateTV.setText(getTimeStr(index));
        // Only the column with offset 0 uses the today text color.
        if (index == 0) {
            dateTV.setTextColor(ColorTheme.getCurrent().todayTextColor);
        } else {
            dateTV.setTextColor(ColorTheme.getCurrent().otherTextColor);
        }
    }

    public CalculateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.c_back_view);
    }

    /**
     * Builds a vertical label by putting newlines between the characters. Offsets -2 to 2 get
     * fixed labels; any other offset falls back to the count of days back, e.g. index -7 gives
     * "7", "天" and "前" on three lines.
     */
    private String getTimeStr(int index) {
        if (index == 2) {
            return "后\n\n天";
        } else if (index == 1) {
            return "明\n\n天";
        } else if (index == 0) {
            return "今\n\n天";
        } else if (index == -1) {
            return "昨\n\n天";
        } else if (index == -2) {
            return "前\n\n天";
        } else {
            return ((-index) + "\n天\n前");
        }
    }

    public void refreshData(HashMap<String, LearnWordDateModel> dataSet, int maxNum, int maxHighDp) {
        int wrongNum = 0;
        int learnNum = 0;
        int reviewNum = 0;
        int finishNum = 0;
        // A day with no row, or with a null model, keeps all four counts at zero, so its bars
        // collapse to height 0.
        if (dataSet.containsKey(dateStr)) {
            LearnWordDateModel md = dataSet.get(dateStr);
            if (md != null) {
                wrongNum = md.getWrongNum();
                learnNum = md.getNewNum();
                reviewNum = md.getReviewNum();
                finishNum = md.getFinishNum();
            }
        }
        // Each height scales a count against the chart maximum in integer dp: wrongNum 20,
        // maxHighDp 500 and maxNum 100 give 20*500/100 = 100 dp, which is then converted to
        // pixels. requestLayout is needed because editing LayoutParams alone does not re-measure
        // the view.
        wrongView.getLayoutParams().height = AppUtils2.dpToPx(wrongNum*maxHighDp/maxNum);
        wrongView.requestLayout();
        learnView.getLayoutParams().height = AppUtils2.dpToPx(learnNum*maxHighDp/maxNum);
        learnView.requestLayout();
        reviewView.getLayoutParams().height = AppUtils2.dpToPx(reviewNum*maxHighDp/maxNum);
        reviewView.requestLayout();
        finishView.getLayoutParams().height = AppUtils2.dpToPx(finishNum*maxHighDp/maxNum);
        finishView.requestLayout();
    }
}
