/*
 * Single-choice list of the thresholds 1 to 5: how many correct recognitions mark a word as
 * finished for one study type. The row matching the saved flag starts checked. A tap only changes
 * the in-memory choice and redraws; saveToLocal writes the choice back.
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

public class WordFinishFlagListView extends BaseListView<String> {
    private WordStudyType studyType;
    private List<String> numList = new ArrayList<>();
    /**
     * Kept as a string so it compares directly with the row strings; if the saved flag is outside
     * 1 to 5, no row starts checked.
     */
    private String currentNum;

    public WordFinishFlagListView(Context context, WordStudyType _studyType) {
        super(context, R.layout.word_num_cell);
        studyType = _studyType;
        currentNum = WordModuleType.getFinishFlag(_studyType) + "";
        for (int i = 1; i <= 5; i++) {
            numList.add(i + "");
        }
        refresh(numList);
    }

    @Override
    public void cellTaped(int index) {
        // Tapping the row that is already checked leaves the choice as it is.
        currentNum = (String) getItem(index);
        reloadData();
    }

    @Override
    public void refreshCell(View convertView, int index) {
        String number = (String) getItem(index);
        TextView titleTV = (TextView) ViewFinder.findView(convertView, R.id.titleTV);
        ImageView iconImage = (ImageView) ViewFinder.findView(convertView, R.id.iconImage);
        // For example, the third row reads "认对次数 >= 3 次".
        titleTV.setText("认对次数 >= "+ number+" 次");
        if (currentNum.equals(number)){
            iconImage.setImageResource(R.drawable.checked);
        }else{
            iconImage.setImageResource(R.drawable.uncheck);
        }
    }

    public void saveToLocal(){
        // currentNum always holds a decimal integer string, either from numList or from the saved
        // int.
        WordModuleType.setFinishFlag(Integer.parseInt(currentNum), studyType);
    }
}
