/*
 * Shows a fixed single-choice list of six text options. Exactly one row gets the checked icon and
 * the others the unchecked icon, and tapping a row moves the mark and redraws the list.
 */
package com.android.dxyy.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dxyy.R;
import com.android.dxyy.base.listView.BaseListView;
import com.android.dxyy.base.listView.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class JvBaoListView extends BaseListView<String> {
    private List<String> items = new ArrayList<>();
    /**
     * Row index of the checked option; it starts at 0, so the first option is checked before any
     * tap.
     */
    private int selectedIndex = 0;

    public JvBaoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items.add("恶意攻击谩骂");
        items.add("广告或垃圾信息");
        items.add("淫秽色情");
        items.add("政治反动");
        items.add("虚假信息");
        items.add("其他原因");
        refresh(items);

    }

    @Override
    public void cellTaped(int row) {
        selectedIndex = row;
        // Redraws the rows so that the previously checked row can flip back to the unchecked icon.
        reloadData();
    }

    @Override
    public void refreshCell(View cell, int row) {
        String model = getItem(row);
        TextView titleTV = ViewFinder.find(cell, R.id.titleTV);
        ImageView iconImage = ViewFinder.find(cell,R.id.iconImage);
        titleTV.setText(model);
        if(row == selectedIndex){
            iconImage.setImageResource(R.drawable.checked);
        }else {
            iconImage.setImageResource(R.drawable.uncheck);
        }
    }

}
