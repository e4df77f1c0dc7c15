/*
 * Fills the flow layout from a TagAdapter: setAdapter links the adapter back to this layout, and
 * rebuild replaces every child with fresh views from getView, in item order.
 */
package com.cybetra.yami.common.widget.flowLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link FlowLayout} whose children are the tags of its {@link TagAdapter}.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        // Old views are removed before the adapter check, so setting a null adapter leaves the
        // layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // No views are reused; each rebuild asks the adapter for a new view for every item.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
