/*
 * Holds realName, a formatted certificate number and a boxed Long timestamp, which may be null;
 * unboxing a null throws.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class RealNameInfoBean extends BaseBean {
    /**
     * timestamp : 1519193466780
     */

    public String realName;
    public String certNoFormat;
    public Long timestamp; //实名认证时间
}
