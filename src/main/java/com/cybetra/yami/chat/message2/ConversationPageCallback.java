/*
 * Receives one page of conversations from the Rong IM client and moves the shared LoadResult
 * cursor to the last item's sent time. It then filters the list and adds what remains to the
 * accumulated conversations. If filtering shrank a full page and the total is still under a page,
 * it fetches the next page from that time. Otherwise it records whether more pages exist and hands
 * the state to loadConversations.
 */
package com.cybetra.yami.chat.message2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 会话分页加载回调：过滤后数量不足一页时继续拉取，否则结束本次加载
 */
class ConversationPageCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    final boolean refresh;
    final ConversationListPresenter.LoadResult state;
    final ConversationListPresenter loader;

    ConversationPageCallback(ConversationListPresenter loader, ConversationListPresenter.LoadResult loadResult, boolean refresh) {
        this.loader = loader;
        this.state = loadResult;
        this.refresh = refresh;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // On error the state is marked as having more, and loading goes on with what was gathered
        // so far.
        this.state.hasMore = true;
        this.loader.loadConversations(this.state, this.refresh);
    }

    @Override
    public void onSuccess(List<Conversation> list) {
        int size;
        int count = 0;
        long sentTime = -1;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        if (size != 0) {
            sentTime = list.get(list.size() - 1).getSentTime();
        }
        if (sentTime != -1) {
            this.state.timestamp = sentTime;
        }
        loader.filterHiddenConversations(list);
        if (list != null) {
            count = list.size();
        }
        if (list != null) {
            this.state.conversations.addAll(list);
        }
        // The size is taken before filtering and the count after. For example, with a page size of
        // 20, a result of 20 entries where 5 are filtered out leaves 15 held, so another page is
        // fetched. A result of 12 entries stops, with hasMore set to false.
        if (sentTime != -1 && count < size && size >= ConversationListPresenter.pageSize && this.state.conversations.size() < ConversationListPresenter.pageSize) {
            loader.fetchConversations(this.state, sentTime, this.refresh);
            return;
        }
        this.state.hasMore = size >= ConversationListPresenter.pageSize;
        loader.loadConversations(this.state, this.refresh);
    }
}
