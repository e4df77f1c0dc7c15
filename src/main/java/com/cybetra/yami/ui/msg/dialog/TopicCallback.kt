package com.cybetra.yami.ui.msg.dialog

/**
 * Receives the topic picked in MsgHotTopicsDialog. The callback given to MsgHotTopicsDialog.show
 * is kept until the next show.
 */
interface TopicCallback {
    fun onTopicClick(topic: String)

    companion object {
        internal var current: TopicCallback? = null

        fun click(topic: String) {
            current?.onTopicClick(topic)
        }
    }
}
