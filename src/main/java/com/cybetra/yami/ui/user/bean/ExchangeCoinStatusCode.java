/*
 * Lists result codes for the coin exchange. Only SUCCESSED and ERROR_CONSUME_LIMIT are final; the
 * other codes are mutable statics and cannot serve as switch case labels.
 */
package com.cybetra.yami.ui.user.bean;

/**
 * 金币兑钻石返回码
 */
public class ExchangeCoinStatusCode {

    /**
     * 成功
     */
    public static final int SUCCESSED = 200;
    public static final int ERROR_CONSUME_LIMIT = 2020;
    /**
     * 引导到绑定手机号
     */
    public static int GOTO_BIND_PHONE = 2037;
    /**
     *引导到真人自拍
     */
    public static int GOTO_REAL_PERSON_PHOTO = 2039;
    /**
     * 余额不足
     */
    public static int ERROR_BALANCE_NO_ENOUGH = 3111;

    /**
     * 引导到真人直播
     */
    public static int GOTO_REAL_PERSON_LIVE = 2038;
}
