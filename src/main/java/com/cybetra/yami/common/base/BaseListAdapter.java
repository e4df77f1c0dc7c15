/*
 * Keeps its own item list, which setData replaces in full. Every row is inflated from the one
 * layout the subclass gives. On each bind the row's recyclable flag is set first, and then the row
 * view and its item are passed to bindView.
 */
package com.cybetra.yami.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one row layout: subclasses give the layout and bind each row's view to its item.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> data = new ArrayList<>();

    protected abstract int getLayoutId();

    protected abstract void bindView(int position, View itemView, T model);

    protected boolean isRecyclable() {
        return true;
    }

    public void setData(List<T> list) {
        data.clear();
        // A null list is treated as an empty one. notifyDataSetChanged still runs, so the rows
        // already shown are cleared.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it appear on screen only
     * after a notify call.
     */
    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        // An anonymous holder is enough because bindView works on itemView, with no view types or
        // cached child views.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(isRecyclable());
        bindView(position, holder.itemView, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
