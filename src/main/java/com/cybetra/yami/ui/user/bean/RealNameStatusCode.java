package com.cybetra.yami.ui.user.bean;

/**
 * 实名认证返回码
 */
public class RealNameStatusCode {

    /**
     * 成功
     */
    public static final int SUCCESSED = 200;
    /**
     *引导到绑定手机号
     */
    public static final int GOTO_BIND_PHONE = 2025;
    /**
     *引导到真人直播
     */
    public static final int GOTO_REAL_PERSON_LIVE = 2026;
    /**
     *引导到短信验证
     */
    public static final int GOTO_SMS_VERIFY = 2027;
    /**
     *认证次数超过上限
     */
    public static final int ERROR_OVER_COUNT = 2028;
    /**
     *真实姓名比对不一致（国政通）
     */
    public static final int ERROR_NAME = 2029;
    /**
     *身份证验证失败
     */
    public static final int ERROR_IDCARD = 2030;
    /**
     *该身份证已被其它账户绑定
     */
    public static final int ERROR_HAS_BINDED = 2032;
    /**
     *性别不一致错误
     */
    public static final int ERROR_SEX = 2033;
    /**
     *阿里云实名认证失败(余额有回报)接口失效
     */
    public static final int ERROR_ALI_REAL_NAME_FAIL = 2034;
    /**
     *阿里云实名认证信息不一致接口错误
     */
    public static final int ERROR_ALI_INFO_ERROR = 2035;
    /**
     *阿里云实名认证简单场合返回
     */
    public static final int ERROR_ALI_SMPLE_PERSONAL = 2036;
    /**
     *引导到真人自拍
     */
    public static final int GOTO_REAL_PERSON_PHOTO = 2030;
}
