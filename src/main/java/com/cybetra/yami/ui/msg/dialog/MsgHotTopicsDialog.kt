/*
 * Shows a bottom sheet listing hot topic strings and reports the one tapped. The static show entry
 * point only starts a hot-topics request through RxUtils, handing the fragment manager and
 * optional callback to TopicsLoadCallback. The dialog itself reads its topics from the "data"
 * string-list argument when its view is initialized. A tap passes the topic at that position to
 * TopicCallback.click and then dismisses the dialog.
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyveno.littlesweet.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.http.HttpManager
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.msg.adapter.HotTopicAdapter
import com.cybetra.yami.common.http.RxUtils

/**
 * 热门话题
 */
class MsgHotTopicsDialog : BaseDialogFragment<EmptyPresenter>() {

    override fun initializeView(view: View?) {
        val recyclerview = view?.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val adapter = HotTopicAdapter()
        recyclerview?.addItemDecoration(TopicItemDecoration(adapter))
        recyclerview?.adapter = adapter
        val list = arguments?.getStringArrayList("data")
        adapter.setNewData(list)
        // The position indexes the same argument list given to the adapter; if that list is null,
        // a tap only dismisses.
        adapter.setOnItemClickListener { _, _, position ->
            list?.get(position)?.let { TopicCallback.click(it) }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, com.cybetra.yami.R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(com.cybetra.yami.R.style.ActionSheetStyle)
            setDimAmount(0.49f)
            // The sheet fills the screen width, and its height follows the list content.
            setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Nothing is loaded here, since the topics arrive through the arguments.
     */
    override fun initPresenter() {
    }

    override fun loadData() {
    }

    override fun setLayoutId(): Int {
        return com.cybetra.yami.R.layout.dialog_msg_hot_topics_layout
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: TopicCallback? = null) {
            RxUtils.subscribe(HttpManager.getUserService().hotTopics, TopicsLoadCallback(fragmentManager, callback))
        }
    }
}
