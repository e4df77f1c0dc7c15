package com.cybetra.yami.ui.live.utils.db;

import android.content.Context;

import com.cybetra.yami.common.utils.SpHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ids of gift messages already shown to this user (as receiver), so one gift is not shown twice.
 * Keeps the latest MAX ids, in the settings store.
 */
public class GiftMessageRecord {
    private static final String KEY = "LIVE_GIFT_MESSAGE_RECORD";
    private static final int MAX = 200;

    public static synchronized void save(Context context, String msgIdentifier) {
        if (msgIdentifier == null || msgIdentifier.isEmpty()) {
            return;
        }
        List<String> all = getAll(context);
        if (all.contains(msgIdentifier)) {
            return;
        }
        all.add(msgIdentifier);
        while (all.size() > MAX) {
            all.remove(0);
        }
        SpHelper.putString(context, KEY, String.join(",", all));
    }

    public static synchronized List<String> getAll(Context context) {
        String stored = SpHelper.getString(context, KEY, "");
        List<String> all = new ArrayList<>();
        if (stored != null && !stored.isEmpty()) {
            all.addAll(Arrays.asList(stored.split(",")));
        }
        return all;
    }
}
