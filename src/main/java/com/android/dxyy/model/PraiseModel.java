/*
 * Records which comments the current user has praised, as rows in tmp_praise keyed by user id and
 * comment id. updateLocalPraise adds or removes a row and hasPraised checks for one; both use
 * UserModel.userId() at the time of the call.
 */
package com.android.dxyy.model;

import android.database.Cursor;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.DateUtils;

public class PraiseModel{
    /**
     * True if at least one row matches; the loop only sets the flag.
     */
    public static boolean hasPraised(String commentId){
        boolean result = false;
        String sql = "select * from tmp_praise where userId = ? and commentId = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(UserModel.userId()), String.valueOf(commentId)});
        while(cursor.moveToNext()){
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * Praising stores DateUtils.now() as text in createTime. Unpraising deletes the row and does
     * nothing when no row exists.
     */
    public static void updateLocalPraise(String commentId, boolean isPraised){
        if(isPraised){
            String sql = "insert or replace into tmp_praise (userId, commentId, createTime) values (?, ?, ?)";
            ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()), String.valueOf(commentId), String.valueOf(DateUtils.now())});
        }
        else{
            String sql = "delete from tmp_praise where userId = ? and commentId = ?";
            ActiveDbManager.openDatabase().execSQL(sql, new Object[]{String.valueOf(UserModel.userId()), String.valueOf(commentId)});
        }
    }
}
