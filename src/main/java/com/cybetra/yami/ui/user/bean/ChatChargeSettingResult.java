/*
 * Carries the autoSet flag as an int and chatPaySum as a float amount.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ChatChargeSettingResult extends BaseBean {

    /**
     * chatPaySum : 100
     * autoSet : 1
     */
    public int autoSet;
    public float chatPaySum;
}
