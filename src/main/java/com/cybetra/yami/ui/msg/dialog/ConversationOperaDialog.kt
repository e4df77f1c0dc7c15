/*
 * Shows a centered pop-up of actions for one chat conversation and hands the tapped action back to
 * a caller-supplied listener. The companion show() stores the conversation and the callback on a
 * new instance before showing it. onViewCreated then fills in the title and the pin label, and
 * wires the clicks. Every click forwards to the listener and then closes the dialog.
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.cyveno.littlesweet.R
import com.cybetra.yami.chat.message.RongImHelper
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.live.contract.EmptyPresenter

import io.rong.imlib.model.Conversation

class ConversationOperaDialog : BaseDialogFragment<EmptyPresenter>(), View.OnClickListener {

    /**
     * Both fields are plain properties set only by show(), not fragment arguments. A fragment the
     * FragmentManager recreates on its own therefore starts with them null.
     */
    private var callBack: ConversationOperaListener? = null
    private var conversation: Conversation? = null

    companion object {

        /**
         * This is the only entry point that supplies the conversation and the callback, so a
         * dialog built any other way dismisses itself as soon as its view exists.
         */
        fun show(
            fragmentManager: FragmentManager,
            conversation: Conversation,
            callBack: ConversationOperaListener
        ): ConversationOperaDialog {
            val dialog = ConversationOperaDialog()
            dialog.conversation = conversation
            dialog.callBack = callBack
            dialog.show(fragmentManager, "ConversationOperaDialog")
            return dialog
        }
    }

    override fun initPresenter() {

    }

    override fun loadData() {

    }

    override fun setLayoutId(): Int {
        return com.cybetra.yami.R.layout.dialog_conversation_opera_layout
    }

    override fun initializeView(view: View?) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog window is built.
        setStyle(STYLE_NORMAL, com.cybetra.yami.R.style.common_dialog_style)
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.window?.apply {
            setGravity(Gravity.CENTER)
            // The width is the screen width minus 85dp. For example, a 1080-pixel screen where
            // 85dp converts to 255px gives an 825px-wide dialog, and the height wraps its content.
            setLayout(
                DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(85),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This guard covers recreation and direct construction, when show() has not filled the
        // fields. It closes the dialog instead of showing a pop-up with nothing to act on.
        if (conversation == null || callBack == null) {
            dismissAllowingStateLoss()
            return
        }
        conversation?.let {
            // Group conversations take their title from the group lookup, and every other type
            // takes it from the user lookup. Each lookup falls back to fixed text when it returns
            // null.
            if (it.conversationType == Conversation.ConversationType.GROUP){
                val groupChat = RongImHelper.findGroupInfo(it.targetId)
                requireView().findViewById<AppCompatTextView>(com.cybetra.yami.R.id.tv_name)?.apply {
                    text = groupChat?.name ?: "家族聊天室"
                }
            }else{
                val friendChat = RongImHelper.findUserEntity(it.targetId)
                requireView().findViewById<AppCompatTextView>(com.cybetra.yami.R.id.tv_name)?.apply {
                    text = friendChat?.name ?: "未知用户"
                }
            }
            requireView().findViewById<AppCompatTextView>(com.cybetra.yami.R.id.tv_top)?.apply {
                // The label follows the conversation's current pinned state. The listener receives
                // the same conversation and decides what pinning or unpinning means.
                text = if (it.isTop) "取消置顶" else "消息置顶"
            }
        }
        requireView().findViewById<AppCompatTextView>(com.cybetra.yami.R.id.tv_top)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(com.cybetra.yami.R.id.tv_delete_conversation)?.setOnClickListener(this)
    }

    /**
     * The ids here come from the imported R class, while the views were found with
     * com.cybetra.yami.R ids. Whatever the id, the dialog closes after the when block.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_top -> conversation?.let { callBack?.onTopClick(conversation = it) }
            R.id.tv_delete_conversation -> conversation?.let {
                callBack?.onDeleteClick(
                    conversation = it
                )
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
