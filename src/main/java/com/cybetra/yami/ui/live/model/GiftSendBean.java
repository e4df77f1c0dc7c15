package com.cybetra.yami.ui.live.model;

import com.quatatec.lib_component_common.im.BaseBean;
import com.quatatec.lib_component_common.im.MessageGiftAnimationBean;
import com.quatatec.lib_component_common.im.MessageGiftBannerBean;
import com.quatatec.lib_component_common.im.MessageGiftMarqueeBean;

import java.util.List;

/**
 * What the server answers for a sent gift: the IM parts (marquee, banner, full-screen animation,
 * balloon) to broadcast in the room and the receivers.
 */
public class GiftSendBean implements java.io.Serializable {
    public String receiveUserUid;
    public String msgIdentifier;
    public MessageGiftMarqueeBean pmdMsgVO;
    public MessageGiftBannerBean bannerMsgVO;
    public MessageGiftAnimationBean giftMsgVO;
    public BaseBean balloonMsgVO;
    public List<ReceiverBean> receiverList;

    public static class ReceiverBean implements java.io.Serializable {
        public String receiveUid;
        public String receiveNickName;
        public String receiveHeadUrl;
    }
}
