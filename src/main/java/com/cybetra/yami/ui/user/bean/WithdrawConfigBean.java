package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class WithdrawConfigBean extends BaseBean {

    /**
     * amount : 3071（元）
     * diamonds : 61420（钻石）
     * once : 1（0：不可立即提现 1：可立即提现）
     * tips : 最低提现200元起
     */

    public String amount;
    /**
     * In the sample, 61420 diamonds match 3071 yuan, which is 20 per yuan. once is 1 when
     * immediate withdrawal is allowed.
     */
    public String diamonds;
    public int once;
    public String tips;
}
