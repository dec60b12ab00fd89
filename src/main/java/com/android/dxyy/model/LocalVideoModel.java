/*
 * Tracks which sections' videos the current user keeps on the device, in tmp_local_video rows
 * holding user, section, state, time and mp4Url, and removes the video files. saveToDB adds rows
 * with state 1 and the current time. The queries filter by UserModel.userId(), except getNum,
 * which counts rows for an mp4Url across all users. removeLocalVideo deletes the file only when at
 * most one row references its mp4Url, then deletes this user's rows for it. removeAllLocalVideo
 * runs that for every row of the user.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.OssManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("Range")
public class LocalVideoModel extends BaseModel {
    private String userId, sectionId, time, mp4Url;
    private int state;//状态

    /**
     * Counts only rows with state 1 for the current user; with no rows, num stays 0.
     */
    public static int countLocalVideo() {
        String sql = "select count(sectionId) as num from tmp_local_video where userId = ? and state = 1";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        int num = 0;
        while (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return num;
    }

    public static List<LocalVideoModel> getArray(int page) {
        List<LocalVideoModel> list = new ArrayList<>();
        // Pages of 30 rows, newest time first: page 0 gives offset 0, and page 2 gives rows 61 to
        // 90 (offset 60).
        String sql = String.format(Locale.CHINA, "select * from tmp_local_video where userId = ? order by time desc limit %d, 30", 30 * page);
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            LocalVideoModel model = modelFromCursor(cursor);
            list.add(model);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the first matching row, closing the cursor before returning, or null when the user
     * has no row for that section.
     */
    public static LocalVideoModel getLocalModel(String sectionIdParam) {
        String sql = "select * from tmp_local_video where userId = ? and sectionId = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql,
                new String[]{String.valueOf(UserModel.userId()), String.valueOf(sectionIdParam)});
        while (cursor.moveToNext()) {
            LocalVideoModel model = modelFromCursor(cursor);
            cursor.close();
            return model;
        }
        cursor.close();
        return null;
    }

    /**
     * Not filtered by user, so it sees every user's reference to the same file.
     */
    private static int getNum(String mp4UrlParam) {
        String sql = "select count(userId) as num from tmp_local_video where mp4Url = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(mp4UrlParam)});
        int num = 0;
        while (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return num;
    }

    /**
     * Maps the five table columns onto a new model; getColumnIndex assumes the query selected all
     * of them.
     */
    private static LocalVideoModel modelFromCursor(Cursor cursor) {
        LocalVideoModel model = new LocalVideoModel();
        model.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        model.setSectionId(cursor.getString(cursor.getColumnIndex("sectionId")));
        model.setState(cursor.getInt(cursor.getColumnIndex("state")));
        model.setTime(cursor.getString(cursor.getColumnIndex("time")));
        model.setMp4Url(cursor.getString(cursor.getColumnIndex("mp4Url")));
        return model;
    }

    /**
     * Rows are collected and the cursor closed before any deletion, so the deletes do not run
     * while the cursor is reading the same table.
     */
    public static void removeAllLocalVideo() {
        List<LocalVideoModel> list = new ArrayList<>();
        String sql = "select * from tmp_local_video where userId = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            LocalVideoModel model = modelFromCursor(cursor);
            list.add(model);
        }
        cursor.close();
        for (LocalVideoModel model : list) {
            removeLocalVideo(model.mp4Url);
        }
    }

    public static void removeLocalVideo(String mp4UrlParam) {
        int num = getNum(mp4UrlParam);
        // A file shared by two users gives num 2 and is kept, and only this user's rows are
        // removed. At 1 or 0 the file at the OssManager Video object key is deleted.
        if (num <= 1) {
            String mp4Path = OssManager.buildObjectKey(OssManager.OssFolder.Video, mp4UrlParam);
            AppUtils2.deletePath(mp4Path);
        }
        String sql = "delete from tmp_local_video where userId = ? and mp4Url = ?";
        ActiveDbManager.openDatabase().execSQL(sql,
                new Object[]{String.valueOf(UserModel.userId()), String.valueOf(mp4UrlParam)});
    }

    /**
     * state 1 makes the row count in countLocalVideo, and time orders it in getArray. A null
     * section or URL is stored as the text "null", because String.valueOf turns null into that
     * string.
     */
    public static void saveToDB(String sectionIdParam, String mp4UrlParam) {
        String sql = "insert or replace into tmp_local_video (userId, sectionId, state, time, mp4Url) values (?, ?, 1, ?, ?)";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()),
                String.valueOf(sectionIdParam), DateUtils.now(), String.valueOf(mp4UrlParam)});
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public String getSectionId() {
        return sectionId;
    }

    public int getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setMp4Url(String mp4Url) {
        this.mp4Url = mp4Url;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
