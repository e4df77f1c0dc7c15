package com.cybetra.yami.ui.msg.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cybetra.yami.R

/**
 * Rows of the hot-topics sheet: one topic text each.
 */
class HotTopicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_msg_hot_topic) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_topic, item ?: "")
    }
}
