/*
 * Shows video search results in a paged grid with refresh, using the same two search endpoints as
 * the paper list but with the video type code. searchByTag and searchByTitle store the keyword and
 * mode and call beginRefresh, and requestListData reads them to pick the tag or title path.
 * Successful results are filtered against dataList, saved, and passed to refresh; failures
 * re-check the empty view and show a toast. Each cell shows the English and Chinese names and an
 * image sized from the column width, and a tap opens the video detail screen by section id.
 */
package com.android.dxyy.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.grideView.BaseGrideView;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.detail.videoDetail.VideoDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.model.SectionModel;

import java.util.List;

public class VideoSearchGridView extends BaseGrideView<SectionModel> {

    private String keyword = "";
    /**
     * Set by the last search call: true after a title search, false after a tag search.
     */
    private boolean byTitle = false;
    private int cellHeight;

    public VideoSearchGridView(Context context) {
        // Two columns when AppUtils2.isPad() returns true, otherwise one.
        super(context, R.layout.video_search_result_cell, AppUtils2.isPad() ? 2 : 1, 10);
        addRefresh(true, true);

        // Computed once after super, so it uses the columnWidth the base grid set; for a 500 px
        // column the image is (int)(500 * 0.56) = 280 px tall.
        cellHeight = (int) (columnWidth * 0.56);
    }

    @Override
    public void refreshCell(View view, int position) {
        TextView titleTV = (TextView) ViewFinder.find(view, R.id.titleTV);
        ImageView videoImage = (ImageView) ViewFinder.find(view, R.id.videoImage);

        // Set on every bind so each cell image takes the precomputed height; requestLayout makes
        // the new height apply.
        videoImage.getLayoutParams().height = cellHeight;
        videoImage.requestLayout();

        SectionModel section = (SectionModel) getItem(position);
        // The two names are joined with no separator between them.
        titleTV.setText(section.getEn_name() + section.getCn_name());
        OssManager.loadImageWithGifCheck(videoImage, section.getImg_url());
    }

    @Override
    public void cellTaped(int position) {
        SectionModel section = (SectionModel) getItem(position);
        ActivityStack.startActivityWithModel(VideoDetailActivity.class, BaseModel.withParam(section.getSection_id()));
    }

    @Override
    public void requestListData() {
        MyJSONObject object = new MyJSONObject();
        object.put("pageIndex", pageIndex);
        object.put("type", PaperType.Video.getCode());

        String path;
        if (byTitle) {
            object.put("title", keyword);
            path = HTTP.SearchPaperListByTitle;
        } else {
            object.put("tag", keyword);
            path = HTTP.SearchPaperListByTag;
        }

        RequestMg.sendRequest(path, object, new RequestCallback() {
            @Override
            public void success(ResponseModel model) {
                List<SectionModel> sectionList = model.getList(SectionModel[].class);
                List<SectionModel> multiList = SectionModel.removeMultiArray(dataList, sectionList);

                SectionModel.savePaperSection(multiList, null);

                refresh(multiList);
            }

            @Override
            public void fail(int code, String desc) {
                checkEmptyView();
                MyTool.showToast("请求失败,请稍后再试");
            }
        });
    }

    public void searchByTag(String tag) {
        keyword = tag;
        byTitle = false;
        beginRefresh();
    }

    public void searchByTitle(String title) {
        keyword = title;
        byTitle = true;
        beginRefresh();
    }
}
