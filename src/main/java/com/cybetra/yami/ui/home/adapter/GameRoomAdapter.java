/*
 * Lists the game rooms as a one-column vlayout section that can grow page by page. setData
 * replaces the rows and addData appends the next page; both redraw the whole section. Binding
 * fills each row with the room name, game name, online count and cover. A tap is handed to the
 * Listener with the row's current position and the bean it was bound to.
 */
package com.cybetra.yami.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.home.bean.GameRoomBean;
import com.quatatec.lib_component_common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Games tab section "game hall": the game rooms, one a row. */
public class GameRoomAdapter extends DelegateAdapter.Adapter<GameRoomAdapter.Holder> {

    public interface Listener {
        void onRoomClick(int position, GameRoomBean model);
    }

    /**
     * Rows in display order. Pages from addData land after the earlier ones, and nothing checks
     * whether a room is already present, so a room returned twice shows twice.
     */
    private final List<GameRoomBean> data = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<GameRoomBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setData, this keeps the existing rows. A null page changes nothing and only triggers
     * a redraw.
     */
    public void addData(List<GameRoomBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width row per room.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GameRoomBean bean = data.get(position);
        holder.name.setText(bean.roomName == null ? "" : bean.roomName);
        holder.game.setText(bean.gameName == null ? "" : bean.gameName);
        // A bare number with no suffix, so 8 shows as 8.
        holder.online.setText(String.valueOf(bean.onlineNum));
        ImageLoader.load(holder.cover, bean.coverUrl);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap lands, not at bind time, so it follows rows
                // inserted above. RecyclerView gives NO_POSITION (-1) if the row has already left
                // the adapter.
                listener.onRoomClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView game;
        final TextView online;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_room_cover);
            name = itemView.findViewById(R.id.tv_room_name);
            game = itemView.findViewById(R.id.tv_room_game);
            online = itemView.findViewById(R.id.tv_room_online);
        }
    }
}
