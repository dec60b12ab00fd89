package com.android.dxyy.word.wordType;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.android.dxyy.base.BaseModel;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.LocalManager;
import com.android.dxyy.manager.MessageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A word package from the word_type_item table. Its item_id is also the all_word column that
 * marks the package's words.
 */
@SuppressLint("Range")
public class WordTypeItem extends BaseModel {
    private String section_id;
    private String item_id;
    private String item_name;
    private int word_num;
    private int son_id;
    private int item_index;

    public static List<WordTypeItem> getAllList() {
        List<WordTypeItem> list = new ArrayList<>();
        // Sorted by section, then item_index. The package screen keeps this order inside each
        // section.
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery("select * from word_type_item order by section_id, item_index", null);
        while (cursor.moveToNext()) {
            WordTypeItem item = new WordTypeItem();
            item.section_id = cursor.getString(cursor.getColumnIndex("section_id"));
            item.item_id = cursor.getString(cursor.getColumnIndex("item_id"));
            item.item_name = cursor.getString(cursor.getColumnIndex("item_name"));
            item.word_num = cursor.getInt(cursor.getColumnIndex("word_num"));
            item.son_id = cursor.getInt(cursor.getColumnIndex("son_id"));
            item.item_index = cursor.getInt(cursor.getColumnIndex("item_index"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * Installs that came through the old package upgrade choose among the old packages in an
     * alert; the others use the package screen.
     */
    public static boolean isAlertType() {
        // Only the exact stored value "isAlertType" counts; with no stored value this is false.
        return "isAlertType".equals(LocalManager.getAllString(LocalManager.OldWordPackageKey, ""));
    }

    /**
     * The package the user chose; until one is chosen, the first package of the user's kind (old
     * ones have ids without the "n_" prefix).
     */
    public static WordTypeItem getCurrentItem() {
        // Until a package is saved, no id matches, so the first package of the user's kind is
        // used.
        String itemId = LocalManager.getString(LocalManager.WordPkgTypeKey, "");
        WordTypeItem first = null;
        for (WordTypeItem item : getAllList()) {
            if (item.item_id.equals(itemId)) {
                return item;
            }
            // "First" follows table order (section_id, then item_index).
            if (first == null && item.item_id.startsWith("n_") != isAlertType()) {
                first = item;
            }
        }
        // With no match and no package of the user's kind, this is a blank item: null strings and
        // zero counts.
        return first != null ? first : new WordTypeItem();
    }

    public static void saveToLocal(WordTypeItem item) {
        // The id is stored before the event is posted, so listeners see the new package.
        LocalManager.setString(LocalManager.WordPkgTypeKey, item.item_id);
        MessageEvent.postKey(MessageEvent.wordPkgChanged);
    }

    public String getSection_id() {
        return section_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public int getWord_num() {
        return word_num;
    }

    public int getSon_id() {
        return son_id;
    }

    public int getItem_index() {
        return item_index;
    }
}
