/*
 * Reads the three-level region list (province, city, area) from the address_area table for pickers
 * and for showing a user's address. Levels are told apart by addressType 0, 1 and 2, and children
 * are found by id prefix: a city id starts with the first two characters of its province id, an
 * area id with the first four of its city id. Each query opens the database through
 * ActiveDbManager, maps rows with addressModelFromCursor and closes the cursor before returning.
 */
package com.android.dxyy.model;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.StringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check on getColumnIndex possibly returning -1; the columns read below are
 * expected to exist in address_area.
 */
@SuppressLint("Range")
public class AddressModel {
    private String addressId, addressName;
    private int addressType;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    /**
     * All addressType 0 rows ordered by addressId; an empty table gives an empty list.
     */
    public static List<AddressModel> getProvinceList() {
        List<AddressModel> list = new ArrayList<>();
        String sql = "select * from address_area where addressType = 0 order by addressId";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            AddressModel model = addressModelFromCursor(cursor);
            list.add(model);
        }
        cursor.close();
        return list;
    }

    private static AddressModel addressModelFromCursor(Cursor cursor) {
        AddressModel model = new AddressModel();
        model.setAddressId(cursor.getString(cursor.getColumnIndex("addressId")));
        model.setAddressName(cursor.getString(cursor.getColumnIndex("addressName")));
        model.setAddressType(cursor.getInt(cursor.getColumnIndex("addressType")));
        return model;
    }

    public static List<AddressModel> getCityList(AddressModel model) {
        String addressId = model.getAddressId();
        // Needs an id of at least two characters or substring throws; e.g. a province id of 320000
        // gives the LIKE pattern 32%, which together with addressType 1 keeps only its cities.
        String provinceId = addressId.substring(0, 2);
        List<AddressModel> list = new ArrayList<>();
        String sql = "select * from address_area where addressType = 1 and addressId like ? order by addressId";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{provinceId + "%"});
        while (cursor.moveToNext()) {
            AddressModel model1 = addressModelFromCursor(cursor);
            list.add(model1);
        }
        cursor.close();
        return list;
    }

    public static List<AddressModel> getAreaList(AddressModel model) {
        String addressId = model.getAddressId();
        // Same scheme one level down: a city id of 320100 gives 3201%, matching only areas of that
        // city; ids under four characters make substring throw.
        String cityId = addressId.substring(0, 4);
        List<AddressModel> list = new ArrayList<>();
        String sql = "select * from address_area where addressType = 2 and addressId like ? order by addressId";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{cityId + "%"});
        while (cursor.moveToNext()) {
            AddressModel model1 = addressModelFromCursor(cursor);
            list.add(model1);
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the name of the last matching row, or an empty string when no row matches;
     * String.valueOf turns a null id into the text null.
     */
    public static String getName(String id) {
        String sql = "select addressName from address_area where addressId = ?";
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(sql, new String[]{String.valueOf(id)});
        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("addressName"));
        }
        cursor.close();
        return result;
    }

    /**
     * Empty when there is no user or no province id; otherwise the three names joined by commas,
     * where an id with no matching row gives an empty segment, e.g. Name,, when only the province
     * matches.
     */
    public static String getAddressStr(UserModel model) {
        if (model == null) {
            return "";
        }
        String provinceId = model.getProvinceId();
        if (StringManager.isEmpty(provinceId)) {
            return "";
        }
        return String.format("%s,%s,%s", getName(model.getProvinceId()), getName(model.getCityId()), getName(model.getAreaId()));
    }

}
