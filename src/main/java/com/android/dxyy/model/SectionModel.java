/*
 * Loads section records from the local SQLite tables book_section and paper_section into
 * SectionModel objects, writes lists of them back in background tasks, and answers per-section
 * questions such as whether Chinese text or timed audio exists. A section is treated as belonging
 * to a book when book_id is non-empty; otherwise the paper_* tables are used, and hasCn,
 * hasLrcTime, isReallyShuangYu and isShuangyu all branch on that test. Paper media URLs pass
 * through MyTool.jam with the AppCodeModel main code when saved and through MyTool.jem with the
 * same code when read. isShuangyu caches its answer in two instance fields, so only the first call
 * runs queries.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.comment.PaperType;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.StringManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Suppresses the lint warning that getColumnIndex may return -1; every column name read below must
 * exist in the queried table.
 */
@SuppressLint("Range")
public class SectionModel extends BaseModel implements Comparable<SectionModel> {
    private SectionModel bookSectionModel;
    private BookModel bookModel;
    private String book_id, info;
    private String en_name;
    private String cn_name;
    private int section_index;
    private String targetParagraphId;
    private String mp3_url;
    private String mp4_url;
    private String section_id;


    private String tags, img_url;
    private int word_num, like_num;
    private boolean is_forbidden;
    private int state;
    private String update_time;
    private String list_info;
    private String poster;
    /**
     * Cached result of isShuangyu; it means something only once checked_shuang_yu is true, and
     * once true it short-circuits every later call.
     */
    private boolean shuang_yu = false;
    /**
     * Setting this back to false makes the next isShuangyu call re-run its queries, unless
     * shuang_yu is already true.
     */
    public boolean checked_shuang_yu = false;

    /**
     * Maps a book_section row; only the seven book columns are read, so paper-only fields such as
     * tags, mp4_url and poster stay null.
     */
    private static SectionModel bookSectionModelFromCursor(Cursor cursor) {
        SectionModel md = new SectionModel();
        md.setBook_id(cursor.getString(cursor.getColumnIndex("book_id")));
        md.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
        md.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
        md.setCn_name(cursor.getString(cursor.getColumnIndex("cn_name")));
        md.setSection_index(cursor.getInt(cursor.getColumnIndex("section_index")));
        md.setMp3_url(cursor.getString(cursor.getColumnIndex("mp3_url")));
        md.setInfo(cursor.getString(cursor.getColumnIndex("info")));
        return md;
    }

    /**
     * Returns every stored section of one book in ascending section_index order, or an empty list
     * when none are stored.
     */
    public static List<SectionModel> getAllBookSectionList(String book_id) {
        List<SectionModel> arr = new ArrayList<>();
        String sql = "select * from book_section where book_id = ? order by section_index;";
        // String.valueOf on a null id yields the text "null", so a null book_id searches for that
        // literal instead of throwing.
        Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(book_id)});
        while (cr.moveToNext()) {
            SectionModel md = bookSectionModelFromCursor(cr);
            arr.add(md);
        }
        cr.close();
        return arr;
    }

    /**
     * Returns the first matching row, closing the cursor before the early return, or null when
     * nothing matches.
     */
    public static SectionModel getBookSectionModel(String book_id, String section_id) {
        String sql = "select * from book_section where book_id = ? and section_id = ?";
        Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(book_id), String.valueOf(section_id)});
        while (cr.moveToNext()) {
            SectionModel md = bookSectionModelFromCursor(cr);
            cr.close();
            return md;
        }
        cr.close();
        return null;
    }

    /**
     * Runs one paper_section query per local video, in the order LocalVideoModel.getArray returns
     * them; a video with no matching row adds nothing, so the result can be shorter than the video
     * list.
     */
    public static List<SectionModel> getLocalVideoList(int dl_type) {
        List<SectionModel> arr = new ArrayList<>();
        List<LocalVideoModel> localVideoModels = LocalVideoModel.getArray(dl_type);
        SQLiteDatabase db = ActiveDbManager.getDatabase();
        for (LocalVideoModel v : localVideoModels) {
            String sql = "select * from paper_section where section_id = ?";
            Cursor cr = db.rawQuery(sql, new String[]{String.valueOf(v.getSectionId())});
            while (cr.moveToNext()) {
                SectionModel md = paperSectionModelFromCursor(cr);
                arr.add(md);
            }
            cr.close();
        }

        return arr;
    }

    public static SectionModel getPaperSectionModel(String section_id) {
        return getPaperSectionModel(section_id, false);
    }

    /**
     * With exclude_forbidden true the SQL becomes "... section_id = ?  and is_forbidden = 0", so a
     * forbidden section returns null just as a missing one does.
     */
    public static SectionModel getPaperSectionModel(String section_id, boolean exclude_forbidden) {
        String sql = String.format("select * from paper_section where section_id = ? %s", exclude_forbidden ? " and is_forbidden = 0" : "");
        Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(section_id)});
        while (cr.moveToNext()) {
            SectionModel md = paperSectionModelFromCursor(cr);
            cr.close();
            return md;
        }
        cr.close();
        return null;
    }

    /**
     * An empty book_id counts rows in paper_paragraph by section alone; otherwise
     * book_paragraph_cn is filtered by both ids. count() always yields one row, so the loop runs
     * once and the result is true for a count of 1 or more.
     */
    public static boolean hasCn(String book_id, String section_id) {
        boolean result = false;
        if (StringManager.isEmpty(book_id)) {
            String sql = "SELECT count(paragraph_id) as num FROM paper_paragraph WHERE section_id = ?";
            Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(section_id)});
            while (cr.moveToNext()) {
                if (cr.getInt(cr.getColumnIndex("num")) > 0) {
                    result = true;
                }
            }
            cr.close();
        } else {
            String sql = "SELECT count(paragraph_id) as num FROM book_paragraph_cn WHERE book_id = ? and section_id = ?";
            Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(book_id), String.valueOf(section_id)});
            while (cr.moveToNext()) {
                if (cr.getInt(cr.getColumnIndex("num")) > 0) {
                    result = true;
                }
            }
            cr.close();
        }

        return result;
    }

    /**
     * Counts paragraphs whose start and end voice times are both non-empty; in SQL a NULL time
     * makes the != test unknown, so such rows are not counted either.
     */
    public static boolean hasLrcTime(String book_id, String section_id) {
        boolean result = false;
        if (StringManager.isEmpty(book_id)) {
            String sql = "SELECT count(paragraph_id) as num FROM paper_paragraph WHERE section_id = ? and voice_start_time != '' and voice_end_time != '' ";
            Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(section_id)});
            while (cr.moveToNext()) {
                if (cr.getInt(cr.getColumnIndex("num")) > 0) {
                    result = true;
                }
            }
            cr.close();
        } else {
            String sql = "SELECT count(paragraph_id) as num FROM book_paragraph WHERE book_id = ? and section_id = ? and voice_start_time != '' and voice_end_time != '' ";
            Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(book_id), String.valueOf(section_id)});
            while (cr.moveToNext()) {
                if (cr.getInt(cr.getColumnIndex("num")) > 0) {
                    result = true;
                }
            }
            cr.close();
        }
        return result;
    }

    /**
     * True when the Chinese name ends with an ASCII or full-width closing parenthesis, e.g.
     * "...(2)". getCn_name maps null to "", so a section without a name yields false instead of
     * throwing.
     */
    public static boolean hasSamePaper(SectionModel md) {
        String name = md.getCn_name();
        return name.endsWith(")") || name.endsWith("）");
    }

    /**
     * Maps a paper_section row; book_id is left null, which routes later hasCn, hasLrcTime and
     * isShuangyu calls on this object to the paper tables.
     */
    public static SectionModel paperSectionModelFromCursor(Cursor cursor) {
        AppCodeModel acm = AppCodeModel.getModel();
        String mp3_url = cursor.getString(cursor.getColumnIndex("mp3_url"));
        String mp4_url = cursor.getString(cursor.getColumnIndex("mp4_url"));
        SectionModel md = new SectionModel();
        md.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
        md.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
        md.setCn_name(cursor.getString(cursor.getColumnIndex("cn_name")));
        md.setTags(cursor.getString(cursor.getColumnIndex("tags")));
        md.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));
        md.setWord_num(cursor.getInt(cursor.getColumnIndex("word_num")));
        md.setIs_forbidden(cursor.getInt(cursor.getColumnIndex("is_forbidden")));
        md.setUpdate_time(cursor.getString(cursor.getColumnIndex("update_time")));
        md.setList_info(cursor.getString(cursor.getColumnIndex("list_info")));
        // The stored URL columns are passed through MyTool.jem with the main code;
        // savePaperSection writes them through MyTool.jam with the same code.
        md.setMp3_url(MyTool.jem(mp3_url, acm.getMainCode()));
        md.setMp4_url(MyTool.jem(mp4_url, acm.getMainCode()));
        md.setLike_num(cursor.getInt(cursor.getColumnIndex("like_num")));
        md.setPoster(cursor.getString(cursor.getColumnIndex("poster")));
        return md;
    }

    /**
     * Keeps the entries of multi_arr whose section_id appears nowhere in unique_arr, preserving
     * their order; e.g. unique {A, B} and multi {B, C} give {C}. A null unique_arr returns
     * multi_arr itself, not a copy. Each multi_arr entry must have a non-null section_id, since
     * equals is called on it.
     */
    public static List<SectionModel> removeMultiArray(List<SectionModel> unique_arr, List<SectionModel> multi_arr) {
        if (unique_arr == null) {
            return multi_arr;
        }
        List<SectionModel> result_arr = new ArrayList<>();

        for (SectionModel m : multi_arr) {
            boolean is_old = false;
            for (SectionModel u : unique_arr) {
                if (m.getSection_id().equals(u.getSection_id())) {
                    is_old = true;
                    break;
                }
            }
            if (!is_old) {
                result_arr.add(m);
            }
        }

        return result_arr;
    }

    public static void saveBookSection(List<SectionModel> data_arr, VoidCallback callback) {
        // The list is copied before the background task starts, so adding to or clearing data_arr
        // afterwards does not change what gets written.
        List<SectionModel> section_arr = new ArrayList<>(data_arr);
        if (section_arr.size() > 0) {
            AppUtils2.runInBackground(param -> {
                SQLiteDatabase db = ActiveDbManager.getDatabase();
                for (SectionModel m : section_arr) {
                    // insert or replace overwrites any existing row with the same key; the %d for
                    // section_index is formatted with Locale.CHINA, which gives plain ASCII
                    // digits.
                    db.execSQL(String.format(Locale.CHINA, "insert or replace into book_section " +
                                    "(book_id, section_id, en_name, cn_name, section_index, mp3_url, " +
                                    "info) values (%s ,%s, %s, %s, %d, %s, %s)",
                            StringManager.sqlStr(m.getBook_id()),
                            StringManager.sqlStr(m.getSection_id()),
                            StringManager.sqlStr(m.getEn_name()),
                            StringManager.sqlStr(m.getCn_name()),
                            m.getSection_index(),
                            StringManager.sqlStr(m.getMp3_url()),
                            StringManager.sqlStr(m.getInfo())
                    ));
                }
                // Fires only after every row has been written, from inside the task given to
                // runInBackground.
                if (callback != null) {
                    callback.callback();
                }
            });
        } else {
            // With nothing to save the callback runs at once in the caller, so callers get exactly
            // one callback in either case.
            if (callback != null) {
                callback.callback();
            }
        }
    }

    /**
     * Same copy-then-write pattern as saveBookSection, against paper_section.
     */
    public static void savePaperSection(List<SectionModel> data_arr, VoidCallback callback) {
        List<SectionModel> section_arr = new ArrayList<>(data_arr);
        if (section_arr.size() > 0) {
            AppUtils2.runInBackground(param -> {
                SQLiteDatabase db = ActiveDbManager.getDatabase();
                AppCodeModel acm = AppCodeModel.getModel();

                for (SectionModel m : section_arr) {
                    // The two URL values come from MyTool.jam and are wrapped in quotes by the
                    // template itself rather than by sqlStr; view_num is always written as 0, so
                    // replacing an existing row resets it.
                    db.execSQL(String.format(Locale.CHINA, "insert or replace into paper_section " +
                                    "(section_id, en_name, cn_name, tags, img_url, word_num, mp3_url, mp4_url, like_num, is_forbidden," +
                                    " update_time, poster, view_num, list_info) " +
                                    "values (%s ,%s, %s, %s, %s, %d, '%s', '%s', %d, %d, %s, %s, %d, %s)",
                            StringManager.sqlStr(m.getSection_id()),
                            StringManager.sqlStr(m.getEn_name()),
                            StringManager.sqlStr(m.getCn_name()),
                            StringManager.sqlStr(m.getTags()),
                            StringManager.sqlStr(m.getImg_url()),
                            m.getWord_num(),
                            MyTool.jam(m.getMp3_url(), acm.getMainCode()),
                            MyTool.jam(m.getMp4_url(), acm.getMainCode()),
                            m.getLike_num(),
                            m.isIs_forbidden() ? 1 : 0,
                            StringManager.sqlStr(m.getUpdate_time()),
                            StringManager.sqlStr(m.getPoster()),
                            0,
                            StringManager.sqlStr(m.getList_info())
                    ));
                }
                if (callback != null) {
                    callback.callback();
                }
            });
        } else {
            if (callback != null) {
                callback.callback();
            }
        }
    }

    /**
     * Sends the view report 2000 ms after the call; both success and fail handlers are empty, so
     * the outcome is never seen by the caller.
     */
    public static void uploadViewNum(PaperType paperType, String bookId, String sectionId) {
        AppUtils2.runDelayed(2000, param -> {
            MyJSONObject jo = new MyJSONObject();
            jo.put("bookId", bookId);
            jo.put("sectionId", sectionId);
            jo.put("paperType", paperType.getCode());
            RequestMg.sendRequest(HTTP.UploadViewNum, jo, new RequestCallback() {
                @Override
                public void success(ResponseModel m) {
                }

                @Override
                public void fail(int err_code, String err_msg) {
                }
            });
        });
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public String getBook_id() {
        return book_id;
    }

    /**
     * Null names and info are returned as "", so callers such as hasSamePaper can call string
     * methods on the result directly.
     */
    public String getCn_name() {
        return cn_name == null ? "" : cn_name;
    }

    public String getEn_name() {
        return en_name == null ? "" : en_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getList_info() {
        return list_info;
    }

    public String getMp3_url() {
        return mp3_url;
    }

    public String getMp4_url() {
        return mp4_url;
    }

    public String getPoster() {
        return poster;
    }

    public String getSection_id() {
        return section_id;
    }

    public int getSection_index() {
        return section_index;
    }

    public int getState() {
        return state;
    }

    public String getTags() {
        return tags;
    }

    public String getTargetParagraphId() {
        return targetParagraphId;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getWord_num() {
        return word_num;
    }

    public boolean isIs_forbidden() {
        return is_forbidden;
    }

    /**
     * For a paper section, true only if every paragraph has a non-empty Chinese name; a section
     * with no paragraphs returns true because the loop never runs.
     */
    public boolean isReallyShuangYu() {
        if (StringManager.isEmpty(book_id)) {
            List<ParagraphModel> arr = ParagraphModel.getPaperArray(section_id);
            for (ParagraphModel m : arr) {
                if (StringManager.isEmpty(m.getCn_name())) {
                    return false;
                }
            }
            return true;
        }

        // For a book section the English and Chinese paragraph counts must match and be positive,
        // e.g. 12 and 12 gives true, 0 and 0 gives false.
        int countOfEn = ParagraphModel.getBookParagraphCount(book_id, section_id, false);
        int countOfCn = ParagraphModel.getBookParagraphCount(book_id, section_id, true);
        return (countOfEn == countOfCn) && (countOfEn > 0);
    }

    /**
     * Looser than isReallyShuangYu, and cached: the first call stores its answer in shuang_yu and
     * sets checked_shuang_yu, and later calls return the stored value without querying.
     */
    public boolean isShuangyu() {
        if (shuang_yu) {
            return true;
        }

        if (!checked_shuang_yu) {
            boolean curr_is_shuang_yu = false;
            if (!StringManager.isEmpty(book_id)) {
                BookModel bookModel = BookModel.getModel(book_id, false);
                // Whatever the book's tags, the result is whether the English and Chinese
                // paragraph counts are equal, so 0 and 0 counts as true here, unlike
                // isReallyShuangYu.
                if (bookModel != null && "双语阅读".equals(bookModel.getTags())) {
                    int countOfEn = ParagraphModel.getBookParagraphCount(book_id, section_id, false);
                    int countOfCn = ParagraphModel.getBookParagraphCount(book_id, section_id, true);
                    curr_is_shuang_yu = (countOfEn == countOfCn);
                } else {
                    int countOfEn = ParagraphModel.getBookParagraphCount(book_id, section_id, false);
                    int countOfCn = ParagraphModel.getBookParagraphCount(book_id, section_id, true);
                    curr_is_shuang_yu = (countOfEn == countOfCn);
                }
            } else {
                // Counts paper paragraphs whose Chinese name is longer than 2 characters; a NULL
                // cn_name has NULL length and is not counted.
                String sql = "select count(section_id) as num from paper_paragraph where  section_id = ? and length(cn_name) > 2";
                int count = 0;
                Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(section_id)});
                while (cr.moveToNext()) {
                    count = cr.getInt(cr.getColumnIndex("num"));
                }
                cr.close();
                // At least two such paragraphs are required; one qualifying paragraph leaves the
                // result false.
                if (count > 1) {
                    curr_is_shuang_yu = true;
                }
            }
            shuang_yu = curr_is_shuang_yu;
            checked_shuang_yu = true;
        }

        return shuang_yu;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public void setBookSectionModel(SectionModel bookSectionModel) {
        this.bookSectionModel = bookSectionModel;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Only the value 1 marks the section forbidden; 0, 2 or any other value clears the flag.
     */
    public void setIs_forbidden(int is_forbidden) {
        if (is_forbidden == 1) {
            this.is_forbidden = true;
        } else {
            this.is_forbidden = false;
        }
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setList_info(String list_info) {
        this.list_info = list_info;
    }

    public void setMp3_url(String mp3_url) {
        this.mp3_url = mp3_url;
    }

    public void setMp4_url(String mp4_url) {
        this.mp4_url = mp4_url;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setSection_index(int section_index) {
        this.section_index = section_index;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTargetParagraphId(String targetParagraphId) {
        this.targetParagraphId = targetParagraphId;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setWord_num(int word_num) {
        this.word_num = word_num;
    }

    /**
     * Sections with an image sort before sections without one; two sections that both have or
     * both lack an image compare as 0.
     */
    @Override
    public int compareTo(SectionModel m) {
        boolean thisHasImg = !StringManager.isEmpty(getImg_url());
        boolean otherHasImg = !StringManager.isEmpty(m.getImg_url());
        // The operands are reversed, so if only this has an image, Boolean.compare(false, true)
        // returns -1 and this sorts first.
        return Boolean.compare(otherHasImg, thisHasImg);
    }

    public SectionModel getBookSectionModel() {
        return bookSectionModel;
    }
}
