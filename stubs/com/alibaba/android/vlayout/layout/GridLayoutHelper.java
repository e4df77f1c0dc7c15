// Stand-in for vlayout (com.alibaba.android.vlayout.layout): a section laid out spanCount items a row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int spanCount;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }
}
