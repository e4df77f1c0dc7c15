/*
 * Shows a full-screen, top-anchored dialog of chat room actions (fold to minimized mode, exit,
 * close). Each tap becomes an EventBus string event, a confirm dialog, or both, followed by a
 * click statistic. newInstance sets the identity code and source page and then shows the fragment
 * at once. initializeKotlinView reads myIdentity to show or hide a view group, and onViewCreated
 * routes all seven clickable views to onClick. onStart and the immersion-bar overrides style the
 * window, and the presenter is attached to this view without being called here.
 */
package com.cybetra.yami.ui.chatroom.view.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.DialogUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.chatroom.view.contract.CRHeadSetContract
import com.cybetra.yami.ui.chatroom.view.presenter.CRHeadSetPresenter

/**
 * 聊天室顶部操作弹窗：收起、退出、关闭房间
 */
class ChatRoomExistTipsDialogFragment :
    BaseDialogFragment<CRHeadSetPresenter>(),
    CRHeadSetContract.View,
    View.OnClickListener {

    companion object {
        /**
         * Fields are assigned inside apply before show runs, so they are already set when the view
         * is built; the dialog is shown under a fixed tag.
         */
        fun newInstance(fragmentManager: FragmentManager, currentPageBigMic: String?, myIdentity: Int): ChatRoomExistTipsDialogFragment {
            return ChatRoomExistTipsDialogFragment().apply {
                sourcePage = currentPageBigMic
                this.myIdentity = myIdentity
            }.also { fragment ->
                fragment.show(fragmentManager, "ChatRoomExistTipsDialogFragment")
            }
        }
    }

    /**
     * Identity code from the caller. 1 shows the extra group; 2 or 3 make exit go through a
     * confirmation first; any other value exits directly.
     */
    var myIdentity: Int = 0

    /**
     * Page name passed as the last argument of every click statistic in onClick; nothing here
     * reassigns it.
     */
    private var currentPage: String = "chat_room_operation_page"

    override fun setLayoutId(): Int {
        return R.layout.dialog_chat_room_head_set
    }

    override fun initPresenter() {
        presenter.attachView(this)
    }

    override fun loadData() {
    }

    override fun initializeView(view: View?) {
    }

    override fun initializeKotlinView(view: View?) {
        super.initializeKotlinView(view)
        // Only identity 1 shows the group. For example, myIdentity 2 sets it to GONE, so it takes
        // no layout space.
        if (myIdentity == 1) {
            this.view?.findViewById<Group>(R.id.group)?.visibility = View.VISIBLE
        } else {
            this.view?.findViewById<Group>(R.id.group)?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.aiv_chat_room_head_fold,
            R.id.atv_chat_room_head_fold,
            -> {
                // 收起房间
                EventBusPoster.post("CHAT_ROOM_SWITCH_TO_MIN_MODE")
                StatisticsUtils.trackClickEvent("put_away_the_room_click",
                    "收起房间点击",
                    "chat_room_page",
                    currentPage)
            }
            R.id.aiv_chat_room_head_out,
            R.id.atv_chat_room_head_out,
            -> {
                // 退出房间
                if (myIdentity == 2 || myIdentity == 3) {
                    DialogUtils.showConfirmDialog(getContext(),
                        null,
                        "取消",
                        "确定",
                        "退出聊天室将离开麦位，\n确定退出吗？",
                        false,
                        0,
                        ExitRoomConfirmListener())
                } else {
                    EventBusPoster.post("CHAT_ROOM_FINISH_ACTIVITY_EVENT")
                }
                // The dialog is dismissed in both branches, right after any confirm dialog opens.
                // The state-loss variant avoids an exception if the fragment state was already
                // saved.
                dismissAllowingStateLoss()
                StatisticsUtils.trackClickEvent("exit_the_room_click",
                    "离开房间点击",
                    "chat_room_page",
                    currentPage)
            }
            // Closing asks for confirmation whatever the identity, and CloseRoomConfirmListener
            // receives the answer.
            R.id.aiv_chat_room_head_close,
            R.id.atv_chat_room_head_close,
            -> {
                // 关闭房间
                DialogUtils.showConfirmDialog(getContext(),
                    null,
                    "取消",
                    "确定",
                    "确认关闭聊天室吗？\n关闭后其他人将无法进入",
                    false,
                    0,
                    CloseRoomConfirmListener())
                dismissAllowingStateLoss()
                StatisticsUtils.trackClickEvent("close_the_room_click",
                    "关闭房间点击",
                    "chat_room_page",
                    currentPage)
            }
            // A tap on the empty area only dismisses the dialog, with no event or statistic.
            R.id.empty_place_holder_view -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the bar chain on rotation. Orientation 2 is
        // Configuration.ORIENTATION_LANDSCAPE, so the flag passed to n is true only in landscape.
        ImmersionBar.with(this)
            .f(true)
            .n(newConfig.orientation == 2)
            .l()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with this app theme.
        setStyle(
            0,
            R.style.dialog_chat_room_exist_tips)
    }

    override fun onStart() {
        super.onStart()
        val dialog = requireDialog()
        // Runs on every start. It anchors the window at the top, dims what is behind it by 0.49
        // and stretches it to full screen, so the placeholder view can catch taps outside the
        // buttons.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setWindowAnimations(R.style.ActionTopStyle)
            setDimAmount(0.49f)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each action has an icon and a text view, and both are wired so either tap runs the same
        // branch.
        view.findViewById<ImageView>(R.id.aiv_chat_room_head_out)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.atv_chat_room_head_out)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.aiv_chat_room_head_fold)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.atv_chat_room_head_fold)?.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.aiv_chat_room_head_close)?.setOnClickListener(this)
        view.findViewById<TextView>(R.id.atv_chat_room_head_close)?.setOnClickListener(this)
        view.findViewById<View>(R.id.empty_place_holder_view)?.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Same chain as in onConfigurationChanged plus a transparent color, using the current
        // orientation for the first setting.
        ImmersionBar.with(this)
            .f(true)
            .h(R.color.transparent)
            .n(resources.configuration.orientation == 2)
            .l()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }
}
