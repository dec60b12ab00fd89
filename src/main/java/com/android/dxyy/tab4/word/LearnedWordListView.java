/*
 * List of saved words of one kind, loaded page by page from WordInfoModel using the wordType its
 * owner sets. Tapping a row opens that word's detail page. A long press asks for confirmation and
 * then deletes the word from storage and from the list.
 */
package com.android.dxyy.tab4.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordItemHolder;

import java.util.List;

public class LearnedWordListView extends BaseListView<WordInfoModel> {

    public LearnedWordType wordType = LearnedWordType.YiCha;


    public LearnedWordListView(Context context) {
        super(context, R.layout.cell_word_cell_layout);
    }

    /**
     * The item is read before removal because position refers to the current list. The word is
     * then deleted from storage, removed from memory, and the list is redrawn.
     */
    private void deleteRequest(int position) {
        WordInfoModel word = (WordInfoModel) getItem(position);
        WordInfoModel.deleteLearnedWord(wordType, word.getWord());
        dataList.remove(word);
        reloadData();
    }

    public LearnedWordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This view registers for events when attached but ignores them here.
     */
    @Override
    public void receiveMessageEvent(MessageEvent event) {

    }


    @Override
    public void cellTaped(int position) {
        WordInfoModel word = (WordInfoModel) getItem(position);
        WordDetailActivity.openWordDetail(word.getWord());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void refreshCell(View data, int position) {
        WordItemHolder holder = WordItemHolder.bind(data);
        WordInfoModel word = (WordInfoModel) getItem(position);
        holder.setData(word);

        // Listeners are set again on each refresh of the row, so they capture the position
        // currently shown.
        data.setOnClickListener(v -> cellTaped(position));
        // 添加长按删除
        data.setOnLongClickListener(v -> {
            DefaultAlert.showSure("确定要删除吗?", () -> deleteRequest(position));
            return true;
        });

    }

    @Override
    public void requestListData() {
        // pageIndex comes from the base list. The delete hint is shown only after a page returns
        // words, and at most once per the stored key.
        List<WordInfoModel> wordList = WordInfoModel.getLearnedWords(wordType, pageIndex);
        refresh(wordList);
        if (wordList.size() > 0) {
            DefaultAlert.showOnce("长按可以删除选项哦~", LocalManager.WordListDelHintKey);
        }
    }
}
