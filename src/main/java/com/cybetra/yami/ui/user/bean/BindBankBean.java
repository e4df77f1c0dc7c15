package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class BindBankBean extends BaseBean {
    /**
     * bankId : 6
     * bankName : 中国农业银行
     * bankIcon : 中国农业银行
     * bankCode : 中国农业银行
     */

    public long bankId;
    /**
     * bankNo does not appear in the sample above and may stay null.
     */
    public String bankNo;
    public String bankName;
    public String bankIcon;
    public String bankCode;
}
