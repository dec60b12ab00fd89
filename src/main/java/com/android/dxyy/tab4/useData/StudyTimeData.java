/*
 * Keeps per-user, per-day study seconds in the local tmp_second_table and answers chart queries
 * over it. Rows are written for a userId and a date string, and each row holds second and
 * upload_second. Timing is incremental: saveElapsedSeconds adds the seconds since the previous
 * tick, kept in static state, to today's row. getTodayMinutes, clearOtherUsers and uploadOverTime
 * each flush that tick first. syncUserTime pulls a user's history from the server into the table,
 * and uploadOverTime reports the unsent part of today's seconds and then raises upload_second to
 * match second.
 */
package com.android.dxyy.tab4.useData;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.ResultCallback;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 缓存数据定义在 tmp_second_table 表中
 */
@SuppressLint("Range")
public class StudyTimeData {

    /**
     * Time in seconds, from DateUtils.currentTimeSeconds, of the last counted tick. A value of 0
     * means timing has not started, so the next saveElapsedSeconds only sets it and counts the
     * 1-second minimum.
     */
    private static long lastTickTime = 0;

    /**
     * Throttle state for getTodayMinutes: when today's minutes were last read from the table and
     * the value read then. Both fields are shared across users.
     */
    private static long lastQueryTime = 0;
    private static int cachedMinutes = 0;

    /**
     * User ids whose history has been pulled in this process. The set lasts only as long as the
     * class stays loaded, unlike the marker for the logged-in user, which is kept in LocalManager.
     */
    private static HashSet<String> syncedUserIds = new HashSet<>();

    /**
     * Flushes pending seconds to the current user before the tick is reset, then deletes every row
     * that does not belong to the logged-in user.
     */
    public static void clearOtherUsers() {
        saveElapsedSeconds();
        // Resetting to 0 makes the next save start a fresh interval instead of counting the time
        // since the old tick.
        lastTickTime = 0;
        if (UserModel.isLogin()) {
            String sql = "delete from tmp_second_table where userId != ?;";
            ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId())});
        }
    }

    /*------------------------ 统计 ------------------------*/

    private static int countRecordsSince(String userId, String fromDateStr) {
        // Counts the user's rows dated on or after fromDateStr; a null or empty date returns 0
        // without querying. count() yields a single row, so the loop reads it once.
        int count = 0;
        if (fromDateStr == null || fromDateStr.length() == 0) return count;
        String sql = "select count(time) as num from tmp_second_table where time >= ? and userId = ?;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                new String[]{fromDateStr, String.valueOf(userId)});
        while (cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return count;
    }

    /**
     * Counts the days with a row in the last cycle days, today included. For example, cycle 7
     * gives an offset of -6, so the window starts six days ago.
     */
    public static int countActiveDays(String userId, int cycle) {
        int offset = 1 - cycle;
        String fromDay = DateUtils.formatDate(DateUtils.getDateAfterDays(offset));
        return countRecordsSince(userId, fromDay);
    }

    /**
     * Divides the total minutes over the last itemsPerPage days, rounding up: 25 minutes at 10 per
     * page gives (25 + 9) / 10 = 3 pages. A count below 1 returns 0 before any division.
     */
    public static int getPageCount(String userId, int itemsPerPage) {
        if (itemsPerPage < 1) return 0;
        int total = getTotalMinutes(userId, itemsPerPage);
        int pageCount = (total + itemsPerPage - 1) / itemsPerPage;
        if (pageCount == 0 && total != 0) pageCount = 1;
        return pageCount;
    }

    /**
     * Finds the largest single-day value in the window and converts it to minutes, rounding up;
     * with no rows the result stays 0.
     */
    public static int getMaxMinutes(String userId, int cycle) {
        int offset = 1 - cycle;
        String fromDay = DateUtils.formatDate(DateUtils.getDateAfterDays(offset));
        String sql = "select max(second) as num from tmp_second_table where time >= ? and userId = ?;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(fromDay), String.valueOf(userId)});
        long maxSecond = 0;
        while (cursor.moveToNext()) {
            maxSecond = cursor.getLong(cursor.getColumnIndex("num"));
        }
        cursor.close();
        // The cast applies to the sum before the integer division, so 61 seconds give 120 / 60 = 2
        // minutes and 0 seconds give 0.
        return (int) (maxSecond + 59) / 60;
    }

    /**
     * Reads one day's seconds; if several rows match, the last one read wins, and no row gives 0.
     */
    public static int getMinutesOnDate(String userId, String dateStr) {
        if (dateStr == null || dateStr.length() == 0) return 0;
        String sql = "select second from tmp_second_table where time = ? and userId = ?;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                new String[]{dateStr, String.valueOf(userId)});
        long secondVal = 0;
        while (cursor.moveToNext()) {
            secondVal = cursor.getLong(cursor.getColumnIndex("second"));
        }
        cursor.close();
        return (int) (secondVal + 59) / 60;
    }

    /**
     * Maps each date among the last cycle days that has a row to its minutes. Days without a row
     * are absent from the map, so a missing key means no recorded time.
     */
    public static HashMap<String, Integer> getMinuteMap(String userId, int cycle) {
        HashMap<String, Integer> resultMap = new HashMap<>();
        StringBuilder dateList = new StringBuilder();
        // Builds a quoted, comma-separated list of dates starting with today (i = 0); cycle 3
        // gives three dates, the last without a trailing comma. The dates are written into the SQL
        // text, while userId is bound.
        for (int i = 0; i < cycle; i++) {
            if (i < cycle - 1) {
                dateList.append(String.format("'%s',", DateUtils.formatDate(DateUtils.getDateAfterDays(-i))));
            } else {
                dateList.append(String.format("'%s'", DateUtils.formatDate(DateUtils.getDateAfterDays(-i))));
            }
        }

        String sql = String.format("select * from tmp_second_table where time in (%s) and userId = ?;",
                dateList.toString());
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});
        while (cursor.moveToNext()) {
            String dateStr = cursor.getString(cursor.getColumnIndex("time"));
            long secondVal = cursor.getLong(cursor.getColumnIndex("second"));
            resultMap.put(dateStr, (int) (secondVal + 59) / 60);
        }
        cursor.close();
        return resultMap;
    }

    /**
     * Serializes the logged-in user's 366 newest rows, newest first, as a JSON array of objects
     * with time, second and upload_second. The result is sent as the json field of the upload.
     */
    private static String toUploadJson() {
        List<HashMap<String, Object>> dataList = new ArrayList<>();
        String sql = "select * from tmp_second_table where userId = ? order by time desc limit 366;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            HashMap<String, Object> record = new HashMap<>();
            record.put("time", cursor.getString(cursor.getColumnIndex("time")));
            record.put("second", cursor.getLong(cursor.getColumnIndex("second")));
            record.put("upload_second", cursor.getLong(cursor.getColumnIndex("upload_second")));
            dataList.add(record);
        }
        cursor.close();
        return new Gson().toJson(dataList);
    }

    /**
     * Re-reads today's minutes at most once per 60 seconds, flushing pending seconds first;
     * between reads it returns the cached value, which can lag by up to a minute. Logged-out users
     * get 0 and the cache is left untouched.
     */
    public static int getTodayMinutes() {
        if (!UserModel.isLogin()) {
            return 0;
        }
        if (DateUtils.currentTimeSeconds() - lastQueryTime > 59) {
            lastQueryTime = DateUtils.currentTimeSeconds();
            saveElapsedSeconds();
            cachedMinutes = getMinutesOnDate(UserModel.userId(), DateUtils.formatServiceDate());
        }
        return cachedMinutes;
    }

    /**
     * Sums the seconds before converting, so rounding happens once: days of 30 and 40 seconds give
     * 70 seconds, which is 2 minutes, not 1 + 1.
     */
    public static int getTotalMinutes(String userId, int cycle) {
        int offset = 1 - cycle;
        String fromDay = DateUtils.formatDate(DateUtils.getDateAfterDays(offset));
        String sql = "select sum(second) as num from tmp_second_table where time >= ? and userId = ?;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(fromDay), String.valueOf(userId)});
        long totalSeconds = 0;
        while (cursor.moveToNext()) {
            totalSeconds = cursor.getLong(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return (int) (totalSeconds + 59) / 60;
    }

    /*------------------------ 计时 ------------------------*/

    public static void saveElapsedSeconds() {
        // Adds the seconds since the last tick to today's row for the logged-in user. The first
        // call only starts the clock and records 1 second, because elapsed is raised to at least
        // 1. A gap of 5400 seconds (90 minutes) or more is dropped. Example: with the tick at
        // 1000, now at 1030 and 300 stored, the row becomes 330.
        if (!UserModel.isLogin()) return;
        String today = DateUtils.formatServiceDate();
        if (lastTickTime == 0) {
            lastTickTime = DateUtils.currentTimeSeconds();
        }
        long elapsed = DateUtils.currentTimeSeconds() - lastTickTime;
        // The tick moves to now before the gap check, so a dropped gap is not counted by the next
        // call either.
        lastTickTime = DateUtils.currentTimeSeconds();
        if (elapsed < 1) elapsed = 1;
        if (elapsed < 5400) {
            // 本地记录
            String sql = "select * from tmp_second_table where time = ? and userId = ?;";
            Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                    new String[]{String.valueOf(today), String.valueOf(UserModel.userId())});
            long totalSeconds = 0;
            long uploadSeconds = 0;
            // upload_second is read so that the replace keeps it; only second grows here.
            while (cursor.moveToNext()) {
                totalSeconds = cursor.getLong(cursor.getColumnIndex("second"));
                uploadSeconds = cursor.getLong(cursor.getColumnIndex("upload_second"));
            }
            cursor.close();
            sql = "insert or replace into tmp_second_table (userId, time, second, upload_second) values (?, ?, ?, ?);";
            ActiveDbManager.getDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()),
                    String.valueOf(today), totalSeconds + elapsed, uploadSeconds});
        }
    }

    /*------------------------ 数据同步 ------------------------*/

    public static void syncUserTime(String userId, ResultCallback callback) {
        // Skips the request when the user is already synced. For the logged-in user, a non-empty
        // stored marker survives restarts; for other users, the in-memory set lasts only for this
        // process.
        if (UserModel.isSelf(userId)) {
            if (!StringManager.isEmpty(LocalManager.getAllString(LocalManager.RequestUserTimeJsonLocalKey, ""))) {
                callback.onResult(Boolean.TRUE);
                return;
            }
        } else {
            if (syncedUserIds.contains(userId)) {
                callback.onResult(Boolean.TRUE);
                return;
            }
        }

        MyJSONObject param = new MyJSONObject();
        param.put("userId", userId);
        RequestMg.sendRequest(HTTP.RequestUserTimeJson, param, new RequestCallback() {
            @Override
            public void fail(int code, String message) {
                // For the logged-in user a retry dialog is offered. The callback still receives
                // FALSE now, and a confirmed retry reports to the same callback again later.
                if (UserModel.isSelf(userId)) {
                    DefaultAlert.showSure("学习时间同步失败\n是否需要重新同步?", () -> syncUserTime(userId, callback));
                }
                callback.onResult(Boolean.FALSE);
            }

            @Override
            public void success(ResponseModel model) {
                // The synced markers are set before the rows are written, so later calls skip the
                // request even when the returned list is empty.
                syncedUserIds.add(userId);
                if (UserModel.isSelf(userId)) {
                    LocalManager.setAllString(LocalManager.RequestUserTimeJsonLocalKey, "done");
                }

                String jsonVal = model.getJsonObject().getString("timeListJson");
                List<MinuteModel> list = StringManager.getList(MinuteModel[].class, jsonVal);
                if (list != null && list.size() > 0) {
                    // Server rows replace local rows for the same user and date, second and
                    // upload_second included.
                    for (MinuteModel item : list) {
                        String sql = "insert or replace into tmp_second_table (userId, time, second, upload_second) values (?, ?, ?, ?);";
                        ActiveDbManager.getDatabase().execSQL(sql, new Object[]{String.valueOf(userId),
                                String.valueOf(item.getTime()), item.getSecond(), item.getUpload_second()});
                    }
                }

                callback.onResult(Boolean.TRUE);
            }
        });
    }

    /**
     * Moves the tick to now so that time before this call is not counted by the next save.
     */
    public static void resetTickTime() {
        lastTickTime = DateUtils.currentTimeSeconds();
    }

    /**
     * Reports today's unsent minutes for the logged-in user. It returns early on a non-official
     * host, or before syncUserTime has stored the marker for the logged-in user.
     */
    public static void uploadOverTime() {
        if (AppUtils2.isNotOfficialHost()) {
            return;
        }

        if (StringManager.isEmpty(LocalManager.getAllString(LocalManager.RequestUserTimeJsonLocalKey, ""))) {
            return;
        }

        UserModel.checkLocalUser();
        if (!UserModel.isLogin()) {
            return;
        }
        saveElapsedSeconds();
        String today = DateUtils.formatServiceDate();
        String sql = "select * from tmp_second_table where time = ? and userId = ?;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql,
                new String[]{String.valueOf(today), String.valueOf(UserModel.userId())});
        long totalSeconds = 0;
        long uploadSeconds = 0;
        while (cursor.moveToNext()) {
            totalSeconds = cursor.getLong(cursor.getColumnIndex("second"));
            uploadSeconds = cursor.getLong(cursor.getColumnIndex("upload_second"));
        }
        cursor.close();

        // Adds 40 before dividing, so a remainder of 20 seconds or more counts as a minute: 79
        // unsent seconds give 119 / 60 = 1, and 19 give 0 and stop here.
        int updateMinutes = (int) (totalSeconds - uploadSeconds + 40) / 60;
        if (updateMinutes < 1) {
            return;
        }

        // upload_second is set to second before the request, so the JSON built next already shows
        // today as fully uploaded. The callbacks only log, so the row stays as written whatever
        // the request's outcome.
        sql = "insert or replace into tmp_second_table (userId, time, second, upload_second) values (?, ?, ?, ?);";
        ActiveDbManager.getDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()),
                String.valueOf(today), totalSeconds, totalSeconds});

        MyJSONObject param = new MyJSONObject();
        param.put("num", updateMinutes);
        param.put("json", toUploadJson());
        RequestMg.sendRequest(HTTP.AddUserTime, param, new RequestCallback() {
            @Override
            public void fail(int code, String message) {
                MyTool.print("差值提交失败：" + code + message);
            }

            @Override
            public void success(ResponseModel model) {
                MyTool.print("差值提交成功");
            }
        });
    }

}
