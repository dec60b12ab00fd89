/*
 * Maps rows of the local book_table to BookModel objects and back, and keeps two small progress
 * tables per book. Reads go through mdFromCursor, which passes the English name, Chinese name and
 * book_info through MyTool.jem with AppCodeModel's main code. saveToLocal writes those same three
 * fields after MyTool.jam with that code, on a background thread. tmp_pre_book_section stores one
 * section id per book, and tmp_book_section marks books whose sections are all finished. The
 * static hasError flag is shared by every saveToLocal call.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.base.alert.DefaultAlert;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("Range")
public class BookModel extends BaseModel {
    /**
     * Set when any insert in saveToLocal throws. Nothing in this class resets it, so after that
     * each saveToLocal run stops at its first row and skips its callback.
     */
    private static boolean hasError = false;//数据库更新时是否出错

    private String book_id;
    private String en_name;
    private String cn_name;
    private String auther;
    private String tags;
    private String img_url;
    private String book_info;
    private int like_num;
    private String first_letter;
    private boolean is_forbidden;
    private String poster;

    public Object adModel;
    public boolean isHideAd;

    private String update_time;

    /**
     * Returns the first matching row as a model, or null when there is none. With
     * hasCheckForbidden true the query also requires is_forbidden = 0, so a forbidden book yields
     * null.
     */
    public static BookModel getModel(String bookId, boolean hasCheckForbidden) {
        String sql = String.format("SELECT * FROM book_table where  book_id = ? %s", hasCheckForbidden ? " and is_forbidden = 0 " : "");
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(bookId)});
        // The loop body returns on the first row, so at most one row is ever read.
        while (cursor.moveToNext()) {
            BookModel model = mdFromCursor(cursor);
            cursor.close();
            return model;
        }
        return null;
    }

    /**
     * Builds a model from the cursor's current row, so the caller must already have moved the
     * cursor onto a row. Columns are looked up by name, so the query must select all of them, as
     * SELECT * does.
     */
    private static BookModel mdFromCursor(Cursor cursor) {
        AppCodeModel model = AppCodeModel.getModel();
        String enName = cursor.getString(cursor.getColumnIndex("en_name"));
        String cnName = cursor.getString(cursor.getColumnIndex("cn_name"));
        String book_info = cursor.getString(cursor.getColumnIndex("book_info"));

        BookModel res = new BookModel();
        res.setBook_id(cursor.getString(cursor.getColumnIndex("book_id")));
        // The two names and book_info are stored transformed. MyTool.jem with the main code is
        // applied before they reach the model, mirroring the MyTool.jam call in saveToLocal.
        res.setEn_name(MyTool.jem(enName, model.getMainCode()));
        res.setCn_name(MyTool.jem(cnName, model.getMainCode()));

        res.setAuther(cursor.getString(cursor.getColumnIndex("auther")));
        res.setTags(cursor.getString(cursor.getColumnIndex("tags")));
        res.setImg_url(cursor.getString(cursor.getColumnIndex("img_url")));
        res.setBook_info(MyTool.jem(book_info, model.getMainCode()));
        res.setLike_num(cursor.getInt(cursor.getColumnIndex("like_num")));
        res.setFirst_letter(cursor.getString(cursor.getColumnIndex("first_letter")));
        // is_forbidden is stored as an integer, and setIs_forbidden maps only 1 to true.
        res.setIs_forbidden(cursor.getInt(cursor.getColumnIndex("is_forbidden")));
        res.setPoster(cursor.getString(cursor.getColumnIndex("poster")));

        res.setUpdate_time(cursor.getString(cursor.getColumnIndex("update_time")));
        return res;
    }

    /**
     * Null or empty input calls the callback at once on the caller's thread. Otherwise the rows
     * are written on a background thread, and the callback runs there after the last row, only if
     * no insert has failed.
     */
    public static void saveToLocal(List<BookModel> dataArr, VoidCallback callback) {
        if (dataArr == null || dataArr.size() <= 0) {
            if (callback != null) {
                callback.callback();
            }
            return;
        }
        AppUtils2.runInBackground(tmp -> {
            SQLiteDatabase database = ActiveDbManager.getDatabase();

            AppCodeModel model = AppCodeModel.getModel();

            for (BookModel one : dataArr) {
                // Returning here also skips the callback, so a caller waiting on it gets no signal
                // after a failure.
                if (hasError) {
                    return;
                }
                // Plain fields are formatted into the SQL through StringManager.sqlStr. The three
                // transformed text fields go in as the ? bind arguments, in the order en_name,
                // cn_name, book_info. view_num is always written as 0, and insert or replace
                // overwrites an existing row with the same key.
                String sql = String.format(Locale.CHINA, "insert or replace into book_table (book_id, en_name, cn_name, auther, tags, img_url, book_info, like_num, first_letter, view_num, is_forbidden, poster, update_time) values (%s ,?, ?, %s, %s, %s, ?, %d, %s, %d, %d, %s, %s)",
                        StringManager.sqlStr(one.getBook_id()),
                        StringManager.sqlStr(one.getAuther()),
                        StringManager.sqlStr(one.getTags()),
                        StringManager.sqlStr(one.getImg_url()),
                        one.getLike_num(),
                        StringManager.sqlStr(one.getFirst_letter()),
                        0,
                        one.isIs_forbidden() ? 1 : 0,
                        StringManager.sqlStr(one.getPoster()),
                        StringManager.sqlStr(one.getUpdate_time()));
                Object[] bindArgs = new Object[]{
                        String.valueOf(MyTool.jam(one.getEn_name(), model.getMainCode())),
                        String.valueOf(MyTool.jam(one.getCn_name(), model.getMainCode())),
                        String.valueOf(MyTool.jam(one.getBook_info(), model.getMainCode()))};

                try {
                    database.execSQL(sql, bindArgs);
                } catch (Exception e) {
                    // The flag is set before the alert is posted, so the loop stops at its next
                    // row. Confirming the alert ends the process.
                    hasError = true;
                    AppUtils2.postToMain(temp -> {
                        DefaultAlert.showConfirmOnly("数据库更新崩溃了 T.T...\n需要重新下载... 抱歉~~", () -> {
                            System.exit(0);
                        });
                    });
                }
            }

            if (callback != null && !hasError) {
                callback.callback();
            }
        });
    }

    /**
     * Insert or replace keeps the latest section id stored for the book. String.valueOf turns a
     * null argument into the text null.
     */
    public static void setPreSectionId(String bookId, String sId) {
        String sql = "insert or replace into tmp_pre_book_section (bookId, sectionId) values (?, ?)";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(bookId), String.valueOf(sId)});
        MyTool.print(sql);

    }

    /**
     * Returns the sectionId of the last row read, or an empty string when the book has no row.
     */
    public static String getPreSectionId(String bookId) {
        String sql = "select * from tmp_pre_book_section where bookId = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(bookId)});
        String temp = "";
        while (cursor.moveToNext()) {
            temp = cursor.getString(cursor.getColumnIndex("sectionId"));
        }
        cursor.close();
        return temp;
    }

    /**
     * Returns true when tmp_book_section has a row for the book with a non-empty bookId. A null or
     * empty id returns false without running a query.
     */
    public static boolean isSectionFinish(String bookId) {
        if (bookId == null || bookId.length() <= 0) {
            return false;
        }
        String sql = "select bookId from tmp_book_section where bookId = ?;";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{bookId});
        String temp = "";
        while (cursor.moveToNext()) {
            temp = cursor.getString(cursor.getColumnIndex("bookId"));
        }
        cursor.close();
        if (temp != null && temp.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Marks the book as finished by inserting its id, which isSectionFinish then finds. Null or
     * empty ids are ignored.
     */
    public static void finishBookAllSection(String bookId) {
        if (bookId == null || bookId.length() <= 0) {
            return;
        }
        String sql = "insert or replace into tmp_book_section (bookId) values (?);";
        ActiveDbManager.openDatabase().execSQL(sql, new Object[]{bookId});
    }

    // 返回 des 中 book_id 不在 src 里的书
    public static List<BookModel> removeMultiArray(List<BookModel> src, List<BookModel> des) {
        // A null src returns des itself, not a copy. Otherwise every pair is compared, and each
        // des entry is kept when no src entry has an equal book_id, so des entries need a non-null
        // book_id. For example, src ids 1 and 2 with des ids 2 and 3 give a new list holding only
        // book 3, in des order.
        if (src == null) {
            return des;
        }

        List<BookModel> dtsc = new ArrayList<>();

        for (BookModel one : des) {
            boolean isNext = false;
            for (BookModel deS : src) {
                if (one.getBook_id().equals(deS.getBook_id())) {
                    isNext = true;
                    break;
                }
            }
            if (!isNext) {
                dtsc.add(one);
            }
        }

        return dtsc;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getAuther() {
        return auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBook_info() {
        return book_info;
    }

    public void setBook_info(String book_info) {
        this.book_info = book_info;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public boolean isIs_forbidden() {
        return is_forbidden;
    }

    /**
     * Only 1 counts as forbidden; 0, 2 or any other value gives false.
     */
    public void setIs_forbidden(int is_forbidden) {
        if (is_forbidden == 1) {
            this.is_forbidden = true;
        } else {
            this.is_forbidden = false;
        }
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
