package com.cybetra.yami.chat.contract;

import android.view.ViewGroup;

import com.cybetra.yami.common.base.BaseView;
import com.cybetra.yami.ui.family.bean.UserFamilyHomeBean;
import com.cybetra.yami.ui.msg.adapter.MsgConversationAdapter;
import com.cybetra.yami.ui.msg.bean.ChatSqueraInfoBean;
import com.cybetra.yami.ui.msg.bean.ConversationRespone;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Contract for the conversation list; paging goes through onRefresh and onLoadMore.
 */
public interface ConversationListContract {

    interface ConversationListCallback {
        void onRefresh();

        void onLoadMore();

        /**
         * add has the same meaning here and in updateConversation.
         */
        void onConversationChanged(Conversation c, boolean add);
    }

    interface ConversationListView extends BaseView {
        void begin();
        MsgConversationAdapter getAdapter();

        ViewGroup getMessageListContainer();

        void showUnreadCount(int unreadCount);

        /**
         * hasMore and refresh travel with each page, so the view can tell a refresh from a
         * load-more result.
         */
        void showConversations(List<Conversation> conversations, boolean hasMore, boolean refresh);

        void showResponse(String type, ConversationRespone response);

        void updateConversation(Conversation c, boolean add);

        void showSquareInfo(ChatSqueraInfoBean bean);
        void showFamilyHome(UserFamilyHomeBean homeBean);
        void showLoadComplete();
    }

}
