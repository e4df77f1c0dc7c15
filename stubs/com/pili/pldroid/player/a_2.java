// Stand-in for Qiniu PLDroidPlayer's options (com.pili.pldroid.player.a_2): b(key, value) sets an
// option.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, Integer> options = new HashMap<>();

    public void b(String key, int value) {
        options.put(key, value);
    }

    public int a(String key, int defaultValue) {
        Integer v = options.get(key);
        return v == null ? defaultValue : v;
    }
}
