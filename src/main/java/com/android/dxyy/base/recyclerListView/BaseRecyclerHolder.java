/*
 * Wraps an inflated row view as a RecyclerView holder with no cached child views; callers reach
 * the row through itemView.
 */
package com.android.dxyy.base.recyclerListView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }
}
