package com.cybetra.yami.ui.msg.bean;

import com.cybetra.yami.common.base.BaseBean;

import java.util.List;

/**
 * 盲盒礼物发送成功返回
 */
public class SendBlindBoxGiftResultBean extends BaseBean {

    /**
     * animateFlag : 是否有横屏礼物动效; 1：有动效，0：没有
     */
    public int animateFlag = 0;
    public String animateUrl;
    /**
     * giftBaseId : 礼物id
     * giftName : 礼物名称
     * winningRate : 中奖概率
     * giftPrice : 金额（K币）
     * receiverHeadUrl : 接收方头像地址
     * receiverNickName : 接收名称
     * staticIcon : url
     * buyCount : 购买数量
     */

    public List<GiftItem> list;

    /**
     * Non-static inner class, so building one directly needs an enclosing result instance.
     */
    public class GiftItem extends BaseBean{
        public String staticIcon;//url

        public int giftBaseId;

        public String giftName;
        public double giftPrice;
        public int buyCount;

        public String receiverUserId;
        public String receiverHeadUrl;
        public String receiverNickName;
        public String receiverHeadFrameUrl;

        public String blindBoxLabelColor;

        /**
         * 是否有横屏礼物动效; 1：有动效，0：没有
         */
        public int animateFlag = 0;
        /**
         * The winning rate arrives as text, not a number.
         */
        public String winningRate;
        /**
         * Defaults to an empty string, unlike the outer animateUrl, which starts null.
         */
        public String animateUrl="";
        public int animateDuration=0;

        public int bannerFlag;

        // 是否进PMD横幅--0:否,1:是
        public int pmdFlag;
    }
}
