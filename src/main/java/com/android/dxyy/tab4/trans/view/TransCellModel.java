/*
 * Stores and reads the current user's translation history in trans_history_table, and also serves
 * as the row model that TransCellHolder shows. saveToLocal writes one row, getAllList reads the
 * user's rows oldest first, and clearAll deletes them. All three scope rows by UserModel.userId()
 * rather than by the model's own userId field. The writes go through ActiveDbManager.openDatabase,
 * and the read goes through getDatabase.
 */
package com.android.dxyy.tab4.trans.view;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.DateUtils;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("all")
@SuppressLint("Range")
public class TransCellModel extends BaseModel {

    /**
     * 移除所有
     */
    public static void clearAll() {
        // Deletes only the signed-in user's rows; rows under other user ids stay.
        String cmd = "delete from trans_history_table where userId = ?;";
        ActiveDbManager.openDatabase().execSQL(cmd, new Object[]{String.valueOf(UserModel.userId())});
    }

    /**
     * 获得所有本地翻译记录, 从最早到最晚
     */
    public static List<TransCellModel> getAllList() {
        List<TransCellModel> list = new ArrayList<>();
        // Sorted by createTime ascending, so the newest record is last in the list.
        String cmd = "select * from trans_history_table where userId = ? order by createTime;";
        Cursor cursor = ActiveDbManager.getDatabase().rawQuery(cmd,
                new String[]{String.valueOf(UserModel.userId())});
        // md5 and userId are not read from the cursor, so both are null on models from this list.
        while (cursor.moveToNext()) {
            TransCellModel model = new TransCellModel();
            model.setContent(cursor.getString(cursor.getColumnIndex("content")));
            model.setImageObject(cursor.getString(cursor.getColumnIndex("imageObject")));
            model.setFromType(cursor.getString(cursor.getColumnIndex("fromType")));
            model.setToType(cursor.getString(cursor.getColumnIndex("toType")));
            model.setContentTrans(cursor.getString(cursor.getColumnIndex("contentTrans")));
            model.setImageTrans(cursor.getString(cursor.getColumnIndex("imageTrans")));
            model.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            list.add(model);
        }
        cursor.close();
        return list;
    }
    private String md5;
    /**
     * Set only through setUserId; saving and querying ignore it and use UserModel.userId().
     */
    private String userId;
    private String content;
    private String imageObject;
    private String fromType;
    private String toType;
    private String contentTrans;
    private String imageTrans;
    /**
     * Filled only when a row is read back; saveToLocal writes DateUtils.now() instead of this
     * field.
     */
    private String createTime;

    public TransCellModel() {

    }

    /**
     * Leaves userId and createTime null, because saveToLocal supplies both.
     */
    public TransCellModel(String md5, String content, String imageObject, String fromType, String toType, String contentTrans, String imageTrans) {
        this.md5 = md5;
        this.content = content;
        this.imageObject = imageObject;
        this.fromType = fromType;
        this.toType = toType;
        this.contentTrans = contentTrans;
        this.imageTrans = imageTrans;
    }

    public String getContent() {
        return content;
    }

    public String getContentTrans() {
        return contentTrans;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromType() {
        return fromType;
    }

    public String getImageObject() {
        return imageObject;
    }

    public String getImageTrans() {
        return imageTrans;
    }

    public String getMd5() {
        return md5;
    }

    public String getToType() {
        return toType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 保存到本地
     */
    public void saveToLocal() {
        // SQLite's insert or replace first deletes any existing row that clashes with the new one
        // on a unique or primary key column. Saving the same key twice therefore leaves one row.
        String cmd = "insert or replace into trans_history_table " +
                "(md5, userId, content, imageObject, fromType, toType, contentTrans, imageTrans, createTime) " +
                "values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The order of the arguments must match the column list above.
        Object[] args = new Object[]{
                this.getMd5(),
                String.valueOf(UserModel.userId()), this.getContent(),
                this.getImageObject(),
                this.getFromType(), this.getToType(),
                this.getContentTrans(),
                this.getImageTrans(),
                String.valueOf(DateUtils.now())};
        ActiveDbManager.openDatabase().execSQL(cmd, args);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTrans(String contentTrans) {
        this.contentTrans = contentTrans;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setImageObject(String imageObject) {
        this.imageObject = imageObject;
    }

    public void setImageTrans(String imageTrans) {
        this.imageTrans = imageTrans;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
