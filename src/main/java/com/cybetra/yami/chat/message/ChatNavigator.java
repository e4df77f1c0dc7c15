/*
 * Starts the chat screens through explicit Intents: a private conversation, a group chat or a chat
 * square. Every public opener, whatever its name, ends in one of three builders:
 * openConversationWithInvite, openChatGroup or openChatSquare. Each builder sets the same task
 * flags, puts the target id, the auto-gift flag as the string "1" or "0" and the source page into
 * extras, and calls startActivity on the given context. The many aliases differ only in which
 * arguments they fill with defaults such as false, null or no source page.
 */
package com.cybetra.yami.chat.message;

import android.content.Context;
import android.content.Intent;

import com.garrolia.pick.im.model.privatechat.MsgInviteAddToFamilyEntity;
import com.cybetra.yami.ui.msg.activity.ChatGroupActivity;
import com.cybetra.yami.ui.msg.activity.ChatSquareActivity;
import com.cybetra.yami.ui.msg.activity.ConversationActivity;

/**
 * 简化了打开聊天相关页面的过程。
 */
public class ChatNavigator {

    public static void openConversation(Context context, String targetName, String targetId, String targetPhoto, String sourcePage) {
        // Defaults to no gift auto-open and goes through openConversationAutoGift, which in turn
        // adds a null invite.
        openConversationAutoGift(context, targetName, targetId, targetPhoto, false, sourcePage);
    }

    public static void openConversationAutoGift(Context context, String targetName, String targetId, String targetPhoto,
                                                boolean autoGift, String sourcePage) {
        openConversationWithInvite(context, targetName, targetId, targetPhoto, autoGift, null, sourcePage);
    }

    public static void openConversationWithInvite(Context context, String targetName, String targetId, String targetPhoto,
                                                  boolean autoGift, MsgInviteAddToFamilyEntity inviteData, String sourcePage) {
        Intent intent = new Intent(context, ConversationActivity.class);
        // NEW_TASK lets a non-activity context start the screen. SINGLE_TOP with CLEAR_TOP reuses
        // an instance of the activity already in the task and finishes the screens above it,
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", targetName);
        intent.putExtra("targetId", targetId);
        intent.putExtra("conversation_target_photo", targetPhoto);
        // The receiving screen gets a string rather than a boolean, so it compares against "1" or
        // "0".
        intent.putExtra("is_auto_open_gift", autoGift ? "1" : "0");
        // The non-invite paths put null here.
        intent.putExtra("is_send_invite_add_to_family", inviteData);
        intent.putExtra("source_page", sourcePage);
        context.startActivity(intent);
    }

    public static void openChatGroup(Context context, String name, String targetId, boolean autoGift, String sourcePage) {
        Intent intent = new Intent(context, ChatGroupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", name);
        intent.putExtra("targetId", targetId);
        intent.putExtra("is_auto_open_gift", autoGift ? "1" : "0");
        intent.putExtra("source_page", sourcePage);
        context.startActivity(intent);
    }

    public static void openChatSquare(Context context, String targetId, boolean autoGift, String sourcePage) {
        // Unlike the other two screens, no title extra is set for the chat square.
        Intent intent = new Intent(context, ChatSquareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("targetId", targetId);
        intent.putExtra("is_auto_open_gift", autoGift ? "1" : "0");
        intent.putExtra("source_page", sourcePage);
        context.startActivity(intent);
    }

    /**
     * Where a chat was opened from.
     */
    public enum ChatSource {
        ChatSource_Dynamic_Square
    }

    public static void startConversation(Context context, String targetName, String targetId, String targetPhoto, String sourcePage) {
        openConversation(context, targetName, targetId, targetPhoto, sourcePage);
    }

    public static void gotoChatPage(Context context, String targetName, String targetId, String targetPhoto, String sourcePage) {
        openConversation(context, targetName, targetId, targetPhoto, sourcePage);
    }

    public static void startChat(Context context, String targetName, String targetId, String targetPhoto) {
        // Passes a null source page.
        openConversation(context, targetName, targetId, targetPhoto, null);
    }

    public static void startChat(Context context, String targetName, String targetId, String targetPhoto,
                                 boolean autoGift, MsgInviteAddToFamilyEntity inviteData, String sourcePage) {
        openConversationWithInvite(context, targetName, targetId, targetPhoto, autoGift, inviteData, sourcePage);
    }

    public static void navigateToChat(Context context, String targetName, String targetId, String targetPhoto,
                                      boolean autoGift, MsgInviteAddToFamilyEntity inviteData, String sourcePage) {
        openConversationWithInvite(context, targetName, targetId, targetPhoto, autoGift, inviteData, sourcePage);
    }

    public static void openPrivateChat(Context context, String targetName, String targetId, String targetPhoto,
                                       boolean autoGift, String sourcePage) {
        openConversationAutoGift(context, targetName, targetId, targetPhoto, autoGift, sourcePage);
    }

    /**
     * The second boolean is not forwarded; only name, target, auto-gift and source reach
     * openChatGroup.
     */
    public static void openGroupChat(Context context, String name, String targetId, boolean autoGift, boolean unused,
                                     String sourcePage) {
        openChatGroup(context, name, targetId, autoGift, sourcePage);
    }

    public static void openChatRoom(Context context, String targetId, boolean autoGift, String sourcePage) {
        openChatSquare(context, targetId, autoGift, sourcePage);
    }

    /**
     * Same as openChatRoom; both open the chat square.
     */
    public static void enterChatRoom(Context context, String targetId, boolean autoGift, String sourcePage) {
        openChatSquare(context, targetId, autoGift, sourcePage);
    }
}
