/*
 * Callback for a tap on a scrolling-list item, giving its data, view and position.
 */
package com.cybetra.yami.common.listener;

import android.view.View;

/**
 * 滚动列表item 点击事件监听
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, View view, int pos);
}
