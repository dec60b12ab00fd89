/*
 * Keeps a word-study plan in SQLite: learned_word_list holds each word of the current package with
 * its section number (listIndex) and right/wrong answer counts, learned_word_date_num holds
 * per-user daily counters, and learned_word_finish records finished words. processResetLearnList
 * fills the list from all_word, and getStudyList draws a practice queue from it into the static
 * studyList. updateWord and forceFinishWord record each answer, remove the word from that queue
 * and bump today's counters. A word counts as finished once its rightNum reaches FinishFlag. The
 * other queries read sections and paged word lists for display, and the paged ones also gather
 * their rows into static lists.
 */
package com.android.dxyy.word.learnWordMG;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;
import com.android.dxyy.model.WordInfoModel;
import com.android.dxyy.tab3.WordStatusType;
import com.android.dxyy.word.list.plan.WordPlanActivity;
import com.android.dxyy.word.wordModule.WordModuleType;
import com.android.dxyy.word.wordStudy.WordStudyType;
import com.android.dxyy.word.wordType.WordTypeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Lint's Range check is silenced because each getColumnIndex result goes straight into a getter,
 * so the column names used must match the columns each query returns.
 */
@SuppressLint("Range")
public class LearnWordMG {

    //背单词列表
    public static List<String> studyList = new ArrayList<>();
    /**
     * Pages of the All and Finished lists loaded so far by getWordList; each list is cleared when
     * its page 0 is requested and then grows as later pages arrive.
     */
    public static List<WordInfoModel> tingAllList = new ArrayList<>();
    public static List<WordInfoModel> tingFinishList = new ArrayList<>();
    /**
     * Number of correct answers at which a word counts as finished; queries test rightNum >=
     * FinishFlag for finished and < FinishFlag for unfinished, and forceFinishWord writes 4
     * directly to match it.
     */
    private static int FinishFlag = 4;
    // Seed for the All word list order; drawn at page 0 so later pages keep the same order.
    private static long allOrderSeed = 1;

    /**
     * The update runs before the delete because its subquery reads learned_word_finish; in the
     * other order it would reset nothing. Words that lose their finish rows go back to zero counts
     * and so count as new again.
     */
    public static void clearFinishedList() {
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        db.execSQL("update learned_word_list set rightNum = 0, wrongNum = 0 where word in (select word from learned_word_finish);");
        db.execSQL("delete from learned_word_finish;");
    }

    /**
     * Copies the cursor's current row; the caller must already have moved the cursor onto a row of
     * learned_word_date_num.
     */
    public static LearnWordDateModel dateMdFromCursor(Cursor cursor) {
        LearnWordDateModel md = new LearnWordDateModel();
        md.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        md.setStudyDate(cursor.getString(cursor.getColumnIndex("studyDate")));
        md.setNewNum(cursor.getInt(cursor.getColumnIndex("newNum")));
        md.setReviewNum(cursor.getInt(cursor.getColumnIndex("reviewNum")));
        md.setFinishNum(cursor.getInt(cursor.getColumnIndex("finishNum")));
        md.setWrongNum(cursor.getInt(cursor.getColumnIndex("wrongNum")));
        return md;
    }

    /**
     * Marks a word finished or unfinished by hand, keeping the word row, today's finishNum and the
     * finish table in step. Example: forcing a word when today's row has finishNum 3 sets its
     * rightNum to 4, writes finishNum 4 and adds a finish row with the current time; undoing it
     * sets rightNum to 0, writes 3 and deletes that row. Either way a refreshWordFinishNotify
     * event carrying the word is posted.
     */
    public static void forceFinishWord(String word, boolean isForceFinished) {
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        // Read before any write so that each branch below can choose between updating today's row
        // and inserting one.
        LearnWordDateModel currentLearnModel = getTodayLearnModel();
        String todayStr = DateUtils.formatServiceDate();
        if (isForceFinished) {
            // Taken out of the practice queue so that a finished word is not asked again in this
            // session.
            LearnWordMG.studyList.remove(word);
            String sql = String.format(Locale.CHINA, "update learned_word_list set rightNum = 4 where word = %s;", StringManager.sqlStr(word));
            db.execSQL(sql);
            if (currentLearnModel != null) {
                sql = String.format(Locale.CHINA, "update learned_word_date_num set finishNum = %d where userId = '%s' and studyDate = '%s';", currentLearnModel.getFinishNum() + 1, UserModel.userId(), todayStr);
                db.execSQL(sql);
            } else {
                // There is no counters row for today yet, so one is created with finishNum 1 and
                // the other counters at zero.
                sql = String.format(Locale.CHINA, "insert or replace into learned_word_date_num(userId, studyDate,newNum,reviewNum,finishNum,wrongNum) values('%s','%s',%d,%d,%d,%d);", UserModel.userId(), todayStr, 0, 0, 1, 0);
                db.execSQL(sql);
            }
            sql = String.format(Locale.CHINA, "insert or replace into learned_word_finish(userId,word,finishDate,finishTime) values('%s',%s,'%s','%s');", UserModel.userId(), StringManager.sqlStr(word), todayStr, DateUtils.now());
            db.execSQL(sql);
        } else {
            String sql = String.format(Locale.CHINA, "update learned_word_list set rightNum=0 where  word = %s;", StringManager.sqlStr(word));
            db.execSQL(sql);
            // Without a row for today there is nothing to decrement; when there is one, finishNum
            // is floored at 0.
            if (currentLearnModel != null) {
                int finishNum = currentLearnModel.getFinishNum() - 1;
                if (finishNum < 0) {
                    finishNum = 0;
                }
                sql = String.format(Locale.CHINA, "update learned_word_date_num set finishNum = %d where userId = '%s' and studyDate = '%s';", finishNum, UserModel.userId(), todayStr);
                db.execSQL(sql);
            }
            sql = String.format(Locale.CHINA, "delete from learned_word_finish where userId = '%s' and word = %s;", UserModel.userId(), StringManager.sqlStr(word));
            db.execSQL(sql);
        }
        MessageEvent.post(new MessageEvent(MessageEvent.refreshWordFinishNotify, word));
    }

    /**
     * An aggregate count with no grouping returns one row, so the loop runs once; the count is 0
     * when the user has no finish rows.
     */
    public static int getFinishWordNum() {
        String sql = String.format(Locale.CHINA, "select count(userId) as num from learned_word_finish where userId = '%s';", UserModel.userId());
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int num = 0;
        while (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return num;
    }

    /**
     * Returns null for an empty word or when no row matches; if several rows matched, the last one
     * read would be kept.
     */
    public static LearnWordListModel getLearnStudyModel(String word) {
        if (StringManager.isEmpty(word)) {
            return null;
        }
        String sql = String.format(Locale.CHINA, "select * from learned_word_list where word = %s;", StringManager.sqlStr(word));
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        LearnWordListModel md = null;
        while (cursor.moveToNext()) {
            md = studyMdFromCursor(cursor);
        }
        cursor.close();
        return md;
    }

    /**
     * Joins section listIndex of the plan with all_word and filters by plan type: Learn keeps
     * words answered right at least once, Review at least twice, Finish those at FinishFlag or
     * above, and any other type keeps the whole section. Example: listIndex 2 with Finish appends
     * " and rightNum >= 4 " to the join condition.
     */
    public static List<WordInfoModel> getSectionWordList(int listIndex, WordPlanActivity.PlanListType planType) {
        String statusStr = "";
        if (planType == WordPlanActivity.PlanListType.Learn) {
            statusStr = " and rightNum > 0 ";
        } else if (planType == WordPlanActivity.PlanListType.Review) {
            statusStr = String.format(Locale.CHINA, " and rightNum > 1");
        } else if (planType == WordPlanActivity.PlanListType.Finish) {
            statusStr = String.format(Locale.CHINA, " and rightNum >= %d ", FinishFlag);
        }

        String sql = String.format(Locale.CHINA, "select w.* from all_word as w inner join learned_word_list as l on w.word = l.word  and listIndex = %d %s;", listIndex, statusStr);

        List<WordInfoModel> list = new ArrayList<>();
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            WordInfoModel md = WordInfoModel.listMdFromCursor(cursor);
            list.add(md);
        }
        cursor.close();
        return list;
    }

    /**
     * Counts what getSectionWordList would return, using the same filters but reading only
     * learned_word_list, so the two filter chains must be changed together.
     */
    public static int getSectionWordNum(int listIndex, WordPlanActivity.PlanListType planType) {
        String statusStr = "";
        if (planType == WordPlanActivity.PlanListType.Learn) {
            statusStr = " and rightNum > 0 ";
        } else if (planType == WordPlanActivity.PlanListType.Review) {
            statusStr = String.format(Locale.CHINA, " and rightNum > 1 ");
        } else if (planType == WordPlanActivity.PlanListType.Finish) {
            statusStr = String.format(Locale.CHINA, " and rightNum >= %d ", FinishFlag);
        }
        String sql = String.format(Locale.CHINA, "select count(word) as num from learned_word_list where  listIndex = %d %s;", listIndex, statusStr);
        int num = 0;
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return num;
    }

    /**
     * Builds the practice queue once and reuses it while it is non-empty; updateWord and
     * forceFinishWord shrink it, and processResetLearnList clears it so that the next call
     * rebuilds it.
     */
    public static List<String> getStudyList() {
        // The section size is the limit for every pick below.
        int num = WordModuleType.getSectionNum(WordStudyType.PkgStudyWord);
        if (studyList.size() > 0) {
            return studyList;
        }

        // Up to num new words (rightNum 0), taken in section order.
        List<String> list1 = getWordList(0, num);
        Random random = new Random();
        // rand picks which review levels join the new words: 0 takes rightNum 1 and 3, 1 takes 2
        // and 3, and 2 takes 1 and 2.
        int rand = random.nextInt(3);

        int randNum1 = 1, rand3 = 3;
        if (rand == 1) {
            randNum1 = 2;
        } else if (rand == 2) {
            rand3 = 2;
        }
        List<String> list2 = getWordList(randNum1, num);
        List<String> list3 = getWordList(rand3, num);

        if (rand == 1) {
            studyList.addAll(list2);
            studyList.addAll(list3);
            studyList.addAll(list1);
        } else if (rand == 2) {
            studyList.addAll(list2);
            studyList.addAll(list1);
            studyList.addAll(list3);
        } else {
            studyList.addAll(list1);
            studyList.addAll(list2);
            studyList.addAll(list3);
        }
        // When the picks fall short of num, up to num more unfinished words are added at random.
        // Example: num 20 with 12 new words, 3 at the first level and 0 at the second gives 15, so
        // the fill query runs.
        int diffNum = num - studyList.size();
        if (diffNum > 0) {
            List<String> diffList = getWordList(-1, num);
            studyList.addAll(diffList);
        }

        // The shuffle sets the final order, so the order of the addAll calls above never reaches
        // the caller.
        if (studyList.size() > 0) {
            Collections.shuffle(studyList);
        }
        return studyList;
    }

    /**
     * Today's counters row for the current user, or null when none has been written yet; callers
     * use that null to choose insert over update.
     */
    public static LearnWordDateModel getTodayLearnModel() {
        String sql = String.format(Locale.CHINA, "select * from learned_word_date_num where userId = '%s' and studyDate = '%s';", UserModel.userId(), DateUtils.formatServiceDate());
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        LearnWordDateModel md = null;
        while (cursor.moveToNext()) {
            md = dateMdFromCursor(cursor);
        }
        cursor.close();
        return md;
    }

    /**
     * rightNum selects the query: 0 gives new words in listIndex order, a positive value gives
     * words with exactly that count in random order, and a negative value gives any unfinished
     * word (below FinishFlag) in random order without using its own value. num caps the result.
     */
    private static List<String> getWordList(int rightNum, int num) {
        List<String> list = new ArrayList<>();
        String sql;

        if (rightNum == 0) {
            sql = String.format(Locale.CHINA, "select word from learned_word_list where  rightNum = %d order by listIndex asc limit %d;", rightNum, num);
        } else {
            if (rightNum > 0) {
                sql = String.format(Locale.CHINA, "select word from learned_word_list where  rightNum = %d order by random() limit %d;", rightNum, num);
            } else {
                sql = String.format(Locale.CHINA, "select word from learned_word_list where  rightNum < %d order by random() limit %d;", FinishFlag, num);
            }
        }
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            list.add(word);
        }
        cursor.close();
        return list;
    }

    /**
     * True when no word is below FinishFlag, which also holds for an empty learned_word_list.
     */
    public static boolean isPkgFinished() {
        String sql = String.format(Locale.CHINA, "select count(word) as num from learned_word_list where  rightNum < %d;", FinishFlag);
        int num = 0;
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            num = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        if (num == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Renumbers sections after the section size changes: words keep their listIndex order, and
     * position i gets listIndex i / num. Example: with num 20, positions 0 to 19 become section 0
     * and positions 20 to 39 become section 1. num must be positive, or the integer division
     * throws ArithmeticException.
     */
    public static void processResetIndex() {
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        List<String> list = new ArrayList<>();
        String sql = String.format(Locale.CHINA, "select word from learned_word_list order by listIndex asc;");
        SQLiteDatabase db2 = ActiveDbManager.openDatabase();
        Cursor cursor = db2.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            list.add(word);
        }
        cursor.close();
        int num = WordModuleType.getSectionNum(WordStudyType.PkgStudyWord);
        for (int i = 0; i < list.size(); i++) {
            String word = list.get(i);
            sql = String.format(Locale.CHINA, "update learned_word_list set listIndex = %d where word = %s;", i / num, StringManager.sqlStr(word));
            db.execSQL(sql);
        }
    }

    /**
     * Rebuilds the plan for the current word package. It clears the queue and the list table,
     * reads the package's words from all_word in random order, and inserts each with zero counts,
     * an empty studyDate and section i / num. The package id is used as a column name of all_word,
     * where a value of 1 marks membership. A refreshAllWordNotify event is posted at the end.
     */
    private static void processResetLearnList() {
        studyList.clear();
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        String sql = String.format("delete from learned_word_list ;");
        db.execSQL(sql);

        WordTypeItem currentItem = WordTypeItem.getCurrentItem();
        List<String> allList = new ArrayList<>();
        String sql2 = String.format(Locale.CHINA, "select word from all_word where %s = 1 order by random();", currentItem.getItem_id());
        SQLiteDatabase db2 = ActiveDbManager.openDatabase();
        Cursor cursor = db2.rawQuery(sql2, null);
        while (cursor.moveToNext()) {
            String word = cursor.getString(cursor.getColumnIndex("word"));
            allList.add(word);
        }
        cursor.close();
        int num = WordModuleType.getSectionNum(WordStudyType.PkgStudyWord);
        for (int i = 0; i < allList.size(); i++) {
            String word = allList.get(i);
            sql = String.format(Locale.CHINA, "insert or replace into learned_word_list (word,listIndex,rightNum,wrongNum,studyDate) values (%s,%d,0,0,'');", StringManager.sqlStr(word), i / num);
            db.execSQL(sql);
        }
        MessageEvent.postKey(MessageEvent.refreshAllWordNotify);
    }

    /**
     * Shows a loading alert and renumbers the sections off the main thread; it then dismisses the
     * alert and shows a toast on the main thread.
     */
    public static void resetIndex() {
        LoadAlert.showLoad("背词设置中...", null);
        AppUtils2.runInBackgroundThenMain(obj -> processResetIndex(), obj -> {
            LoadAlert.dismissLoad();
            MyTool.showToast("背词设置成功");
        });
    }

    /**
     * showTip adds the loading alert and the success toast; without it the rebuild just runs in
     * the background.
     */
    public static void resetLearnList(boolean showTip) {
        if (showTip) {
            LoadAlert.showLoad("词包设置中...", null);
            AppUtils2.runInBackgroundThenMain(obj -> processResetLearnList(), obj -> {
                LoadAlert.dismissLoad();
                MyTool.showToast("词包设置成功");
            });
        } else {
            AppUtils2.runInBackground(obj -> processResetLearnList());
        }
    }

    private static LearnWordListModel studyMdFromCursor(Cursor cursor) {
        LearnWordListModel md = new LearnWordListModel();
        md.setWord(cursor.getString(cursor.getColumnIndex("word")));
        md.setListIndex(cursor.getInt(cursor.getColumnIndex("listIndex")));
        md.setRightNum(cursor.getInt(cursor.getColumnIndex("rightNum")));
        md.setWrongNum(cursor.getInt(cursor.getColumnIndex("wrongNum")));
        md.setStudyDate(cursor.getString(cursor.getColumnIndex("studyDate")));
        return md;
    }

    /**
     * Records one answer: drops the word from the queue, raises its rightNum or wrongNum, and
     * updates today's counters. A word with no learned_word_list row changes nothing beyond the
     * queue removal.
     */
    public static void updateWord(String word, boolean isRight) {
        if (StringManager.isEmpty(word)) {
            return;
        }
        LearnWordMG.studyList.remove(word);
        LearnWordListModel studyMd = getLearnStudyModel(word);
        if (studyMd != null) {
            SQLiteDatabase db = ActiveDbManager.openDatabase();
            String sql;
            // studyDate keeps the day of the first answer; only an empty value, as inserted by
            // processResetLearnList, is replaced by today's date.
            String studyDate = studyMd.getStudyDate();
            if (StringManager.isEmpty(studyDate)) {
                studyDate = DateUtils.formatServiceDate();
            }
            int rightNum = studyMd.getRightNum();
            if (isRight) {
                rightNum++;
            }
            int wrongNum = studyMd.getWrongNum();
            if (!isRight) {
                wrongNum++;
            }
            sql = String.format(Locale.CHINA, "update learned_word_list set studyDate = '%s', rightNum = %d,  wrongNum = %d where word = %s;", studyDate, rightNum, wrongNum, StringManager.sqlStr(word));
            db.execSQL(sql);

            if (isRight) {
                LearnWordDateModel currentLearnModel = getTodayLearnModel();
                String todayStr = DateUtils.formatServiceDate();
                if (currentLearnModel != null) {
                    int newNum = 0, reviewNum = 0, finishedNum = 0;
                    // The new rightNum picks the counter: 1 counts as a new word, FinishFlag or
                    // above as finished, and 2 or 3 as review. The >= test must come before > 1
                    // because 4 also passes > 1. Example: rightNum going from 3 to 4 adds 1 to
                    // finishNum and leaves the rest unchanged.
                    if (rightNum == 1) {
                        newNum = currentLearnModel.getNewNum() + 1;
                        reviewNum = currentLearnModel.getReviewNum();
                        finishedNum = currentLearnModel.getFinishNum();
                    } else if (rightNum >= FinishFlag) {
                        newNum = currentLearnModel.getNewNum();
                        reviewNum = currentLearnModel.getReviewNum();
                        finishedNum = currentLearnModel.getFinishNum() + 1;
                    } else if (rightNum > 1) {
                        newNum = currentLearnModel.getNewNum();
                        reviewNum = currentLearnModel.getReviewNum() + 1;
                        finishedNum = currentLearnModel.getFinishNum();
                    }
                    sql = String.format(Locale.CHINA, "update learned_word_date_num set  newNum = %d, reviewNum=%d,finishNum=%d where userId = '%s' and studyDate = '%s';", newNum, reviewNum, finishedNum, UserModel.userId(), todayStr);
                    db.execSQL(sql);
                } else {
                    int newNum = 0;
                    int reviewNum = 0, finishedNum = 0;
                    if (rightNum == 1) {
                        newNum = 1;
                    } else if (rightNum >= FinishFlag) {
                        finishedNum = 1;
                    } else if (rightNum > 1) {
                        reviewNum = 1;
                    }
                    sql = String.format(Locale.CHINA, "insert or replace into learned_word_date_num(userId, studyDate,newNum,reviewNum,finishNum,wrongNum) values('%s','%s',%d,%d,%d,%d);", UserModel.userId(), todayStr, newNum, reviewNum, finishedNum, 0);
                    db.execSQL(sql);
                }
                // Reaching or passing FinishFlag writes the finish row with the current time.
                if (rightNum >= FinishFlag) {
                    sql = String.format(Locale.CHINA, "insert or replace into learned_word_finish(userId,word,finishDate,finishTime) values('%s',%s,'%s','%s');", UserModel.userId(), StringManager.sqlStr(word), todayStr, DateUtils.now());
                    db.execSQL(sql);
                }
            } else {
                // A wrong answer only changes wrongNum; today's row is matched by its stored
                // studyDate, which equals today's date because the row was looked up by it.
                LearnWordDateModel currentLearnModel = getTodayLearnModel();
                if (currentLearnModel != null) {
                    sql = String.format(Locale.CHINA, "update learned_word_date_num set  wrongNum=%d where userId = '%s' and studyDate = '%s';", currentLearnModel.getWrongNum() + 1, UserModel.userId(), currentLearnModel.getStudyDate());
                    db.execSQL(sql);
                } else {
                    sql = String.format(Locale.CHINA, "insert or replace into learned_word_date_num(userId, studyDate,newNum,reviewNum,finishNum,wrongNum) values('%s','%s',%d,%d,%d,%d);", UserModel.userId(), DateUtils.formatServiceDate(), 0, 0, 0, 1);
                    db.execSQL(sql);
                }
            }
        }
    }

    /**
     * Loads one page of 100 words: All pages come from the current package, and Finished pages
     * come from learned_word_finish with the newest first. Page 0 must be requested first, because
     * it clears the matching static list and, for All, draws a new seed. Types other than All and
     * Finished use the All query and are kept in neither list.
     */
    public static List<WordInfoModel> getWordList(WordStatusType wordType, int pageNum) {
        if (pageNum == 0) {
            if (wordType == WordStatusType.All) {
                LearnWordMG.tingAllList.clear();
                // The seed lies between 1 and 2147483646, so it is never a multiple of the modulus
                // used in the ordering below.
                allOrderSeed = new Random().nextInt(2147483646) + 1;
            } else if (wordType == WordStatusType.Finished) {
                LearnWordMG.tingFinishList.clear();
            }
        }
        WordTypeItem currentItem = WordTypeItem.getCurrentItem();
        // The random order comes from the seed drawn at page 0, so later pages continue the same
        // order without repeating or skipping words.
        String sql = String.format(Locale.CHINA, "select * from all_word where %s = 1 order by (rowid * %d) %% 2147483647, rowid limit %d, 100", currentItem.getItem_id(), allOrderSeed, pageNum * 100);

        if (wordType == WordStatusType.Finished) {
            sql = String.format(Locale.CHINA, "select a.* from all_word as a inner join learned_word_finish as f on a.word=f.word order by f.finishTime desc limit %d, 100", pageNum * 100);
        }

        List<WordInfoModel> list = new ArrayList<>();
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            WordInfoModel md = WordInfoModel.listMdFromCursor(cursor);
            list.add(md);
            if (wordType == WordStatusType.All) {
                LearnWordMG.tingAllList.add(md);
            } else {
                if (wordType == WordStatusType.Finished) {
                    LearnWordMG.tingFinishList.add(md);
                }
            }
        }
        cursor.close();
        return list;
    }

}
