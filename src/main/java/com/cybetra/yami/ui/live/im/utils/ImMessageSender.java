package com.cybetra.yami.ui.live.im.utils;

import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;
import com.quatatec.lib_component_common.im.MessageGiftBean;
import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;

/**
 * Sends room messages (gifts, games, red-packet marquees) into the live room open now.
 */
public class ImMessageSender {

    /**
     * The gift goes out with this user as its sender.
     */
    public static void sendGiftMessage(MessageGiftBean messageGiftBean) {
        if (messageGiftBean.sendUser == null) {
            messageGiftBean.sendUser = MedalHelper.getCurrentUser();
        }
        sendCustomMessage(messageGiftBean, messageGiftBean.getType());
    }

    public static void sendRedPackageMarquee(MessageRedPackageMarqueeBean bean) {
        sendCustomMessage(bean, LiveChatRoomModel.TYPE_RED_PACKAGE_MARQUEE);
    }

    public static void sendCustomMessage(Object bean, int type) {
        LiveChatRoomModel model = LiveChatRoomModel.getCurrent();
        if (model != null) {
            model.send(type, "", bean);
        }
    }
}
