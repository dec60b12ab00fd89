/*
 * Loads word lists for study sessions from the SQLite database opened through ActiveDbManager.
 * getStudyWords picks the source by study type: package words come from LearnWordMG, while
 * collected and searched words come from user tables filtered by the current user id. Each query
 * reads the word column row by row into a new list and closes its cursor.
 */
package com.android.dxyy.word.wordStudy;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.other.SortType;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * getColumnIndex can return -1, which lint reports as a Range problem when it is passed to
 * getString.
 */
@SuppressLint("Range")
public class WordStudyManager {

    /**
     * 获取挑战单词
     */
    public static List<String> getChallengeWords() {

        List<String> res = new ArrayList<>();
        // Picks up to 100 random CET6 words whose trans and examples are not empty JSON arrays.
        // The format string has no placeholders, so it is used as written.
        String sql = String.format(Locale.CHINA, "select word from all_word where CET6 = 1 and trans != '[]' and " +
                "examples != '[]' order by random() limit 100");

        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            res.add(word);
        }
        cursor.close();

        return res;
    }

    /**
     * 收藏单词
     */
    private static List<String> getCollectWords() {

        List<String> res = new ArrayList<>();
        String sql = String.format(Locale.CHINA, "select word from user_collected_word where userId = ? ");

        SQLiteDatabase db = ActiveDbManager.openDatabase();
        // The user id is bound as a query argument, not written into the SQL text.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            res.add(word);
        }
        cursor.close();

        return res;
    }

    private static List<String> getSearchedWords(SortType orderType) {

        List<String> res = new ArrayList<>();
        // ASC gives the oldest searches first; any other sort type gives a random order.
        String order = orderType == SortType.ASC ? " order by time asc " : " order by random() ";

        // %s only ever receives one of the two fixed order clauses above.
        String sql = String.format(Locale.CHINA, "select word from user_searched_word " +
                "where userId = ? %s ", order);

        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(UserModel.userId())});
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            res.add(word);
        }
        cursor.close();

        return res;
    }

    /**
     * 获取单词集合
     *
     * @param obj        对象
     * @param sectionNum 章节号
     * @param finishFlag 是否完成
     */
    public static List<String> getStudyWords(WordStudyType obj, int sectionNum, int finishFlag, SortType orderType) {

        if (obj == WordStudyType.PkgStudyWord) {
            return LearnWordMG.getStudyList();
        } else if (obj == WordStudyType.StudyShouCangWord) {
            return WordStudyManager.getCollectWords();
        } else if (obj == WordStudyType.StudyYiChaWord) {
            return WordStudyManager.getSearchedWords(orderType);
        }

        // A study type matching none of the branches above, such as null, yields an empty list.
        return new ArrayList<>();
    }
}
