/*
 * Keeps a local list of GIF image URLs in gif_table and refreshes it from the server only when
 * DateUtils.isOverdue reports that the saved request time is past its limit of 30. requestList
 * decides whether to fetch; on success processList replaces the table rows and the new request
 * time is stored. getGifList reads the stored URLs back, with no network access.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Range")
public class GifModel {
    /**
     * LocalManager key holding the time of the last successful fetch, written with
     * DateUtils.now().
     */
    private static String GifPreTimeKey = "pre_gif_request_date";

    /**
     * Reads every row's imageUrl column; with no ORDER BY, the order is whatever the query
     * returns.
     */
    public static List<String> getGifList() {
        List<String> list = new ArrayList<>();
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery("select * from gif_table", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("imageUrl")));
        }
        cursor.close();
        return list;
    }

    /**
     * A null or empty list leaves the table untouched. Otherwise every old row is deleted first,
     * so URLs missing from the new list disappear.
     */
    private static void processList(List<String> list) {
        if (list != null && list.size() > 0) {
            SQLiteDatabase database = ActiveDbManager.openDatabase();
            database.execSQL("delete from gif_table");
            for (String url : list) {
                database.execSQL("insert or replace into gif_table (imageUrl) values (?)", new Object[]{url});
            }
        }
    }

    //重新加载
    public static void requestList(StringCallback callback) {
        String preTime = LocalManager.getAllString(GifPreTimeKey, "");
        // While the saved time is not overdue, the callback gets "success" at once without a
        // request.
        if (!DateUtils.isOverdue(preTime, 30)) {
            if (callback != null) {
                callback.accept("success");
            }
        } else {
            RequestMg.sendRequest(HTTP.GitGifList, null, new RequestCallback() {
                @Override
                public void fail(int state, String message) {
                    if (callback != null) {
                        callback.accept("fail");
                    }
                }

                @Override
                public void success(ResponseModel model) {
                    // The timestamp is written even when the server list is empty, so no new fetch
                    // happens until it becomes overdue again.
                    processList(model.getList(String[].class));
                    LocalManager.setAllString(GifPreTimeKey, DateUtils.now());
                    if (callback != null) {
                        callback.accept("success");
                    }
                }
            });
        }
    }
}
