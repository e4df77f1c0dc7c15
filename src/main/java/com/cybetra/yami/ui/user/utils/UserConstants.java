/*
 * Shared user-module constants: two status codes and an empty nested annotation.
 */
package com.cybetra.yami.ui.user.utils;

/**
 * User模块常量
 */
public interface UserConstants {

    /**
     * 筛选的状态
     */
    @interface UserTypeTag {
    }

    int STATUS_TWO = 2;

    int STATUS_THREE = 3;

}
