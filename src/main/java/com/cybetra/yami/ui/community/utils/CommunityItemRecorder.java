package com.cybetra.yami.ui.community.utils;

import com.cybetra.yami.ui.community.bean.CommunifyItemBean;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The dynamics shown in the lists (article ids, in the order first shown), for the view statistics. */
public final class CommunityItemRecorder {
    private static final Set<String> SHOWN = Collections.synchronizedSet(new LinkedHashSet<>());

    private CommunityItemRecorder() {
    }

    public static void record(CommunifyItemBean item) {
        if (item != null && item.articleId != null) {
            SHOWN.add(item.articleId);
        }
    }
}
