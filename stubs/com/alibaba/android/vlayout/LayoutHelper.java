// Stand-in for vlayout (com.alibaba.android.vlayout), whose served build targets the old support library:
// the layout of one DelegateAdapter section. spanCount is how many items share a row in the section.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    public int getSpanCount() {
        return 1;
    }
}
