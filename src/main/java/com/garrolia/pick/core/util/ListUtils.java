/*
 * Treats a null collection as empty, so callers need no separate null check.
 */
package com.garrolia.pick.core.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
