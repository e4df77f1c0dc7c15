package com.cybetra.yami.bundle;

/**
 * What a ContextHolder holds besides its context.
 */
public interface HolderTarget {
}
