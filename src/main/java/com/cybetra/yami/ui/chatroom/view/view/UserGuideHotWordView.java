/*
 * A relative layout with an avatar and a vertical list of hot words, hidden until a caller shows
 * it. setHotWord rebuilds the list. Tapping a word sends it as text through the chat room model,
 * hides this view and shows the gift guide view that was passed in.
 */
package com.cybetra.yami.ui.chatroom.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybetra.yami.ui.live.model.LiveHotWordsBean;
import com.quatatec.lib_component_common.util.ImageLoader;
import com.quatatec.plus.statistic.chatroom.LiveChatRoomModel;

import java.util.List;

/**
 * New-user guide step "say hello": the room's hot words; a tap sends that word to the room and
 * moves on to the gift guide.
 */
public class UserGuideHotWordView extends RelativeLayout {
    private final ImageView avatarView;
    private final LinearLayout wordsLayout;

    public UserGuideHotWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatarView = new ImageView(context);
        addView(avatarView, new LayoutParams(120, 120));
        wordsLayout = new LinearLayout(context);
        wordsLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(wordsLayout, params);
        setVisibility(View.GONE);
    }

    public void setData(String headPortraitUrl) {
        ImageLoader.loadAvatar(avatarView, headPortraitUrl);
    }

    public void setHotWord(List<LiveHotWordsBean> list, LiveChatRoomModel chatRoomModel, View giftGuideView) {
        // Old word views are cleared first, so each call replaces the list rather than adding to
        // it; a null list leaves it empty.
        wordsLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (LiveHotWordsBean word : list) {
            TextView wordView = new TextView(getContext());
            wordView.setText(word.content);
            // Each listener captures its own bean, so the text sent is the one shown on that word
            // view.
            wordView.setOnClickListener(v -> {
                chatRoomModel.sendText(word.content);
                setVisibility(View.GONE);
                // The gift guide appears only after a word has been sent.
                giftGuideView.setVisibility(View.VISIBLE);
            });
            wordsLayout.addView(wordView);
        }
    }
}
