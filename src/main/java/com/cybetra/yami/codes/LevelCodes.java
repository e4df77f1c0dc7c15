/*
 * Holds three int level constants, numbered 1 to 3, each described by its own comment.
 */
package com.cybetra.yami.codes;

public interface LevelCodes {
    /**
     * 是否展示相关古的第一等级弹框
     */
    int levelOne = 1;
    /**
     * 只展示弹窗，不情况任务列表
     */
    int levelTwo = 2;
    /**
     * 清除任务信息，但是不展示弹窗
     */
    int levelThree = 3;
}
