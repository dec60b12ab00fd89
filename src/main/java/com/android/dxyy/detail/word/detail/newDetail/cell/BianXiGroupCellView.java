/*
 * Shows one IBX entry as a cell: its word list as tappable text, its part name below it, and one
 * BianXiItemView row per meaning. Tapping a row opens word detail for that row's first word.
 */
package com.android.dxyy.detail.word.detail.newDetail.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.detail.word.detail.newDetail.model.IBX;

public class BianXiGroupCellView extends BaseView {

    SGMTextView wordView;
    TextView meanView;
    LinearLayout container;

    /**
     * Child views are looked up on every bind, and the container is emptied first, because the
     * same cell is reused across rows; otherwise rows from an earlier entry would stack up.
     */
    public void bind(IBX model) {
        setVisibility(View.VISIBLE);
        wordView = findViewById(R.id.wordTV);
        meanView = findViewById(R.id.meanTV);
        wordView.textView.setTextColor(ColorTheme.getCurrent().textColor);
        meanView.setTextColor(ColorTheme.getCurrent().textColor);
        container = findViewById(R.id.cellContainer);
        container.removeAllViews();
        container.setBackgroundColor(ColorTheme.getCurrent().lineColor);

        TappableSpannable spannable = new TappableSpannable(model.getWord_list());
        wordView.setSpanString(spannable);
        // This overrides the theme text color set a few steps above, so the word list always ends
        // up bluePrimary.
        wordView.textView.setTextColor(this.mContext.getColor(R.color.bluePrimary));
        meanView.setText(model.getPart_name());

        // Every meaning gets a row whose tap callback is WordDetailActivity::openWordDetail.
        for (int i=0;i<model.getMeans().size();i++) {
            BianXiItemView itemView = new BianXiItemView(this.mContext, model.getMeans().get(i), WordDetailActivity::openWordDetail);
            this.container.addView(itemView);
        }
    }

    public BianXiGroupCellView(Context context) {
        super(context);
        initUI(R.layout.bian_xi_group_cell_view_layout);
    }

    public BianXiGroupCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(R.layout.bian_xi_group_cell_view_layout);
    }
}
