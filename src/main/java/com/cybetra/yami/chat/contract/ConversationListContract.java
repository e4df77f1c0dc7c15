/*
 * Defines how the conversation list screen and its presenter talk. The callback side loads family
 * home and square info and pins or unpins a conversation. The view reports load, update, pin and
 * removal results, and exposes its adapter and list container.
 */
package com.cybetra.yami.chat.contract;

import android.view.ViewGroup;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;
import com.cybetra.yami.ui.msg.adapter.MsgConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface ConversationListContract {

    interface ConversationListCallback {
        void loadFamilyHome();

        void loadSquareInfo();

        void setTop(Conversation c, boolean add);
    }

    interface ConversationListView extends BaseView {
        void begin();
        MsgConversationAdapter getAdapter();

        ViewGroup getListContainer();

        void onItemRemoved(int position);

        void refreshConversations();

        /**
         * One method serves both first loads and later pages: refresh and hasMore travel with each
         * batch of conversations.
         */
        void onConversationsLoaded(List<Conversation> conversations, boolean refresh, boolean hasMore);

        void onConversationUpdated(String type, ConversationRespone response);

        /**
         * Takes the same Conversation and boolean pair that setTop receives, so a pin request and
         * its result line up.
         */
        void onConversationTopChanged(Conversation c, boolean add);

        void showChatRoomInfo(ChatSqueraInfoBean bean);
        void onFamilyInfoLoaded(UserFamilyHomeBean homeBean);
        void showLoadComplete();
    }

}
