/*
 * Shows a list of WordInfoModel rows, one per cell: each cell is drawn through WordItemHolder from
 * the item at its position, and tapping a cell opens the word detail screen for that item's word.
 */
package com.android.dxyy.detail.word.detail.newDetail.startEnd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;
import com.android.dxyy.tab3.WordStatusType;

public class StartEndListView extends BaseListView<WordInfoModel> {

    public WordStatusType cellHolder;

    public StartEndListView(Context context) {
        super(context, R.layout.cell_word_cell_layout);
        addRefresh(false, false);
    }

    public StartEndListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(false, false);
    }

    @Override
    public void refreshCell(View cell, int position) {
        // The holder is taken from the cell view itself, and setData fills it with the item at
        // this position.
        WordItemHolder holder = WordItemHolder.bind(cell);
        WordInfoModel model = getItem(position);
        holder.setData(model);
    }

    @Override
    public void cellTaped(int index) {
        WordInfoModel model = getItem(index);
        String word = model.getWord();
        WordDetailActivity.openWordDetail(word);
    }
}
