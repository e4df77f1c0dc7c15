/*
 * Single-method listener that receives the integer index of a selection.
 */
package com.cybetra.yami.dynamic.callback;

/**
 * 整型索引回调接口
 */
public interface IntCallback {

    void onIndexSelected(int index);
}
