/*
 * Keeps one read-write SQLite database, active.db in the Db folder, and brings its schema up to
 * dbVersion. checkDb copies the bundled asset when the file is missing; otherwise upgradeDb
 * applies numbered steps, each gated on the version stored under versionKey. Steps below 4 end in
 * a network load of word types, and from its callback addWordColumns and upgradeRemaining
 * continue. finishCheck then stamps the version and reports "success". The static checking flag
 * and callback carry one check across these asynchronous hops, and loadWordStartAndEnd fills
 * word_start and word_end once, guarded by a stored mark.
 */
package com.android.dxyy.manager;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.MyApplication;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.detail.word.detail.newDetail.startEnd.StartEndModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;
import com.android.dxyy.word.wordType.WordTypeItem;
import com.android.dxyy.model.TypeSectionModel;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

/**
 * Apart from the cached database handle, all state and methods are static; the instance exists
 * only to hold that handle.
 */
public class ActiveDbManager {
    private static volatile ActiveDbManager instance;
    /**
     * Computed once at class load from the Db folder key, so every open, copy and existence check
     * uses the same path.
     */
    private static String dbPath = OssManager.OssFolder.Db.getFolderKey() + "/active.db";
    /**
     * checking and callback link checkDb to finishCheck: checking is true from the start of a
     * check until finishCheck or the failure branch clears it.
     */
    private static boolean checking = false;
    private static StringCallback callback = null;
    private SQLiteDatabase database = null;

    /**
     * Synchronized on the class, so two threads cannot both see a null handle and open twice.
     * openOrCreateDatabase only ensures the file exists; its handle is discarded and a separate
     * OPEN_READWRITE handle is cached.
     */
    public static synchronized SQLiteDatabase openDatabase() {
        if (getInstance().database == null) {
            SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            getInstance().database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return getInstance().database;
    }


    /**
     * Step n in upgradeDb or upgradeRemaining runs when the stored version is below n, so a new
     * step needs its own gate and a higher value here.
     */
    private static int dbVersion = 12;
    private static String versionKey = "ActiveVersionKey";

    public static void checkDb(StringCallback finishCallback) {
        // Assigned before the checking test, so a second call during a running check replaces the
        // first caller's callback, and only the latest one is called.
        callback = finishCallback;
        if (!checking) {
            checking = true;
            OssManager.OssFolder.refreshKeys();
            try {
                AssetManager assetManager = MyApplication.instance.getAssets();
                // On a fresh install the asset is copied and finishCheck stamps dbVersion at once,
                // so none of the upgrade steps run on the copied file.
                if (!AppUtils2.fileExists(dbPath)) {
                    InputStream inputStream = assetManager.open("other/active.db");
                    AppUtils2.copyStreamToFile(inputStream, dbPath);
                    finishCheck();
                    // Setting the mark makes loadWordStartAndEnd return early, so no request is
                    // sent for a freshly copied database.
                    LocalManager.setAllString(LocalManager.RequestWordStarAndEndKey, "done");
                } else {
                    // Any exception thrown by the synchronous steps of upgradeDb lands in the
                    // catch below; steps run later from a network callback are outside this try.
                    upgradeDb();
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyTool.print("数据库拷贝失败");
                // State is cleared before the callback runs, so the callback may call checkDb
                // again and start a new check.
                StringCallback failedCallback = callback;
                callback = null;
                checking = false;
                if (failedCallback != null) {
                    failedCallback.accept("fail");
                }
            }
        } else {
            MyTool.print("checkDb 连续调用");
            // If the stored version already equals dbVersion, the new callback is answered
            // immediately; otherwise the running check will call it from finishCheck.
            if (LocalManager.getAllInt(versionKey, 0) == dbVersion) {
                finishCheck();
            }
        }
    }


    private static void finishCheck() {
        // The version is stamped only when a callback is set; with callback null the stored
        // version stays as it was and the upgrade steps run again on the next check.
        if (callback != null) {
            LocalManager.setAllInt(versionKey, dbVersion);
            callback.accept("success");
        }
        callback = null;
        checking = false;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    /**
     * Double-checked locking on the volatile field: the unsynchronized first test keeps later
     * calls cheap, and the second test inside the lock stops two threads from both constructing.
     */
    public static ActiveDbManager getInstance() {
        if (instance == null) {
            synchronized (ActiveDbManager.class) {
                if (instance == null) {
                    instance = new ActiveDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passed as the confirm action of the alert, so the current activity closes once the user
     * dismisses it.
     */
    private static void finishActivity() {
        ActivityStack.currentActivity.finish();
    }

    /**
     * Run from the word type load callback. For each item whose trimmed id starts with "n_", it
     * adds an int column with default 0 to all_word; for example " n_abc " becomes the column
     * "n_abc". With an empty or null list the chain stops here, so upgradeRemaining and
     * finishCheck are not reached and the version stays at 3.
     */
    private static void addWordColumns(SQLiteDatabase database) {
        List<WordTypeItem> itemList = WordTypeItem.getAllList();
        if (itemList == null || itemList.size() == 0) {
            MyTool.print("word 表字段更新失败");
            DefaultAlert.showConfirmOnly("请求失败，请检查网络！", ActiveDbManager::finishActivity);
        } else {
            String[] tables = new String[]{"all_word"};
            for (WordTypeItem wordTypeItem : itemList) {
                String fieldString = wordTypeItem.getItem_id().trim();
                if (!fieldString.startsWith("n_")) {
                    continue;
                }
                for (int i = 0; i < tables.length; i++) {
                    String table = tables[i];
                    // Each ALTER fails if the column already exists; the name is quoted because
                    // item ids come from the server.
                    String sql = String.format(Locale.CHINA, "alter table %s add column %s int default 0;", table, quoteIdentifier(fieldString));
                    database.execSQL(sql);
                }
            }
            upgradeRemaining();
        }
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote, so a"b becomes "a""b" and is
     * read as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public static void loadWordStartAndEnd() {
        // Any non-empty mark, whether set here or by checkDb after copying the asset, skips the
        // request.
        String doneMark = LocalManager.getAllString(LocalManager.RequestWordStarAndEndKey, "");
        if (!StringManager.isEmpty(doneMark)) {
            return;
        }
        RequestMg.sendRequest(HTTP.GetWordStartAndEnd, null, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                MyJSONObject jsonObject = responseModel.getJsonObject();
                List<StartEndModel> startEndModelList = StringManager.getList(StartEndModel[].class, jsonObject.getString("startList"));
                List<StartEndModel> startEndModelList1 = StringManager.getList(StartEndModel[].class, jsonObject.getString("endList"));
                // insert or replace is keyed on name, the primary key given to word_start and
                // word_end in addWordFields, so a repeated name overwrites the earlier row.
                SQLiteDatabase database = openDatabase();
                if (startEndModelList != null && startEndModelList.size() > 0) {
                    for (StartEndModel startEndModel : startEndModelList) {
                        String sql = String.format("insert or replace into word_start(name, category, mean)values(%s,%s,%s);", StringManager.sqlStr(startEndModel.getName()), StringManager.sqlStr(startEndModel.getCategory()), StringManager.sqlStr(startEndModel.getMean()));
                        database.execSQL(sql);
                    }
                }
                if (startEndModelList1 != null && startEndModelList1.size() > 0) {
                    for (StartEndModel startEndModel : startEndModelList1) {
                        String sql = String.format("insert or replace into word_end(name, category, mean)values(%s,%s,%s);", StringManager.sqlStr(startEndModel.getName()), StringManager.sqlStr(startEndModel.getCategory()), StringManager.sqlStr(startEndModel.getMean()));
                        database.execSQL(sql);
                    }
                }
                // The mark is written only after both lists are stored, so a request that never
                // succeeds is sent again on the next call.
                LocalManager.setAllString(LocalManager.RequestWordStarAndEndKey, "done");
            }

            @Override
            public void fail(int i, String s) {

            }
        });
    }


    /**
     * Steps are gated on the stored version, so each one runs only once per device. Steps 1 to 3
     * are stamped before the asynchronous word type load; the rest run again only if finishCheck
     * never stamps the new version.
     */
    private static void upgradeDb() {
        SQLiteDatabase database = openDatabase();
        if (database == null) {
            return;
        }
        // In this class the stored version is only ever written as 3 or dbVersion, so a value of 4
        // or more means the word type chain has already finished once.
        int version = LocalManager.getAllInt(versionKey, 0);
        if (version < 1) {
            createRecentPlayTable(database);
        }
        if (version < 2) {
            addRequestedColumn(database);
        }
        if (version < 3) {
            createTmpTrans(database);
        }
        // below version 4 the remaining steps run after the word types have been loaded
        if (version < 4) {
            LocalManager.setAllInt(versionKey, 3);
            // migrateTmpTrans ends by starting the word type load; upgradeRemaining is reached
            // only through addWordColumns after that load succeeds.
            migrateTmpTrans(database);
        } else {
            upgradeRemaining();
        }
    }


    /**
     * Step 1: one row per sectionId, because it is the primary key.
     */
    private static void createRecentPlayTable(SQLiteDatabase database) {
        String sql = String.format(Locale.CHINA, "create table if not exists recent_play_list(" +
                "sectionId char(50)," +
                "updateTime char(19), " +
                "primary key (sectionId));");
        database.execSQL(sql);
    }

    /**
     * Step 11: rows are keyed by md5, so inserting the same md5 again conflicts with the existing
     * row.
     */
    private static void createTransHistoryTable(SQLiteDatabase database) {
        String sql = "create table if not exists trans_history_table(\n" +
                "    md5          char(20),\n" +
                "    userId       char(20),\n" +
                "    content      varchar(1000) default '',\n" +
                "    imageObject  varchar(100)  default '',\n" +
                "    fromType     char(5),\n" +
                "    toType       char(5),\n" +
                "    contentTrans varchar(1000) default '',\n" +
                "    imageTrans   varchar(1000) default '',\n" +
                "    createTime   char(20)      default '',\n" +
                "    primary key (md5));";
        database.execSQL(sql);
    }


    /**
     * Step 12 deletes cached files in the Mp3, WordVoice and Other folders; exceptions are
     * swallowed so that finishCheck is still reached.
     */
    private static void clearMediaCache(SQLiteDatabase database) {
        try {
            String folderMp3 = OssManager.OssFolder.Mp3.getFolderKey();
            String folderWord = OssManager.OssFolder.WordVoice.getFolderKey();
            String folderOther = OssManager.OssFolder.Other.getFolderKey();
            DiskCacheCleaner.clearFilesIn(folderMp3);
            DiskCacheCleaner.clearFilesIn(folderWord);
            DiskCacheCleaner.clearFilesIn(folderOther);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Step 2: ALTER without a column check throws if requested already exists. Existing rows get
     * 1, and step 8 later sets every row to 0.
     */
    private static void addRequestedColumn(SQLiteDatabase database) {
        String sql = String.format(Locale.CHINA, "alter table all_word add column requested int default 1;");
        database.execSQL(sql);
    }

    /**
     * Step 3: the composite key allows one row per paragraph and md5 within a book section.
     */
    private static void createTmpTrans(SQLiteDatabase database) {
        String sql = String.format(Locale.CHINA, "create table if not exists tmp_trans(" +
                "book_id char(40),section_id char(40),paragraph_id char(40)," +
                "md5 char(40),content VARCHAR(2000),trans VARCHAR(2000), PRIMARY KEY (book_id, section_id, paragraph_id, md5));");
        database.execSQL(sql);
    }

    /**
     * Step 4 replaces tmp_trans with tmp_trans_table keyed by md5, so an upgrade from 0 creates
     * tmp_trans in step 3 and drops it here. Errors are caught so the word type load below always
     * starts.
     */
    private static void migrateTmpTrans(SQLiteDatabase database) {
        try {
            String sql = "create table if not exists tmp_trans_table(md5 char(40),trans varchar(4000),fromType char(5),toType char(5), upload int, primary key (md5));";
            database.execSQL(String.format(Locale.CHINA, sql));
            String sql2 = "drop table tmp_trans;";
            database.execSQL(String.format(Locale.CHINA, sql2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadWordTypes(() -> addWordColumns(database));
    }

    /**
     * Steps 5 to 12, applied in order. The version is read again here because it is not raised
     * past 3 until finishCheck stamps dbVersion at the end.
     */
    private static void upgradeRemaining() {
        SQLiteDatabase database = openDatabase();
        if (database == null) {
            return;
        }
        // Read fresh, since addWordColumns may call this long after upgradeDb read its own copy.
        int version = LocalManager.getAllInt(versionKey, 0);
        if (version < 5) {
            createTmpBookSection(database);
        }
        if (version < 6) {
            createSecondTable(database);
        }
        if (version < 7) {
            addRealBookSectionId(database);
        }
        if (version < 8) {
            addWordFields(database);
        }
        if (version < 9) {
            addBookSectionInfo(database);
        }
        if (version < 10) {
            recreateLearnedWordTables(database);
        }
        if (version < 11) {
            createTransHistoryTable(database);
        }
        if (version < 12) {
            clearMediaCache(database);
        }
        finishCheck();
    }


    /**
     * Step 5: one row per bookId; step 9 empties this table.
     */
    private static void createTmpBookSection(SQLiteDatabase database) {
        String sql = String.format(Locale.CHINA, "create table if not exists tmp_book_section " +
                "(bookId char(50), primary key (bookId));");
        database.execSQL(sql);
    }

    /**
     * Step 6: the key (time, userId) gives one row per user for each time value.
     */
    private static void createSecondTable(SQLiteDatabase database) {
        String sql = String.format(Locale.CHINA,
                "create table if not exists tmp_second_table(" +
                        " userId char(20), time char(11),second long default 0, upload_second long default 0, primary key (time, userId));");
        database.execSQL(sql);
    }

    /**
     * Step 7 requires tmp_paper_history to exist already; execSQL throws otherwise, since nothing
     * here creates that table.
     */
    private static void addRealBookSectionId(SQLiteDatabase database) {
        String sql = String.format(Locale.CHINA,
                "alter table tmp_paper_history add column realBookSectionId varchar(100) default '';");
        database.execSQL(sql);
    }

    /**
     * Step 8 adds 20 columns to all_word (11 text, 5 varchar(1000), 4 char(20)) and creates
     * word_start and word_end. The column names are fixed literals, so they are formatted in
     * without quoting.
     */
    private static void addWordFields(SQLiteDatabase db) {
        String[] iFields = {
                "i_base", "i_bx", "i_cg", "i_ty", "i_fy", "i_cz", "i_ly",
                "i_cl", "i_yy", "i_zt", "i_lj"
        };

        String[] stringFields = {"yy_mean", "yy_pron", "yy_image", "yy_dj", "yy_content"};
        String[] charFields = {"yy_start", "yy_end", "yy_family", "yy_root"};
        String[] tables = {"word_start", "word_end"};

        for (String name : iFields) {
            String sql = String.format("alter table all_word add column %s text default '';", name);
            db.execSQL(sql);
        }
        for (String name : stringFields) {
            String sql = String.format("alter table all_word add column %s varchar(1000) default '';", name);
            db.execSQL(sql);
        }
        for (String name : charFields) {
            String sql = String.format("alter table all_word add column %s char(20) default '';", name);
            db.execSQL(sql);
        }
        for (String table : tables) {
            String sql = String.format("create table if not exists %s (" +
                    "name char(15)," +
                    "category char(10) default '', " +
                    "mean varchar(200) default '', " +
                    "primary key (name));", table);
            db.execSQL(sql);
        }
        // Resetting requested to 0 on every row follows the column additions, so the flag is
        // cleared for all words after the schema change.
        String resetSql = "update all_word set requested = 0;";
        db.execSQL(resetSql);
    }

    /**
     * Step 9: adds info to book_section, then deletes all rows from tmp_book_section.
     */
    private static void addBookSectionInfo(SQLiteDatabase database) {
        String sql = "alter table book_section add column info varchar(300) default '';";
        database.execSQL(sql);
        String sql2 = "delete from tmp_book_section;";
        database.execSQL(sql2);
    }


    private static void recreateLearnedWordTables(SQLiteDatabase database) {
        // These DROP statements and the later CREATE TABLE lack IF EXISTS and IF NOT EXISTS. Step
        // 10 therefore needs both old tables present and learned_word_date_num absent, or execSQL
        // throws and the statements after it do not run.
        database.execSQL("drop table user_learned_word_tmp;");
        database.execSQL("drop table user_learned_word;");

        String sql = String.format("create table if not exists learned_word_list(\n" +
                "    word             char(20),\n" +
                "    listIndex        int      default 0,\n" +
                "    rightNum         int      default 0,\n" +
                "    wrongNum         int      default 0,\n" +
                "    studyDate        char(10) default '',\n" +
                "    primary key (word)\n" +
                ");");
        database.execSQL(sql);

        String sql2 = String.format("CREATE TABLE learned_word_date_num(\n" +
                "    userId    char(20),\n" +
                "    studyDate char(10),\n" +
                "    wrongNum  int default 0,    newNum    int default 0,\n" +
                "    reviewNum int default 0,\n" +
                "    finishNum int default 0,\n" +
                "    primary key (userId, studyDate)\n" +
                ");");
        database.execSQL(sql2);
        String sql3 = String.format("create table if not exists learned_word_finish(\n" +
                "    userId     char(20),\n" +
                "    word       char(20),\n" +
                "    finishDate char(10) default '',\n" +
                "    finishTime char(20) default '',\n" +
                "    primary key (userId, word));");
        database.execSQL(sql3);
        // Called only after all three new tables exist.
        LearnWordMG.resetLearnList(false);
    }

    /**
     * Creates both word type tables synchronously, then requests their contents. voidCallback runs
     * only after every section and item row has been written; on an empty response or a failed
     * request an alert closes the current activity instead.
     */
    private static void loadWordTypes(VoidCallback voidCallback) {
        LocalManager.setAllString(LocalManager.OldWordPackageKey, "isAlertType");
        SQLiteDatabase database = ActiveDbManager.openDatabase();
        String sql = "create table if not exists word_type_section " +
                "(section_id CHAR(20)," +
                "section_name CHAR(20)," +
                "section_index INT, " +
                "primary key (section_id));";
        database.execSQL(String.format(Locale.CHINA, sql));
        sql = "create table if not exists word_type_item " +
                "(section_id CHAR(20)," +
                "item_id CHAR(20)," +
                "item_name CHAR(60)," +
                "word_num INT," +
                "son_id INT," +
                "item_index INT, " +
                "primary key (item_id));";
        database.execSQL(String.format(Locale.CHINA, sql));
        RequestMg.sendRequest(HTTP.GetWordSectionAndItem, null, new RequestCallback() {
            @Override
            public void success(ResponseModel responseModel) {
                MyJSONObject jsonObject = responseModel.getJsonObject();
                List<TypeSectionModel> sectionList = StringManager.getList(TypeSectionModel[].class, jsonObject.getString("sectionList"));
                List<WordTypeItem> itemList = StringManager.getList(WordTypeItem[].class, jsonObject.getString("itemList"));
                // A missing or empty list in either field is treated like a failed request, and
                // nothing is inserted.
                if (sectionList == null || itemList == null || sectionList.size() <= 0 || itemList.size() <= 0) {
                    DefaultAlert.showConfirmOnly("请求失败，请检查网络！", ActiveDbManager::finishOnSuccessFail);
                    return;
                }
                for (TypeSectionModel section : sectionList) {
                    String sql = "insert or replace into word_type_section " +
                            "(section_id, section_name, section_index) values (?,?,?)";
                    // Values are passed as bind arguments, and insert or replace on the primary
                    // key makes a repeated load overwrite rows instead of failing.
                    database.execSQL(sql, new Object[]{section.getSection_id(), section.getSection_name(),
                            section.getSection_index()});
                }
                for (WordTypeItem item : itemList) {
                    String sql = "insert or replace into word_type_item " +
                            "(section_id, item_id, item_name, word_num, son_id, item_index) values (?,?,?,?,?,?)";
                    database.execSQL(sql, new Object[]{item.getSection_id(), item.getItem_id(), item.getItem_name(),
                            item.getWord_num(), item.getSon_id(), item.getItem_index()});
                }
                voidCallback.callback();
            }

            @Override
            public void fail(int i, String s) {
                DefaultAlert.showConfirmOnly("请求失败，请检查网络！", ActiveDbManager::finishOnFail);
            }
        });

    }

    /**
     * Confirm action for the alert shown when the word type request itself fails.
     */
    private static void finishOnFail() {
        ActivityStack.currentActivity.finish();
    }

    /**
     * Confirm action for the alert shown when the request succeeds but returns an empty or missing
     * list.
     */
    private static void finishOnSuccessFail() {
        ActivityStack.currentActivity.finish();
    }
}
