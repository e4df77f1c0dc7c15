/*
 * Wraps a list of items for a TagFlowLayout, which calls getView once per item whenever it
 * rebuilds; the layout registers itself through attach so notifyDataChanged can trigger that
 * rebuild.
 */
package com.cybetra.yami.common.widget.flowLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a {@link TagFlowLayout}: one view per item; notifyDataChanged makes the layout rebuild them.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, and getData returns this same list, so callers may
        // change it and then call notifyDataChanged.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public void notifyDataChanged() {
        // Does nothing until the adapter has been set on a layout.
        if (layout != null) {
            layout.rebuild();
        }
    }
}
