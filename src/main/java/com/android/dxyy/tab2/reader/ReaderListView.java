/*
 * Lists reader entries of one PaperType with paging. Each page is requested by pageIndex and the
 * type's code, parsed by ReaderViewHolder.parseList and passed to refresh. Each cell is bound
 * through a holder cached on its view.
 */
package com.android.dxyy.tab2.reader;

import android.content.Context;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.comment.PaperType;

import java.util.List;

public class ReaderListView extends BaseListView<ReaderModel> {

    private PaperType type;

    public ReaderListView(Context context, PaperType type) {
        super(context, R.layout.reader_list_cell);
        this.addRefresh(false, true);

        this.type = type;
    }

    @Override
    public void onShow() {
        if (isFirst) {
            isFirst = false;
            // isFirst stays false even after a failed request, so a later onShow does not request
            // again.
            beginRefresh();
        }
    }

    @Override
    public void refreshCell(View view, int index) {
        ReaderViewHolder vh = ReaderViewHolder.from(view);
        ReaderModel m = getItem(index);
        // The list's own type goes to every cell, so bind and clicks take the same branch for the
        // whole list.
        vh.bind(m,type);
    }

    @Override
    public void requestListData() {
        MyJSONObject json = new MyJSONObject();
        json.put("pageIndex", pageIndex);
        json.put("paperType", type.getCode());

        RequestMg.sendRequest(HTTP.GetReaderList, json, new RequestCallback() {
            @Override
            public void fail(int errno, String msg) {
                // Only the empty view is refreshed; no message is shown.
                checkEmptyView();
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<ReaderModel> array = ReaderViewHolder.parseList(responseModel.getJsonArray());
                refresh(array);
            }
        });
    }
}
