/*
 * Holds the diamonds and gold amounts of a coin exchange as whole numbers.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class ExchangeCoinConfigBean  extends BaseBean {
    public int diamonds;
    public int gold;
}
