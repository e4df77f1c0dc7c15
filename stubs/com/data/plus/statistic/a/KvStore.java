// Stand-in for the NiuData ("牛数plus") analytics SDK (com.data.plus.statistic.a.KvStore): its small key-value
// store, kept in memory.
package com.data.plus.statistic.a;

import java.util.concurrent.ConcurrentHashMap;

public class KvStore {
    private static final KvStore INSTANCE = new KvStore();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static KvStore getInstance() {
        return INSTANCE;
    }

    public void encode(String key, boolean value) {
        values.put(key, value);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }
}
