package com.android.dxyy.base.listView;

import android.view.View;

/**
 * What ListAdapter asks of the list or grid that owns it.
 */
public interface CellAdapterListener {
    /**
     * Fills the cell for index, whether it is newly inflated or reused.
     */
    void refreshCell(View cell, int index);

    void cellTaped(int index);

    int getCount();

    Object getItem(int index);
}
