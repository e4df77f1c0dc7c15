/*
 * Lists withdrawal result codes. Only SUCCESSED and WITHDRAW_DAILY_LIMIT are final, so the other
 * three are not constants and cannot be switch case labels.
 */
package com.cybetra.yami.ui.user.bean;

public class WithDrawStatusCode {
    /**
     * 请求成功
     */
    public static final int SUCCESSED = 200;
    /**
     * 超过今日提现次数
     */
    public static final int WITHDRAW_DAILY_LIMIT = 2226;

    /**
     * 提现钻石数量不足
     */
    public static int WITHDRAW_DIAMONDS_NOT_ENOUGH = 2228;
    /**
     * 提现非法
     */
    public static int WITHDRAW_CONFIG_ILLEGAL = 2229;
    /**
     *冻结状态
     */
    public static int WITHDRAW_FROZEN = 2235;
}
