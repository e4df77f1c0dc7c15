/*
 * Runnable that asks the list presenter to fetch session status for one batch of conversations and
 * then tells the view that loading is complete.
 */
package com.cybetra.yami.chat.message2;


import java.util.List;

/**
 * 拉取会话的状态信息，完成后通知列表加载完成
 */
class ConversationLoadTask implements Runnable {
    final List conversations;
    final ConversationListPresenter loader;

    ConversationLoadTask(ConversationListPresenter presenter, List conversations) {
        this.loader = presenter;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        loader.fetchSessionStatus(this.conversations, () -> loader.view.showLoadComplete());
    }
}
