package com.cybetra.yami.ui.user.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

/**
 * A red packet with its claims: the packet, the sender (or family), my claim, the best claim and a
 * page of claims.
 */
public class OpenRedPacketBean extends BaseBean {
    public RedPackets redPackets;
    public String headUrl;
    public String nickName;
    public String familyId;
    public String familyHeadUrl;
    public String familyName;
    public CustomerRedPacketRecordList redPacketRecord;
    public CustomerRedPacketRecordList maxCustomerRedPacketRecord;
    public List<CustomerRedPacketRecordList> customerRedPacketRecordList;

    public static class RedPackets extends BaseBean {
        public String redPacketsId;
        public String customerId;
        public int sort;
        public String blessing;
        public int totalPacket;
        public int leftPacket;
        public int totalAmount;
        public int leftAmount;
        public String createDate;
        public String modifyDate;
        public String expireTime;
    }
}
