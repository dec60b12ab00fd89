/*
 * Callbacks that GroupListAdapter uses to get group and cell counts and models and to fill their
 * views. It also holds the tap, expand and collapse events that BaseGroupListView routes here.
 */
package com.android.dxyy.base.groupView;

import android.view.View;

public interface GroupListDataSource {
    public int getGroupCount();
    public Object getGroupModel(int groupPosition);
    public int getCellCount(int groupPosition);
    public Object getCellModel(int groupPosition, int childPosition);
    public void refreshCellView(View convertView, int groupPosition, int childPosition);
    public void refreshGroupView(View convertView, int groupPosition, boolean isExpand);
    public void cellTaped(int groupPosition, int childPosition);
    public void groupTaped(int groupPosition);
    public void groupExpend(int index);
    public void groupCollapse(int index);
}
