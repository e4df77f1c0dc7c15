/*
 * Holds the publish screen's picked LocalMedia list and shows it as a grid, followed by one add
 * cell while fewer than selectMax items are picked. Both kinds of cell share item_media_select and
 * differ only in which child views show and which listeners are set. getData returns the live
 * list, which ItemDragCallback reorders through move. addData appends without notifying, so
 * refreshing the view is left to the caller.
 */
package com.cybetra.yami.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cybetra.yami.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** The picked pictures / videos of the publish screen, then an "add" cell while fewer than selectMax are picked. */
public class MediaSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface AddClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_MEDIA = 2;
    private final Context context;
    private final AddClickListener addClickListener;
    private final ArrayList<LocalMedia> data = new ArrayList<>();
    /**
     * The default is 9; once that many items are picked, the add cell disappears.
     */
    private int selectMax = 9;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public MediaSelectAdapter(Context context, AddClickListener addClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it trigger no
     * notifications.
     */
    public List<LocalMedia> getData() {
        return data;
    }

    public void addData(Collection<LocalMedia> medias) {
        if (medias != null) {
            data.addAll(medias);
        }
    }

    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            // A full refresh also covers the add cell coming back, e.g. removing one of 9 items
            // with selectMax 9 changes 9 media cells into 8 media cells plus the add cell.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /** Moves a picked item (drag to sort). */
    public void move(int from, int to) {
        if (from >= 0 && to >= 0 && from < data.size() && to < data.size()) {
            // Swaps the two entries; for neighbouring positions, e.g. 2 and 3, a swap is the same
            // as moving one entry.
            Collections.swap(data, from, to);
            notifyItemMoved(from, to);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one extra cell for the add button while below the limit, e.g. 4 items with
        // selectMax 9 give 5 cells, and 9 items give 9 cells.
        return data.size() < selectMax ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always last, at index data.size().
        return position == data.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_select, parent, false);
        // Both view types use the same layout and a plain anonymous holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        ImageView image = itemView.findViewById(R.id.iv_media);
        View add = itemView.findViewById(R.id.tv_media_add);
        View delete = itemView.findViewById(R.id.tv_media_del);
        // Both branches set visibility and listeners because holders are recycled between add
        // cells and media cells.
        if (getItemViewType(position) == TYPE_ADD) {
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            image.setImageDrawable(null);
            itemView.setOnClickListener(v -> {
                if (addClickListener != null) {
                    addClickListener.onAddPicClick();
                }
            });
            // Clears any long-press listener left from an earlier media binding, so long-pressing
            // the add cell does nothing.
            itemView.setOnLongClickListener(null);
            return;
        }
        LocalMedia media = data.get(position);
        add.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        Glide.with(context).load(media.M()).into(image);
        // Positions are read at click time, so they stay correct after moves and removals; remove
        // ignores -1 and any other out-of-range value.
        delete.setOnClickListener(v -> remove(holder.getAdapterPosition()));
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
            }
            return true;
        });
    }
}
