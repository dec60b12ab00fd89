/*
 * Expandable-list adapter that holds no data itself: counts and models come from a
 * GroupListDataSource. Each group or child view is inflated from a fixed layout only when no
 * recycled view is given, then handed to the data source to fill. setDataSource must be called
 * before the list queries the adapter.
 */
package com.android.dxyy.base.groupView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public class GroupListAdapter extends BaseExpandableListAdapter {
    private GroupListDataSource dataSource;
    private LayoutInflater inflater;
    private int groupLayoutId;
    private int childLayoutId;

    public GroupListAdapter(Context context, int groupLayoutId, int childLayoutId) {
        inflater = LayoutInflater.from(context);
        this.groupLayoutId = groupLayoutId;
        this.childLayoutId = childLayoutId;
    }

    public void setDataSource(GroupListDataSource source) {
        dataSource = source;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataSource.getGroupModel(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataSource.getGroupCount();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so refreshGroupView and refreshCellView must
        // reset every part of the view they set.
        if (convertView == null) {
            convertView = inflater.inflate(groupLayoutId, parent, false);
        }

        dataSource.refreshGroupView(convertView, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false, the list does not rely on them across
        // data changes.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataSource.getCellModel(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(childLayoutId, parent, false);
        }

        dataSource.refreshCellView(convertView, groupPosition, childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataSource.getCellCount(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's OnChildClickListener.
        return true;
    }
}
