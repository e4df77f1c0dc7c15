/*
 * Collects int error codes as named constants. They fall into separate ranges: 20xx for consume,
 * phone, registration, speaking and join limits; 25xx for family avatar and name checks; 31xx for
 * balance; and 40xx for blocking, verification and content rules.
 */
package com.cybetra.yami.ui.msg.bean;

public class MsgErrorCode {

    //普通用户弹出更新客户端对话框的消息
    public static final int ERROR_CONSUME_LIMIT = 2020;
    //手机与账号不匹
    public static final int ERROR_PHONE_USED = 2022;
    //注册被拦截
    public static final int ERROR_SHUMEI_LIMIT = 2015;

    public static final int ERROR_DIS_ABLE_SPEAK = 2064;

    //等级不够加入不了部落
    public static final int ERROR_LIMIT_JOIN_FAMILY_ERROR =2049;

    //非法头像
    public static final int ERROR_LIMIT_FAMILY_AVATAR=2501;
    //不能包含敏感词
    public static final int ERROR_LIMIT_FAMILY_NAME=2502;
    //部落名称重复
    public static final int ERROR_LIMIT_FAMILY_NAME_REPEAT=2503;
    //用户已有部落
    public static final int ERROR_LIMIT_FAMILY_EXISTED=2504;

    /**
     * The 40xx codes are listed out of numeric order, and 4009 is not defined in this class.
     */
    public static final int ERROR_BLACK_OTHER = 4005;
    public static final int ERROR_BE_BLACK_OTHER = 4006;
    public static final int ERROR_NEED_REAL_NAME = 4007;
    public static final int ERROR_NEED_LIVING_CERTIFICATION = 4008;
    public static final int ERROR_PIC_BREAK_RULE = 4004;
    public static final int ERROR_TEXT_BREAK_RULE = 4003;

    /*（女性）*/
    public static final int ERROR_WOMAN_NEED_REAL_NAME = 4010;
    public static final int ERROR_WOMAN_NEED_LIVING_CERTIFICATION = 4011;

    /*余额不足*/
    public static final int ERROR_NO_BALANCE = 3105;
}
