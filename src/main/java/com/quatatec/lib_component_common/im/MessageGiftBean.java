/*
 * Bundles one gift send: the receiver uid, the message identifier, box-gift fields, the sender,
 * and the marquee, banner, animation and balloon parts. Consumers read each part through its
 * getter. A part that was never set is null, so each getter can return null.
 */
package com.quatatec.lib_component_common.im;

/**
 * 礼物消息: one send, with its marquee, banner, animation and balloon parts.
 */
public class MessageGiftBean extends BaseBean {

    public String receiveUserUid;
    public String msgIdentifier;
    public String boxGiftFlag;
    public String boxGiftName;
    public SendUserBean sendUser;
    public MessageGiftMarqueeBean pmdMsgVO;
    public MessageGiftBannerBean bannerMsgVO;
    public MessageGiftAnimationBean giftMsgVO;
    /**
     * The balloon part is typed only as BaseBean, so without a cast only its type and targetId can
     * be reached.
     */
    public BaseBean balloonMsgVO;

    public void setReceiveUserUid(String receiveUserUid) {
        this.receiveUserUid = receiveUserUid;
    }

    public String getMsgIdentifier() {
        return msgIdentifier;
    }

    public void setMsgIdentifier(String msgIdentifier) {
        this.msgIdentifier = msgIdentifier;
    }

    public SendUserBean getSendUser() {
        return sendUser;
    }

    public MessageGiftMarqueeBean getPmdMsgVO() {
        return pmdMsgVO;
    }

    public void setPmdMsgVO(MessageGiftMarqueeBean pmdMsgVO) {
        this.pmdMsgVO = pmdMsgVO;
    }

    public MessageGiftBannerBean getBannerMsgVO() {
        return bannerMsgVO;
    }

    public void setBannerMsgVO(MessageGiftBannerBean bannerMsgVO) {
        this.bannerMsgVO = bannerMsgVO;
    }

    public MessageGiftAnimationBean getGiftMsgVO() {
        return giftMsgVO;
    }

    public void setGiftMsgVO(MessageGiftAnimationBean giftMsgVO) {
        this.giftMsgVO = giftMsgVO;
    }

    public BaseBean getBalloonMsgVO() {
        return balloonMsgVO;
    }

    public void setBalloonMsgVO(BaseBean balloonMsgVO) {
        this.balloonMsgVO = balloonMsgVO;
    }
}
