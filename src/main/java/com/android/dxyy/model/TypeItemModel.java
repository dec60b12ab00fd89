/*
 * Reads the type_item rows of one section, in ascending item_index order, into TypeItemModel
 * objects with name and index.
 */
package com.android.dxyy.model;

import android.database.Cursor;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActiveDbManager;

import java.util.ArrayList;
import java.util.List;

public class TypeItemModel extends BaseModel {
    private String section_id;
    private String item_name;
    private int item_index;

    /**
     * Returns an empty list when the section has no items; the cursor is closed after reading
     * every row. A null section_id becomes the text "null" through String.valueOf and so matches
     * nothing that is stored under a real id.
     */
    public static List<TypeItemModel> getArray(String section_id) {
        List<TypeItemModel> arr = new ArrayList<>();
        String sql = "select * from type_item where section_id = ? order by item_index asc";
        Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, new String[]{String.valueOf(section_id)});
        while (cr.moveToNext()) {
            arr.add(mdFromCursor(cr));
        }
        cr.close();
        return arr;
    }

    /**
     * Copies the three columns of the cursor's current row; the caller must have moved the cursor
     * onto a row first.
     */
    private static TypeItemModel mdFromCursor(Cursor cursor) {
        TypeItemModel md = new TypeItemModel();
        md.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
        md.setItem_name(cursor.getString(cursor.getColumnIndex("item_name")));
        md.setItem_index(cursor.getInt(cursor.getColumnIndex("item_index")));
        return md;
    }

    public int getItem_index() {
        return item_index;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setItem_index(int item_index) {
        this.item_index = item_index;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }
}
