/*
 * Caches paragraphs in the local SQLite database and reads them back as instances, for two
 * sources. Book paragraphs live in an English table and a Chinese table, keyed by book, section
 * and paragraph id; paper paragraphs live in one table keyed by section and paragraph id. Readers
 * such as getBookArray and getPaperArray return only rows already cached, ordered by
 * paragraph_index, so checkBookLocal or checkPaperLocal runs first. Each check counts local rows
 * and fetches from the server only when there are none, stores the result through the add*List
 * helpers, then calls the success callback. Paper sections the server returns empty are recorded
 * in tmp_empty_paper so they are not fetched again. Instances also hold display state: spannables
 * for the English, Chinese and highlighted text, a lazily built list of ranges that match
 * collected words, and a lazily loaded section model.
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
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.textView.RangeModel;
import com.android.dxyy.base.textView.TappableSpannable;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.ActivityStack;
import com.android.dxyy.manager.AppUtils2;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.OssManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.tab4.trans.TransModel;
import com.android.dxyy.tab4.trans.TransType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The Range lint warning is suppressed because getColumnIndex can return -1 and the cursor readers
 * pass its result straight to getString/getInt. Every column read by name is expected to exist in
 * the table being queried.
 */
@SuppressLint("Range")
public class ParagraphModel extends BaseModel{
    public boolean isShowCn = true;
    public boolean isShowLightAttr = false;
    public TappableSpannable cnAttr = null;
    public TappableSpannable normalAttr = null;
    public TappableSpannable lightAttr = null;
    /**
     * Stays null until getCollectWordRangeList builds it; until then isCollected returns false for
     * every word.
     */
    public List<RangeModel> collectWordRangeList;
    public VoiceItemModel myVoiceItemModel = null;
    public boolean isKouYuRecording = false;
    private String book_id;
    private String section_id;
    private String paragraph_id;
    private int paragraph_index;
    private String cn_name;
    private String en_name;
    private int word_num;
    private String voice_start_time;
    private String voice_end_time;
    /**
     * Cache for getSectionModel; despite its name it also holds the section of a book paragraph.
     */
    public SectionModel paperSectionModel;

    /**
     * Picks the Chinese or English book table. The name is later formatted into the SQL text,
     * because a table name cannot be bound as a placeholder.
     */
    private static String getBookParagraphTableName(boolean isCn){
        if(isCn){
            return "book_paragraph_cn";
        }
        return "book_paragraph";
    }

    /**
     * Writes each paragraph as one insert-or-replace statement, with the string values quoted
     * through StringManager.sqlStr and the ints formatted under Locale.CHINA. A row that collides
     * with an existing one on a unique constraint replaces it. The input is copied first, so
     * changes to the caller's list during the loop do not affect it; a null list throws from the
     * ArrayList constructor, and an empty list does nothing.
     */
    private static void addBookParagraphList(List<ParagraphModel> paragraphList, boolean isCn){
        List<ParagraphModel> paragraphModelList = new ArrayList<>(paragraphList);
        if(paragraphModelList.size() > 0){
            SQLiteDatabase db = ActiveDbManager.getDatabase();
            for(ParagraphModel one : paragraphModelList){
                String sql = String.format(Locale.CHINA, "insert or replace into %s (book_id, section_id, paragraph_id, en_name, cn_name, word_num, voice_start_time, voice_end_time, paragraph_index) values (%s ,%s, %s, %s, %s, %d, %s, %s, %d)",
                        getBookParagraphTableName(isCn), StringManager.sqlStr(one.getBook_id()), StringManager.sqlStr(one.getSection_id()), StringManager.sqlStr(one.getParagraph_id()), StringManager.sqlStr(one.getEn_name()), StringManager.sqlStr(one.getCn_name()), one.getWord_num(), StringManager.sqlStr(one.getVoice_start_time()), StringManager.sqlStr(one.getVoice_end_time()), one.getParagraph_index());
                db.execSQL(sql);
            }
        }
    }

    /**
     * Same write path as the book version, but for paper_paragraph, which has no book_id column.
     */
    private static void addPaperParagraphList(List<ParagraphModel> paragraphList){
        List<ParagraphModel> paragraphModelList = new ArrayList<>(paragraphList);
        if(paragraphModelList.size() > 0){
            SQLiteDatabase db = ActiveDbManager.getDatabase();
            for(ParagraphModel one : paragraphModelList){
                String sql = String.format(Locale.CHINA, "insert or replace into paper_paragraph (section_id, paragraph_id, en_name, cn_name, word_num, voice_start_time, voice_end_time, paragraph_index) values (%s, %s, %s, %s, %d, %s, %s, %d)",
                        StringManager.sqlStr(one.getSection_id()), StringManager.sqlStr(one.getParagraph_id()), StringManager.sqlStr(one.getEn_name()), StringManager.sqlStr(one.getCn_name()), one.getWord_num(), StringManager.sqlStr(one.getVoice_start_time()), StringManager.sqlStr(one.getVoice_end_time()), one.getParagraph_index());
                db.execSQL(sql);
            }
        }
    }

    /**
     * Builds a book paragraph from the cursor's current row; used by getBookArray and
     * getBookModel.
     */
    private static ParagraphModel bookModelFromCursor(Cursor cursor){
        ParagraphModel result = new ParagraphModel();
        result.setBook_id(cursor.getString(cursor.getColumnIndex("book_id")));
        result.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
        result.setParagraph_id(cursor.getString(cursor.getColumnIndex("paragraph_id")));
        result.setParagraph_index(cursor.getInt(cursor.getColumnIndex("paragraph_index")));
        result.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
        result.setCn_name(cursor.getString(cursor.getColumnIndex("cn_name")));
        result.setWord_num(cursor.getInt(cursor.getColumnIndex("word_num")));
        result.setVoice_start_time(cursor.getString(cursor.getColumnIndex("voice_start_time")));
        result.setVoice_end_time(cursor.getString(cursor.getColumnIndex("voice_end_time")));
        return result;
    }

    /**
     * Returns null when the request is delegated to the proxy, or when the section is already
     * cached and success has run synchronously. Otherwise it returns the Call of the pending
     * request. Only the English table is counted: with, say, 12 English rows cached, success fires
     * at once even if the Chinese table holds none for that section.
     */
    public static Call checkBookLocal(String bookId, String sectionId, StringCallback success){
        // In proxy mode success is never called from here.
        if(AppUtils2.isUsingProxy()){
            RequestMg.delegateRequest();
            return null;
        }
        int paragraphCount = 0;
        String sql = "SELECT count(book_id) as num FROM book_paragraph WHERE book_id = ? and section_id = ?";
        // String.valueOf turns a null id into the text "null", so the query then matches that
        // literal text.
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(bookId), String.valueOf(sectionId)});
        // A count query yields exactly one row, so this loop reads the count once.
        while(cursor.moveToNext()){
            paragraphCount = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        if(paragraphCount > 0){
            success.accept("success");
            return null;
        }
        else{
            MyJSONObject params = new MyJSONObject();
            params.put("book_id", bookId);
            params.put("section_id", sectionId);
            return RequestMg.sendRequest(HTTP.GetBookParagraphList, params, new RequestCallback(){

                @Override
                public void fail(int code, String msg){
                    MyTool.showToast("请求失败");
                    ActivityStack.finishTop();
                }

                @Override
                public void success(ResponseModel response){
                    MyJSONObject jObj = response.getJsonObject();
                    List<ParagraphModel> paragraphEnglishList = StringManager.getList(ParagraphModel[].class, jObj.getString("en_list"));
                    List<ParagraphModel> paragraphChineseList = StringManager.getList(ParagraphModel[].class, jObj.getString("cn_list"));
                    addBookParagraphList(paragraphEnglishList, false);
                    addBookParagraphList(paragraphChineseList, true);
                    success.accept("success");
                }
            });
        }
    }

    /**
     * Tries three steps in order: cached paragraphs, then a marker saying the section is known to
     * be empty, then a server request. The first two call success synchronously and return null.
     * Only the request path returns a Call.
     */
    public static Call checkPaperLocal(String sectionId, StringCallback success){
        if(AppUtils2.isUsingProxy()){
            RequestMg.delegateRequest();
            return null;
        }
        int paragraphCount = 0;
        String sql = "SELECT count(section_id) as num FROM paper_paragraph WHERE section_id = ?";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(sectionId)});
        while(cursor.moveToNext()){
            paragraphCount = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        if(paragraphCount > 0){
            success.accept("success");
            return null;
        }
        else{
            // sections already known to have no paragraphs are not requested again
            String sql1 = "SELECT count(section_id) as num FROM tmp_empty_paper WHERE section_id = ?";
            Cursor cursor1 = ActiveDbManager.openDatabase().rawQuery(sql1, new String[]{String.valueOf(sectionId)});
            while(cursor1.moveToNext()){
                paragraphCount = cursor1.getInt(cursor1.getColumnIndex("num"));
            }
            cursor1.close();
            // paragraphCount was 0 on entry to this branch, so it now holds only the empty-marker
            // count.
            if(paragraphCount > 0){
                success.accept("success");
                return null;
            }
            MyJSONObject params = new MyJSONObject();
            params.put("section_id", sectionId);
            return RequestMg.sendRequest(HTTP.GetPaperParagraphList, params, new RequestCallback(){

                @Override
                public void fail(int code, String msg){
                    MyTool.showToast("请求失败");
                    try{
                        ActivityStack.getTopActivity().onBackPressed();
                    }
                    catch(Exception e1){
                        e1.printStackTrace();
                    }
                }

                @Override
                public void success(ResponseModel response){
                    // A null or empty list marks the section as empty rather than storing rows.
                    // success fires either way, so getPaperArray may then return an empty list.
                    List<ParagraphModel> list = response.getList(ParagraphModel[].class);
                    if(list != null && list.size() > 0){
                        addPaperParagraphList(list);
                    }
                    else{
                        markPaperEmpty(sectionId);
                    }
                    success.accept("success");
                }
            });
        }
    }

    /**
     * Returns an empty list when nothing is cached for the book and section, never null.
     */
    public static List<ParagraphModel> getBookArray(String bookId, String sectionId, boolean isCn){
        List<ParagraphModel> result = new ArrayList<>();
        String sql = String.format("select * from %s where book_id = ? and section_id = ? order by paragraph_index asc", getBookParagraphTableName(isCn));
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(bookId), String.valueOf(sectionId)});
        while(cursor.moveToNext()){
            result.add(bookModelFromCursor(cursor));
        }
        cursor.close();
        return result;
    }

    /**
     * Counts cached rows for the section in the chosen table; returns 0 when there are none.
     */
    public static int getBookParagraphCount(String bookId, String sectionId, boolean isCn){
        int paragraphCount = 0;
        String sql = String.format("SELECT count(section_id) as num FROM %s WHERE book_id = ? and section_id = ?", getBookParagraphTableName(isCn));
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(bookId), String.valueOf(sectionId)});
        while(cursor.moveToNext()){
            paragraphCount = cursor.getInt(cursor.getColumnIndex("num"));
        }
        cursor.close();
        return paragraphCount;
    }

    public static List<ParagraphModel> getPaperArray(String sectionId){
        List<ParagraphModel> result = new ArrayList<>();
        String sql = "select * from paper_paragraph where section_id = ? order by paragraph_index asc";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(sectionId)});
        while(cursor.moveToNext()){
            result.add(paperModelFromCursor(cursor));
        }
        cursor.close();
        return result;
    }

    /**
     * Builds text from the first three paper paragraphs by index, each followed by a space, after
     * a leading space. Example: "Hi." and "Bye." give " Hi. Bye. ". An uncached or empty section
     * gives just " ".
     */
    public static String getVideoShareContent(String sectionId){
        StringBuilder content = new StringBuilder(" ");
        List<ParagraphModel> paragraphList = getPaperArray(sectionId);
        if(paragraphList.size() == 0){
            return content.toString();
        }
        int to = Math.min(paragraphList.size(), 3);
        for(int i = 0; i < to; i++){
            ParagraphModel one = paragraphList.get(i);
            content.append(one.getEn_name());
            content.append(" ");
        }
        return content.toString();
    }

    /**
     * Returns null when no row matches; if several matched, the last row read would win.
     */
    public static ParagraphModel getBookModel(String bookId, String sectionId, String paragraphId, boolean isCn){
        ParagraphModel result = null;
        String sql = String.format("select * from %s where book_id = ? and section_id = ? and paragraph_id = ?", getBookParagraphTableName(isCn));
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(bookId), String.valueOf(sectionId), String.valueOf(paragraphId)});
        while(cursor.moveToNext()){
            result = bookModelFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * Called from checkPaperLocal's request callback so later checks skip the request for this
     * section.
     */
    private static void markPaperEmpty(String sectionId){
        String sql = "INSERT or REPLACE INTO tmp_empty_paper (section_id) VALUES (?)";
        SQLiteDatabase db = ActiveDbManager.openDatabase();
        db.execSQL(sql, new Object[]{String.valueOf(sectionId)});
    }

    /**
     * Paper counterpart of bookModelFromCursor; book_id stays null, which getSectionModel uses to
     * tell the two kinds apart.
     */
    private static ParagraphModel paperModelFromCursor(Cursor cursor){
        ParagraphModel result = new ParagraphModel();
        result.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
        result.setParagraph_id(cursor.getString(cursor.getColumnIndex("paragraph_id")));
        result.setEn_name(cursor.getString(cursor.getColumnIndex("en_name")));
        result.setCn_name(cursor.getString(cursor.getColumnIndex("cn_name")));
        result.setWord_num(cursor.getInt(cursor.getColumnIndex("word_num")));
        result.setVoice_start_time(cursor.getString(cursor.getColumnIndex("voice_start_time")));
        result.setVoice_end_time(cursor.getString(cursor.getColumnIndex("voice_end_time")));
        result.setParagraph_index(cursor.getInt(cursor.getColumnIndex("paragraph_index")));
        return result;
    }

    /**
     * Returns null when the paragraph is not cached.
     */
    public static ParagraphModel getPaperModel(String sectionId, String paragraphId){
        ParagraphModel result = null;
        String sql = "select * from paper_paragraph where section_id = ? and paragraph_id = ?";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(sectionId), String.valueOf(paragraphId)});
        while(cursor.moveToNext()){
            result = paperModelFromCursor(cursor);
        }
        cursor.close();
        return result;
    }

    /**
     * Updates only paper_paragraph. The Chinese text is inlined through sqlStr while the two ids
     * are bound as arguments.
     */
    public static void updateParagraphCN(ParagraphModel one){
        String sql = String.format(Locale.CHINA, "update paper_paragraph set cn_name = %s  where section_id = ? and  paragraph_id = ?;", StringManager.sqlStr(one.getCn_name()));
        ActiveDbManager.getDatabase().execSQL(sql, new Object[]{String.valueOf(one.getSection_id()), String.valueOf(one.getParagraph_id())});
    }

    public String getBook_id(){
        return this.book_id;
    }

    /**
     * Null becomes "", so emptiness checks such as loadTransCN's cover both cases.
     */
    public String getCn_name(){
        if(this.cn_name == null){
            return "";
        }
        return this.cn_name;
    }

    /**
     * Built once and then cached, so words collected later do not appear until the field is reset
     * to null. A missing normalAttr, or one without ranges, is replaced by a fresh spannable of
     * the English text plus TappableSpannable.jvziTag. Matching ignores case: range "Apple"
     * matches collected "apple". A range is added once for each matching entry in the collected
     * list.
     */
    public List<RangeModel> getCollectWordRangeList(){
        if(this.collectWordRangeList == null){
            this.collectWordRangeList = new ArrayList<>();
            if(this.normalAttr == null || this.normalAttr.ranges == null){
                this.normalAttr = new TappableSpannable(getEn_name() + TappableSpannable.jvziTag);
            }
            List<String> collectList = WordInfoModel.collectWordList();
            for(RangeModel one : this.normalAttr.ranges){
                for(String word : collectList){
                    if(one.getText().toLowerCase().equals(word.toLowerCase())){
                        this.collectWordRangeList.add(one);
                    }
                }
            }
        }
        return this.collectWordRangeList;
    }

    public String getEn_name(){
        if(this.en_name == null){
            return "";
        }
        return this.en_name;
    }

    public String getParagraph_id(){
        return this.paragraph_id;
    }

    public int getParagraph_index(){
        return this.paragraph_index;
    }

    /**
     * Returns the clip length in seconds, and 0 if either time is empty. Non-numeric times throw
     * NumberFormatException from parseFloat. The media length comes from the mp3 if present, else
     * from the mp4. Example: start "1.5", end "12.0" and a 10-second file give 10.0 - 1.5 = 8.5;
     * with no known length the result is 10.5.
     */
    public float getSecond(SectionModel sectionModel){
        if(StringManager.isEmpty(getVoice_start_time()) == false && StringManager.isEmpty(getVoice_end_time()) == false){
            float duration = 0;
            // With no section model or no media URL, duration stays 0 and endSec is not clamped,
            // so the stored span is returned.
            if(sectionModel != null){
                if(StringManager.isEmpty(sectionModel.getMp3_url()) == false){
                    duration = (float) AppUtils2.getAudioDurationSeconds(OssManager.buildObjectKey(OssManager.OssFolder.Mp3, sectionModel.getMp3_url()));
                }
                else if(StringManager.isEmpty(sectionModel.getMp4_url()) == false){
                    duration = (float) AppUtils2.getAudioDurationSeconds(OssManager.buildObjectKey(OssManager.OssFolder.Video, sectionModel.getMp4_url()));
                }
            }
            float startSec = Float.parseFloat(getVoice_start_time());
            float endSec = Float.parseFloat(getVoice_end_time());
            // the end time never goes past the media's own length, when that length is known
            endSec = (duration > 0 && endSec > duration) ? duration : endSec;
            return endSec - startSec;
        }
        return 0;
    }

    /**
     * An empty book_id means a paper paragraph. The lookup runs only while the cache is null, so a
     * null lookup result is retried on the next call.
     */
    public SectionModel getSectionModel(){
        if(this.paperSectionModel == null){
            if(StringManager.isEmpty(getBook_id())){
                this.paperSectionModel = SectionModel.getPaperSectionModel(getSection_id());
            }
            else{
                this.paperSectionModel = SectionModel.getBookSectionModel(getBook_id(), getSection_id());
            }
        }
        return this.paperSectionModel;
    }

    public String getSection_id(){
        return this.section_id;
    }

    public String getVoice_end_time(){
        return this.voice_end_time;
    }

    public String getVoice_start_time(){
        return this.voice_start_time;
    }

    public int getWord_num(){
        return this.word_num;
    }

    /**
     * Checks only the cached range list, with case ignored; it does not build the list itself.
     */
    public boolean isCollected(String word){
        if(this.collectWordRangeList != null && this.collectWordRangeList.size() > 0){
            for(RangeModel one : this.collectWordRangeList){
                if(one.getText().toLowerCase().equals(word.toLowerCase())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the Chinese text from the local translation only when it is empty. The result stays in
     * memory; updateParagraphCN is what writes it to the table.
     */
    public void loadTransCN(){
        if(StringManager.isEmpty(getCn_name())){
            setCn_name(TransModel.getLocalTrans(getEn_name(), TransType.EN, TransType.ZH));
        }
    }

    public void setBook_id(String book_id){
        this.book_id = book_id;
    }

    public void setCn_name(String cn_name){
        this.cn_name = cn_name;
    }

    public void setEn_name(String en_name){
        this.en_name = en_name;
    }

    public void setParagraph_id(String paragraph_id){
        this.paragraph_id = paragraph_id;
    }

    public void setParagraph_index(int paragraph_index){
        this.paragraph_index = paragraph_index;
    }

    public void setSection_id(String section_id){
        this.section_id = section_id;
    }

    public void setVoice_end_time(String voice_end_time){
        this.voice_end_time = voice_end_time;
    }

    public void setVoice_start_time(String voice_start_time){
        this.voice_start_time = voice_start_time;
    }

    public void setWord_num(int word_num){
        this.word_num = word_num;
    }
}
