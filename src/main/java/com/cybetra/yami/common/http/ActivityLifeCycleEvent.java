package com.cybetra.yami.common.http;

/**
 * Lifecycle events pushed into the presenters' lifecycle subjects; a request bound to DESTROY
 * stops delivering once DESTROY is emitted.
 */
public enum ActivityLifeCycleEvent {
    CREATE,
    DESTROY
}
