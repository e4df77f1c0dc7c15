/*
 * Holds four int action-mode constants, numbered 1 to 4, each described by its own comment.
 */
package com.cybetra.yami.codes;

public interface ActionCodes {
    /**
     *  唤醒界面
     */
    int modeOne = 1;
    /**
     *  打开桌面APP
     */
    int modeTwo = 2;
    /**
     *  打开APP并继续拉取弹框
     */
    int modeThree = 3;
    /**
     *  关闭当前APP
     */
    int modeFour = 4;
}
