/*
 * Shows a single-choice list of words-per-section sizes (20, 40, 60, 80, 100) and checks the row
 * that matches the stored package-study section number. Tapping a row changes only the in-memory
 * choice and redraws the list. saveToLocal must be called to write the choice back through
 * WordModuleType.
 */
package com.android.dxyy.word.wordModule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.word.wordStudy.WordStudyType;

import java.util.ArrayList;
import java.util.List;

public class WordNumListView extends BaseListView<String> {
    private List<String> numList = new ArrayList<>();
    private String currentNum;

    public WordNumListView(Context context) {
        super(context, R.layout.word_num_cell);
        // The stored int is turned into a string so it can be compared with the list entries; a
        // stored value not in the list leaves every row unchecked.
        currentNum = "" + WordModuleType.getSectionNum(WordStudyType.PkgStudyWord);

        numList.add("20");
        numList.add("40");
        numList.add("60");
        numList.add("80");
        numList.add("100");
        refresh(numList);
    }

    @Override
    public void cellTaped(int row) {
        currentNum = getItem(row);
        // Redraws every row so the checkmark moves to the row just tapped.
        reloadData();
    }

    @Override
    public void refreshCell(View itemView, int index) {
        String value = getItem(index);
        TextView titleTV = ViewFinder.findView(itemView, R.id.titleTV);
        ImageView iconImage = ViewFinder.findView(itemView, R.id.iconImage);

        titleTV.setText("每组  " + value + "  个单词");
        // String comparison against currentNum decides which single row shows the checked icon.
        if (currentNum.equals(value)) {
            iconImage.setImageResource(R.drawable.checked);
        } else {
            iconImage.setImageResource(R.drawable.uncheck);
        }
    }

    public void saveToLocal() {
        // currentNum is set only from the stored int or from a numList entry, so it parses as a
        // number.
        int num = Integer.parseInt(currentNum);
        WordModuleType.setSectionNum(num, WordStudyType.PkgStudyWord);
    }
}
