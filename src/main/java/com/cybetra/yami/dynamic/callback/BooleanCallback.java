/*
 * Single-method listener that receives a boolean checked state on each toggle.
 */
package com.cybetra.yami.dynamic.callback;

/**
 * 布尔值回调接口
 */
public interface BooleanCallback {

    void onToggle(boolean isChecked);
}
