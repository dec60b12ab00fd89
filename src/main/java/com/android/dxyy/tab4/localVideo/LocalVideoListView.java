/*
 * List view of locally cached video sections, backed by BaseListView with addRefresh(true,true).
 * requestListData posts work to the main thread, which loads the page for the inherited pageIndex
 * from SectionModel and hands it to refresh. Each bound cell gets a click listener and a
 * long-click listener. A click opens the video detail screen only after a VIP check passes. A long
 * click asks for confirmation, then deletes the local video by its mp4 url, drops the row from
 * dataList and reloads.
 */
package com.android.dxyy.tab4.localVideo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.LocalVideoModel;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.model.UserModel;

import java.util.List;

public class LocalVideoListView extends BaseListView<SectionModel> {
    public LocalVideoListView(Context context) {
        super(context, R.layout.local_video_list_cell);
        addRefresh(true,true);
    }

    /**
     * 加载本地的视频列表
     */
    private void loadLocalVideos(String token) {
        // The page number comes from BaseListView's pageIndex. The token argument is not used
        // here.
        List<SectionModel> list = SectionModel.getLocalVideoList(pageIndex);
        refresh(list);

    }

    @Override
    public void cellTaped(int identifier) {
        // If forceVipWithSheet(true) returns false, the tap stops here and the detail screen is
        // never opened.
        if (!UserModel.forceVipWithSheet(true)) {
            return;
        }
        SectionModel model = getItem(identifier);
        // Only the section id is passed on, so the detail screen identifies the video by id.
        ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(model.getSection_id()));
    }

    /**
     * Removes the stored video by its mp4 url and removes the row by object rather than by index.
     * reloadData then rebinds the cells, so later listeners capture the new positions.
     */
    private void deleteRequest(int index) {
        SectionModel section = getItem(index);
        LocalVideoModel.removeLocalVideo(section.getMp4_url());
        dataList.remove(section);
        reloadData();
    }

    @Override
    public void refreshCell(View view, int index) {
        view.setBackgroundColor(ColorTheme.getCurrent().backgroundColor);
        TextView titleTV = (TextView) ViewFinder.find(view, R.id.videoTitleTV);
        ImageView videoImage = (ImageView) ViewFinder.find(view, R.id.videoImage);
        View lineV = ViewFinder.find(view, R.id.lineV);
        SectionModel info = getItem(index);
        // The English name is followed directly by the Chinese name, with no separator between
        // them.
        titleTV.setText(info.getEn_name() + info.getCn_name());
        OssManager.loadImageWithGifCheck(videoImage, info.getImg_url());
        // Both listeners capture the index of this bind. They are replaced whenever the cell is
        // rebound after a reload.
        view.setOnClickListener(v -> onItemClick2(index, v));
        view.setOnLongClickListener(v -> onItemLongClick(index, v));
        lineV.setBackgroundColor(ColorTheme.getCurrent().lineColor);
        titleTV.setTextColor(ColorTheme.getCurrent().textColor);
    }

    private void onItemClick2(int position, View v) {
        cellTaped(position);
    }

    private boolean onItemLongClick(int position, View v) {
        DefaultAlert.showSure("确定要删除吗?", () -> {
            confirmDelete(position);
        });
        // Returning true consumes the long press, so the normal click does not also fire.
        return true;
    }

    private void confirmDelete(int position) {
        deleteRequest(position);
    }


    @Override
    public void requestListData() {
        // The token the callback receives is forwarded to loadLocalVideos, which ignores it.
        AppUtils2.postToMain(token -> {
            loadLocalVideos(token);
        });
    }
}
