/*
 * Receives the chat room's join result and messages, and forwards each one to the fragment or to
 * an event bus tag according to the bean's runtime type. The fragment does the actual display.
 */
package com.cybetra.yami.ui.live.view.fragment;

import com.cybetra.yami.ui.live.im.messagebean.MessageRedPackageMarqueeBean;
import com.cybetra.yami.ui.live.model.LiveGameLaunchBean;
import com.quatatec.lib_component_common.im.MessageGiftBean;
import com.quatatec.lib_component_common.im.MessageWelcomeBean;
import com.quatatec.plus.statistic.chatroom.ChatRoomListener;
import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;
import com.quatatec.plus.statistic.util.EventBusHelper;

/**
 * Room messages to the room screen: gifts to their marquee, banner and animation, entries to the
 * vehicle, red-packet marquees, game invitations; a joined chat opens the input.
 */
class AudienceChatRoomListener implements ChatRoomListener {
    private final AudienceFragment fragment;

    AudienceChatRoomListener(AudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoinRoom(String roomId, boolean success) {
        // Becomes status 1 on success and 0 on failure. A red packet is sent only after a
        // successful join.
        fragment.onChatRoomStatus(success ? 1 : 0);
        if (success) {
            fragment.sendRoomRedPackage();
        }
    }

    @Override
    public void onRoomMessage(int type, Object bean) {
        // The checks run in order, so a bean that matched more than one class would go to the
        // first branch. Beans of any other class are ignored.
        if (bean instanceof MessageGiftBean) {
            // The message type is passed through, so the fragment can choose how to show the gift.
            fragment.dispatchGiftMessage(type, (MessageGiftBean) bean);
        } else if (bean instanceof MessageWelcomeBean && type == LiveChatRoomModel.TYPE_WELCOME) {
            EventBusHelper.post("SHOW_VCAR", bean);
        } else if (bean instanceof MessageRedPackageMarqueeBean) {
            fragment.onRedPackageMarquee((MessageRedPackageMarqueeBean) bean);
        } else if (bean instanceof LiveGameLaunchBean) {
            EventBusHelper.post("RECEIVE_LIVE_GAME_INVITE_MESSAGE", bean);
        }
    }
}
