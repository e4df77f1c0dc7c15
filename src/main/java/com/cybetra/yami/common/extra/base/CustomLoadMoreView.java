package com.cybetra.yami.common.extra.base;

/**
 * Load-more row of a list; it looks like {@link DefaultLoadMoreView}.
 */
public class CustomLoadMoreView extends DefaultLoadMoreView {
}
