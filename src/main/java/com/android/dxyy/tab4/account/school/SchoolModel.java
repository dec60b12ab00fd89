/*
 * Reads provinces and schools from the database opened by ActiveDbManager, and wraps each row in a
 * SchoolModel. Each static query walks its cursor, builds one model per row through getMD, and
 * closes the cursor before returning the list. The name helpers resolve a user's low, middle and
 * high school ids by looking each one up in school_name.
 */
package com.android.dxyy.tab4.account.school;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.StringManager;
import com.android.dxyy.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Silences the lint warning about passing getColumnIndex results, which can be -1, straight to the
 * cursor getters.
 */
@SuppressLint("Range")
public class SchoolModel {

    private String uniqueId;
    private String name;
    private String parendId;
    private int rowIndex;
    private int type;


    /**
     * Checks high, then middle, then low, and returns the first name found. A user with middle and
     * low ids gets the middle school's name; a user with none gets "".
     */
    public static String getHighestName(UserModel model) {
        {
            if (!StringManager.isEmpty(model.getHighSchoolId())) {
                return getSchoolName(model.getHighSchoolId());
            }
            if (!StringManager.isEmpty(model.getMiddleSchoolId())) {
                return getSchoolName(model.getMiddleSchoolId());
            }
            if (!StringManager.isEmpty(model.getLowSchoolId())) {
                return getSchoolName(model.getLowSchoolId());
            }
        }
        return "";
    }

    /**
     * parentId is read only for school rows, so province models leave it null; rowIndex is never
     * filled here.
     */
    private static SchoolModel getMD(Cursor cursor, SchoolCellType cellType) {
        SchoolModel model = new SchoolModel();

        model.setUniqueId(cursor.getString(cursor.getColumnIndex("uniqueId")));
        model.setName(cursor.getString(cursor.getColumnIndex("name")));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));

        if (cellType == SchoolCellType.School) {
            model.setParendId(cursor.getString(cursor.getColumnIndex("parentId")));
        }
        return model;
    }


    public static List<SchoolModel> getProvinceList(SchoolGradeType gradeType) {
        List<SchoolModel> list = new ArrayList<>();

        // Provinces are filtered by the grade's integer code and ordered by their rowIndex column.
        String sql = String.format(Locale.CHINA, "select * from school_province where type = %d order by rowIndex", gradeType.getType());

        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            SchoolModel model = getMD(cursor, SchoolCellType.Province);
            list.add(model);
        }
        cursor.close();
        return list;

    }


    public static List<SchoolModel> getSchoolList(SchoolGradeType gradeType, String provinceId, String searchText, int pageIndex) {
        List<SchoolModel> list = new ArrayList<>();

        // Single quotes become spaces because the text is pasted into a quoted SQL literal; "a'b"
        // is searched as "a b".
        searchText = searchText.replace("'", " ");

        String seachCondition = "";
        if (!StringManager.isEmpty(searchText)) {
            // Each %% yields a literal %, so a search for "art" produces " and name like '%art%'
            // ".
            seachCondition = String.format(" and name like '%%%s%%' ", searchText);
            if (gradeType != SchoolGradeType.High) {
                // The non-High query joins two tables, so the name column has to be qualified with
                // the n alias.
                seachCondition = String.format(" and n.name like '%%%s%%' ", searchText);
            }
        }

        // the province id is bound as a query argument
        String sql = String.format(Locale.CHINA, "select * from school_name where parentId = ? %s order by ROWID limit %d, 50;", seachCondition, pageIndex * 50);

        // For High the school's parentId is the province itself. For other grades schools hang
        // under school_city rows, whose parentId is the province, so the join is needed. Either
        // way each page is 50 rows from offset pageIndex * 50, so page 2 starts at row 100.
        if (gradeType != SchoolGradeType.High) {
            sql = String.format(Locale.CHINA, "SELECT n.* FROM school_name as n INNER JOIN school_city as c WHERE n.parentId = c.uniqueId and c.parentId = ? %s ORDER BY n.ROWID  limit %d, 50;", seachCondition, pageIndex * 50);
        }
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(provinceId)});
        while (cursor.moveToNext()) {
            SchoolModel model = getMD(cursor, SchoolCellType.School);
            list.add(model);
        }
        cursor.close();
        return list;

    }


    /**
     * Returns null for an empty id or no match; if several rows match, the loop keeps the last.
     */
    public static SchoolModel getSchoolModel(String uniqueId) {

        if (StringManager.isEmpty(uniqueId)) {
            return null;
        }
        SchoolModel model = null;

        String sql = "select * from school_name where uniqueId = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{uniqueId});
        while (cursor.moveToNext()) {
            model = getMD(cursor, SchoolCellType.School);
        }
        cursor.close();
        return model;
    }

    /**
     * An empty id and an id with no row both come back as "".
     */
    public static String getSchoolName(String uniqueSchoolId) {

        if (StringManager.isEmpty(uniqueSchoolId)) {
            return "";
        }
        SchoolModel model = getSchoolModel(uniqueSchoolId);
        if (model != null) {
            return model.getName();
        }

        return "";
    }

    /**
     * Appends the names in low, middle, high order, each after the first prefixed by a space. Only
     * low and high set gives "Low High"; only middle set gives " Middle", with a leading space.
     */
    public static String getSchoolNames(UserModel userModel) {
        if (userModel == null) {
            return "";
        }
        StringBuilder sbu = new StringBuilder();

        if (!StringManager.isEmpty(userModel.getLowSchoolId())) {
            sbu.append(getSchoolName(userModel.getLowSchoolId()));
        }
        if (!StringManager.isEmpty(userModel.getMiddleSchoolId())) {
            sbu.append(" " + getSchoolName(userModel.getMiddleSchoolId()));
        }
        if (!StringManager.isEmpty(userModel.getHighSchoolId())) {
            sbu.append(" " + getSchoolName(userModel.getHighSchoolId()));
        }

        return sbu.toString();
    }


    public String getName() {
        return name;
    }

    public String getParendId() {
        return parendId;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

}
