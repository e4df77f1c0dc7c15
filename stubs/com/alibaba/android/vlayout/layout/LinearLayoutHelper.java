// Stand-in for vlayout (com.alibaba.android.vlayout.layout): a section laid out one item a row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
