/*
 * Lists the word packages from the local database, grouped under their sections, with the current
 * package checked, and handles a tap on one. onCreate builds a WordTypeListView and calls load.
 * load reads the current id, keeps the packages of the user's kind and groups them by section. A
 * tap marks the new id, redraws, then calls choose. choose saves a different package, stops the
 * word player, resets the learning list and closes the screen. Tapping the current package only
 * closes the screen.
 */
package com.android.dxyy.word.wordType;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.color.ColorTheme;
import com.android.dxyy.base.groupView.BaseGroupListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.manager.ActiveDbManager;
import com.android.dxyy.manager.WordTingPlayer;
import com.android.dxyy.model.TypeSectionModel;
import com.android.dxyy.word.learnWordMG.LearnWordMG;

import java.util.ArrayList;
import java.util.List;

/**
 * The word package screen, for installs that don't use the package alert: the packages of the
 * local word_type_item table grouped under their word_type_section, the current one checked.
 * Tapping another package saves it, restarts the learning list and closes the screen.
 */
public class WordTypeActivity extends BaseActivity {

    private WordTypeListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navView.setTitle("选择词库");

        // The method reference routes every tap in the list to choose on this activity.
        listView = new WordTypeListView(this, this::choose);
        linearBack.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // load reads the database on the thread that calls onCreate.
        listView.load();
    }

    private void choose(WordTypeItem item) {
        // This compares with the stored choice, not the list's currentId, which cellTaped has
        // already set to the tapped item.
        String currentId = WordTypeItem.getCurrentItem().getItem_id();
        if (item.getItem_id().equals(currentId)) {
            finish();
            return;
        }
        // saveToLocal also posts the package-changed event before the player is stopped.
        WordTypeItem.saveToLocal(item);
        // As after a choice in the package alert: stop the word reader and start the new list.
        WordTingPlayer.stop();
        LearnWordMG.resetLearnList(true);
        finish();
    }

    /**
     * Sections from word_type_section in section_index order.
     */
    @SuppressLint("Range")
    static List<TypeSectionModel> getSections() {
        List<TypeSectionModel> list = new ArrayList<>();
        // Ascending section_index fixes the order of the groups on screen.
        Cursor cursor = ActiveDbManager.openDatabase().rawQuery(
                "select * from word_type_section order by section_index asc", null);
        while (cursor.moveToNext()) {
            TypeSectionModel section = new TypeSectionModel();
            section.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
            section.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
            section.setSection_index(cursor.getInt(cursor.getColumnIndex("section_index")));
            list.add(section);
        }
        cursor.close();
        return list;
    }

    interface ItemCallback {
        void accept(WordTypeItem item);
    }

    /**
     * One group per section that has packages; packages are those of the user's kind (ids starting
     * with "n_" unless the install uses the old-package alert), or all of them when none is.
     */
    static class WordTypeListView extends BaseGroupListView<TypeSectionModel, WordTypeItem> {
        private final ItemCallback callback;
        /**
         * Starts as "" and load maps a null id to "", so the equals call in refreshCellView always
         * has a non-null receiver.
         */
        private String currentId = "";

        WordTypeListView(Context context, ItemCallback callback) {
            super(context, R.layout.word_type_section_cell, R.layout.word_pkg_cell);
            this.callback = callback;
        }

        void load() {
            // When no package exists at all, getCurrentItem returns an empty item whose id is
            // null, which the check below covers.
            currentId = WordTypeItem.getCurrentItem().getItem_id();
            if (currentId == null) {
                currentId = "";
            }

            List<WordTypeItem> all = WordTypeItem.getAllList();
            boolean oldKind = WordTypeItem.isAlertType();
            List<WordTypeItem> items = new ArrayList<>();
            for (WordTypeItem item : all) {
                // A package is kept when its "n_" prefix differs from oldKind. With oldKind false,
                // "n_a" is kept and "a" is dropped; with oldKind true it is the reverse. Packages
                // with a null id are dropped.
                if (item.getItem_id() != null && item.getItem_id().startsWith("n_") != oldKind) {
                    items.add(item);
                }
            }
            // If no package is of the user's kind, every package is shown rather than an empty
            // list.
            if (items.isEmpty()) {
                items = all;
            }

            List<TypeSectionModel> groups = new ArrayList<>();
            List<List<WordTypeItem>> cells = new ArrayList<>();
            // Groups follow section order, and packages keep their getAllList order within a
            // section. Sections without packages are left out, and so are packages whose
            // section_id matches no section.
            for (TypeSectionModel section : getSections()) {
                List<WordTypeItem> sectionItems = new ArrayList<>();
                for (WordTypeItem item : items) {
                    if (section.getSection_id() != null && section.getSection_id().equals(item.getSection_id())) {
                        sectionItems.add(item);
                    }
                }
                if (!sectionItems.isEmpty()) {
                    groups.add(section);
                    cells.add(sectionItems);
                }
            }
            refresh(groups, cells);
        }

        @Override
        public void refreshGroupView(View convertView, int groupIndex, boolean isExpand) {
            TextView titleTV = ViewFinder.find(convertView, R.id.titleTV);
            titleTV.setText(getGroupModel(groupIndex).getSection_name());
            titleTV.setTextColor(ColorTheme.getCurrent().subTextColor);
        }

        @Override
        public void refreshCellView(View convertView, int groupIndex, int cellIndex) {
            WordTypeItem item = getCellModel(groupIndex, cellIndex);
            TextView titleTV = ViewFinder.find(convertView, R.id.titleTV);
            ImageView iconImage = ViewFinder.find(convertView, R.id.iconImage);
            // For example, a package named "A" with 120 words shows "A  --  120个单词".
            titleTV.setText(item.getItem_name() + "  --  " + item.getWord_num() + "个单词");
            titleTV.setTextColor(ColorTheme.getCurrent().textColor);
            if (currentId.equals(item.getItem_id())) {
                iconImage.setImageResource(R.drawable.checked);
            } else {
                iconImage.setImageResource(R.drawable.uncheck);
            }
        }

        @Override
        public void cellTaped(int groupIndex, int cellIndex) {
            WordTypeItem item = getCellModel(groupIndex, cellIndex);
            // currentId is set before reloadData, so the redraw already checks the tapped package.
            // The callback then decides whether anything is saved.
            currentId = item.getItem_id();
            reloadData();
            callback.accept(item);
        }
    }
}
