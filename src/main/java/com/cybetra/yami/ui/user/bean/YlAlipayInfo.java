/*
 * Holds the fields of a payment response, nearly all as strings. totalAmount is an int, and a
 * nested appPayRequest carries its own qrCode alongside the top-level one.
 */
package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

public class YlAlipayInfo extends BaseBean {

    /**
     * tid : 12345678
     * seqId : 1234567890
     * status : success
     * msgId : 12345678901234567890123456789012
     * mid : 88888888
     * settleRefId : null
     * msgType : trade.precreate
     * connectSys : 0000
     * delegatedFlag : 00
     * targetSys : 0000
     * errCode : null
     * transId : 08
     * totalAmount : 1
     * responseTimestamp : 20140202030405
     * withholdId : 00
     * targetMid : 00
     * merOrderId : 20140202030405
     * targetStatus : 0
     */

    public String sign;
    public String tid;
    public String seqId;
    public String status;
    public String msgId;
    public String mid;
    public String settleRefId;
    public String msgType;
    public String connectSys;
    public String delegatedFlag;
    public String targetSys;
    public String errCode;
    public String transId;
    /**
     * totalAmount is an int, unlike the string fields around it, so it cannot hold a fractional
     * value.
     */
    public int totalAmount;
    public String msgSrc;
    public String responseTimestamp;
    public AppPayRequest appPayRequest;
    public String withholdId;
    public String targetMid;
    public String merOrderId;
    public String targetStatus;
    public String customerId;
    public String jumpUrl;
    public String merName;
    public String orderSn;
    public String qrCode;

    /**
     * AppPayRequest is a non-static inner class, so each instance is tied to an enclosing
     * YlAlipayInfo and must be created through one, as in info.new AppPayRequest().
     */
    public class AppPayRequest {
        public String qrCode;
    }
}
