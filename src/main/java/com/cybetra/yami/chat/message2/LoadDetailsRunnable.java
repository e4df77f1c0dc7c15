package com.cybetra.yami.chat.message2;


import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Loads the session details of the given rows, then redraws the list if the view is still there.
 */
class LoadDetailsRunnable implements Runnable {

    final ConversationListPresenter presenter;
    final List<Conversation> conversations;

    LoadDetailsRunnable(ConversationListPresenter presenter, List<Conversation> conversations) {
        this.presenter = presenter;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        presenter.fetchSessionStatus(conversations, () -> {
            if (presenter.view != null) {
                presenter.view.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
