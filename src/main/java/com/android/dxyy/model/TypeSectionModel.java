/*
 * Reads the type_section rows of one type, in ascending section_index order, into TypeSectionModel
 * objects.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActiveDbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suppresses the lint warning that getColumnIndex may return -1; the four column names read in
 * mdFromCursor must exist in type_section.
 */
@SuppressLint("Range")
public class TypeSectionModel extends BaseModel {
    private String section_id;
    private String section_name;
    private int section_index;
    private int type;

    /**
     * The int type is placed straight into the SQL text rather than bound as an argument;
     * Locale.US keeps the %d output as plain ASCII digits, e.g. type 3 gives "where type = 3". An
     * unknown type yields an empty list.
     */
    public static List<TypeSectionModel> getArray(int type) {
        List<TypeSectionModel> arr = new ArrayList<>();
        String sql = String.format(Locale.US, "select * from type_section where type = %d order by section_index asc", type);
        Cursor cr = ActiveDbManager.getDatabase().rawQuery(sql, null);
        while (cr.moveToNext()) {
            arr.add(mdFromCursor(cr));
        }
        cr.close();
        return arr;
    }

    /**
     * Copies the four columns of the cursor's current row; getArray calls it once per row after
     * moveToNext succeeds.
     */
    private static TypeSectionModel mdFromCursor(Cursor cursor) {
        TypeSectionModel md = new TypeSectionModel();
        md.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
        md.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
        md.setSection_index(cursor.getInt(cursor.getColumnIndex("section_index")));
        md.setType(cursor.getInt(cursor.getColumnIndex("type")));
        return md;
    }

    public String getSection_id() {
        return section_id;
    }

    public int getSection_index() {
        return section_index;
    }

    public String getSection_name() {
        return section_name;
    }

    public int getType() {
        return type;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setSection_index(int section_index) {
        this.section_index = section_index;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
