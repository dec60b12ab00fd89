/*
 * Lists word packages with a checkbox on the selected one. The constructor takes the stored
 * current item, then keeps every package whose id does not start with "n_". A tap only changes the
 * in-memory selection and redraws the rows. saveToLocal is what stores the selection.
 */
package com.android.dxyy.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;
import com.android.dxyy.word.wordType.WordTypeItem;

import java.util.ArrayList;
import java.util.List;

public class WordPkgListView extends BaseListView<WordTypeItem> {

    private List<WordTypeItem> modelList = new ArrayList<>();

    private WordTypeItem currentItem;

    public WordPkgListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Taken before the list is built, so the stored choice is checked when the list first
        // shows.
        currentItem = WordTypeItem.getCurrentItem();

        List<WordTypeItem> list = WordTypeItem.getAllList();
        for (WordTypeItem item : list) {
            if (!item.getItem_id().startsWith("n_")) {
                modelList.add(item);
            }
        }

        refresh(modelList);
    }

    @Override
    public void cellTaped(int index) {
        // The index is into modelList, the filtered list, which is the same list passed to
        // refresh.
        currentItem = modelList.get(index);
        reloadData();
    }

    @Override
    public void refreshCell(View view, int index) {
        WordTypeItem item = getItem(index);

        TextView titleTV = (TextView) ViewFinder.find(view, R.id.titleTV);
        ImageView iconImage = (ImageView) ViewFinder.find(view, R.id.iconImage);

        // A package named X with 300 words displays as "X  --  300个单词".
        titleTV.setText( item.getItem_name()+"  --  "+item.getWord_num()+"个单词");

        // Rows are matched by item id, not by object identity, so a stored item and a listed one
        // with the same id count as the same package.
        if (item.getItem_id().equals(currentItem.getItem_id())) {
            iconImage.setImageResource(R.drawable.checked);
        }
        else {
            iconImage.setImageResource(R.drawable.uncheck);
        }
    }

    /**
     * Stores whichever item is currently selected. With no tap, that is the item read in the
     * constructor.
     */
    public void saveToLocal() {
        WordTypeItem.saveToLocal(currentItem);
    }
}
