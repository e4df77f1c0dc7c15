/*
 * Callbacks for the matched chat screen. They cover setup steps (prepared, page start, chat
 * ready), price display and selection, and the partner's card. Each added, sent, received,
 * changed, updated or removed message arrives as its own call, while a bulk load comes as one
 * list.
 */
package com.quatatec.plus.statistic.contract;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.home.bean.TryChatBean;
import com.cybetra.yami.ui.home.bean.UserCardBean;
import com.cybetra.yami.ui.msg.bean.ConversationMessage;

import java.util.List;

/**
 * The matched voice chat (MatchConversationActivity).
 */
public interface MatchConversationContract {
    interface View extends BaseView {
        void onPrepared();

        void onPageStart();

        void updatePriceView();

        void onPriceSelected(int money);

        void showPrice(TryChatBean bean);

        void showUserCard();

        void setPartnerCard(UserCardBean userCardBean);

        void sendPrompt(String content, int duration);

        void onChatReady();

        void onMessageReceived(ConversationMessage message);

        void onMessageSent(ConversationMessage message);

        void onMessageAdded(ConversationMessage message);

        void onMessageChanged(int what, ConversationMessage newMessage);

        void onMessageRemoved(ConversationMessage message);

        void onMessageUpdated(boolean isDuplicate, ConversationMessage message);

        void onMessagesLoaded(List<ConversationMessage> list);

        /**
         * Refresh and load-more are calls into the screen here, not listeners it registers.
         */
        void onRefresh();

        void onLoadMore();
    }
}
