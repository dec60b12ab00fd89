/*
 * Keeps the signed-in user's reading history and collections in local SQLite tables. History lives
 * only in tmp_paper_history and is written, listed, counted and deleted directly by user id.
 * Collections are changed on the server first: collect, disCollect and clearCollect send a
 * request, and only on success do they update collection_table and post collectionChangedNotify.
 * requestCollectionList pulls the server list page by page into collection_table, using the static
 * collectionIndex as its page counter.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("Range")
public class CollectionModel {
    /**
     * The int value is the one used in server requests and in collection_table's type column:
     * Paper 0, Video 1, Book 2.
     */
    public enum CollectType {
        Paper(0),
        Video(1),
        Book(2);

        private int value;

        CollectType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are shared, so changing a value here changes it for every user of that
         * constant.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String target_id;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String collect_time;

    public String getCollect_time() {
        return collect_time;
    }

    public void setCollect_time(String collect_time) {
        this.collect_time = collect_time;
    }

    /**
     * Does nothing unless a user is logged in. createTime comes from DateUtils.now() and drives
     * the newest-first order in getPaperHistoryList.
     */
    public static void addHistory(String sectionId, String realBookSectionId) {
        if (UserModel.isLogin() == false) {
            return;
        }
        final String sql = "insert or replace into tmp_paper_history (userId, sectionId, createTime, realBookSectionId) values (?, ?, ?, ?)";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()), String.valueOf(sectionId),
                String.valueOf(DateUtils.now()), String.valueOf(realBookSectionId)});
        MyTool.print(sql);
    }

    /**
     * Removes every history row of the current user and posts collectionChangedNotify so listeners
     * refresh.
     */
    public static void clearHistory() {
        final String sql = "delete from tmp_paper_history where userId = ?";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId())});
        MessageEvent.postKey(MessageEvent.collectionChangedNotify);
    }

    public static void deleteHistory(String sectionId) {
        final String sql = "delete from tmp_paper_history where userId = ? and sectionId = ?";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()), String.valueOf(sectionId)});
        MessageEvent.postKey(MessageEvent.collectionChangedNotify);
    }

    /**
     * Returns pages of 15 rows, newest first; for example, page 2 gives offset 30, which is rows
     * 31 to 45. The first cursor is fully read and closed before the follow-up lookups run.
     */
    public static List<SectionModel> getPaperHistoryList(int page) {
        List<SectionModel> res = new ArrayList<>();
        List<MyJSONObject> temp = new ArrayList<>();
        String sql = String.format(Locale.CHINA, "select * from tmp_paper_history where userId = ? order by createTime desc limit %d, 15", page * 15);

        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            MyJSONObject item = new MyJSONObject();
            item.put("sectionId", cursor.getString(cursor.getColumnIndex("sectionId")));
            item.put("realBookSectionId", cursor.getString(cursor.getColumnIndex("realBookSectionId")));
            temp.add(item);
        }
        cursor.close();

        if (temp.size() > 0) {
            SQLiteDatabase database = ActiveDbManager.getDatabase();
            for (MyJSONObject item : temp) {
                String tmpSectionId = item.getString("sectionId");
                String realBookSectionId = item.getString("realBookSectionId");
                // A row with an empty realBookSectionId is a paper section and is loaded from
                // paper_section. Otherwise sectionId is passed as the book id, and both the book
                // and its section are loaded. The row is dropped when either of them is missing.
                if (StringManager.isEmpty(realBookSectionId)) {
                    String sql2 = "select * from paper_section where section_id = ?";
                    Cursor cursor2 = database.rawQuery(sql2, new String[]{String.valueOf(tmpSectionId)});
                    while (cursor2.moveToNext()) {
                        SectionModel model = SectionModel.paperSectionModelFromCursor(cursor2);
                        res.add(model);
                    }
                    cursor2.close();
                } else {
                    BookModel bookModel = BookModel.getModel(tmpSectionId, false);
                    SectionModel bookSectionModel = SectionModel.getBookSectionModel(tmpSectionId, realBookSectionId);
                    if (bookModel != null && bookSectionModel != null) {
                        SectionModel newModel = new SectionModel();
                        newModel.setBookModel(bookModel);
                        newModel.setBookSectionModel(bookSectionModel);
                        // The author field of this in-memory book is overwritten with a
                        // last-studied label and the section's Chinese name for display.
                        bookModel.setAuther("上次学习：" + bookSectionModel.getCn_name());
                        res.add(newModel);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Counts the current user's history rows and returns 0 when there are none.
     */
    public static int historyCount() {
        int res = 0;
        String sql = "select count(sectionId) as num from tmp_paper_history where userId = ?;";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            res = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return res;
    }

    /**
     * Both collect and disCollect go through updateCollection, so the local table changes only
     * after the server accepts.
     */
    public static void collect(String targetId, CollectType type, StringCallback callback) {
        updateCollection(targetId, type, true, callback);
    }

    public static void disCollect(String targetId, CollectType type, StringCallback callback) {
        updateCollection(targetId, type, false, callback);
    }

    /**
     * Sends the clear request for one type. Only on success are that user's local rows of this
     * type deleted and listeners notified. A failure shows a toast and leaves local data
     * unchanged.
     */
    public static void clearCollect(CollectType type) {
        MyJSONObject object = new MyJSONObject();
        object.put("type", type.getValue());
        RequestMg.sendRequest(HTTP.ClearCollection, object, new RequestCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("请求失败");
            }

            @Override
            public void success(ResponseModel responseModel) {
                String sql = String.format(Locale.CHINA, "delete from collection_table where user_id = %s and type = %d",
                        StringManager.sqlStr(UserModel.userId()), type.getValue());
                ActiveDbManager.openDatabase().execSQL(sql);
                MessageEvent.postKey(MessageEvent.collectionChangedNotify);
            }
        });
    }

    /**
     * Without a user id it shows a toast and returns, with no request and no callback. The
     * callback receives success only after the server accepts and the local row is inserted or
     * deleted; on failure it is not called.
     */
    private static void updateCollection(String targetId, CollectType type, boolean isCollect, StringCallback callback) {
        if (StringManager.isEmpty(UserModel.userId())) {
            MyTool.showToast("请先登录");
            return;
        }
        MyJSONObject object = new MyJSONObject();
        object.put("target_id", targetId);
        object.put("type", type.getValue());
        object.put("isCollection", isCollect);
        RequestMg.sendRequest(HTTP.UpdateCollection, object, new RequestCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("请求失败");
            }

            @Override
            public void success(ResponseModel responseModel) {
                if (isCollect) {
                    String sql = String.format(Locale.CHINA, "insert or replace into collection_table (user_id, target_id, type, collect_time) values (%s, %s, %d, %s)",
                            StringManager.sqlStr(UserModel.userId()),
                            StringManager.sqlStr(targetId),
                            type.getValue(),
                            StringManager.sqlStr(DateUtils.now()));
                    SQLiteDatabase database = ActiveDbManager.openDatabase();
                    database.execSQL(sql);
                } else {
                    String sql = String.format(Locale.CHINA, "delete from collection_table where user_id = %s and target_id = %s and type = %d",
                            StringManager.sqlStr(UserModel.userId()),
                            StringManager.sqlStr(targetId),
                            type.getValue());
                    SQLiteDatabase database = ActiveDbManager.openDatabase();
                    database.execSQL(sql);
                }
                if (callback != null) {
                    callback.accept("success");
                }

                MessageEvent.postKey(MessageEvent.collectionChangedNotify);
            }
        });
    }

    /**
     * Counts only Paper and Video collections (types 0 and 1); books are excluded.
     */
    public static int collectCount() {
        int res = 0;
        String sql = "select count(target_id) as num from collection_table where user_id = ? and (type = 0 or type = 1);";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            res = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return res;
    }

    /**
     * Returns true when at least one row matches the user, target and type.
     */
    public static boolean isCollected(String targetId, CollectType type) {
        String sql = String.format(Locale.CHINA, "select * from collection_table where user_id = %s and target_id = %s and type = %d",
                StringManager.sqlStr(UserModel.userId()), StringManager.sqlStr(targetId), type.getValue());
        boolean res = false;
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            res = true;
        }
        cursor.close();
        return res;
    }

    /**
     * Page counter shared by all requestCollectionList calls, including the recursive ones.
     */
    private static int collectionIndex = 0;

    /**
     * Stores pageNo in collectionIndex and requests that page. The callback is dereferenced on
     * both the failure and success paths, so it must not be null. For example, starting at page 0
     * with 250 server rows, pages 0 and 1 return 100 rows each and each triggers the next request;
     * page 2 returns 50 and the callback gets success.
     */
    public static void requestCollectionList(int pageNo, String userId, StringCallback callback) {
        collectionIndex = pageNo;
        MyJSONObject object = new MyJSONObject();
        object.put("pageIndex", pageNo);
        object.put("userId", userId);
        RequestMg.sendRequest(HTTP.GetCollection, object, new RequestCallback() {
            @Override
            public void fail(int errCode, String errMsg) {
                MyTool.showToast("数据同步失败");
                callback.accept("fail");
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<CollectionModel> dataArray = responseModel.getList(CollectionModel[].class);
                // Each page is saved before the code decides whether to fetch the next, so pages
                // already saved stay even if a later request fails.
                saveToLocal(dataArray);
                // 不足 100 条说明已是最后一页，否则继续请求下一页
                if (dataArray.size() < 100) {
                    callback.accept("success");
                } else {
                    collectionIndex = collectionIndex + 1;
                    requestCollectionList(collectionIndex, userId, callback);
                }
            }
        });
    }

    /**
     * Writes each server row with insert or replace on the caller's thread. Null or empty lists do
     * nothing.
     */
    private static void saveToLocal(List<CollectionModel> models) {
        if (models == null || models.size() == 0) {
            return;
        }
        SQLiteDatabase database = ActiveDbManager.openDatabase();
        for (CollectionModel model : models) {
            String sql = String.format(Locale.CHINA, "insert or replace into collection_table (user_id, target_id, type, collect_time) values (%s, %s, %d, %s)",
                    StringManager.sqlStr(model.getUser_id()),
                    StringManager.sqlStr(model.getTarget_id()),
                    model.getType(),
                    StringManager.sqlStr(model.getCollect_time()));
            database.execSQL(sql);
        }
    }
}
