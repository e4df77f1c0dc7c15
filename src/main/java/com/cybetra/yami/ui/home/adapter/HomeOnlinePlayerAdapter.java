/*
 * Lists online players in a plain RecyclerView; each row has a head image, name, state word and
 * follow button. setData either replaces or appends rows and then redraws all of them. Binding
 * derives the state word and the follow button's visibility from the bean's gaming and inRoomType
 * flags. Row taps and follow taps both go to the Listener with the live position and the bean.
 * Rows are inflated with the Context given to the constructor.
 */
package com.cybetra.yami.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;
import com.cybetra.yami.ui.home.bean.OnlinePlayerBean;
import com.quatatec.lib_component_common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Online players: a row opens the profile, "follow" goes to the room the player is in. */
public class HomeOnlinePlayerAdapter extends RecyclerView.Adapter<HomeOnlinePlayerAdapter.Holder> {

    public interface Listener {
        void onPlayerClick(int position, OnlinePlayerBean model);

        void onFollowClick(int position, OnlinePlayerBean model);
    }

    private final Context context;
    private final List<OnlinePlayerBean> data = new ArrayList<>();
    private Listener listener;
    private long lastUpdateTime;

    public HomeOnlinePlayerAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live backing list, not a copy, so edits made through it show only after a notify
     * call.
     */
    public List<OnlinePlayerBean> getData() {
        return data;
    }

    public void setLastUpdateTime(long time) {
        this.lastUpdateTime = time;
    }

    /** Replaces the rows (replace) or appends to them. */
    public void setData(boolean replace, List<OnlinePlayerBean> list) {
        // With replace false, a null list leaves the rows as they were and only redraws.
        if (replace) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_online_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OnlinePlayerBean bean = data.get(position);
        holder.name.setText(bean.nickName == null ? "" : bean.nickName);
        // gaming is checked before inRoomType. gaming=1 with inRoomType=1 shows 游戏中 (in game),
        // gaming=0 with inRoomType=2 shows 房间中 (in room), and both at 0 shows 在线 (online).
        holder.state.setText(bean.gaming != 0 ? "游戏中" : bean.inRoomType != 0 ? "房间中" : "在线");
        // Follow is shown in exactly the cases whose state is not 在线. It is set on every bind
        // because holders are reused.
        holder.follow.setVisibility(bean.inRoomType != 0 || bean.gaming != 0 ? View.VISIBLE : View.GONE);
        ImageLoader.load(holder.head, bean.headUrl);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is taken at tap time and may be NO_POSITION (-1) if the row has
                // been removed.
                listener.onPlayerClick(holder.getAdapterPosition(), bean);
            }
        });
        holder.follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView state;
        final TextView follow;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_player_head);
            name = itemView.findViewById(R.id.tv_player_name);
            state = itemView.findViewById(R.id.tv_player_state);
            follow = itemView.findViewById(R.id.tv_player_follow);
        }
    }
}
