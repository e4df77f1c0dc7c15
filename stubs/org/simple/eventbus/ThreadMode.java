// Stand-in for AndroidEventBus (org.simple.eventbus.ThreadMode): where a subscriber is called.
// MAIN: the main thread; POST: the posting thread; ASYNC: a background thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN,
    POST,
    ASYNC
}
