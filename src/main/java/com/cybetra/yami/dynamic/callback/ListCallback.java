/*
 * Single-method listener that receives a list of strings together with an int.
 */
package com.cybetra.yami.dynamic.callback;

import java.util.List;

/**
 * 列表回调接口
 */
public interface ListCallback {

    void onListSelected(List<String> list, int i);
}
