/*
 * Holds two string status constants, whose values are load and successful.
 */
package com.cybetra.yami.log;

public interface LoadStatus {

    /**
     * 表示启动
     */
    String loadStatus ="load";
    /**
     * 表示启动完成
     */
    String successStatus ="successful";
}
