/*
 * Shows paper search results as a paged list with refresh. searchByTag and searchByTitle store the
 * keyword and mode, then call beginRefresh. requestListData builds each request from whatever
 * keyword and mode were last stored, sending the page index, the paper type code and the keyword
 * to the tag or title endpoint. On success the returned sections are filtered against the current
 * dataList by SectionModel.removeMultiArray, saved, and passed to refresh; on failure the empty
 * view is re-checked and a toast is shown. Tapping a cell opens the paper detail screen for that
 * section's id.
 */
package com.android.dxyy.search;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.detail.paperDetail.PaperDetailActivity;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.model.SectionModel;
import com.android.dxyy.tab0.PaperCellHolder;

import java.util.ArrayList;
import java.util.List;

public class PaperSearchListView extends BaseListView<SectionModel> {

    /**
     * Starts empty, so a request made before any search call sends an empty tag.
     */
    private String keyword = "";
    /**
     * Starts as tag search; searchByTitle sets it and searchByTag clears it, so each call
     * searches in its own mode.
     */
    private boolean byTitle = false;
    private List<SectionModel> sections = new ArrayList<>();

    public PaperSearchListView(Context context) {
        super(context, R.layout.common_paper_cell);
        addRefresh(true, true);
    }

    @Override
    public void refreshCell(View view, int position) {
        PaperCellHolder holder = PaperCellHolder.from(view);
        holder.setSection((SectionModel) getItem(position));
    }

    @Override
    public void cellTaped(int position) {
        SectionModel section = (SectionModel) getItem(position);
        ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(section.getSection_id()));
    }

    @Override
    public void requestListData() {
        MyJSONObject object = new MyJSONObject();
        // pageIndex comes from the base list and is sent as is; this class never changes it.
        object.put("pageIndex", pageIndex);
        object.put("type", PaperType.Paper.getCode());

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
                // The filtered list, not the raw response, is what gets saved and shown.
                List<SectionModel> multiList = SectionModel.removeMultiArray(dataList, sectionList);

                SectionModel.savePaperSection(multiList, null);

                refresh(multiList);
            }

            @Override
            public void fail(int code, String desc) {
                // Nothing is handed to refresh here, so the list keeps its current rows.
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
