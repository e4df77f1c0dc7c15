/*
 * Turns a loaded hot-topic list into an opened MsgHotTopicsDialog, passing the topics to it as
 * arguments and making the given callback the stored receiver of picks.
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.cybetra.yami.common.http.HttpCallback

/**
 * Hot topics loaded: the sheet opens with them; an empty answer opens nothing.
 */
class TopicsLoadCallback(
    private val fragmentManager: FragmentManager,
    private val callback: TopicCallback?
) : HttpCallback<List<String>>() {
    override fun onSuccess(topics: List<String>?) {
        if (topics.isNullOrEmpty()) return
        // Set before the sheet is shown, replacing any callback stored by an earlier load; a null
        // callback clears it.
        TopicCallback.current = callback
        val dialog = MsgHotTopicsDialog()
        // Copied into an ArrayList because putStringArrayList only accepts that type.
        dialog.arguments = Bundle().apply { putStringArrayList("data", ArrayList(topics)) }
        dialog.show(fragmentManager, "MsgHotTopicsDialog")
    }
}
