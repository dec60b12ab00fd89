/*
 * Keeps English dictionary entries in the local SQLite table all_word and per-user word lists
 * (collected, searched, learned) in their own tables, and fetches entries from the server when the
 * local row is missing or incomplete. Static lookups go in layers: an exact local row whose
 * requested flag is 1 is used directly; otherwise requestWord asks the server and saves the answer
 * with saveToLocal; if that yields nothing, getModel walks inflection and case candidates from
 * getWordsArray. Instances hold the raw column strings, several of them JSON, and parse them
 * lazily into cached lists and section lists the first time a getter is called. A static cache of
 * collected words and a static set of words already requested from the server are shared across
 * all instances.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.textView.SGMTextView;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.detail.word.detail.newDetail.model.IBase;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionContainerMD;
import com.android.dxyy.detail.word.detail.newDetail.model.WordSectionType;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.MessageEvent;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tab4.word.LearnedWordType;
import com.android.dxyy.word.wordModule.WordYouDaoModel;
import com.android.dxyy.word.wordType.WordTypeItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Column lookups use getColumnIndex, so every cursor read below assumes the queried table has a
 * column with that exact name.
 */
@SuppressLint("Range")
public class WordInfoModel extends BaseModel implements Comparable<WordInfoModel> {
    /**
     * Cached collected words for the user in wordListUserId. addCollectWord and deleteLearnedWord
     * change it in place, and collectWordList rebuilds it when the user id changes.
     */
    private static List<String> wordList;
    private static String wordListUserId;
    /**
     * Words for which requestWord got a successful server response in this process, even when the
     * body held no model. getLocalModel checks it so that it does not send a second request for
     * the same word.
     */
    private static Set<String> NetWordSet = new HashSet();
    /**
     * This list and the other List fields are caches filled on the first getter call. Setting the
     * raw string afterwards does not clear the cached list.
     */
    private List<EnCnModel> exampleArray;
    private String examples;
    private List<WordSectionContainerMD> fourList;
    private String i_base;
    private String i_bx;
    private String i_cg;
    private String i_cl;
    private String i_cz;
    private String i_fy;
    private String i_lj;
    private String i_ly;
    private String i_ty;
    private String i_yy;
    private String i_zt;
    private List<EnCnModel> jiYiArray;
    private String jiyi_word;
    private String level;
    private List<WordSectionContainerMD> oneList;
    private String pron;
    /**
     * 1 once the row was written by saveToLocal, which always stores 1. Rows read with 0 make
     * getModel go to the server.
     */
    private int requested;
    private List<EnCnModel> sameWordArray;
    private String same_word;
    private List<EnCnModel> shortSentenceArray;
    private String short_sentence;
    private List<WordSectionContainerMD> threeList;
    private String trans;
    private List<String> transArray;
    private String transString;
    private List<WordSectionContainerMD> twoList;
    private String word;
    private String yy_content;
    private String yy_dj;
    private String yy_end;
    private String yy_family;
    private String yy_image;
    private String yy_mean;
    private String yy_pron;
    private String yy_root;
    private String yy_start;
    /**
     * Parsed form of i_base, filled once by getIBase.
     */
    private IBase _iBase = null;

    /**
     * Does nothing when no user is logged in or the word is empty. collectWordList is called
     * before the insert, so a stale cache is reloaded from the database first and the new word is
     * then appended; a word that is already collected is appended to the in-memory list a second
     * time.
     */
    public static void addCollectWord(String word) {
        if (!UserModel.isLogin()) {
            return;
        }
        if (StringManager.isEmpty(word)) {
            return;
        }
        collectWordList().add(word);
        // insert or replace lets a repeated collect overwrite the earlier row's time instead of
        // failing.
        ActiveDbManager.openDatabase().execSQL(String.format(Locale.CHINA, "insert or replace into user_collected_word (userId ,word, time) values (%s, %s, %s)", StringManager.sqlStr(UserModel.userId()), StringManager.sqlStr(word), StringManager.sqlStr(DateUtils.now())));
        // Listeners of wordCollectChanged refresh their collected-word views.
        MessageEvent.postKey(MessageEvent.wordCollectChanged);
    }

    /**
     * Same guards as addCollectWord. Searched words have no in-memory cache, so only the table is
     * written before yiChaWordNotify is posted.
     */
    public static void addUserSearchedWord(String word) {
        if (!UserModel.isLogin()) {
            return;
        }
        if (StringManager.isEmpty(word)) {
            return;
        }
        ActiveDbManager.openDatabase().execSQL(String.format(Locale.CHINA, "insert or replace into user_searched_word (userId ,word, time) values (%s, %s, %s)", StringManager.sqlStr(UserModel.userId()), StringManager.sqlStr(word), StringManager.sqlStr(DateUtils.now())));
        MessageEvent.postKey(MessageEvent.yiChaWordNotify);
    }

    /**
     * The table name comes from type.getKey(). All of the current user's rows are deleted. No
     * event is posted and the collected-word cache is left untouched, even for the collected type.
     */
    public static void clearLearnedWord(LearnedWordType type) {
        ActiveDbManager.openDatabase().execSQL(String.format(Locale.CHINA, "delete from %s where userId = '%s'", type.getKey(), UserModel.userId()));
    }

    /**
     * The cache is reused while String.valueOf(userId) matches the stored id. Logging in as
     * another user reloads it from user_collected_word, and the same list object is returned on
     * each call so callers see later add/remove changes.
     */
    public static List<String> collectWordList() {
        String uid = String.valueOf(UserModel.userId());
        if (wordList == null || !uid.equals(wordListUserId)) {
            wordListUserId = uid;
            wordList = new ArrayList();
            Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select word from user_collected_word where userId = '%s'", UserModel.userId()), null);
            while (rawQuery.moveToNext()) {
                wordList.add(rawQuery.getString(rawQuery.getColumnIndex("word")));
            }
            rawQuery.close();
        }
        return wordList;
    }

    /**
     * For the collected type the word is also removed from the cached list so isCollected-style
     * checks on the list stay in step with the table. Every other type only posts yiChaWordNotify.
     */
    public static void deleteLearnedWord(LearnedWordType type, String word) {
        ActiveDbManager.openDatabase().execSQL(String.format(Locale.CHINA, "delete from %s where userId = '%s' and word = %s;", type.getKey(), UserModel.userId(), StringManager.sqlStr(word)));
        if (type == LearnedWordType.ShouCang) {
            collectWordList().remove(word);
            MessageEvent.postKey(MessageEvent.wordCollectChanged);
            return;
        }
        MessageEvent.postKey(MessageEvent.yiChaWordNotify);
    }

    /**
     * The category id is used as a column name in all_word; rows flagged 1 in that column are
     * returned. listMdFromCursor fills only word, pron, trans and yy_image, which keeps the list
     * rows light.
     */
    public static List<WordInfoModel> getAllWordList(WordTypeItem item) {
        String format = String.format(Locale.CHINA, "select * from all_word where %s = 1;", item.getItem_id());
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(format, null);
        while (rawQuery.moveToNext()) {
            arrayList.add(listMdFromCursor(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    // Builds likely inflected forms of a word for highlighting it in text.
    public static List<String> getHighWordsArray(String word) {
        // Null or empty input gives an empty list. A leading or trailing apostrophe causes every
        // apostrophe in the word to be removed.
        if (word == null || word.length() == 0) {
            return new ArrayList();
        }
        if (word.startsWith("'") || word.endsWith("'")) {
            word = word.replace("'", "");
        }
        ArrayList arrayList = new ArrayList();
        // The word itself is always the first entry. For example, "stop" (length 4) yields stop,
        // stops, stopes, stoped, stopd, stoping, stopping, stopped.
        arrayList.add(word);
        int length = word.length();
        // Only the first matching ending is used because of the else-if chain. For example,
        // "study" adds "studies" and "studied", and "make" adds "making".
        if (word.endsWith("e") && length > 2) {
            arrayList.add(word.substring(0, length - 1) + "ing");
        } else if (word.endsWith("y") && length > 2) {
            arrayList.add(word.substring(0, length - 1) + "ies");
            arrayList.add(word.substring(0, length - 1) + "ied");
        } else if (word.endsWith("f") && length > 2) {
            arrayList.add(word.substring(0, length - 1) + "ves");
        } else if (word.endsWith("fe") && length > 3) {
            arrayList.add(word.substring(0, length - 2) + "ves");
        }
        // These suffixes are appended to every word whether or not they form real English, so
        // callers get over-generated forms; extra forms simply never match in the text.
        arrayList.add(word + "s");
        arrayList.add(word + "es");
        arrayList.add(word + "ed");
        arrayList.add(word + "d");
        arrayList.add(word + "ing");
        // Doubling the last letter only applies to words longer than 3 letters. So "stop" gets
        // "stopping" but "run" never gets "running".
        if (length > 3) {
            String substring = word.substring(length - 1, length);
            arrayList.add(word + substring + "ing");
            arrayList.add(word + substring + "ed");
        }
        // Irregular forms are listed only for these two words.
        if (word.equals("do")) {
            arrayList.add("did");
            arrayList.add("done");
            arrayList.add("don't");
            arrayList.add("didn't");
        } else if (word.equals("are")) {
            arrayList.add("were");
        }
        // These branches run the other way and turn an inflected form back into a base. The most
        // specific ending is tested first because "ies" and "ves" also end in "es" and "s". For
        // example, "cities" gives "city", and "wolves" gives "wolfe" and "wolf".
        if (word.endsWith("ies") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "y");
        } else if (word.endsWith("ied") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "y");
        } else if (word.endsWith("ves") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "fe");
            arrayList.add(word.substring(0, length - 3) + "f");
        } else if (word.endsWith("es") && length > 3) {
            arrayList.add(word.substring(0, length - 2));
        } else if (word.endsWith("ed") && length > 3) {
            arrayList.add(word.substring(0, length - 2) + "e");
            arrayList.add(word.substring(0, length - 2));
        } else if (word.endsWith("s") && length > 2) {
            arrayList.add(word.substring(0, length - 1));
        }
        return arrayList;
    }

    /**
     * The count query returns one row. The loop keeps the value from the last row, and the result
     * stays 0 if no row comes back.
     */
    public static int getLearnedWordNum(LearnedWordType type) {
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select count(word) as num from %s where userId = '%s'", type.getKey(), UserModel.userId()), null);
        int i = 0;
        while (rawQuery.moveToNext()) {
            i = rawQuery.getInt(rawQuery.getColumnIndex("num"));
        }
        rawQuery.close();
        return i;
    }

    /**
     * Paging is in blocks of 100, newest first by the user table's time. For example, i = 2 gives
     * "limit 200, 100". Words without a row in all_word are dropped by the join.
     */
    public static List<WordInfoModel> getLearnedWords(LearnedWordType type, int i) {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select w.* from all_word as w inner join %s as s where s.word = w.word and s.userId = '%s' order by s.time desc limit %d, 100", type.getKey(), UserModel.userId(), Integer.valueOf(i * 100)), null);
        while (rawQuery.moveToNext()) {
            arrayList.add(mdFromCursor(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Lookup that accepts a lowercase match and ends in the inflection fallback. It calls back
     * with a model or with null after a toast.
     */
    public static void getLocalModel(final String word, final WordModelCallback wordModelCallback) {
        WordInfoModel modelExact = getModelExact(word, true);
        // Only a row filled from the server (requested = 1) is accepted directly. A row with 0
        // still goes through the request path.
        if (modelExact != null && modelExact.getRequested() == 1) {
            wordModelCallback.callback(modelExact);
        } else if (NetWordSet.contains(word)) {
            WordInfoModel model = getModel(word);
            if (model != null) {
                wordModelCallback.callback(model);
                return;
            }
            MyTool.showToast("未查到该单词");
            wordModelCallback.callback(null);
        } else {
            // On a null result, onLocalRequestResult runs the same inflection fallback as the
            // branch above.
            requestWord(word, model -> onLocalRequestResult(wordModelCallback, word, model));
        }
    }

    /**
     * Unlike getLocalModel, only the exact spelling is checked first. When the server returns
     * nothing, control passes to getLocalModel. On a failed request NetWordSet is not updated, so
     * getLocalModel sends one more request before falling back to inflections: at most two network
     * calls per getModel.
     */
    public static void getModel(final String word, final WordModelCallback wordModelCallback) {
        WordInfoModel modelExact = getModelExact(word, false);
        if (modelExact == null || modelExact.getRequested() == 0) {
            requestWord(word, model -> onModelRequestResult(wordModelCallback, word, model));
        } else {
            wordModelCallback.callback(modelExact);
        }
    }

    /**
     * Returns the local all_word row for the word as given, then for its lowercase form when
     * withLowerCase is true. For an already lowercase word the same query runs twice. If several
     * rows match, the loop keeps the last one.
     */
    public static WordInfoModel getModelExact(String word, boolean withLowerCase) {
        if (word == null || word.length() == 0) {
            return null;
        }
        ArrayList<String> candidates = new ArrayList<>();
        candidates.add(word);
        if (withLowerCase) {
            candidates.add(word.toLowerCase());
        }
        SQLiteDatabase openDatabase = ActiveDbManager.openDatabase();
        WordInfoModel wordInfoModel = null;
        // Candidates are tried in order, and the first one with a row wins, so the original
        // spelling beats the lowercase one.
        for (String candidate : candidates) {
            Cursor rawQuery = openDatabase.rawQuery(String.format(Locale.CHINA, "select * from all_word where word = %s", StringManager.sqlStr(candidate)), null);
            while (rawQuery.moveToNext()) {
                wordInfoModel = mdFromCursor(rawQuery);
            }
            rawQuery.close();
            if (wordInfoModel != null) {
                return wordInfoModel;
            }
        }
        return null;
    }

    /**
     * Only rows with a pron, a level, and non-empty trans and examples JSON are eligible, and
     * exceptWord is excluded. When fewer rows qualify, fewer than count are returned.
     */
    public static List<WordInfoModel> getRandomList(int count, String exceptWord) {
        ArrayList arrayList = new ArrayList();
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select * from all_word  where pron != '' and trans != '[]'  and word != %s and level !='' and examples != '[]' order by random() limit %d", StringManager.sqlStr(exceptWord), Integer.valueOf(count)), null);
        while (rawQuery.moveToNext()) {
            arrayList.add(mdFromCursor(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Empty or null input returns an empty list without a query. Result order follows the
     * database, not the input list, and words missing from all_word are simply absent.
     */
    public static List<WordInfoModel> getWordListBy(List<String> list) {
        ArrayList arrayList = new ArrayList();
        if (list == null || list.size() == 0) {
            return arrayList;
        }
        StringBuilder sb = new StringBuilder();
        // Each word is quoted with single quotes doubled, so ["it's", "go"] becomes 'it''s','go'.
        // The last element is appended separately so that no trailing comma is left.
        for (int i = 0; i < list.size() - 1; i++) {
            sb.append("'" + list.get(i).replace("'", "''") + "',");
        }
        sb.append("'" + list.get(list.size() - 1).replace("'", "''") + "'");
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select * from all_word  where word in (%s)", sb.toString()), null);
        while (rawQuery.moveToNext()) {
            arrayList.add(mdFromCursor(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    // Builds candidate base forms and case variants of a word for dictionary lookup.
    public static List<String> getWordsArray(String word) {
        // The result order matters: getModel returns the first candidate that has a row, so the
        // exact and case variants are tried before any stripped form.
        if (word == null || word.length() == 0) {
            return new ArrayList();
        }
        if (word.startsWith("'") || word.endsWith("'")) {
            word = word.replace("'", "");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(word);
        if (word.length() > 1) {
            // Capitalised, lowercase and uppercase forms are added even when they equal the
            // original, which can cause repeated queries in getModel.
            arrayList.add(word.substring(0, 1).toUpperCase() + word.substring(1));
        }
        arrayList.add(word.toLowerCase());
        arrayList.add(word.toUpperCase());
        int length = word.length();
        // For example, "running" (length 7) adds "runne", "runn", and, since the length is over 5,
        // "run". The later length > 4 rule also adds "runnin" and "runni".
        if (word.endsWith("ing") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "e");
            arrayList.add(word.substring(0, length - 3));
            if (length > 5) {
                arrayList.add(word.substring(0, length - 4));
            }
        }
        // Unlike getHighWordsArray, these checks are independent ifs, so one word can collect
        // several bases. For example, "cities" adds "city", "citi", "citie", then "citie" and
        // "citi" again.
        if (word.endsWith("ies") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "y");
        }
        if (word.endsWith("ied") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "y");
        }
        if (word.endsWith("ves") && length > 3) {
            arrayList.add(word.substring(0, length - 3) + "fe");
            arrayList.add(word.substring(0, length - 3) + "f");
        }
        if (word.endsWith("es") && length > 2) {
            arrayList.add(word.substring(0, length - 2));
        }
        if (word.endsWith("ed") && length > 2) {
            arrayList.add(word.substring(0, length - 2) + "e");
            arrayList.add(word.substring(0, length - 2));
        }
        if (word.endsWith("s") && length > 1) {
            arrayList.add(word.substring(0, length - 1));
        }
        // Blindly dropping one or two trailing letters catches endings not listed above, but it
        // can also hit an unrelated shorter word.
        if (length > 4) {
            arrayList.add(word.substring(0, length - 1));
            arrayList.add(word.substring(0, length - 2));
        }
        return arrayList;
    }

    /**
     * True when at least one row exists for the current user and word.
     */
    public static boolean isCollected(String word) {
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select * from user_collected_word where userId = '%s' and word = %s", UserModel.userId(), StringManager.sqlStr(word)), null);
        boolean collected = false;
        while (rawQuery.moveToNext()) {
            collected = true;
        }
        rawQuery.close();
        return collected;
    }

    /**
     * Lightweight mapping for list screens. Every other field stays null and requested stays 0, so
     * these models would be treated as incomplete by getModel.
     */
    public static WordInfoModel listMdFromCursor(Cursor cursor) {
        AppCodeModel model = AppCodeModel.getModel();
        String string = cursor.getString(cursor.getColumnIndex("trans"));
        WordInfoModel wordInfoModel = new WordInfoModel();
        wordInfoModel.setWord(cursor.getString(cursor.getColumnIndex("word")));
        wordInfoModel.setPron(cursor.getString(cursor.getColumnIndex("pron")));
        // The trans column is stored in a form that MyTool.jem converts using the app code model's
        // main code. saveToLocal applies MyTool.jam with the same code before writing.
        wordInfoModel.setTrans(MyTool.jem(string, model.getMainCode()));
        wordInfoModel.setYy_image(cursor.getString(cursor.getColumnIndex("yy_image")));
        return wordInfoModel;
    }

    /**
     * Full row mapping. The columns passed through MyTool.jem here (trans, short_sentence, i_bx,
     * i_cg, i_cl, i_zt, i_lj) are exactly the ones saveToLocal writes through MyTool.jam, so a
     * column added to one side needs the matching change on the other.
     */
    public static WordInfoModel mdFromCursor(Cursor cursor) {
        AppCodeModel model = AppCodeModel.getModel();
        String string = cursor.getString(cursor.getColumnIndex("trans"));
        String string2 = cursor.getString(cursor.getColumnIndex("short_sentence"));
        String string3 = cursor.getString(cursor.getColumnIndex("i_bx"));
        String string4 = cursor.getString(cursor.getColumnIndex("i_cg"));
        String string5 = cursor.getString(cursor.getColumnIndex("i_cl"));
        String string6 = cursor.getString(cursor.getColumnIndex("i_zt"));
        String string7 = cursor.getString(cursor.getColumnIndex("i_lj"));
        WordInfoModel wordInfoModel = new WordInfoModel();
        wordInfoModel.setWord(cursor.getString(cursor.getColumnIndex("word")));
        wordInfoModel.setPron(cursor.getString(cursor.getColumnIndex("pron")));
        wordInfoModel.setTrans(MyTool.jem(string, model.getMainCode()));
        wordInfoModel.setShort_sentence(MyTool.jem(string2, model.getMainCode()));
        wordInfoModel.setLevel(cursor.getString(cursor.getColumnIndex("level")));
        wordInfoModel.setExamples(cursor.getString(cursor.getColumnIndex("examples")));
        wordInfoModel.setSame_word(cursor.getString(cursor.getColumnIndex("same_word")));
        wordInfoModel.setJiyi_word(cursor.getString(cursor.getColumnIndex("jiyi_word")));
        // Carries the stored flag through so the lookup methods can tell a row filled from the
        // server from a partial one.
        wordInfoModel.setRequested(cursor.getInt(cursor.getColumnIndex("requested")));
        wordInfoModel.setI_base(cursor.getString(cursor.getColumnIndex("i_base")));
        wordInfoModel.setI_bx(MyTool.jem(string3, model.getMainCode()));
        wordInfoModel.setI_cg(MyTool.jem(string4, model.getMainCode()));
        wordInfoModel.setI_ty(cursor.getString(cursor.getColumnIndex("i_ty")));
        wordInfoModel.setI_fy(cursor.getString(cursor.getColumnIndex("i_fy")));
        wordInfoModel.setI_cz(cursor.getString(cursor.getColumnIndex("i_cz")));
        wordInfoModel.setI_ly(cursor.getString(cursor.getColumnIndex("i_ly")));
        wordInfoModel.setI_cl(MyTool.jem(string5, model.getMainCode()));
        wordInfoModel.setI_yy(cursor.getString(cursor.getColumnIndex("i_yy")));
        wordInfoModel.setI_zt(MyTool.jem(string6, model.getMainCode()));
        wordInfoModel.setI_lj(MyTool.jem(string7, model.getMainCode()));
        wordInfoModel.setYy_mean(cursor.getString(cursor.getColumnIndex("yy_mean")));
        wordInfoModel.setYy_pron(cursor.getString(cursor.getColumnIndex("yy_pron")));
        wordInfoModel.setYy_image(cursor.getString(cursor.getColumnIndex("yy_image")));
        wordInfoModel.setYy_dj(cursor.getString(cursor.getColumnIndex("yy_dj")));
        wordInfoModel.setYy_content(cursor.getString(cursor.getColumnIndex("yy_content")));
        wordInfoModel.setYy_start(cursor.getString(cursor.getColumnIndex("yy_start")));
        wordInfoModel.setYy_end(cursor.getString(cursor.getColumnIndex("yy_end")));
        wordInfoModel.setYy_family(cursor.getString(cursor.getColumnIndex("yy_family")));
        wordInfoModel.setYy_root(cursor.getString(cursor.getColumnIndex("yy_root")));
        return wordInfoModel;
    }

    // Falls back to the local inflection lookup when the network request finds nothing.
    private static void onLocalRequestResult(WordModelCallback wordModelCallback, String word, WordInfoModel wordInfoModel) {
        // A server model is passed on as is; it was already saved by requestWord.
        if (wordInfoModel != null) {
            wordModelCallback.callback(wordInfoModel);
        } else {
            WordInfoModel model = getModel(word);
            if (model != null) {
                wordModelCallback.callback(model);
            } else {
                MyTool.showToast("未查到该单词");
                wordModelCallback.callback(null);
            }
        }
    }

    /**
     * Network-first path used by getModel. A null server result hands over to getLocalModel, which
     * also tries the lowercase spelling and then inflections.
     */
    private static void onModelRequestResult(WordModelCallback wordModelCallback, String word, WordInfoModel wordInfoModel) {
        if (wordInfoModel != null) {
            wordModelCallback.callback(wordInfoModel);
        } else {
            getLocalModel(word, wordModelCallback);
        }
    }

    /**
     * Sends the word to the GetWordInfo endpoint. On success the word is always added to
     * NetWordSet. A parsed model is saved with requested = 1, so the next lookup finds it locally.
     * A success without a model and any failure both call back with null.
     */
    public static void requestWord(final String word, final WordModelCallback wordModelCallback) {
        MyJSONObject myJSONObject = new MyJSONObject();
        myJSONObject.put("word", word);
        RequestMg.sendRequest(HTTP.GetWordInfo, myJSONObject, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                WordInfoModel.NetWordSet.add(word);
                WordInfoModel wordInfoModel = responseModel.getModel(WordInfoModel.class);
                if (wordInfoModel != null) {
                    wordInfoModel.saveToLocal();
                    wordModelCallback.callback(wordInfoModel);
                    return;
                }
                wordModelCallback.callback(null);
            }

            @Override
            public void fail(int i, String str2) {
                wordModelCallback.callback(null);
            }
        });
    }

    /**
     * Builds an entry from a public dictionary's JSON result. It is accepted only when oq, sm and
     * a non-empty basic list are all present. The list fields are set to "[]" and level to "", so
     * later parsing gives empty lists rather than null strings, and the entry is saved locally
     * before the callback.
     */
    private static void requestYouDaoWordInfo(final String word, final WordModelCallback wordModelCallback) {
        RequestMg.beginGetRequest("https://dict.youdao.com/jsonresult?q=" + word + "&pos=yidu&type=1", new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                WordYouDaoModel wordYouDaoModel = new Gson().fromJson(responseModel.getData(), WordYouDaoModel.class);
                if (wordYouDaoModel != null && !StringManager.isEmpty(wordYouDaoModel.getOq()) && !StringManager.isEmpty(wordYouDaoModel.getSm()) && wordYouDaoModel.getBasic() != null && wordYouDaoModel.getBasic().size() > 0) {
                    WordInfoModel wordInfoModel = new WordInfoModel();
                    wordInfoModel.setWord(word);
                    // sm is wrapped in square brackets so the pron has the same bracketed shape as
                    // the server entries.
                    wordInfoModel.setPron("[" + wordYouDaoModel.getSm() + "]");
                    // transArray is set directly, so getTransArray uses this list instead of
                    // parsing trans.
                    wordInfoModel.setTransArray(wordYouDaoModel.getBasic());
                    wordInfoModel.setTrans(new Gson().toJson(wordYouDaoModel.getBasic()));
                    wordInfoModel.setLevel("");
                    wordInfoModel.setJiyi_word("[]");
                    wordInfoModel.setSame_word("[]");
                    wordInfoModel.setExamples("[]");
                    wordInfoModel.setShort_sentence("[]");
                    wordInfoModel.saveToLocal();
                    wordModelCallback.callback(wordInfoModel);
                    return;
                }
                wordModelCallback.callback(null);
            }

            @Override
            public void fail(int i, String str2) {
                wordModelCallback.callback(null);
            }
        });
    }

    /**
     * Prefix search. Single quotes are doubled for the SQL literal, shorter words come first, and
     * pages hold 30 rows. For example, pageNum 1 gives offset 30. A null word returns an empty
     * list.
     */
    public static List<WordInfoModel> searchWord(String word, int pageNum) {
        ArrayList arrayList = new ArrayList();
        if (word == null) {
            return arrayList;
        }
        Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(String.format(Locale.CHINA, "select * from all_word where word like '%s%%' order by length(word) limit %d, 30", word.replace("'", "''"), Integer.valueOf(pageNum * 30)), null);
        while (rawQuery.moveToNext()) {
            arrayList.add(mdFromCursor(rawQuery));
        }
        rawQuery.close();
        return arrayList;
    }

    /**
     * Falls back to pron when there is no IBase or no ph_en. When ph_en holds two forms joined by
     * " , ", the first one is closed with a bracket: "[x , y]" splits into "[x" and "y]" and
     * returns "[x]".
     */
    public String getENPron() {
        if (getIBase() == null) {
            return getPron();
        }
        if (StringManager.isEmpty(getIBase().getPh_en())) {
            return getPron();
        }
        String[] split = getIBase().getPh_en().split(" , ");
        if (split.length > 1) {
            return split[0] + "]";
        }
        return getIBase().getPh_en();
    }

    /**
     * Parsed once from the examples JSON through StringManager.getList. getJiYiArray,
     * getSameWordArray and getShortSentenceArray cache their own strings the same way.
     */
    public List<EnCnModel> getExampleArray() {
        if (this.exampleArray == null) {
            this.exampleArray = StringManager.getList(EnCnModel[].class, this.examples);
        }
        return this.exampleArray;
    }

    public String getExamples() {
        return this.examples;
    }

    /**
     * Returns null whenever i_base is empty, even if a parsed value was cached before. Otherwise
     * Gson parses the JSON once into _iBase.
     */
    public IBase getIBase() {
        if (StringManager.isEmpty(getI_base())) {
            return null;
        }
        if (this._iBase == null) {
            this._iBase = new Gson().fromJson(getI_base(), IBase.class);
        }
        return this._iBase;
    }

    public String getI_base() {
        return this.i_base;
    }

    public String getI_bx() {
        return this.i_bx;
    }

    public String getI_cg() {
        return this.i_cg;
    }

    public String getI_cl() {
        return this.i_cl;
    }

    public String getI_cz() {
        return this.i_cz;
    }

    public String getI_fy() {
        return this.i_fy;
    }

    public String getI_lj() {
        return this.i_lj;
    }

    public String getI_ly() {
        return this.i_ly;
    }

    public String getI_ty() {
        return this.i_ty;
    }

    public String getI_yy() {
        return this.i_yy;
    }

    public String getI_zt() {
        return this.i_zt;
    }

    public List<EnCnModel> getJiYiArray() {
        if (this.jiYiArray == null) {
            this.jiYiArray = StringManager.getList(EnCnModel[].class, this.jiyi_word);
        }
        return this.jiYiArray;
    }

    public String getJiyi_word() {
        return this.jiyi_word;
    }

    /**
     * Never returns null, so callers such as saveToLocal can split the result without a null
     * check.
     */
    public String getLevel() {
        String str = this.level;
        return str == null ? "" : str;
    }

    /**
     * Each section list is built once, and a section is added only when its source string is
     * non-empty, so an entry without i_lj gets an empty list, not null. Later changes to the
     * fields do not rebuild the list.
     */
    public List<WordSectionContainerMD> getListFour() {
        if (this.fourList == null) {
            this.fourList = new ArrayList();
            if (!StringManager.isEmpty(getI_lj())) {
                this.fourList.add(new WordSectionContainerMD(WordSectionType.LiJv, this));
            }
        }
        return this.fourList;
    }

    /**
     * The list order follows the if order below: BinXi, CiGenCiZui, CiZuDaPei, TongYiCi, FanYiCi,
     * TongGenCi, LiYu. Reordering these blocks reorders the sections.
     */
    public List<WordSectionContainerMD> getListOne() {
        if (this.oneList == null) {
            this.oneList = new ArrayList();
            if (!StringManager.isEmpty(getI_bx())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.BinXi, this));
            }
            if (!StringManager.isEmpty(getI_cg())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.CiGenCiZui, this));
            }
            if (!StringManager.isEmpty(getI_cz())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.CiZuDaPei, this));
            }
            if (!StringManager.isEmpty(getI_ty())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.TongYiCi, this));
            }
            if (!StringManager.isEmpty(getI_fy())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.FanYiCi, this));
            }
            if (!StringManager.isEmpty(getSame_word())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.TongGenCi, this));
            }
            if (!StringManager.isEmpty(getI_ly())) {
                this.oneList.add(new WordSectionContainerMD(WordSectionType.LiYu, this));
            }
        }
        return this.oneList;
    }

    public List<WordSectionContainerMD> getListThree() {
        if (this.threeList == null) {
            this.threeList = new ArrayList();
            if (!StringManager.isEmpty(getI_zt())) {
                this.threeList.add(new WordSectionContainerMD(WordSectionType.ZhenTi, this));
            }
        }
        return this.threeList;
    }

    public List<WordSectionContainerMD> getListTwo() {
        if (this.twoList == null) {
            this.twoList = new ArrayList();
            if (!StringManager.isEmpty(getI_cl())) {
                this.twoList.add(new WordSectionContainerMD(WordSectionType.Colline, this));
            }
            if (!StringManager.isEmpty(getI_yy())) {
                this.twoList.add(new WordSectionContainerMD(WordSectionType.YingYing, this));
            }
        }
        return this.twoList;
    }

    public String getPron() {
        return this.pron;
    }

    public int getRequested() {
        return this.requested;
    }

    public List<EnCnModel> getSameWordArray() {
        if (this.sameWordArray == null) {
            this.sameWordArray = StringManager.getList(EnCnModel[].class, this.same_word);
        }
        return this.sameWordArray;
    }

    public String getSame_word() {
        return this.same_word;
    }

    public List<EnCnModel> getShortSentenceArray() {
        if (this.shortSentenceArray == null) {
            this.shortSentenceArray = StringManager.getList(EnCnModel[].class, this.short_sentence);
        }
        return this.shortSentenceArray;
    }

    public String getShort_sentence() {
        return this.short_sentence;
    }

    public String getTrans() {
        return this.trans;
    }

    /**
     * Source fallback: trans first, then yy_mean, then the IBase trans list when both strings are
     * empty and IBase exists. The result is cached even when it is empty.
     */
    public List<String> getTransArray() {
        if (this.transArray == null) {
            String str = this.trans;
            if (StringManager.isEmpty(str)) {
                str = getYy_mean();
            }
            if (StringManager.isEmpty(str) && getIBase() != null) {
                this.transArray = getIBase().getTrans();
            } else {
                this.transArray = StringManager.getList(String[].class, str);
            }
        }
        return this.transArray;
    }

    /**
     * Joins the first min(i, size) meanings with newlines and no trailing newline. For example,
     * with 5 meanings and i = 3 the result is "a\nb\nc". An i of 0 or less, or no meanings, gives
     * "".
     */
    public String getTransNum(int i) {
        StringBuilder sb = new StringBuilder();
        List<String> transArray = getTransArray();
        if (transArray == null || transArray.size() == 0) {
            return "";
        }
        int min = Math.min(i, transArray.size());
        for (int i2 = 0; i2 < min; i2++) {
            sb.append(transArray.get(i2));
            if (i2 < min - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Cached join of all meanings with newlines between them. Every element except the last gets
     * "%s\n", so there is no trailing newline, and an empty list gives "".
     */
    public String getTransString() {
        if (this.transString == null) {
            List<String> transArray = getTransArray();
            if (transArray == null || transArray.size() <= 0) {
                this.transString = "";
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < transArray.size() - 1; i++) {
                    sb.append(String.format("%s\n", transArray.get(i)));
                }
                sb.append(String.format("%s", transArray.get(transArray.size() - 1)));
                this.transString = sb.toString();
            }
        }
        return this.transString;
    }

    /**
     * US counterpart of getENPron. With "[x , y]" it returns "[" + "y]" = "[y]", and a single form
     * is returned as stored.
     */
    public String getUSPron() {
        if (getIBase() == null) {
            return getPron();
        }
        if (StringManager.isEmpty(getIBase().getPh_us())) {
            return getPron();
        }
        String[] split = getIBase().getPh_us().split(" , ");
        if (split.length > 1) {
            return "[" + split[1];
        }
        return getIBase().getPh_us();
    }

    public String getWord() {
        return this.word;
    }

    public String getYy_content() {
        return this.yy_content;
    }

    public String getYy_dj() {
        return this.yy_dj;
    }

    public String getYy_end() {
        return this.yy_end;
    }

    public String getYy_family() {
        return this.yy_family;
    }

    public String getYy_image() {
        return this.yy_image;
    }

    public String getYy_mean() {
        return this.yy_mean;
    }

    public String getYy_pron() {
        return this.yy_pron;
    }

    public String getYy_root() {
        return this.yy_root;
    }

    public String getYy_start() {
        return this.yy_start;
    }

    /**
     * Queries learned_word_finish on every call with no caching. It is false for an empty word or
     * when there is no row for the current user.
     */
    public boolean isFinished() {
        boolean z = false;
        if (!StringManager.isEmpty(getWord())) {
            String format = String.format(Locale.CHINA, "select * from learned_word_finish where userId = '%s' and word = %s;", UserModel.userId(), StringManager.sqlStr(getWord()));
            Cursor rawQuery = ActiveDbManager.openDatabase().rawQuery(format, null);
            while (rawQuery.moveToNext()) {
                z = true;
            }
            rawQuery.close();
        }
        return z;
    }

    /**
     * Highlights each "&"-separated piece of yy_start and yy_end inside yy_content in the
     * bluePrimary colour, read from the top activity. When yy_content is empty the view is not
     * touched, so its visibility stays whatever it was.
     */
    public void refreshContentTV(SGMTextView sGMTextView) {
        if (StringManager.isEmpty(getYy_content())) {
            return;
        }
        TappableSpannable tappableSpannable = new TappableSpannable(getYy_content());
        if (!StringManager.isEmpty(getYy_start())) {
            for (String str : getYy_start().split("&")) {
                tappableSpannable.colorHighWords(str, ActivityStack.getTopActivity().getColor(R.color.bluePrimary));
            }
        }
        if (!StringManager.isEmpty(getYy_end())) {
            for (String str2 : getYy_end().split("&")) {
                tappableSpannable.colorHighWords(str2, ActivityStack.getTopActivity().getColor(R.color.bluePrimary));
            }
        }
        sGMTextView.setSpanString(tappableSpannable);
        sGMTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds text such as "name: word  " for each exchange form and highlights every form word.
     * Without IBase or exchanges the view is left unchanged.
     */
    public void refreshExchangeTV(SGMTextView sGMTextView) {
        if (getIBase() != null && getIBase().getExchange() != null) {
            List<IBase.ExchangeModel> exchange = getIBase().getExchange();
            StringBuilder sb = new StringBuilder();
            ArrayList<String> arrayList = new ArrayList<>();
            for (IBase.ExchangeModel exchangeModel : exchange) {
                sb.append(exchangeModel.getName() + ": ");
                sb.append(exchangeModel.getWord() + "  ");
                arrayList.add(exchangeModel.getWord());
            }
            TappableSpannable tappableSpannable = new TappableSpannable(sb.toString());
            for (String str : arrayList) {
                tappableSpannable.colorHighWords(str, ActivityStack.getTopActivity().getColor(R.color.bluePrimary));
            }
            sGMTextView.setSpanString(tappableSpannable);
            sGMTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes every field with requested fixed at 1. The columns produced by MyTool.jam are placed
     * inside '%s' quotes, while the others go through StringManager.sqlStr. Because of insert or
     * replace, an existing row for the word is overwritten in full.
     */
    public void saveToLocal() {
        AppCodeModel model = AppCodeModel.getModel();
        String sqlStr = StringManager.sqlStr(getWord());
        String format = String.format(Locale.CHINA, "insert or replace into all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, i_base,i_bx,i_cg,i_ty,i_fy,i_cz,i_ly,i_cl,i_yy,i_zt,i_lj,yy_mean,yy_pron,yy_image,yy_dj,yy_content,yy_start,yy_end,yy_family,yy_root,requested) values(%s,%s,'%s',%s,'%s',%s,%s,%s, %s,'%s','%s',%s,%s,%s,%s,'%s',%s,'%s','%s',%s,%s,%s,%s,%s,%s,%s,%s,%s,1)", sqlStr, StringManager.sqlStr(getPron()), MyTool.jam(getTrans(), model.getMainCode()), StringManager.sqlStr(getLevel()), MyTool.jam(getShort_sentence(), model.getMainCode()), StringManager.sqlStr(getExamples()), StringManager.sqlStr(getSame_word()), StringManager.sqlStr(getJiyi_word()), StringManager.sqlStr(getI_base()), MyTool.jam(getI_bx(), model.getMainCode()), MyTool.jam(getI_cg(), model.getMainCode()), StringManager.sqlStr(getI_ty()), StringManager.sqlStr(getI_fy()), StringManager.sqlStr(getI_cz()), StringManager.sqlStr(getI_ly()), MyTool.jam(getI_cl(), model.getMainCode()), StringManager.sqlStr(getI_yy()), MyTool.jam(getI_zt(), model.getMainCode()), MyTool.jam(getI_lj(), model.getMainCode()), StringManager.sqlStr(getYy_mean()), StringManager.sqlStr(getYy_pron()), StringManager.sqlStr(getYy_image()), StringManager.sqlStr(getYy_dj()), StringManager.sqlStr(getYy_content()), StringManager.sqlStr(getYy_start()), StringManager.sqlStr(getYy_end()), StringManager.sqlStr(getYy_family()), StringManager.sqlStr(getYy_root()));
        ActiveDbManager.openDatabase().execSQL(format);
        try {
            // Level is a comma list of category column names. For example, "a, b" sets columns "a"
            // and "b" to 1 for this word, and those flags are what getAllWordList filters on.
            String level = getLevel();
            if (level != null) {
                if (level.length() > 0) {
                    // Each level names a category column that gets flagged for this word.
                    for (String str : level.split(",")) {
                        if (str != null && str.length() > 0) {
                            ActiveDbManager.openDatabase().execSQL(String.format(Locale.CHINA, "update all_word set %s = 1 where word = %s;", quoteIdentifier(str.trim()), sqlStr));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failing category update, such as a name that is not a column, is only logged. The
            // main row insert above has already been done and stays.
            e.printStackTrace();
            MyTool.print("all_word 处理单词分类失败");
        }
    }

    /**
     * Wraps a name in double quotes and doubles any inner quote, so a"b becomes "a""b" and is read
     * as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public void setExamples(String str) {
        this.examples = str;
    }

    public void setI_base(String str) {
        this.i_base = str;
    }

    public void setI_bx(String str) {
        this.i_bx = str;
    }

    public void setI_cg(String str) {
        this.i_cg = str;
    }

    public void setI_cl(String str) {
        this.i_cl = str;
    }

    public void setI_cz(String str) {
        this.i_cz = str;
    }

    public void setI_fy(String str) {
        this.i_fy = str;
    }

    public void setI_lj(String str) {
        this.i_lj = str;
    }

    public void setI_ly(String str) {
        this.i_ly = str;
    }

    public void setI_ty(String str) {
        this.i_ty = str;
    }

    public void setI_yy(String str) {
        this.i_yy = str;
    }

    public void setI_zt(String str) {
        this.i_zt = str;
    }

    public void setJiyi_word(String str) {
        this.jiyi_word = str;
    }

    public void setLevel(String str) {
        this.level = str;
    }

    public void setPron(String str) {
        this.pron = str;
    }

    public void setRequested(int i) {
        this.requested = i;
    }

    public void setSame_word(String str) {
        this.same_word = str;
    }

    public void setShort_sentence(String str) {
        this.short_sentence = str;
    }

    public void setTrans(String str) {
        this.trans = str;
    }

    /**
     * Used when meanings arrive as a list rather than JSON, so getTransArray returns this list
     * without parsing trans.
     */
    public void setTransArray(List<String> list) {
        this.transArray = list;
    }

    public void setWord(String str) {
        this.word = str;
    }

    public void setYy_content(String str) {
        this.yy_content = str;
    }

    public void setYy_dj(String str) {
        this.yy_dj = str;
    }

    public void setYy_end(String str) {
        this.yy_end = str;
    }

    public void setYy_family(String str) {
        this.yy_family = str;
    }

    public void setYy_image(String str) {
        this.yy_image = str;
    }

    public void setYy_mean(String str) {
        this.yy_mean = str;
    }

    public void setYy_pron(String str) {
        this.yy_pron = str;
    }

    public void setYy_root(String str) {
        this.yy_root = str;
    }

    public void setYy_start(String str) {
        this.yy_start = str;
    }

    /**
     * Orders entries by word, ignoring case. A null word on either side throws.
     */
    @Override
    public int compareTo(WordInfoModel wordInfoModel) {
        String lowerCase = wordInfoModel.getWord().toLowerCase();
        return getWord().toLowerCase().compareTo(lowerCase);
    }

    /**
     * Tries each candidate from getWordsArray in order and returns the first all_word row found,
     * or null when none matches or the word is empty. No network call is made, which is why the
     * callback paths use it as their last fallback.
     */
    public static WordInfoModel getModel(String word) {
        WordInfoModel wordInfoModel = null;
        if (word == null || word.length() == 0) {
            return null;
        }
        List<String> wordsArray = getWordsArray(word);
        SQLiteDatabase openDatabase = ActiveDbManager.openDatabase();
        for (String candidate : wordsArray) {
            Cursor rawQuery = openDatabase.rawQuery(String.format(Locale.CHINA, "select * from all_word where word = %s", StringManager.sqlStr(candidate)), null);
            while (rawQuery.moveToNext()) {
                wordInfoModel = mdFromCursor(rawQuery);
            }
            rawQuery.close();
            if (wordInfoModel != null) {
                return wordInfoModel;
            }
        }
        return null;
    }
}
