/*
 * Narrows the conversation list to conversations whose latest sender is someone other than the
 * signed-in user, by filtering each page before the parent class shows it.
 */
package com.cybetra.yami.ui.msg.fragment;

import android.text.TextUtils;

import com.cybetra.yami.common.utils.UserSession;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversations I have not answered: the conversation list keeping only those whose latest
 * message came from the other side.
 */
public class UnAnswerConversationFragment extends ConversationListFragment {

    public static UnAnswerConversationFragment newInstance() {
        return new UnAnswerConversationFragment();
    }

    @Override
    public void updateList(boolean isRefresh, List<Conversation> result, boolean isHasMore) {
        List<Conversation> unanswered = new ArrayList<>();
        if (result != null) {
            // Read once per page. If it is null, every conversation with a non-empty sender
            // passes, since none of them equals null.
            String me = UserSession.getCustomerId();
            for (Conversation conversation : result) {
                // Conversations with an empty sender id are dropped as well as the user's own.
                if (!TextUtils.isEmpty(conversation.getSenderUserId())
                        && !TextUtils.equals(conversation.getSenderUserId(), me)) {
                    unanswered.add(conversation);
                }
            }
        }
        // isHasMore is passed on unchanged, so a page that was filtered down to nothing still
        // reports more pages when the source had more.
        super.updateList(isRefresh, unanswered, isHasMore);
    }
}
