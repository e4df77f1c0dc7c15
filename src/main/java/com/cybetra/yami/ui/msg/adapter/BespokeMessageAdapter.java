/*
 * RecyclerView adapter that owns its list of reserved messages: setData replaces the list, redraws
 * every row and then notifies an optional load listener, and each bound row shows the bean's
 * nickname, content and create time.
 */
package com.cybetra.yami.ui.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.msg.bean.BespokeMsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of reserved messages: name, text, time. The load listener hears each time data is set.
 */
public class BespokeMessageAdapter extends RecyclerView.Adapter<BespokeMessageAdapter.Holder> {
    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not show until
     * setData runs again.
     */
    private final List<BespokeMsgBean> data = new ArrayList<>();
    private OnLoadListener onLoadListener;

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setData(List<BespokeMsgBean> list) {
        // Clearing before copying means setData replaces rather than appends; an empty list
        // empties the view.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
        // The listener is called after notifyDataSetChanged, so it sees the new item count.
        if (onLoadListener != null) {
            onLoadListener.onLoad();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bespoke_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BespokeMsgBean bean = data.get(position);
        holder.name.setText(bean.nickName);
        holder.content.setText(bean.content);
        holder.time.setText(bean.createTime);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three text views once so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
