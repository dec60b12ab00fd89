/*
 * Shows a paged list of YiCha learned words. requestListData fetches the page at the inherited
 * pageIndex and passes it to refresh. refreshCell fills each row through WordItemHolder and colors
 * it from ColorScheme, and tapping a row opens that word's detail page.
 */
package com.android.dxyy.detail.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.setView.ColorScheme;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;
import com.android.dxyy.tab4.word.LearnedWordType;

import java.util.List;

//展示已查单词列表
public class WordSheetListView extends BaseListView<WordInfoModel> {
    public WordSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void cellTaped(int index) {
        // getItem yields a plain object, so the row is cast back to WordInfoModel.
        WordInfoModel word = (WordInfoModel) getItem(index);
        WordDetailActivity.openWordDetail(word.getWord());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void requestListData() {
        // pageIndex comes from BaseListView, so each request returns just that page.
        List<WordInfoModel> dataArray = WordInfoModel.getLearnedWords(LearnedWordType.YiCha, pageIndex);
        refresh(dataArray);
    }

    @Override
    public void refreshCell(View view, int index) {
        WordItemHolder viewHolder = WordItemHolder.bind(view);
        viewHolder.setData((WordInfoModel) getItem(index));

        // The scheme is chosen again for every row as it is drawn.
        ColorScheme scheme = ColorScheme.choose();
        viewHolder.getWordView().setTextColor(scheme.getTextColor());
        viewHolder.getPronView().setTextColor(scheme.getSubTextColor());
        viewHolder.getDetailView().setTextColor(scheme.getSubTextColor());
    }

    /**
     * Events are received while attached but nothing is done with them.
     */
    @Override
    public void receiveMessageEvent(MessageEvent event) {

    }
}
