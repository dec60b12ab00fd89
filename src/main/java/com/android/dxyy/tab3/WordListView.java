/*
 * A paged list of word entries fetched from LearnWordMG by filterType and page index. It loads
 * only when first shown after being marked stale, and a tap opens the word detail screen for that
 * entry's word.
 */
package com.android.dxyy.tab3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.detail.word.detail.WordDetailActivity;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.List;

public class WordListView extends BaseListView<WordInfoModel> {

    /**
     * Set by WordListViewContainer right after construction; until then it is null and would be
     * passed to LearnWordMG as null.
     */
    public WordStatusType filterType;

    public WordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addRefresh(false, true);
        MessageEvent.registerIfAbsent(this);
    }

    @Override
    public void refreshCell(View convertView, int index) {

        WordItemHolder.bind(convertView).setData(getItem(index));

    }

    @Override
    public void cellTaped(int index) {

        WordInfoModel infoModel = getItem(index);

        WordDetailActivity.openWordDetail(infoModel.getWord());
    }

    @Override
    public void onShow() {
        // isFirst works as a stale flag: message events set it, and the next onShow clears it and
        // refreshes once.
        if(isFirst){
            isFirst = false ;
            beginRefresh();
        }
    }

    @Override
    public void requestListData() {

        // pageIndex is inherited from BaseListView, so each call fetches only the page the base
        // list is currently on.
        List<WordInfoModel> list = LearnWordMG.getWordList(filterType , pageIndex);

        refresh(list);
    }

    @Override
    public void receiveMessageEvent(MessageEvent event) {

        //设置刷新

        if(filterType == WordStatusType.Finished) {
            // On the Finished list these events only mark the list stale; the reload happens on
            // the next onShow, not here.
            if (MessageEvent.userLoginNotify.equals(event.getFirstArg()) || MessageEvent.wordPkgChanged.equals(event.getFirstArg()) || MessageEvent.refreshWordFinishNotify.equals(event.getFirstArg())) {
                isFirst = true;
            }
        }
    }
}
