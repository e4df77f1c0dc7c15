/*
 * A one-item vlayout section that inflates the quick-match layout and wires its click handlers
 * once, when the view is created, since binding has nothing to fill. Each of the six game entries
 * passes its own view id to onGameClick, and the create-room button calls onCreateRoomClick. The
 * listener field is read at tap time, so a listener set after the view exists still gets the taps.
 */
package com.cybetra.yami.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cybetra.yami.R;

/** Games tab section "quick match": one entry per match game (tap gives the entry's view id) and "create room". */
public class MatchGameListener extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onGameClick(int index);

        void onCreateRoomClick();
    }

    /**
     * Resource ids of the game entries. Each must exist in item_home_match_game, or findViewById
     * returns null and setting its click listener throws.
     */
    private static final int[] GAME_IDS = {R.id.giv_draw_game, R.id.giv_hider_game, R.id.giv_wolf_game,
            R.id.giv_guess_game, R.id.giv_bombcat_game, R.id.giv_feature_game};
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_match_game, parent, false);
        for (int id : GAME_IDS) {
            view.findViewById(id).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGameClick(v.getId());
                }
            });
        }
        view.findViewById(R.id.tv_create_room).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCreateRoomClick();
            }
        });
        // An empty anonymous holder is enough because nothing is ever rebound.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The section is always exactly one cell.
        return 1;
    }
}
