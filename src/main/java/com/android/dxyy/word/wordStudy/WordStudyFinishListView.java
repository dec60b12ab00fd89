/*
 * A list view of the words finished in a session. refreshWordList turns plain words into
 * WordInfoModel items through WordInfoModel.getWordListBy before showing them. Each cell is filled
 * by WordItemHolder, and tapping a cell opens that word's detail page.
 */
package com.android.dxyy.word.wordStudy;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;

import java.util.List;

public class WordStudyFinishListView extends BaseListView<WordInfoModel> {

    public WordStudyFinishListView(Context context) {
        super(context, R.layout.cell_word_cell_layout);
    }

    @Override
    public void cellTaped(int position) {
        // position indexes the model list last passed to refresh.
        WordInfoModel t = getItem(position);
        WordDetailActivity.openWordDetail(t.getWord());
    }

    @Override
    public void refreshCell(View view, int position) {
        WordItemHolder obj = WordItemHolder.bind(view);
        obj.setData(getItem(position));
    }

    public void refreshWordList(List<String> list) {
        List<WordInfoModel> modelList = WordInfoModel.getWordListBy(list);
        refresh(modelList);
    }
}
