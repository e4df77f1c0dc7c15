// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build targets the old support library:
// one androidx RecyclerView.Adapter showing its section adapters one after another. Positions and view
// types are mapped to the section adapter and its own ones; a change in any section refreshes the whole.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section: an ordinary adapter that also says how its items are laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    /** Global view type i stands for section typeOwners.get(i) and its own type localTypes.get(i). */
    private final List<Adapter> typeOwners = new ArrayList<>();
    private final List<Integer> localTypes = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver sectionObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * hasConsistItemType: whether sections share view types; here every section keeps its own types.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        // Rows come from a grid span lookup here, unlike vlayout, whose VirtualLayoutManager
        // places items through each section's LayoutHelper. A section showing 4 items a row gets
        // 60 / 4 = 15 of the 60 columns, a span count above 60 is capped so each item gets 1, and
        // a position past every section gets the full 60.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = sectionOf(position);
                return index < 0 ? VirtualLayoutManager.SPANS : VirtualLayoutManager.SPANS / Math.min(helpers.get(index).getSpanCount(), VirtualLayoutManager.SPANS);
            }
        });
    }

    public void setAdapters(List<Adapter> list) {
        clear();
        if (list != null) {
            for (Adapter adapter : list) {
                adapters.add(adapter);
                LayoutHelper helper = adapter.onCreateLayoutHelper();
                helpers.add(helper != null ? helper : new com.alibaba.android.vlayout.layout.LinearLayoutHelper());
                adapter.registerAdapterDataObserver(sectionObserver);
            }
        }
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        List<Adapter> list = new ArrayList<>(adapters);
        list.add(adapter);
        setAdapters(list);
    }

    public void clear() {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(sectionObserver);
        }
        adapters.clear();
        helpers.clear();
        typeOwners.clear();
        localTypes.clear();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    /** The section index holding the global position, or -1. */
    private int sectionOf(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return i;
            }
            start += count;
        }
        return -1;
    }

    private int sectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += adapters.get(i).getItemCount();
        }
        return start;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionOf(position);
        Adapter owner = adapters.get(index);
        int localType = owner.getItemViewType(position - sectionStart(index));
        for (int i = 0; i < typeOwners.size(); i++) {
            if (typeOwners.get(i) == owner && localTypes.get(i) == localType) {
                return i;
            }
        }
        typeOwners.add(owner);
        localTypes.add(localType);
        return typeOwners.size() - 1;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, localTypes.get(viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = sectionOf(position);
        adapters.get(index).onBindViewHolder(holder, position - sectionStart(index));
    }
}
