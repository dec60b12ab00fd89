/*
 * Shows translation history rows. For each row, refreshCell takes that row's TransCellModel, gets
 * or creates the cached holder for the recycled item view and rebinds it.
 */
package com.android.dxyy.tab4.trans.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.listView.BaseListView;

public class TransListView extends BaseListView<TransCellModel> {

    public TransListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hide(true, true);
        addRefresh(false, false);
    }

    @Override
    public void refreshCell(View itemView, int row) {
        // The cast requires every item in this list to be a TransCellModel.
        TransCellModel model = (TransCellModel) getItem(row);
        TransCellHolder holder = TransCellHolder.getHolder(itemView);
        holder.refresh(model);
    }
}
