// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build targets the old support library:
// a vertical androidx GridLayoutManager over SPANS columns. A DelegateAdapter built on it sets the span
// lookup, so an item of a section whose LayoutHelper shows n items a row takes SPANS / n columns.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {
    /** Divisible by every row size from 1 to 6. */
    static final int SPANS = 60;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
    }
}
