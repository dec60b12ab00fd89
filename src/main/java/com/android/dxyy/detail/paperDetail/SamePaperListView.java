/*
 * Lists papers related to the current one by title. A tapped row closes the hosting dialog and
 * then opens the video or paper detail screen, chosen by whether the section has a video URL.
 */
package com.android.dxyy.detail.paperDetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.SectionModel;

import java.util.List;

public class SamePaperListView extends BaseListView<SectionModel> {
    public SamePaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void cellTaped(int position) {
        // voidCallback must be set before any tap, as SamePaperDialog does in onCreate; it is
        // called before navigation so the dialog closes first.
        voidCallback.callback();
        SectionModel section = getItem(position);
        if (!StringManager.isEmpty(section.getMp4_url())) {
            // The final true argument is passed to startActivityAndFinish, which finishes the
            // current screen when the new one opens.
            ActivityStack.startActivityAndFinish(VideoDetailActivity.class, BaseModel.withParam(section.getSection_id()), true);
        } else {
            ActivityStack.startActivityAndFinish(PaperDetailActivity.class, BaseModel.withParam(section.getSection_id()), true);
        }

    }

    @Override
    public void refreshCell(View cell, int position) {
        TextView titleTV = (TextView)ViewFinder.find(cell, R.id.titleTV);
        SectionModel section = getItem(position);
        titleTV.setText(section.getEn_name() + section.getCn_name());
        // Each bound row sets the whole list's background to white.
        setBackgroundColor(Color.WHITE);
    }

    public void setPapers(List<SectionModel> papers) {
        this.refresh(papers);
    }
}
