/*
 * BaseAdapter that inflates one layout for every row. The row count, the items and the filling of
 * each row all come from the CellAdapterListener given to setListener, so until one is set the
 * list is empty.
 */
package com.android.dxyy.base.listView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of BaseListView and BaseGrideView: every cell is the same layout, filled by the
 * listener's refreshCell.
 */
public class ListAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private CellAdapterListener listener;

    public ListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setListener(CellAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return listener == null ? 0 : listener.getCount();
    }

    @Override
    public Object getItem(int position) {
        return listener.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps whatever its last row set, so refreshCell must set every view of
        // the cell, not only those that differ.
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        listener.refreshCell(cell, position);
        return cell;
    }
}
