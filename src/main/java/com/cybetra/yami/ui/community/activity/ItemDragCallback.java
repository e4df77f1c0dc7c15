/*
 * Lets ItemTouchHelper reorder SendDynamicActivity's picked media by dragging, while the trailing
 * add cell stays fixed. It reads the activity's mediaAdapter, dragEnabled and sortable fields
 * directly. Long-press dragging is off, so drags must be started explicitly through the helper.
 * Each finished drag sets sortable back to true.
 */
package com.cybetra.yami.ui.community.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drag to sort the picked media (long press starts it); the "add" cell does not move. */
class ItemDragCallback extends ItemTouchHelper.Callback {
    private final SendDynamicActivity activity;

    ItemDragCallback(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Any position at or past the data size is the add cell, and flags of 0 make it
        // undraggable.
        if (viewHolder.getAdapterPosition() >= activity.mediaAdapter.getData().size()) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // No swipe directions are given, so onSwiped never fires.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int to = target.getAdapterPosition();
        // A move onto the add cell, or any move while dragEnabled is false, is refused; returning
        // false leaves the list unchanged.
        if (!activity.dragEnabled || to >= activity.mediaAdapter.getData().size()) {
            return false;
        }
        activity.mediaAdapter.move(viewHolder.getAdapterPosition(), to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // This runs when any drag ends, so sortable is set even if onMove refused every step.
        activity.sortable = true;
    }
}
