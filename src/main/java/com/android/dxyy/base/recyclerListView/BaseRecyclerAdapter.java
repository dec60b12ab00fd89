/*
 * Adapts one row layout to a RecyclerView and hands the item count, row binding and tap handling
 * to a single AdapterCallback. onCreateViewHolder inflates the layout resource given to the
 * constructor into a plain holder. onBindViewHolder forwards to the callback and then attaches a
 * click listener that reports the position. getItemCount and onBindViewHolder use the callback
 * without a null check, so setCallback has to run before the RecyclerView lays out.
 */
package com.android.dxyy.base.recyclerListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerHolder> {
    private int layoutRes;
    private LayoutInflater inflater;
    private AdapterCallback callback;

    public BaseRecyclerAdapter(@NonNull Context context, int res) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = res;
    }

    public interface AdapterCallback {

        void cellTaped(int position);

        void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position);

        int getItemCount();
    }

    @Override
    public int getItemCount() {
        return callback.getItemCount();
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // but leaves adding it to the RecyclerView.
        View view = inflater.inflate(layoutRes, parent, false);
        return new BaseRecyclerHolder(view);
    }

    public void setCallback(AdapterCallback callback) {
        this.callback = callback;
    }

    private void notifyCellTapped(int position, View view) {
        this.callback.cellTaped(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, final int position) {
        callback.onBindViewHolder(holder, position);
        // The lambda captures the position given at bind time, so a tap reports the index the row
        // was last bound with.
        holder.itemView.setOnClickListener(view -> notifyCellTapped(position, view));
    }
}
