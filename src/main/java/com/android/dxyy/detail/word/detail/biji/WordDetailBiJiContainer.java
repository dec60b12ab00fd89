/*
 * Stacks the note header above a pager whose only page is the note list. Each list response sends
 * its server message into the header text, and each finished load shows or hides the menu and
 * pager. refreshModel passes the word to both parts and must run before the list loads.
 */
package com.android.dxyy.detail.word.detail.biji;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.model.WordInfoModel;

import java.util.ArrayList;
import java.util.List;

public class WordDetailBiJiContainer extends BaseView{

    @BindView(R.id.headView) WordDetailBiJiHeader headView;
    @BindView(R.id.menuView) RelativeLayout menuView;
    @BindView(R.id.pagerView) SGMPagerView pagerView;
    /**
     * Holds the pages given to the pager, which is only the note list.
     */
    private List<BaseView> childViews = new ArrayList<>();
    public WordBijiListView listView;

    private void syncHeaderText(String text){
        // setEditText ignores empty text, so an empty server message leaves the user's note as it
        // is.
        headView.setEditText(text);
    }

    private void updateVisibility(String text){
        // INVISIBLE keeps the layout space while there are no notes to show.
        if(listView.getCount() == 0){
            menuView.setVisibility(View.INVISIBLE);
            pagerView.setVisibility(View.INVISIBLE);
        }else{
            menuView.setVisibility(View.VISIBLE);
            pagerView.setVisibility(View.VISIBLE);
        }
    }

    public WordDetailBiJiContainer(Context context) {
        super(context);
        initUI(R.layout.word_detail_biji_container);
        // The list is created after initUI, because pagerView is only bound once initUI has run.
        childViews.add(listView = new WordBijiListView(context));
        pagerView.refresh(childViews);
        listView.messageListener = this::syncHeaderText;
        listView.setFinishCallback(this::updateVisibility);
    }

    public void refreshModel(WordInfoModel wordInfo) {
        headView.refreshModel(wordInfo);
        listView.refreshModel(wordInfo);
    }
}
