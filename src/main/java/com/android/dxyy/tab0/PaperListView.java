/*
 * Shows a paged, pull-to-refresh list of paper sections and can put a banner header above it. The
 * list loads lazily on its first onShow. requestListData fetches a page, filters it against rows
 * already loaded, stores and sorts it, then passes it to refresh. A failed load sets isFirst back,
 * so the next onShow tries again. Banners come from a separate request, are filtered by the app
 * settings, and become a header only when at least one is left.
 */
package com.android.dxyy.tab0;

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
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.BannerModel;
import com.android.dxyy.model.BannerType;
import com.android.dxyy.model.SectionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaperListView extends BaseListView<SectionModel> {

    private BannerHeaderView bannerHeader;

    public PaperListView(Context context) {
        super(context, R.layout.common_paper_cell);
        addRefresh(true, true);
    }

    private void getBannerList() {
        // Once a header exists, no further banner request is sent. A failed or empty response
        // leaves the list without a header.
        if (bannerHeader != null) {return;}
        RequestMg.sendRequest(HTTP.GetBannerList, null, new RequestCallback() {
            @Override public void success(ResponseModel responseModel) {
                List<BannerModel> models = responseModel.getList(BannerModel[].class);
                if (models != null && models.size() > 0) {
                    showBanners(models);
                }
            }
            @Override public void fail(int code, String msg) {
            }
        });
    }

    /**
     * Video banners stay only when the video tab is enabled, and Book banners only when the book
     * tab is; every other type stays. For example, Paper, Video, Book with the video tab off gives
     * Paper, Book.
     */
    private void showBanners(List<BannerModel> models) {
        AppSettingModel appSettingModel = AppSettingModel.getModel();
        List<BannerModel> originModels = new ArrayList<>();
        for (BannerModel model : models) {
            if (model.getBannerType() == BannerType.Video) {
                if (appSettingModel.isShowVideoTab()) {
                    originModels.add(model);
                }
            }
            else if (model.getBannerType() == BannerType.Book) {
                if (appSettingModel.isShowBookTab()) {
                    originModels.add(model);
                }
            }
            else {
                originModels.add(model);
            }
        }

        if (originModels.size() > 0) {
            bannerHeader = new BannerHeaderView(mContext);
            bannerHeader.refresh(originModels);
            listView.addHeaderView(bannerHeader);
        }
    }

    @Override
    public void cellTaped(int index) {
        SectionModel model = (SectionModel)getItem(index);
        ActivityStack.startActivityWithModel(PaperDetailActivity.class, BaseModel.withParam(model.getSection_id()));
    }

    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            beginRefresh();
        }
    }

    @Override
    public void refreshCell(View cell, int index) {
        SectionModel type = (SectionModel)getItem(index);
        PaperCellHolder.from(cell).setSection(type);
    }

    @Override
    public void requestListData() {
        MyJSONObject params = new MyJSONObject();
        // pageIndex comes from BaseListView, and type limits the request to the Paper category.
        params.put("pageIndex", pageIndex);
        params.put("type", PaperType.Paper.getCode());
        RequestMg.sendRequest(HTTP.GetPaperList, params, new RequestCallback() {
            @Override public void success(ResponseModel responseModel) {
                List<SectionModel> models = responseModel.getList(SectionModel[].class);
                // New entries go through removeMultiArray together with the rows already in
                // dataList, then are stored with savePaperSection. The store receives them in
                // server order because sorting happens afterwards, using SectionModel's natural
                // ordering.
                models = SectionModel.removeMultiArray(dataList, models);
                SectionModel.savePaperSection(models, null);

                Collections.sort(models);
                refresh(models);
                isFirst = false;
            }
            @Override public void fail(int code, String msg) {
                isFirst = true;
                checkEmptyView();
            }
        });
    }
}
