package com.quatatec.plus.statistic.paging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Paging over a list the server may shift between requests: remembers the items shown and lets
 * through only new ones from later pages.
 */
public class Pager {
    private final int pageSize;
    private final Set<Object> shown = new HashSet<>();

    public Pager(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The first page: starts over with these items. */
    public <T> void record(List<T> list) {
        shown.clear();
        if (list != null) {
            shown.addAll(list);
        }
    }

    /** A later page: the items not shown yet, which are then remembered. */
    public <T> List<T> paginate(List<T> list) {
        List<T> fresh = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (shown.add(item)) {
                    fresh.add(item);
                }
            }
        }
        return fresh;
    }
}
