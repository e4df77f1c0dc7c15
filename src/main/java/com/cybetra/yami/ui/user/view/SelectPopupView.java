/*
 * Shows PopupItems in a dialog pinned to the bottom of the screen at full width. A
 * PopupItemAdapter fills the rows from item_select_popup. On a tap, the row position is stored in
 * selectedPosition and the dialog closes. The listener then gets the PopupItem at that position in
 * the list passed in.
 */
package com.cybetra.yami.ui.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetra.yami.R;

import java.util.List;

/**
 * Bottom list of choices; the chosen item goes to the listener and the list closes.
 */
public class SelectPopupView extends Dialog {

    /** One choice: the text shown and the value handed back. */
    public static class PopupItem {
        private final String name;
        /**
         * The value is read directly by callers, while the name is read through getName.
         */
        public final Object value;

        public PopupItem(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }
    }

    public interface SelectPopupViewListener<T> {
        void onItemSelected(T item);
    }

    /** Row drawn highlighted; -1 for none. */
    int selectedPosition = -1;

    public SelectPopupView(Context context, List<PopupItem> items, SelectPopupViewListener<PopupItem> listener) {
        super(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        PopupItemAdapter adapter = new PopupItemAdapter(this, R.layout.item_select_popup);
        // The position indexes the items list given to the constructor, so that list and the
        // adapter's data must stay in the same order.
        adapter.setOnItemClickListener((a, view, position) -> {
            selectedPosition = position;
            dismiss();
            listener.onItemSelected(items.get(position));
        });
        list.setAdapter(adapter);
        adapter.setNewData(items);
        setContentView(list);
        // getWindow can return null; in that case the dialog keeps its default placement and size.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
