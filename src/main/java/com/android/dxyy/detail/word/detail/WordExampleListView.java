/*
 * Shows every example of a word, with no five-row cap, above an ad footer. Each row is a
 * WordExampleCell found under R.id.cellView and bound to the shared word model. refreshModel sets
 * wordInfo before refresh, so cells bound during the refresh already see the word.
 */
package com.android.dxyy.detail.word.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.ad.AdFooter;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.model.EnCnModel;
import com.android.dxyy.model.WordInfoModel;

public class WordExampleListView extends BaseListView<EnCnModel> {
    private AdFooter footer;
    private WordInfoModel wordInfo;

    public WordExampleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new AdFooter(mContext, false);
        listView.addFooterView(footer);
    }

    @Override
    public void refreshCell(View cellView, int row) {
        WordExampleCell exampleCell = ((WordExampleCell) ViewFinder.find(cellView, R.id.cellView));

        EnCnModel cellModel = getItem(row);
        exampleCell.bind(wordInfo, cellModel, row);
    }

    public void refreshModel(WordInfoModel aModel){
        wordInfo = aModel;
        refresh(aModel.getExampleArray());
    }
}
