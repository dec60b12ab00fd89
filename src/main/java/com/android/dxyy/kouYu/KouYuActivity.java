/*
 * Hosts the spoken-practice screen as a two-page pager: page 0 is a KouYuListView and page 1 a
 * KouYuRankContainer, both built from the same two string params passed in through show. Tapping
 * the pager switches pages, which refreshes that page, its indicator dot and the title. Any
 * leftover recording at RecordSheetView.recordPath is deleted on create and on destroy, and
 * pausing broadcasts kouYuCellTaped so footer views stop their audio.
 */
package com.android.dxyy.kouYu;

import android.os.Bundle;

import butterknife.BindView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.BaseView;
import com.android.dxyy.base.pagerView.SGMPagerView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.kouYu.kouyu.AudioPlayer;
import com.android.dxyy.kouYu.kouyu.KouYuListView;
import com.android.dxyy.kouYu.kouyu.RecordSheetView;
import com.android.dxyy.kouYu.rank.KouYuRankContainer;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class KouYuActivity extends BaseActivity {




    private String firstParam = "";
    private String secondParam = "";

    private List<BaseView> pages = new ArrayList<>();

    @BindView(R.id.pagerView)
    SGMPagerView pagerView;

    /**
     * Expects 0 or 1, the indices of the two pages added in onCreate; any other value makes
     * pages.get throw. Page 0 gets the practice title and every other page gets the ranking title.
     */
    private void showPage(int page){

        pages.get(page).onShow();
        navView.pagePointView.selectPoint(page);

        if (page == 0){
            navView.titleTV.setText("口语练习");
        }else {
            navView.titleTV.setText("口语练习榜");
        }

    }

    /**
     * Both params travel in a BaseModel so onCreate can read them back with getParam0 and
     * getParam1.
     */
    public static void show(String firstParam, String secondParam) {

        BaseModel model = BaseModel.withParam(firstParam, secondParam);
        ActivityStack.startActivityWithModel(KouYuActivity.class, model);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI(R.layout.activity_kou_yu);
        navView.setTitle("口语练习");
        navView.pagePointView.setPointNum(2);


        AppUtils2.deletePath(RecordSheetView.recordPath);

        BaseModel model = getParam();
        firstParam = model.getParam0();
        secondParam = model.getParam1();

        KouYuListView kyLV = new KouYuListView(this, firstParam, secondParam);
        KouYuRankContainer container = new KouYuRankContainer(this, firstParam, secondParam);

        pages.add(kyLV);
        pages.add(container);

        pagerView.refresh(pages);
        // The callback hands over the page index as a string; a non-numeric value makes parseInt
        // throw NumberFormatException.
        pagerView.setTapCallback(obj->{
            showPage(Integer.parseInt(obj));
        });



    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppUtils2.deletePath(RecordSheetView.recordPath);
        AudioPlayer.releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // KouYuFooterView listens for this key and stops both of its players, so no audio keeps
        // playing behind a paused screen.
        MessageEvent.postKey(MessageEvent.kouYuCellTaped);
        SGMSheetView.dismissCurrent();
    }

    @Override
    public void receiveMessageEvent(MessageEvent me) {

        // Closes only when the deleted item matches both params this screen was opened with;
        // deletions of other items are ignored.
        if (MessageEvent.deleteKouYuNotify.equals(me.getArgs0())
                && firstParam.equals(me.getArgs1())
                && secondParam.equals(me.getArgs2())
        ){
            finish();
        }

    }
}
