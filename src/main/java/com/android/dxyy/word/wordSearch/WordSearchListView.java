/*
 * Lists word suggestions for the search screen. searchWord stores the query and starts a refresh.
 * requestListData then either clears the list for a null or empty query, or loads the
 * WordInfoModel matches for the current pageIndex. Tapping a row hides the keyboard and opens that
 * word's detail page.
 */
package com.android.dxyy.word.wordSearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;

import java.util.List;

public class WordSearchListView extends BaseListView<WordInfoModel> {

    private String searchText;

    public WordSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(false, true);
        hide(true, true);
    }

    @Override
    public void cellTaped(int row) {
        AppUtils2.hideKeyboard();
        // Opens the detail page using the tapped row's word string.
        WordDetailActivity.openWordDetail(getItem(row).getWord());
    }

    @Override
    public void refreshCell(View itemView, int index) {
        WordItemHolder holder = WordItemHolder.bind(itemView);
        holder.setData(getItem(index));
    }

    @Override
    public void requestListData() {
        // An empty query clears the rows instead of searching.
        if (searchText == null || searchText.length() == 0) {
            refresh(null);
            return;
        }

        // The lookup returns its list within this call, and pageIndex comes from BaseListView.
        List<WordInfoModel> searchResult = WordInfoModel.searchWord(searchText, pageIndex);
        refresh(searchResult);
    }

    public void searchWord(String text) {
        // The query is stored before beginRefresh, since requestListData reads searchText.
        searchText = text;
        beginRefresh();
    }

}
