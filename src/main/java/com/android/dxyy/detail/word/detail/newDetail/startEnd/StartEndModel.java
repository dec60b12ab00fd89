/*
 * Reads, for a StartEndType and a name, its meaning text and the words tied to it from the
 * database given by ActiveDbManager.openDatabase. getMean reads word_start or word_end for Start
 * and End and asks WordInfoModel for Same. getWordList queries all_word on yy_start, yy_end or
 * yy_root and caps the result at 500 rows. Both methods are static and close their cursor before
 * returning.
 */
package com.android.dxyy.detail.word.detail.newDetail.startEnd;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.model.WordInfoModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Range")
public class StartEndModel {

    private String mean;
    private String name;
    private String category;

    public static String getMean(StartEndType type, String name) {
        // Stays empty when the Start or End table has no row with this name, and the activity
        // treats that as no meaning to show.
        String mean = "";
        if (type == StartEndType.Start) {
            String sql = "select * from word_start where name = ? limit 1;";
            SQLiteDatabase database = ActiveDbManager.openDatabase();
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(name)});
            // With limit 1 the loop runs at most once; String.valueOf binds a null name as the
            // text "null".
            while (cursor.moveToNext()) {
                mean = cursor.getString(cursor.getColumnIndex("mean"));
            }
            cursor.close();
        } else if (type == StartEndType.End) {
            String sql = "select * from word_end where name = ? limit 1;";
            SQLiteDatabase database = ActiveDbManager.openDatabase();
            Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(name)});
            while (cursor.moveToNext()) {
                mean = cursor.getString(cursor.getColumnIndex("mean"));
            }
            cursor.close();
        } else {
            // For Same the meaning is the word's own translation; when no exact match exists, the
            // fixed not-found text is returned instead of an empty string.
            WordInfoModel model = WordInfoModel.getModelExact(name, true);
            if (null != model) {
                mean = model.getTransString();
            } else {
                mean = "未找到相关信息";
            }
        }
        return mean;
    }

    public static List<WordInfoModel> getWordList(StartEndType type, String name) {
        List<WordInfoModel> list = new ArrayList<>();
        String sql = "";
        String[] args;
        if (type == StartEndType.Start) {
            sql = "select * from all_word where (yy_start = ? or yy_start like ? or yy_start like ?) limit 500;";
            // Matches a column value equal to name, or an &-joined value where name comes first or
            // last: for name "ab" it matches "ab", "ab&cd" and "cd&ab" but not "cd&ab&ef".
            args = new String[]{String.valueOf(name), name + "&%", "%&" + name};
        } else if (type == StartEndType.End) {
            sql = "select * from all_word where (yy_end = ? or yy_end like ? or yy_end like ?) limit 500;";
            args = new String[]{String.valueOf(name), name + "&%", "%&" + name};
        } else {
            sql = "select * from all_word where yy_root = ? limit 500;";
            args = new String[]{String.valueOf(name)};
        }
        SQLiteDatabase database = ActiveDbManager.openDatabase();
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            WordInfoModel model = WordInfoModel.listMdFromCursor(cursor);
            list.add(model);
        }
        cursor.close();
        return list;
    }

    // getter and setter methods
    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMean() {
        return mean;
    }

}
