/*
 * A single shared instance that reads booleans from the app's MmkvStore.
 */
package com.cybetra.yami.common.utils;

import com.quatatec.lib_component_common.util.MmkvStore;

/**
 * The app's key-value store (MmkvStore) as an instance.
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /**
     * A key that was never stored reads as false.
     */
    public boolean getBoolean(String key) {
        return MmkvStore.getBooleanOr(key, false);
    }
}
