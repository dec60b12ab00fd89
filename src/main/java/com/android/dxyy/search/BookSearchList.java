package com.android.dxyy.search;

import android.content.Context;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.BookModel;
import com.android.dxyy.tab2.list.BookGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Book search results: the book grid (same cells, and a tap opens the book's sections) fed by
 * searchBookListByTag for the tag given at construction, or by searchBookListByTitle once
 * searchByTitle has been called. One page per tag in the category tab; loads on its first onShow.
 */
public class BookSearchList extends BookGridView {

    private String keyword;
    /**
     * Set by searchByTitle and never cleared, like the paper and video search lists.
     */
    private boolean byTitle = false;

    public BookSearchList(Context context, String tag) {
        super(context, BookListType.Category);
        // A null tag becomes "". The request then yields an empty page without contacting the
        // server.
        keyword = tag == null ? "" : tag;
    }

    /**
     * Searches the books whose title matches, starting again from the first page.
     */
    public void searchByTitle(String title) {
        keyword = title == null ? "" : title;
        byTitle = true;
        // Cleared so the next onShow does not load again; beginRefresh starts again from the first
        // page.
        isFirst = false;
        beginRefresh();
    }

    @Override
    public void requestListData() {
        // Same proxy guard as the book grid: no list request goes out while a proxy is in use.
        if (AppUtils2.isUsingProxy()) {
            RequestMg.delegateRequest();
            return;
        }

        // Nothing to search for yet (a title search before any title was entered).
        if (StringManager.isEmpty(keyword)) {
            // Shows an empty list without sending a request.
            refresh(new ArrayList<>());
            return;
        }

        MyJSONObject json = new MyJSONObject();
        json.put("pageIndex", pageIndex);
        String path;
        if (byTitle) {
            json.put("title", keyword);
            path = HTTP.SearchBookListByTitle;
        } else {
            json.put("tag", keyword);
            path = HTTP.SearchBookListByTag;
        }

        RequestMg.sendRequest(path, json, new RequestCallback() {
            @Override
            public void fail(int errno, String msg) {
                // Re-armed so that the next onShow asks again.
                isFirst = true;
                checkEmptyView();
                MyTool.showToast("请求失败,请稍后再试");
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<BookModel> array = responseModel.getList(BookModel[].class);
                // A missing list from the server is treated as an empty page.
                if (array == null) {
                    array = new ArrayList<>();
                }
                // Books already listed are dropped, so overlapping pages add only new ones.
                List<BookModel> newArray = BookModel.removeMultiArray(dataList, array);
                // Only books not already listed are stored.
                BookModel.saveToLocal(newArray, null);
                refresh(newArray);
                // Cleared only on success, so after a failure the next onShow loads again.
                isFirst = false;
            }
        });
    }
}
