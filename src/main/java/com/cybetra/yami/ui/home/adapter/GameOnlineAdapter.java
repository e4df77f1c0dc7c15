/*
 * Shows the online mini games as one vlayout section laid out in a four-column grid. setData
 * copies the given list into the adapter's own list and redraws the whole section. Binding fills
 * each cell with the game's name, player count and icon. A tap posts the game's id on the default
 * EventBus under the tag EVENT_MATCH_GAME, so whoever subscribes to that tag does the matching.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.cybetra.yami.R;
import com.cybetra.yami.ui.home.bean.GameOnlineInfoBean;
import com.quatatec.lib_component_common.util.ImageLoader;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** Games tab section "online mini games", four a row; a tap asks for a match of that game (EVENT_MATCH_GAME). */
public class GameOnlineAdapter extends DelegateAdapter.Adapter<GameOnlineAdapter.Holder> {

    /** The host of the section. */
    public interface Listener {
    }

    /**
     * The adapter's own copy of the rows. setData copies the caller's list into it, so later
     * changes to that list do not reach the grid until setData is called again.
     */
    private final List<GameOnlineInfoBean> data = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<GameOnlineInfoBean> list) {
        // A null list empties the section instead of failing.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four cells a row, so 10 games give rows of 4, 4 and 2.
        return new GridLayoutHelper(4);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_online, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GameOnlineInfoBean bean = data.get(position);
        holder.name.setText(bean.gameName == null ? "" : bean.gameName);
        // The count is followed by the suffix 人在玩 ("people playing"), so 12 shows as 12人在玩.
        holder.online.setText(bean.onlineNum + "人在玩");
        ImageLoader.load(holder.icon, bean.icon);
        // The bean is captured at bind time, and a reused cell gets a new handler on each bind, so
        // it always posts the id of the game it was last bound to. The tag must match the
        // subscriber's tag exactly.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(bean.gameId, "EVENT_MATCH_GAME"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView online;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_game_icon);
            name = itemView.findViewById(R.id.tv_game_name);
            online = itemView.findViewById(R.id.tv_game_online);
        }
    }
}
