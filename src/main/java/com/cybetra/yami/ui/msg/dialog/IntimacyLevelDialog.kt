/*
 * Shows a full-screen, top-anchored dialog that lists intimacy levels between the current user and
 * a target customer. A `show` overload stores the arguments, `loadData` asks the presenter for the
 * target's level info, and `queryIntimacyLevelInfoSuccess` fills the header and adapter and then
 * scrolls to a start row. A scroll listener sends one analytics event for each milestone row
 * (levels 6, 8, 10, 12 and 0), using the fields `maxPosition` and `rangePosition`. A preference
 * flag is read in `initializeView` and written in `onStart`, and it decides whether the list opens
 * at 400dp or taller. The expand icon makes a collapsed list full height, and dismisses the dialog
 * when the list is already taller.
 */
package com.cybetra.yami.ui.msg.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.k_2
import com.cyveno.littlesweet.R
import com.luck.picture.lib.l.o
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.ScreenUtils
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.common.utils.SpUtils
import com.cybetra.yami.common.utils.StatisticsUtils
import com.cybetra.yami.ui.msg.adapter.IntimacyLevelAdapter
import com.cybetra.yami.ui.msg.bean.IntimacyLevelBean
import com.cybetra.yami.ui.msg.contract.IntimacyLevelContract
import com.cybetra.yami.ui.msg.presenter.IntimacyLevelPresenter
import com.cybetra.yami.ui.user.utils.NumberFormatUtils
import kotlinx.android.synthetic.main.dialog_intimacy_level.*

class IntimacyLevelDialog : BaseDialogFragment<IntimacyLevelPresenter>(), IntimacyLevelContract.View, View.OnClickListener {

    // Created in `initializeView`, so calls made before then go through `?.` and do nothing.
    private var mAdapter: IntimacyLevelAdapter? = null
    private var targetCustomerId: String? = null
    private var bean: IntimacyLevelBean? = null
    private var isSkipWxChat = false
    // Highest last-visible adapter index seen so far.
    private var maxPosition = 0
    // Index reached when the last milestone was tracked; milestones after level 6 fire only once
    // `maxPosition` has passed it.
    private var rangePosition = 0
    // One-shot flags, so each milestone event is sent at most once per dialog instance.
    private var isVisibleV6 = false
    private var isVisibleV8 = false
    private var isVisibleV10 = false
    private var isVisibleV12 = false
    private var isVisibleV1 = false
    // Stored flag read on open; false the first time, which gives the 400dp list.
    private var isboole = false

    companion object {
        /**
         * A `level` of -1 means no explicit start row, so the success callback scrolls to the
         * customer's current level.
         */
        fun show(fragmentManager: FragmentManager, targetCustomerId: String?, sourcePage: String?, level: Int = -1): IntimacyLevelDialog {
            val dialog = IntimacyLevelDialog()
            dialog.targetCustomerId = targetCustomerId
            dialog.sourcePage = sourcePage ?: ""
            dialog.level = level
            dialog.show(fragmentManager, "IntimacyLevelDialog")
            return dialog
        }

        /**
         * Leaves `level` at -1, so when `isSkipWxChat` is true the success callback scrolls to
         * index 10.
         */
        fun show(fragmentManager: FragmentManager, targetCustomerId: String?, isSkipWxChat: Boolean, sourcePage: String? = "WxChat_Dialog"): IntimacyLevelDialog {
            val dialog = IntimacyLevelDialog()
            dialog.targetCustomerId = targetCustomerId
            dialog.isSkipWxChat = isSkipWxChat
            dialog.sourcePage = sourcePage ?: ""
            dialog.show(fragmentManager, "IntimacyLevelDialog")
            return dialog
        }
    }

    override fun setLayoutId(): Int {
        return com.cybetra.yami.R.layout.dialog_intimacy_level
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        k_2.a(this).h(com.cybetra.yami.R.color.transparent).n(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE).l()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun initializeView(view: View?) {
        isboole = SpUtils.get(context, "SP_INTIMACY_LEVEL_KEY", false)
        // Once the list has been shown before, it opens at the height left below the status bar
        val height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.getStatusBarHeight(mContext)
        // Worked example: a 2340px screen with an 80px status bar gives height 2260; if
        // DensityUtils.getHeight() returns 2400, the list gets 140px. A non-positive height gives
        // -1, which equals MATCH_PARENT.
        val final = if (height > 0) DensityUtils.getHeight() - height else -1
        rv_intimacy_level?.apply {
            layoutManager = LinearLayoutManager(context)
            mAdapter = IntimacyLevelAdapter()
            adapter = mAdapter
            layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    if (!isboole) ScreenUtils.dp2px(400f) else final)
        }
    }

    override fun initializeKotlinView(view: View?) {
        super.initializeKotlinView(view)
        // Worked example: scrolling down so the last visible index reaches 6 sets `maxPosition` to
        // 6. If index 6 holds level 6, that event fires and `rangePosition` becomes 6. Scrolling
        // on to index 8 raises `maxPosition` to 8, which is greater than 6, so the level 8 event
        // can fire.
        rv_intimacy_level?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // `getOrNull` gives null for index -1 (no rows) or for a footer index past the
                    // data, and then no milestone matches.
                    val bean = mAdapter?.getData()?.getOrNull(findLastVisibleItemPosition)
                    if (maxPosition < findLastVisibleItemPosition) {
                        maxPosition = findLastVisibleItemPosition
                    } else if (findLastVisibleItemPosition in 1..5 && findLastVisibleItemPosition + 1 != rangePosition) {
                        rangePosition = findLastVisibleItemPosition + 1
                    }
                    // Level 6 has no `maxPosition` check, so it fires the first time its row is
                    // the last visible one.
                    if (bean?.intimacyLevel == 6 && !isVisibleV6) {
                        isVisibleV6 = true
                        // Setting this to the current index means the next milestone needs the
                        // list scrolled further down than here.
                        rangePosition = findLastVisibleItemPosition
                        intimacyLevelTrackCustom("View_level", "View_level_6")
                        intimacyLevelTrackClick(sourcePage!!, "Intimacy_level_list", "Intimacy_level_list_view", "亲密度等级列表查看")
                    }
                    if (bean?.intimacyLevel == 8 && !isVisibleV8 && maxPosition > rangePosition) {
                        isVisibleV8 = true
                        rangePosition = findLastVisibleItemPosition
                        intimacyLevelTrackCustom("View_level", "View_level_8")
                        intimacyLevelTrackClick(sourcePage!!, "Intimacy_level_list", "Intimacy_level_list_view", "亲密度等级列表查看")
                    }
                    if (bean?.intimacyLevel == 10 && !isVisibleV10 && maxPosition > rangePosition) {
                        isVisibleV10 = true
                        rangePosition = findLastVisibleItemPosition
                        intimacyLevelTrackCustom("View_level", "View_level_10")
                        intimacyLevelTrackClick(sourcePage!!, "Intimacy_level_list", "Intimacy_level_list_view", "亲密度等级列表查看")
                    }
                    if (bean?.intimacyLevel == 12 && !isVisibleV12 && maxPosition > rangePosition) {
                        isVisibleV12 = true
                        rangePosition = findLastVisibleItemPosition
                        intimacyLevelTrackCustom("View_level", "View_level_12")
                        intimacyLevelTrackClick(sourcePage!!, "Intimacy_level_list", "Intimacy_level_list_view", "亲密度等级列表查看")
                    }
                    // Level 0 is tracked as `View_level_0`, with `isVisibleV1` as its one-shot
                    // flag.
                    if (bean?.intimacyLevel == 0 && !isVisibleV1 && maxPosition > rangePosition) {
                        isVisibleV1 = true
                        rangePosition = findLastVisibleItemPosition
                        intimacyLevelTrackCustom("View_level", "View_level_0")
                        intimacyLevelTrackClick(sourcePage!!, "Intimacy_level_list", "Intimacy_level_list_view", "亲密度等级列表查看")
                    }
                }
            }
        })
        // The list already opens tall in this case, so the icon starts as the collapse icon.
        if (isboole) {
            iv_dialog_expand?.setImageResource(com.cybetra.yami.R.drawable.icon_intimacy_putaway_dialog)
        }
    }

    override fun loadData() {
        // With a null target id no query is made, and the list stays empty.
        targetCustomerId?.let { mPresenter.queryIntimacyLevelInfo(it) }
    }

    override fun queryIntimacyLevelInfoSuccess(bean: IntimacyLevelBean?) {
        // A null result is ignored and the dialog keeps whatever it showed before.
        if (bean != null) {
            this.bean = bean
            val foot = View.inflate(mContext, com.cybetra.yami.R.layout.dialog_intimacy_foot_level, null)
            // Fixed 50dp footer below the level rows.
            foot.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dp2px(context, 50f))
            mAdapter?.addFooterView(foot)
            div_head_left?.load(bean.targetCustomer?.headUrl, com.cybetra.yami.R.drawable.shape_avatar_default, com.cybetra.yami.R.drawable.shape_avatar_default, 100)
            div_head_right?.load(bean.customer?.headUrl, com.cybetra.yami.R.drawable.shape_avatar_default, com.cybetra.yami.R.drawable.shape_avatar_default, 100)
            atv_name.text = "亲密度：${NumberFormatUtils.formatDecimal(o.f(bean.intimacyDetail?.experience))}°C"
            atv_intimacy_level.text = "Lv.${bean.intimacyDetail?.intimacyLevel} ${bean.intimacyDetail?.levelName}"
            mAdapter?.setIntimacyDetail(bean.intimacyDetail, isSkipWxChat)
            mAdapter?.setNewData(bean.customerIntimacyList)
            // Start row priority: `isSkipWxChat` goes to index 10, then an explicit `level`, then
            // the current intimacy level (0 if missing). The level number is used directly as the
            // adapter index, so level 3 scrolls to row 3.
            when {
                isSkipWxChat -> {
                    rv_intimacy_level?.scrollToPosition(10)
                }
                level != -1 -> {
                    rv_intimacy_level?.scrollToPosition(level)
                }
                else -> {
                    rv_intimacy_level?.scrollToPosition(bean.intimacyDetail?.intimacyLevel ?: 0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is `STYLE_NORMAL`, so only the custom theme changes the look.
        setStyle(0, com.cybetra.yami.R.style.custom_top_dialog)
    }

    // Stays -1 unless the first `show` overload sets it.
    private var level = -1
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // The window drops from the top, fills the screen and dims what is behind it to
                // half.
                window.setGravity(Gravity.TOP)
                window.setWindowAnimations(com.cybetra.yami.R.style.ActionTopStyle)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setDimAmount(0.5f)
            }
        }
        // Remembers that the list has been shown, so it opens expanded next time
        SpUtils.put(context, "SP_INTIMACY_LEVEL_KEY", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv_dialog_expand?.setOnClickListener(this)
        // A tap on the root area closes the dialog through `onClick`.
        cl_root?.setOnClickListener(this)
        rl_head?.setOnClickListener(this)
        atv_intimacy_hint?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_root -> {
                intimacyLevelTrackClick(sourcePage, "Intimacy_level_list", "Intimacy_level_list_put_away", "亲密度等级列表收起点击")
                dismiss()
            }
            R.id.iv_dialog_expand -> {
                // A height of 400dp or less counts as collapsed. Example: a 400dp list expands to
                // `MATCH_PARENT`, while a taller list dismisses instead.
                val greaterThanDimens =
                        (rv_intimacy_level.height <= ScreenUtils.dp2px(400f))
                if (greaterThanDimens) {
                    iv_dialog_expand?.setImageResource(com.cybetra.yami.R.drawable.icon_intimacy_putaway_dialog)
                    rv_intimacy_level?.layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT)
                } else {
                    intimacyLevelTrackClick(sourcePage, "Intimacy_level_list", "Intimacy_level_list_put_away", "亲密度等级列表收起点击")
                    dismiss()
                }
            }
            R.id.rl_head, R.id.atv_intimacy_hint -> {
                // `bean` is null until the query succeeds, so taps on the header before then do
                // nothing.
                bean?.let {
                    intimacyLevelTrackClick(sourcePage, "Intimacy_level_list", "Intimacy_level_list_lntimacy_pop_up_click", "亲密度等级列表亲密度弹窗点击")
                    MsgIntimacyDialog.show(childFragmentManager, it)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Applies the landscape flag again after a rotation, as `initImmersionBar` did at open.
        super.onConfigurationChanged(newConfig)
        k_2.a(this)
                .n(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
                .l()
    }

    fun intimacyLevelTrackCustom(eventCode: String?, eventName: String?) {
        // Always reports the dialog's own `sourcePage` under the fixed page name
        // `Intimacy_level_list`.
        StatisticsUtils.trackCustom(eventCode, eventName, sourcePage, "Intimacy_level_list")
    }

    fun intimacyLevelTrackClick(sourcePage: String?, currentPage: String, eventCode: String?, eventName: String?) {
        // A null source page is sent as an empty string.
        StatisticsUtils.trackClick(eventCode, eventName, sourcePage
                ?: "", currentPage)
    }
}
