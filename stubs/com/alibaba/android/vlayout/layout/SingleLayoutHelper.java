// Stand-in for vlayout (com.alibaba.android.vlayout.layout): a section of a single full-width item.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class SingleLayoutHelper extends LayoutHelper {
}
