// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the refresh + load-more listener under its other obfuscated name (b.e, taking a.j).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.a.j_2;

public interface e extends e_2 {
    void a(j refreshLayout);

    void b(j refreshLayout);

    @Override
    default void a(j_2 refreshLayout) {
        a((j) refreshLayout);
    }

    @Override
    default void b(j_2 refreshLayout) {
        b((j) refreshLayout);
    }
}
