/*
 * Callbacks the conversation action dialog calls with the chosen conversation, once per click.
 */
package com.cybetra.yami.ui.msg.dialog

import io.rong.imlib.model.Conversation

interface ConversationOperaListener {

    fun onTopClick(conversation: Conversation)

    fun onDeleteClick(conversation: Conversation)
}
