/*
 * A list of WordInfoModel rows, each filled through WordItemHolder; tapping a row opens the detail
 * screen for that row's word.
 */
package com.android.dxyy.rank.challenge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;

public class ChallengeResultListView extends BaseListView<WordInfoModel> {

    public ChallengeResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshCell(View view, int row) {
        WordItemHolder holder = WordItemHolder.bind(view);
        holder.setData(getItem(row));
    }

    @Override
    public void cellTaped(int row) {
        WordInfoModel model = getItem(row);
        WordDetailActivity.openWordDetail(model.getWord());
    }
}
