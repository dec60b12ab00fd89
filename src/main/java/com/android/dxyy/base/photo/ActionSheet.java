/*
 * Builds a bottom sheet of text rows, one per title, and reports which row was tapped. show()
 * wraps a new ActionSheet in an SGMSheetView over the top activity. Each row's click comes back to
 * this view's onClick, which closes the current sheet and then passes the row's index to the
 * callback. Row and background colors are read from the current ColorTheme once, when the sheet is
 * built.
 */
package com.android.dxyy.base.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.other.IntCallback;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.manager.ActivityStack;

public class ActionSheet extends BaseView{

    /**
     * Receives the tapped row's index, after the sheet has been dismissed.
     */
    private IntCallback callback;

    private LinearLayout container;

    public ActionSheet(Context context, String[] titles, IntCallback callback) {
        super(context);
        initUI(R.layout.common_sheet_layout);

        container = (LinearLayout) findViewById(R.id.layoutContainer);

        container.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);

        this.callback = callback;

        // Row i keeps index i, so the callback gets the title's position in the array; an empty
        // array gives a sheet with no rows.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];

            SheetItemView itemView = new SheetItemView(mContext, title, i);
            itemView.setOnClickListener(this);

            container.addView(itemView);
        }
    }

    public static void show(String[] titles, IntCallback callback) {
        Context context = ActivityStack.getTopActivity();

        ActionSheet actionSheet = new ActionSheet(context, titles, callback);

        SGMSheetView sgmSheetView = new SGMSheetView(actionSheet);
        sgmSheetView.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the sheet closes whichever row is chosen.
        SGMSheetView.dismissCurrent();

        // Only SheetItemView rows are given this listener, so the cast holds.
        SheetItemView itemView = (SheetItemView) v;
        callback.accept(itemView.index);
    }

    /**
     * One tappable row; index is the row's place in the titles array and is the value onClick
     * reports.
     */
    @SuppressLint("ViewConstructor")
    static class SheetItemView extends BaseView {

        public TextView label;

        public String text;
        public int index;

        public SheetItemView(Context context, String text, int index) {
            super(context);
            initUI(R.layout.common_sheet_item);

            label = (TextView) findViewById(R.id.itemTV);

            label.setTextColor(ColorTheme.getCurrent().textColor);

            this.text = text;
            this.index = index;

            label.setText(text);
        }
    }
}
