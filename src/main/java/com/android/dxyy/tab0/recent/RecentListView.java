/*
 * Lists the recently played sections from SectionPlayer and keeps the rows in step with what is
 * playing. The constructor loads the rows and registers onPlayListChanged as the player's tertiary
 * listener, so any player state change redraws the list. The listener is cleared again when the
 * view is detached. Tapping a row either opens the playing section's detail screen or starts
 * playing the section. The delete icon removes the section from the player's stored list and from
 * the rows.
 */
package com.android.dxyy.tab0.recent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.base.other.DanceView;
import com.android.dxyy.base.sheet.SGMSheetView;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.TaskState;
import com.android.dxyy.manager.SectionPlayer;
import com.android.dxyy.model.SectionModel;

public class RecentListView extends BaseListView<SectionModel> {

    public RecentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hide(true,true);
        beginRefresh();
        // This replaces whatever tertiary listener the player held before; onDetachedFromWindow
        // sets it back to null.
        SectionPlayer.getInstance().setTertiaryListener(this::onPlayListChanged);
    }

    private void deleteItem(int index){
        // The id is read through getItem before dataList.remove, because after removal the index
        // points at a different item or none.
        SectionPlayer.delete(getItem(index).getSection_id());
        dataList.remove(index);
        if(dataList.size()>0){
            reloadData();
        }
        else SGMSheetView.dismissCurrent();
    }

    private void onPlayListChanged(TaskState state){
        reloadData();
    }

    @Override
    public void cellTaped(int index) {
        SectionModel model = getItem(index);
        // A second tap on the section that is already playing opens its detail screen, keyed by
        // section id.
        if(SectionPlayer.getInstance().isPlayingSection(model.getSection_id())){
            ActivityStack.startActivityWithModel(PaperDetailActivity.class,BaseModel.withParam(model.getSection_id()));
        }
        else{
            SectionPlayer.getInstance().playSection(model);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SectionPlayer.getInstance().setTertiaryListener(null);
        super.onDetachedFromWindow();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshCell(View cellView, int index) {
        TextView indexTV = ViewFinder.find(cellView,R.id.indexTV);
        TextView titleTV = ViewFinder.find(cellView,R.id.titleTV);
        ImageView delImage =  ViewFinder.find(cellView,R.id.delImage);
        DanceView danceView = ViewFinder.find(cellView,R.id.danceView);

        SectionModel model = getItem(index);
        // Row numbers start at 1, so index 0 shows "1".
        indexTV.setText(""+(index+1));
        titleTV.setText(model.getEn_name()+model.getCn_name());

        int color = Color.parseColor("#333333");
        //正在播放
        if(SectionPlayer.getInstance().isPlayingSection(model.getSection_id())){
            delImage.setVisibility(View.GONE);
            danceView.setVisibility(View.VISIBLE);
            danceView.startAnimation();
            color = Color.parseColor("#3794FF");
        }
        else{
            delImage.setVisibility(View.VISIBLE);
            danceView.setVisibility(View.GONE);
            danceView.stopAnimation();
        }
        indexTV.setTextColor(color);
        titleTV.setTextColor(color);
        danceView.setColor(color);

        // The lambda captures the index from this bind, so a delete is correct only while the list
        // has not changed since the row was last refreshed.
        delImage.setOnClickListener(v->{
            onDeleteClick(index,v);
        });
    }

    private void onDeleteClick(int index,View cellView){
        deleteItem(index);
    }

    @Override
    public void requestListData() {
        // The rows come straight from SectionPlayer's local recent list; no network request is
        // made.
        refresh(SectionPlayer.loadRecentSections());
    }
}
