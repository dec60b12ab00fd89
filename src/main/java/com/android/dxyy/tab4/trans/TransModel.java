/*
 * Translates text between the TransType languages through a remote translation endpoint and caches
 * each result in the local table tmp_trans_table, keyed by an MD5 of the text plus both language
 * codes. startTransPaper picks the paragraphs that have no cached Chinese translation and passes
 * their keys to requestTrans, which fills the cache from the app server. Then beginPaperTrans
 * walks that list one paragraph at a time, and each step is started from the previous step's
 * callback. The static fields hold this batch state between callbacks, and cancelTrans clears it.
 * Rows saved locally are marked upload = 0 until uploadTrans sends them, and the instance fields
 * give Gson the shape of the translation response.
 */
package com.android.dxyy.tab4.trans;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.dxyy.base.alert.LoadAlert;
import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.base.other.StringCallback;
import com.android.dxyy.base.other.VoidCallback;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.AppSettingModel;
import com.android.dxyy.model.ParagraphModel;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("Range")
public class TransModel {

    /**
     * Largest number of paragraphs collected per batch in the book branch of startTransPaper; the
     * paper branch collects every untranslated paragraph without this cap.
     */
    private static final int targetNum = 10;
    private static StringCallback transCallback;
    private static List<ParagraphModel> mdList;
    private static int index = 0;
    private static boolean hasFalse = false;

    /**
     * Handles mdList[index] and recurses from inside the translation callback, so paragraphs are
     * translated strictly one after another; once index runs past the list, or mdList is null, the
     * batch ends.
     */
    private static void beginPaperTrans() {
        if (mdList != null && index >= 0 && index < mdList.size()) {
            ParagraphModel pm = mdList.get(index);
            // Only paragraphs with no Chinese name are sent; because requestTrans has already
            // filled the cache, startTransString often answers from getLocalTrans without a
            // network call.
            if (StringManager.isEmpty(pm.getCn_name())) {
                startTransString(pm.getEn_name(), TransType.EN, TransType.ZH, result -> {
                    if (StringManager.isEmpty(result)) {
                        // An empty result marks the whole batch as failed, but the walk still
                        // moves on to the next paragraph.
                        hasFalse = true;
                    } else {
                        pm.setCn_name(result);
                        ParagraphModel.updateParagraphCN(pm);
                        // mdList is checked again because cancelTrans may have cleared it while
                        // the request was pending; after that, the next call to beginPaperTrans
                        // finds it null and ends quietly.
                        if (mdList != null) {
                            // Shows progress one-based, so the third of ten paragraphs shows
                            // "3/10".
                            LoadAlert.updateMessage(String.format(Locale.CHINA, "%d/%d", (index + 1), mdList.size()));
                        }
                    }
                    index++;
                    beginPaperTrans();
                });
            } else {
                index++;
                beginPaperTrans();
            }
        } else {
            if (transCallback != null) {
                if (hasFalse) {
                    transCallback.accept("fail");
                } else {
                    transCallback.accept("success");
                }
            }
            // Clears shared state so the next startTransPaper begins fresh; the callback has
            // already been given the result.
            cancelTrans();
        }
    }

    public static void cancelTrans() {
        mdList = null;
        index = 0;
        hasFalse = false;
        transCallback = null;
    }

    /**
     * Returns "" both when no row matches and when the query throws, so callers treat "" as "not
     * cached".
     */
    public static String getLocalTrans(String text, TransType fromType, TransType toType) {
        String trans = "";
        try {
            String sql = String.format("select trans from tmp_trans_table where md5 = '%s'", getStringMD5(text, fromType, toType));
            Cursor cs = ActiveDbManager.getDatabase().rawQuery(sql, null);
            // Only the first matching row is read.
            if (cs.moveToNext()) {
                trans = cs.getString(cs.getColumnIndex("trans"));
            }
            cs.close();
            return trans;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Cache key: for "hello" from EN to ZH it hashes "helloenzh", so the same text in another
     * language pair gets a different key.
     */
    public static String getStringMD5(String text, TransType fromType, TransType toType) {
        return StringManager.MD5(text + fromType.getValue() + toType.getValue());
    }

    /**
     * Reads every row still waiting for upload; unlike getLocalTrans, any database exception
     * propagates to the caller.
     */
    private static List<TransUploadModel> getUploadList() {
        List<TransUploadModel> list = new ArrayList<>();
        String sql = String.format(Locale.CHINA, "select * from tmp_trans_table where upload = 0");
        Cursor cs = ActiveDbManager.openDatabase().rawQuery(sql, null);
        while (cs.moveToNext()) {
            TransUploadModel model = new TransUploadModel();
            model.setMd5(cs.getString(cs.getColumnIndex("md5")));
            model.setTrans(cs.getString(cs.getColumnIndex("trans")));
            model.setFromType(cs.getString(cs.getColumnIndex("fromType")));
            model.setToType(cs.getString(cs.getColumnIndex("toType")));
            list.add(model);
        }
        cs.close();
        return list;
    }

    /**
     * ids is a comma-separated list of cache keys with a trailing comma. callback runs on empty
     * input, on failure and on success, so the batch that waits on it always goes on.
     */
    public static void requestTrans(String ids, VoidCallback callback) {
        if (StringManager.isEmpty(ids)) {
            callback.callback();
            return;
        }
        MyJSONObject json = new MyJSONObject();
        json.put("ids", ids);
        RequestMg.sendRequest(HTTP.RequestTransList, json, new RequestCallback() {
            @Override
            public void fail(int code, String msg) {
                callback.callback();
            }

            @Override
            public void success(ResponseModel responseModel) {
                List<TransUploadModel> list = responseModel.getList(TransUploadModel[].class);
                if (list != null && list.size() > 0) {
                    SQLiteDatabase database = ActiveDbManager.openDatabase();
                    // Server rows are stored with upload = 1, so uploadTrans does not send them
                    // back.
                    for (TransUploadModel model : list) {
                        // server-supplied values are bound, not formatted into the statement
                        database.execSQL(String.format("insert or replace into tmp_trans_table (md5, trans, fromType, toType, upload) values (?, %s, ?, ?, 1)", StringManager.sqlStr(model.getTrans().trim())),
                                new Object[]{model.getMd5(), model.getFromType(), model.getToType()});
                    }
                }
                callback.callback();
            }
        });
    }

    /**
     * Stores a translation with upload = 0 so uploadTrans picks it up; empty text or trans is not
     * stored, and database errors are only printed.
     */
    private static void saveTrans(TransType fromType, TransType toType, String text, String trans) {
        try {
            if (!StringManager.isEmpty(text) && !StringManager.isEmpty(trans)) {
                // sqlStr's output is placed unquoted, so it has to yield a complete SQL string
                // literal.
                String sql = String.format("insert or replace into tmp_trans_table (md5, trans, fromType, toType, upload) values ('%s', %s, '%s', '%s', 0)",
                        getStringMD5(text, fromType, toType),
                        StringManager.sqlStr(trans),
                        fromType.getValue(), toType.getValue());
                SQLiteDatabase database = ActiveDbManager.openDatabase();
                database.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the shared batch state before collecting, then hands control to requestTrans and,
     * after that, to beginPaperTrans.
     */
    public static void startTransPaper(String bookId, String paperId, int position, StringCallback transCallback) {
        index = 0;
        hasFalse = false;
        TransModel.transCallback = transCallback;
        mdList = new ArrayList<>();

        StringBuilder ids = new StringBuilder();
        int num = 0;
        // With a book, the scan runs forward from position and then backward from position - 1
        // until ten are found. With position 5 in an 8-item list where only items 5 to 7 are
        // uncached, it collects 3 going forward, then checks items 4 down to 0.
        if (!StringManager.isEmpty(bookId)) {
            List<ParagraphModel> list = ParagraphModel.getBookArray(bookId, paperId, false);
            for (int i = position; i < list.size(); i++) {
                ParagraphModel model = list.get(i);
                // The test is the local cache, not the paragraph's own Chinese name.
                if (StringManager.isEmpty(getLocalTrans(model.getEn_name(), TransType.EN, TransType.ZH))) {
                    mdList.add(model);
                    ids.append(getStringMD5(model.getEn_name(), TransType.EN, TransType.ZH)).append(",");
                    num++;
                }
                if (num >= targetNum) {
                    break;
                }
            }
            if (num < targetNum) {
                for (int i = position - 1; i >= 0; i--) {
                    ParagraphModel model = list.get(i);
                    if (StringManager.isEmpty(getLocalTrans(model.getEn_name(), TransType.EN, TransType.ZH))) {
                        mdList.add(model);
                        ids.append(getStringMD5(model.getEn_name(), TransType.EN, TransType.ZH)).append(",");
                        num++;
                    }
                    if (num >= targetNum) {
                        break;
                    }
                }
            }

        } else {
            List<ParagraphModel> list = ParagraphModel.getPaperArray(paperId);
            for (int i = 0; i < list.size(); i++) {
                ParagraphModel model = list.get(i);
                if (StringManager.isEmpty(getLocalTrans(model.getEn_name(), TransType.EN, TransType.ZH))) {
                    mdList.add(model);
                    ids.append(getStringMD5(model.getEn_name(), TransType.EN, TransType.ZH)).append(",");
                }
            }
        }

        requestTrans(ids.toString(), TransModel::beginPaperTrans);
    }

    /**
     * Always answers through callback. It gives "" for null text, text over 2000 chars, encoding
     * failure, request failure or an error response, and gives a cached result before any network
     * call.
     */
    public static void startTransString(String text, TransType fromType, TransType toType, StringCallback callback) {
        if (text == null || text.length() > 2000) {
            callback.accept("");
            return;
        }
        String local = getLocalTrans(text, fromType, toType);
        if (!StringManager.isEmpty(local)) {
            callback.accept(local);
            return;
        }

        String q;
        try {
            q = URLEncoder.encode(text, "utf-8");
        } catch (Exception e) {
            callback.accept("");
            return;
        }
        AppSettingModel model = AppSettingModel.getModel();
        String bdKey = model.getBdKey();
        String bdSecret = model.getBdSecret();
        // Random salt of 5 chars, sent with the request and mixed into the signature.
        String rs = StringManager.getRandomStr(5);
        // request signature: MD5 of app id, query, salt and secret
        String sign = StringManager.MD5(String.format("%s%s%s%s", bdKey, text, rs, bdSecret));

        RequestMg.beginGetRequest(String.format(HTTP.BaiduTransUrl + "?q=%s&from=%s&to=%s&appid=%s&salt=%s&sign=%s",
                q, fromType.getValue(), toType.getValue(), bdKey, rs, sign), new RequestCallback() {
            @Override
            public void fail(int code, String msg) {
                callback.accept("");
            }

            @Override
            public void success(ResponseModel responseModel) {
                try {
                    TransModel m = new Gson().fromJson(responseModel.getData(), TransModel.class);
                    // A non-empty error_msg, or a missing or empty trans_result, counts as
                    // failure.
                    if (m != null && StringManager.isEmpty(m.getError_msg()) && m.getTrans_result() != null && m.getTrans_result().size() > 0) {
                        StringBuilder result = new StringBuilder();
                        // Several result segments are joined with newlines, then trimmed so there
                        // is no trailing newline.
                        for (TransModel.TransResult trs : m.getTrans_result()) {
                            result.append(trs.getDst()).append("\n");
                        }
                        String aResult = result.toString().trim();
                        // The result is cached before it is delivered, so a repeat of the same
                        // text and pair is answered locally.
                        saveTrans(fromType, toType, text, aResult);
                        callback.accept(aResult);
                    } else {
                        callback.accept("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.accept("");
                }
            }
        });
    }

    /**
     * One translated segment: src is the source text and dst its translation.
     */
    public static class TransResult {
        private String dst;
        private String src;

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
    /**
     * Filled by Gson from the translation response by matching field names.
     */
    private String error_code;
    private String error_msg;
    private String from;
    private String to;
    private List<TransResult> trans_result;

    /**
     * Does nothing when no rows are pending. A failed request leaves the rows at upload = 0, so
     * they are sent again on the next call.
     */
    public static void uploadTrans() {
        List<TransUploadModel> list = getUploadList();
        if (list.size() > 0) {
            MyJSONObject json = new MyJSONObject();
            json.put("modelListJson", new Gson().toJson(list));
            RequestMg.sendRequest(HTTP.UploadTransList, json, new RequestCallback() {
                @Override
                public void fail(int code, String msg) {

                }

                @Override
                public void success(ResponseModel responseModel) {
                    SQLiteDatabase database = ActiveDbManager.openDatabase();
                    // Sets upload = 1 on every row in the table.
                    database.execSQL("update tmp_trans_table set upload = 1;");
                }
            });
        }
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<TransResult> getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(List<TransResult> trans_result) {
        this.trans_result = trans_result;
    }


}
