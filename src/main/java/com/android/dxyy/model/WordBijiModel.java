/*
 * Stores each user's note for a word in the local SQLite table tmp_word_biji. Each row holds the
 * local edit (biji) and the last text the server accepted (serviceBiJi). saveBiJi writes local
 * edits and keeps serviceBiJi. checkUpdate, for a logged-in user, sends the local note when it
 * differs from serviceBiJi, and on success saveServiceBiJi records the sent text as synced. Rows
 * are keyed by word and the current user id. The instance fields mirror a shared note record, with
 * praise status looked up lazily.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.base.http.HTTP;
import com.android.dxyy.base.http.MyJSONObject;
import com.android.dxyy.base.http.RequestCallback;
import com.android.dxyy.base.http.RequestMg;
import com.android.dxyy.base.http.ResponseModel;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.MyTool;
import com.android.dxyy.manager.StringManager;

import java.util.Locale;

@SuppressLint("Range")
public class WordBijiModel {
    //------------------ 数据表结构 ---------------------
    private String word;
    private String userId;
    private String userName;
    private String appId;
    private String msg;//笔记
    private int state;
    private String updateTime;
    private int praiseNum;
    private int alertNum;

    /**
     * Looked up once and cached in checkedPraise and hasPraise; the key joins user id and word, so
     * user "42" and word "apple" give "42apple".
     */
    public boolean hasPraised() {
        if (!this.checkedPraise) {
            this.checkedPraise = true;
            this.hasPraise = PraiseModel.hasPraised(this.getUserId() + this.getWord());
        }
        return this.hasPraise;
    }

    public boolean checkedPraise = false;
    public boolean hasPraise = false;

    //------------------ 数据表结构 ---------------------

    //检查笔记是否有修改
    public static void checkUpdate(String word) {
        if (UserModel.isLogin()) {
            LocalWordBiJiModel biJi = getBiJi(word);
            //笔记有修改
            if (!biJi.getBiji().equals(biJi.getSaveServiceBiJi())) {
                MyJSONObject paramJson = new MyJSONObject();
                paramJson.put("word", word);
                paramJson.put("msg", biJi.getBiji());
                paramJson.put("userName", UserModel.user.getName());

                // A failed request changes nothing, so the texts still differ and the next
                // checkUpdate sends again.
                RequestMg.sendRequest(HTTP.UpdateWordBiJi, paramJson, new RequestCallback(){
                    @Override
                    public void fail(int code, String msg) {
                    }
                    @Override
                    public void success(ResponseModel responseModel) {
                        // Stores the text captured before the request, so an edit saved during the
                        // request still counts as unsynced.
                        saveServiceBiJi(word, biJi.getBiji());
                    }
                });
            }
        }
    }

    public static LocalWordBiJiModel getBiJi(String word) {
        // Both texts default to empty so callers can compare them without a row; if several rows
        // match, the last one read wins.
        LocalWordBiJiModel model = new LocalWordBiJiModel();
        model.setSaveServiceBiJi("");
        model.setBiji("");

        String sql = String.format("select * from tmp_word_biji where word = %s and userId = '%s'", StringManager.sqlStr(word), UserModel.userId());
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            model.setWord(cursor.getString(cursor.getColumnIndex("word")));
            model.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            model.setBiji(cursor.getString(cursor.getColumnIndex("biji")));
            model.setSaveServiceBiJi(cursor.getString(cursor.getColumnIndex("serviceBiJi")));
        }
        cursor.close();
        return model;
    }

    public static void saveBiJi(String word, String value) {
        // Notes longer than 148 characters are rejected with a toast and nothing is written.
        if (value.length() > 148) {
            MyTool.showToast("笔记太长啦，最多150个字");
            return;
        }

        LocalWordBiJiModel biJi = getBiJi(word);
        // Insert or replace overwrites the row for this word and user, carrying over the stored
        // serviceBiJi so the unsynced state stays visible; the note is trimmed first.
        String sql = String.format(Locale.CHINA, "insert or replace into tmp_word_biji (word, userId, biji, serviceBiJi) values (%s,'%s', %s, %s)",
                StringManager.sqlStr(word), UserModel.userId(), StringManager.sqlStr(value.trim()), StringManager.sqlStr(biJi.getSaveServiceBiJi()));
        ActiveDbManager.openDatabase().execSQL(sql);
    }

    //保存到数据库
    private static void saveServiceBiJi(String word, String value) {
        // The server-accepted text is quoted for SQL and stored as serviceBiJi.
        String text = StringManager.sqlStr(value);
        // The current local note is re-read and written back so a newer unsent edit is kept.
        LocalWordBiJiModel biJi = getBiJi(word);
        String sql = String.format(Locale.CHINA, "insert or replace into tmp_word_biji (word, userId, biji, serviceBiJi) values (%s,'%s',%s, %s)",
                StringManager.sqlStr(word), UserModel.userId(), StringManager.sqlStr(biJi.getBiji()), text);
        ActiveDbManager.openDatabase().execSQL(sql);
    }

    public String getWord(){
        return word;
    }
    public void setWord(String word){
        this.word = word;
    }
    public String getUserId(){
        return userId;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserName(){
        return userName;
    }
    public void setUserName(String userName){
        this.userName = userName;
    }
    public String getAppId(){
        return appId;
    }
    public void setAppId(String appId){
        this.appId = appId;
    }
    public String getMsg(){
        return msg;
    }
    public void setMsg(String msg){
        this.msg = msg;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public int getPraiseNum() {
        return praiseNum;
    }
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
    public int getAlertNum() {
        return alertNum;
    }
    public void setAlertNum(int alertNum) {
        this.alertNum = alertNum;
    }

}
