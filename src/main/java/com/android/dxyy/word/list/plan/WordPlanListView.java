/*
 * Lists the word entries of one section under one PlanListType filter. refresh(int, type) stores
 * both and starts a reload through beginRefresh. requestListData fetches the matching words from
 * LearnWordMG and passes them to the list's refresh(List). Each cell is filled through
 * WordItemHolder, and a tap opens the detail screen for that word.
 */
package com.android.dxyy.word.list.plan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.List;

public class WordPlanListView extends BaseListView<WordInfoModel> {
    /**
     * Before the first refresh call, the list loads section 0 unfiltered.
     */
    private WordPlanActivity.PlanListType listType = WordPlanActivity.PlanListType.All;
    private int listIndex = 0;

    public WordPlanListView(Context context) {
        super(context, R.layout.cell_word_cell_layout);
        addRefresh(false, false);
    }

    public WordPlanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(false, false);

    }

    @Override
    public void cellTaped(int index) {
        // The item is cast to WordInfoModel because getItem's return is used untyped here.
        WordInfoModel model = (WordInfoModel) getItem(index);
        WordDetailActivity.openWordDetail(model.getWord());
    }

    @Override
    public void refreshCell(View convertView, int index) {
        WordInfoModel model = (WordInfoModel) getItem(index);
        WordItemHolder holder = WordItemHolder.bind(convertView);
        holder.setData(model);
    }

    @Override
    public void requestListData() {
        // Reads the fields set by refresh(int, type), so it always loads the most recently
        // requested section and filter.
        List<WordInfoModel> infoList = LearnWordMG.getSectionWordList(listIndex, listType);
        refresh(infoList);
    }

    public void refresh(int listIndex, WordPlanActivity.PlanListType listType){
        this.listIndex = listIndex;
        // Both fields are assigned before beginRefresh so the reload sees the new values.
        this.listType = listType;
        beginRefresh();
    }
}
