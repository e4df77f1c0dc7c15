/*
 * Shows the user's quick-reply voice clips in a list that can be reordered by long-press drag,
 * switched into a multi-select delete mode, or extended by recording a new clip. The presenter
 * loads the list, and onGetVoiceListSuccess replaces the adapter data, builds the empty view once
 * and calls setupPage. setupPage resets to default mode and sets the title action, bottom button,
 * top notice and footer by whether the list is empty or holds five or more clips. quickReplyMode
 * is shared state: 0 allows dragging and recording, while 1 makes row taps toggle selection and
 * the bottom button delete the selected clips. After a sort, rename or delete succeeds an event is
 * posted to refresh the list elsewhere, and an incoming add event releases the player and reloads.
 */
package com.cybetra.yami.ui.msg.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseActivity
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.player.PlayerManager
import com.cybetra.yami.common.widget.titlebar.TitleBar
import com.cybetra.yami.ui.home.widget.SpaceItemDecoration
import com.cybetra.yami.ui.msg.adapter.QuickReplyByVoiceAdapter
import com.cybetra.yami.ui.msg.bean.QuickReplyVoiceBean
import com.cybetra.yami.ui.msg.contract.EditQuickReplyByVoiceContract
import com.cybetra.yami.ui.msg.presenter.EditQuickReplyByVoicePresenter
import org.simple.eventbus.Subscriber
import java.util.Collections

/**
 * 快捷回复语音列表
 */
class EditQuickReplyVoiceActivity : BaseActivity<EditQuickReplyByVoicePresenter>(),
    EditQuickReplyByVoiceContract.View {

    /**
     * Passed to the presenter's recordVoice by both the bottom button and the empty view's button.
     */
    private var mCurrentPage: String = "manage_fast_voice"

    /**
     * 0 默认模式
     * 1 编辑模式
     */
    private var quickReplyMode: Int = 0
    /**
     * Created in onInitializeView; every use is a safe call, so calls made before that do nothing.
     */
    private var mAdapter: QuickReplyByVoiceAdapter? = null
    /**
     * Built at most once by setupEmptyView; later list loads reuse it.
     */
    private var emptyView: EmptyView? = null
    /**
     * Holds the total reported with the last list load.
     */
    private var mDayTotal = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_quick_reply_voice_layout
    }

    override fun initPresenter() {
        // Registers this activity as the presenter's view, which receives the success callbacks
        // below.
        mPresenter.attachView(this)
    }

    override fun loadData() {
        // The result arrives in onGetVoiceListSuccess.
        mPresenter?.getVoiceList()
    }

    /**
     * Called after the order sent from clearView is accepted; the posted event lets other screens
     * that show this list reload it.
     */
    override fun onSortVoiceSuccess() {
        ToastUtils.show("顺序调整成功")
        EventBusPoster.post(
            "EVENT_REFRESH_QUICK_REPLY_VOICE_LIST"
        )
    }

    /**
     * Releases any playing clip before the list is reloaded and its rows are rebound.
     */
    @Subscriber(tag = "EVENT_ADD_QUICK_REPLY_VOICE")
    fun onAddQuickReplyVoice(bundle: Bundle?) {
        mAdapter?.releasePlayer()
        mPresenter?.getVoiceList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback when the screen is destroyed.
        mAdapter?.releasePlayer()
    }

    override fun onInitializeView() {
        super.onInitializeView()
        findViewById<RecyclerView>(R.id.recycle_view)?.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mAdapter = QuickReplyByVoiceAdapter()
            // Default mode uses adapter mode 2; switchDelectMode sets 3 in delete mode and 2 again
            // on leaving it.
            mAdapter?.setMode(2)
            adapter = mAdapter
            addItemDecoration(SpaceItemDecoration(0, ScreenUtils.dp2px(12)))
        }
        // 长按上下拖动调整顺序
        ItemTouchHelper(
            object : ItemTouchHelper.Callback() {
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Returning no movement flags disables dragging while in delete mode.
                    if (quickReplyMode != 0) {
                        return 0
                    }
                    val size = mAdapter?.data?.size ?: 0
                    // adapterPosition can be RecyclerView.NO_POSITION (-1) or past the data, as
                    // for the footer that setupPage adds at position data.size; such rows cannot
                    // be dragged.
                    if (viewHolder.adapterPosition !in 0 until size) {
                        return 0
                    }
                    // Only vertical drags are allowed; the swipe flags are 0, so onSwiped has
                    // nothing to do.
                    return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val data = mAdapter?.data ?: return false
                    val from = viewHolder.adapterPosition
                    val to = target.adapterPosition
                    // Rejecting moves onto the footer or an unbound holder keeps the swap inside
                    // the data's bounds.
                    if (from !in data.indices || to !in data.indices) {
                        return false
                    }
                    // Each call swaps one adjacent pair, so dragging index 0 past 1 to 2 swaps
                    // (0,1) then (1,2), leaving the dragged clip at index 2.
                    Collections.swap(data, from, to)
                    mAdapter?.notifyItemMoved(from, to)
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }

                override fun clearView(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ) {
                    // Runs when the drag ends and sends the whole current order to the presenter,
                    // even if no row moved.
                    super.clearView(recyclerView, viewHolder)
                    mAdapter?.data?.let {
                        mPresenter?.sortVoice(it)
                    }
                }
            }
        ).attachToRecyclerView(findViewById(R.id.recycle_view))

        // Toggles the tapped row's selection, redraws it and recomputes whether the delete button
        // is enabled; this handler does not check quickReplyMode.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? QuickReplyVoiceBean?
            when (view?.id) {
                R.id.iv_delete_tag -> {
                    if (item != null) {
                        item.isDeleteSelect = !item.isDeleteSelect
                    }
                    adapter.notifyItemChanged(position)
                    updateEnableDelect()
                }
            }
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? QuickReplyVoiceBean?
            if (quickReplyMode == 1 && item != null) {
                item.isDeleteSelect = !item.isDeleteSelect
                adapter.notifyItemChanged(position)
                updateEnableDelect()
            }
        }

        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.apply {
            t(false)
            o(false)
            a {
                mPresenter?.getVoiceList()
            }
        }
        findViewById<AppCompatTextView>(R.id.tv_record)?.setOnClickListener {
            // One button records in default mode and deletes in delete mode; switchDelectMode sets
            // its label.
            if (quickReplyMode == 1) {
                // 删除
                val deleteList = mutableListOf<QuickReplyVoiceBean>()
                mAdapter?.data?.forEach {
                    if (it?.isDeleteSelect == true) {
                        deleteList.add(it)
                    }
                }
                // The button is enabled only while at least one clip is selected; the clips leave
                // the adapter only in onDeleteVoiceSuccess.
                mPresenter?.delectVoice(deleteList)
            } else {
                mPresenter?.recordVoice(mCurrentPage)
            }
        }
    }

    /**
     * 切换删除模式
     */

    private fun switchDelectMode(mode:Int){
        quickReplyMode = mode
        if (quickReplyMode == 1) {
            findViewById<TitleBar?>(R.id.titleBar)?.setRightActionText("取消")
            mAdapter?.setMode(3)
            // Shown even if it was hidden for five or more clips, since deleting must stay
            // reachable.
            findViewById<AppCompatTextView?>(R.id.tv_record)?.visibility = View.VISIBLE
            findViewById<AppCompatTextView?>(R.id.tv_record)?.text = "立即删除"
            updateEnableDelect()
        } else {
            findViewById<TitleBar?>(R.id.titleBar)?.setRightActionText("删除")
            // Leaving delete mode clears every selection, so the next entry starts with none.
            mAdapter?.data?.forEach { it?.isDeleteSelect = false }
            mAdapter?.setMode(2)
            findViewById<AppCompatTextView?>(R.id.tv_record)?.text = "马上录制"
            findViewById<AppCompatTextView?>(R.id.tv_record)?.isEnabled = true
            // At five or more clips the record button is hidden; below five its visibility stays
            // as it was, e.g. VISIBLE from delete mode.
            if ((mAdapter?.data?.size?:0) >= 5) {
                findViewById<AppCompatTextView?>(R.id.tv_record)?.visibility = View.GONE
            }
        }
    }

    /**
     * 更新删除按钮的状态
     */
    private fun updateEnableDelect() {
        val data = mAdapter?.data ?: return
        // For example, three clips with one selected give total 1 and enable the button; zero
        // selected disables it.
        val total = data.count { it?.isDeleteSelect == true }
        findViewById<AppCompatTextView?>(R.id.tv_record)?.isEnabled = total > 0
    }

    override fun onGetVoiceListSuccess(list: MutableList<QuickReplyVoiceBean>?, total: Int) {
        this.mDayTotal = total
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.c()
        // A null list is treated as empty, so the empty view is shown.
        mAdapter?.replaceData(list ?: mutableListOf())

        setupEmptyView()
        setupPage()
    }

    private fun setupPage(){
        // Every reload returns to default mode and clears selections.
        switchDelectMode(0)
        // With no clips the title action and bottom button are removed, the notice shows the
        // warning in red, and the footer is dropped because the empty view has its own record
        // button.
        if (mAdapter?.data?.isEmpty() == true) {
            findViewById<TitleBar?>(R.id.titleBar)?.setRightActionText("")
            findViewById<TitleBar?>(R.id.titleBar)?.rightTextView?.setOnClickListener(null)
            findViewById<AppCompatTextView?>(R.id.tv_record)?.visibility = View.GONE
            findViewById<AppCompatTextView?>(R.id.tv_top_notice)?.apply {
                setBackgroundColor(resources.getColor(R.color.color_FFF4F1))
                setTextColor(resources.getColor(R.color.color_FE635B))
                text = "严禁录制联系方式、广告、色情内容，发现后将永久封号，每条语音消息经人工审核通过后才可发送。"
            }
            mAdapter?.removeAllFooterView()
        }else{
            findViewById<TitleBar?>(R.id.titleBar)?.setRightActionText("删除")
            findViewById<TitleBar?>(R.id.titleBar)?.rightTextView?.setTextSize(15f)
            // The right title action toggles between default and delete mode.
            findViewById<TitleBar?>(R.id.titleBar)?.rightTextView?.setOnClickListener {
                if (quickReplyMode == 0) {
                    switchDelectMode(1)
                } else {
                    switchDelectMode(0)
                }
            }
            // For example, 4 clips leave the button VISIBLE and 5 make it GONE.
            findViewById<AppCompatTextView?>(R.id.tv_record)?.visibility = if ((mAdapter?.data?.size?:0) >= 5){
                View.GONE
            }   else{
                    View.VISIBLE
            }
            findViewById<AppCompatTextView?>(R.id.tv_top_notice)?.apply {
                setBackgroundColor(resources.getColor(R.color.color_ECF5FF))
                setTextColor(resources.getColor(R.color.color_67ADFE))
                text = "按住上下拖动调整顺序"
            }
            // Removing before adding keeps repeated loads from stacking footers.
            mAdapter?.removeAllFooterView()
            mAdapter?.addFooterView(
                AppCompatTextView(this).apply {
                    text = "严禁录制联系方式、广告、色情内容，发现后将永久封号，每条语音消息经人工审核通过后才可发送。"
                    textSize = 12f
                    setTextColor(resources.getColor(R.color.color_FE635B))
                }
            )
        }
    }

    override fun onEditVoiceNameSuccess(
        quickReplyVoiceBean: QuickReplyVoiceBean?,
        name: String?
    ) {
        // Updates the bean in place; notifyDataSetChanged below redraws its row.
        quickReplyVoiceBean?.let {
            it.voiceName = name
        }
        mAdapter?.releasePlayer()
        mAdapter?.notifyDataSetChanged()
        EventBusPoster.post(
            "EVENT_REFRESH_QUICK_REPLY_VOICE_LIST"
        )
    }

    /**
     * 删除语音成功后更新列表
     */
    override fun onDeleteVoiceSuccess(quickReplyVoiceBeanList: MutableList<QuickReplyVoiceBean>?) {
        ToastUtils.show("删除成功")
        var needReleasePlayer = false
        // Removes each deleted bean from the adapter and checks, via its userData, whether it is
        // the clip PlayerManager is currently playing.
        quickReplyVoiceBeanList?.forEach {
            mAdapter?.data?.remove(it)
            var currentPlayMediaId = PlayerManager.getInstance().getCurrentMediaId()
            if (currentPlayMediaId == it?.userData) {
                needReleasePlayer = true
            }
        }
        // The player is released only when a deleted clip was playing, so other playback
        // continues.
        if (needReleasePlayer) {
            mAdapter?.releasePlayer()
        }
        mAdapter?.notifyDataSetChanged()
        // An emptied list goes through setupPage to switch to the empty layout; otherwise leaving
        // delete mode is enough, and that also hides recording again at five or more clips.
        if (mAdapter?.data?.isEmpty() == true) {
            setupPage()
        }else{
            switchDelectMode(0)
        }
        EventBusPoster.post(
            "EVENT_REFRESH_QUICK_REPLY_VOICE_LIST"
        )
    }

    private fun setupEmptyView() {
        // This guard keeps the empty view from being built more than once.
        if (emptyView != null) return
        emptyView = EmptyView(this).apply {
            // Its button starts recording with the same page name that the bottom button uses.
            setEmptyImage(R.drawable.ic_empty_no_data)?.setButton(
                "马上录制"
            ) {
                mPresenter?.recordVoice(mCurrentPage)
            }?.setEmptyText("暂无语音消息")
        }
        mAdapter?.setEmptyView(emptyView)
    }
}
