/*
 * Shows a bottom-anchored dialog with the details of one red packet: a header with the sender or
 * family, the amounts and a status line, and a paged list of claim records below it. newInstance
 * stores the packet id, sort and state in the arguments, and initializeView reads them back and
 * sets up the list, the refresh layout and the close button. loadData asks RedDetailPresenter for
 * the page in pageIndex, and the presenter answers through setData. On page 1, setData builds the
 * header through setInitData, which may recompute the state code from the bean. It then pins the
 * bean's maxCustomerRedPacketRecord at the top of the list and appends the page's records.
 */
package com.cybetra.yami.ui.msg.plugins.red

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.NetworkUtils
import com.jess.arms.c.e_2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quatatec.lib_component_common.widget.DynamicImageView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.extra.base.EmptyView
import com.cybetra.yami.common.utils.DateUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.speedmatch.view.PriorityLinearLayout
import com.cybetra.yami.ui.user.bean.CustomerRedPacketRecordList
import com.cybetra.yami.ui.user.bean.OpenRedPacketBean

/**
 * Serves as the view side of RedDetailContract. It keeps the packet arguments and the list adapter
 * that setData and setInitData both work on.
 */
class RedDetailDialogFragment : BaseDialogFragment<RedDetailPresenter>(), RedDetailContract.View {

    private var redPacketsId: String? = null
    /**
     * Holds the sort value from the arguments. A value of 2 selects the sender branches in
     * setInitData, and 1 enables the state-96 check there.
     */
    private var sort: Int = 0
    /**
     * Starts as the state passed to newInstance. setInitData may overwrite it with 96 to 99 before
     * choosing which header layout to show.
     */
    private var state: Int = 0
    /**
     * Stays public and starts at 1. setData treats a value of 1 as the first page, which clears
     * nothing but builds the header and scrolls to the top.
     */
    var pageIndex = 1

    private var mAdapter: RedPacketDetailListAdapter? = null

    companion object {

        /**
         * Any caller must create the dialog here. initializeView force-unwraps the sort and state
         * it reads from these arguments, so a dialog without arguments throws there.
         */
        fun newInstance(redPacketsId: String, sort: Int, state: Int): RedDetailDialogFragment {
            return RedDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("redPacketsId", redPacketsId)
                    putInt("sort", sort)
                    putInt("state", state)
                }
            }
        }
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun loadData() {
        // A null id is sent as an empty string rather than skipping the request.
        mPresenter.loadRedPacketDetail(redPacketsId ?: "", sort, pageIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun initializeKotlinView(view: View?) {
        super.initializeKotlinView(view)
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initializeView(view: View?) {
        // The !! on the next two lines applies only to a null arguments Bundle. Missing keys fall
        // back to -1, and no shown when branch matches -1.
        redPacketsId = arguments?.getString("redPacketsId", "")
        sort = arguments?.getInt("sort", -1)!!
        state = arguments?.getInt("state", -1)!!
        this.view?.findViewById<RecyclerView>(R.id.rv_detail_item)?.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            mAdapter = RedPacketDetailListAdapter()
            mAdapter?.setHeaderAndEmpty(true)
            mAdapter?.setHeaderViewAsFlow(false)

            val emptyView = EmptyView(mContext)
            // Network status is checked once, while the view is built. Without a connection, the
            // empty view shows the no-network image and text instead of its default look.
            val isNetWorkAvailable = NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_NO
            if (!isNetWorkAvailable) {
                emptyView.setEmptyImage(R.drawable.icon_network_none).setEmptyText(getString(R.string.network_none))
            }
            mAdapter?.setEmptyView(emptyView)
            it.adapter = mAdapter
            mAdapter?.setRetryListener(RetryListener())
        }
        this.view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.let {
            it.t(false)
            it.a(RefreshListener(this))
        }
        this.view?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.setOnClickListener(CloseClickListener(this))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs for every page the presenter returns. If the bean is null, only the refresh-layout
     * calls above the bean check run.
     */
    override fun setData(bean: OpenRedPacketBean?) {
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)?.let {
            it.c()
            it.f()
        }
        bean?.let {
            if (pageIndex == 1) {
                setInitData(bean)
                view?.findViewById<RecyclerView>(R.id.rv_detail_item)?.let {
                    it.scrollToPosition(0)
                }
            }
            // Inserts the best record at index 0, marked with setOptimum("1"). If the list already
            // starts with an equal record, it returns early, so a later response carrying the same
            // record does not insert it twice. The inner check runs only when the adapter data is
            // non-empty, so data[0] is never read from an empty list.
            bean.maxCustomerRedPacketRecord?.let {
                if (!(null != mAdapter && null != mAdapter?.data && mAdapter?.data?.size == 0)) {
                    val data = mAdapter?.data
                    if (mAdapter != null && data != null && data[0] == bean.maxCustomerRedPacketRecord) {
                        return@let
                    }
                }
                bean.maxCustomerRedPacketRecord?.setOptimum("1")
                mAdapter?.addData(0, bean.maxCustomerRedPacketRecord!!)
            }
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                ?.let {
                    it.a(false)
                }
            if (!bean.customerRedPacketRecordList.isNullOrEmpty()) {
                // a page shorter than 20 records means there is nothing more to load
                val noMoreData = bean.customerRedPacketRecordList?.size!! < 20
                val data = mAdapter?.data
                // An empty adapter gets the page through setNewData. Any later page, including one
                // arriving after the pinned record was inserted, is appended with addData.
                if (mAdapter != null && data != null && data.size == 0) {
                    mAdapter?.setNewData(bean.customerRedPacketRecordList!!)
                } else {
                    mAdapter?.addData(bean.customerRedPacketRecordList!!)
                }
                if (noMoreData) {
                    view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                        ?.let {
                            it.h()
                        }
                } else Unit
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
                    ?.let {
                        it.h()
                    }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setInitData(redBean: OpenRedPacketBean) {
        if (redBean.redPackets?.sort == 2) {
            view?.findViewById<DynamicImageView>(R.id.div_head)?.let {
                it.loadImage(redBean.familyHeadUrl, R.drawable.shape_avatar_default)
            }
            view?.findViewById<AppCompatTextView>(R.id.atv_name_sign)?.let {
                it.visibility = View.VISIBLE
            }
            view?.findViewById<AppCompatTextView>(R.id.atv_name)?.let {
                it.text = redBean.familyName
            }
        } else {
            view?.findViewById<DynamicImageView>(R.id.div_head)?.let {
                it.loadImage(redBean.headUrl, R.drawable.shape_avatar_default)
            }
            view?.findViewById<AppCompatTextView>(R.id.atv_name_sign)?.let {
                it.visibility = View.GONE
            }
            view?.findViewById<AppCompatTextView>(R.id.atv_name)?.let {
                it.text = redBean.nickName
            }
        }

        view?.findViewById<DynamicImageView>(R.id.div_head)?.let {
            it.setOnClickListener(HeadClickListener(this, redBean))
        }
        view?.findViewById<PriorityLinearLayout>(R.id.ll_family_name)?.let {
            it.setOnClickListener(FamilyClickListener(this, redBean))
        }


        // The send-tips line is shown for every sort except 2.
        if (sort != 2) {
            view?.findViewById<AppCompatTextView>(R.id.atv_name_send_tips)?.let {
                it.visibility = View.VISIBLE
            }
        } else {
            view?.findViewById<AppCompatTextView>(R.id.atv_name_send_tips)?.let {
                it.visibility = View.GONE
            }
        }

        view?.findViewById<AppCompatTextView>(R.id.atv_tips)?.let {
            it.text = redBean.redPackets?.blessing
        }

        // This local view shadows the fragment's view. From here on, findViewById searches only
        // the inflated header, not the dialog layout.
        val view: View = View.inflate(mContext, R.layout.dialog_fragment_red_detail_head, null)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, e_2.a(context, 200f).toInt())

        mAdapter?.addHeaderView(view)

        var detail = ""
        // The sender viewing their own sort-2 packet gets a derived state. With leftPacket 0 it
        // becomes 97. Otherwise it becomes 99 when DateUtils.formatExpireTime returns null or
        // empty, and 98 when it returns text.
        if (sort == 2 && redBean.redPackets?.customerId == UserUtils.getCustomerId()) {

            val retsSate: Int
            //送出去的红包
            if (redBean.redPackets?.leftPacket == 0) {
                retsSate = 97
            } else {//部分领取
                if (DateUtils.formatExpireTime(redBean.redPackets?.expireTime).isNullOrEmpty()) {
                    retsSate = 99
                } else {
                    retsSate = 98
                }
            }
            state = retsSate
        }

        // With sort 1, state becomes 96 only when no packets are left and the bean carries the
        // viewer's redPacketRecord. Otherwise the state from the arguments is kept.
        if (sort == 1) {
            //是否领取红包
            if (redBean.redPackets?.leftPacket == 0) {
                if (redBean.redPacketRecord != null) {
                    state = 96
                }
            }
        }

        // Each branch sets detail for the bottom title. A state outside these cases leaves detail
        // empty and the header views as inflated.
        when (state) {
            0, 3 -> {//领取红包界面
                view.findViewById<AppCompatTextView>(R.id.atv_gold_head).visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).visibility = View.VISIBLE

                view.findViewById<AppCompatTextView>(R.id.atv_gold_head).text =
                    (redBean.redPacketRecord?.amount ?: 0).toString()
                view.findViewById<AppCompatTextView>(R.id.atv_red_remark_head).text = "金币"

                // The packet's own sender, while packets remain, sees a fixed refund notice in the
                // tips view. That view is disabled and its icon hidden.
                if (redBean.redPackets?.customerId == UserUtils.getCustomerId()) {
                    if (redBean.redPackets?.leftPacket != 0) {//部分领取
                        view.findViewById<AppCompatTextView>(R.id.atv_red_tips).text =
                            "24小时未领取部分将退回"
                        view.findViewById<AppCompatTextView>(R.id.atv_red_tips).isEnabled =
                            false
                        view.findViewById<ImageView>(R.id.iv_red_tips).visibility =
                            View.GONE
                    }
                }

                // Once no packets are left, detail shows the totals with the create-to-modify time
                // span. Otherwise it formats claimed/total counts and amounts through
                // red_packet_head_detail. For example, totalPacket 10, leftPacket 3, totalAmount
                // 500 and leftAmount 120 pass 7, 10, 380 and 500.
                if (redBean.redPackets?.leftPacket == 0) {//已全部领取
                    detail = redBean.redPackets?.totalPacket.toString() + "个红包共" + redBean.redPackets?.totalAmount.toString() + "金币，" + DateUtils.formatTimeSpan(redBean.redPackets?.createDate, redBean.redPackets?.modifyDate)
                } else {
                    detail = getString(
                        R.string.red_packet_head_detail, redBean.redPackets?.totalPacket?.minus(
                            redBean.redPackets?.leftPacket ?: 0
                        ), redBean.redPackets?.totalPacket
                            ?: 0,
                        redBean.redPackets?.totalAmount?.minus(
                            redBean.redPackets?.leftAmount ?: 0
                        ), redBean.redPackets?.totalAmount
                            ?: 0
                    )
                }
            }

            1 -> {//已过期
                view.findViewById<AppCompatTextView>(R.id.atv_gold_head).visibility = View.GONE
                view.findViewById<AppCompatTextView>(com.cyveno.littlesweet.R.id.atv_title_tips).text = "来晚了，已过期"

                view.findViewById<LinearLayout>(R.id.ll_gold).visibility = View.GONE
                view.findViewById<AppCompatTextView>(com.cyveno.littlesweet.R.id.atv_title_tips).visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_red_tips).visibility = View.GONE

                // Claimed counts are totals minus what is left. With 10 packets, 3 left, 500 coins
                // and 120 left, this produces 7/10 and 380/500.
                detail = "该红包已过期，已领取" + redBean.redPackets?.totalPacket?.minus(
                    redBean.redPackets?.leftPacket ?: 0
                ) + "/" + (redBean.redPackets?.totalPacket
                    ?: 0) + "，" + " 共" + redBean.redPackets?.totalAmount?.minus(
                    redBean.redPackets?.leftAmount ?: 0
                ) + "/" + (redBean.redPackets?.totalAmount ?: 0) + "金币"

            }

            2 -> {//已抢完
                view.findViewById<AppCompatTextView>(R.id.atv_gold_head).visibility = View.GONE
                view.findViewById<AppCompatTextView>(com.cyveno.littlesweet.R.id.atv_title_tips).visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(com.cyveno.littlesweet.R.id.atv_title_tips).text = "来晚了，已抢完"
                view.findViewById<LinearLayout>(R.id.ll_gold).visibility = View.GONE
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).visibility = View.GONE
                view.findViewById<ImageView>(R.id.iv_red_tips).visibility = View.GONE

                detail = redBean.redPackets?.totalPacket.toString() + "个红包共" + redBean.redPackets?.totalAmount.toString() + "金币，" + DateUtils.formatTimeSpan(redBean.redPackets?.createDate, redBean.redPackets?.modifyDate)
            }

            96 -> {//已领取
                view.findViewById<AppCompatTextView>(R.id.atv_gold_head).visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).visibility = View.VISIBLE

                view.findViewById<AppCompatTextView>(R.id.atv_gold_head).text =
                    (redBean.redPacketRecord?.amount ?: 0).toString()
                view.findViewById<AppCompatTextView>(R.id.atv_red_remark_head).text = "金币"
                detail = redBean.redPackets?.totalPacket.toString() +
                        "个红包共" +
                        redBean.redPackets?.totalAmount.toString() +
                        "金币，" + DateUtils.formatTimeSpan(redBean.redPackets?.createDate, redBean.redPackets?.modifyDate)
            }

            97 -> {
                detail = redBean.redPackets?.totalPacket.toString() + "个红包共" + redBean.redPackets?.totalAmount.toString() + "金币，" + DateUtils.formatTimeSpan(redBean.redPackets?.createDate, redBean.redPackets?.modifyDate)

            }

            // Uses the same claimed/total text as state 1 but changes no header views.
            98 -> {
                //已过期，部分领取
                detail = "该红包已过期，已领取" + redBean.redPackets?.totalPacket?.minus(
                    redBean.redPackets?.leftPacket ?: 0
                ) + "/" + (redBean.redPackets?.totalPacket
                    ?: 0) + "，" + " 共" + redBean.redPackets?.totalAmount?.minus(
                    redBean.redPackets?.leftAmount ?: 0
                ) + "/" + (redBean.redPackets?.totalAmount ?: 0) + "金币"

            }

            // For example, 5 packets with 2 left and 200 coins with 50 left give 3/5 and 150/200.
            99 -> {
                //部分领取
                detail = "已领取" + redBean.redPackets?.totalPacket?.minus(
                    redBean.redPackets?.leftPacket ?: 0
                ) + "/" + (redBean.redPackets?.totalPacket
                    ?: 0) + "，" + " 共" + redBean.redPackets?.totalAmount?.minus(
                    redBean.redPackets?.leftAmount ?: 0
                ) + "/" + (redBean.redPackets?.totalAmount ?: 0) + "金币"

            }
        }
        view.findViewById<AppCompatTextView>(R.id.atv_title_bottom).text = detail

        // Runs after the when block, so for the sender of a sort-2 packet it overrides the gold
        // figure with the packet's totalAmount in every state. The refund notice appears unless
        // state is 97, where the tips and icon are hidden instead.
        if (sort == 2 && UserUtils.getCustomerId() == redBean.redPackets?.customerId) {
            view.findViewById<AppCompatTextView>(R.id.atv_red_remark_head).text = "金币"

            view.findViewById<AppCompatTextView>(R.id.atv_gold_head).visibility =
                View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.atv_gold_head).text =
                redBean.redPackets?.totalAmount?.toString() ?: "0"
            if (state != 97) {
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).visibility =
                    View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).text =
                    "24小时未领取部分将退回"
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).isEnabled =
                    false
                view.findViewById<ImageView>(R.id.iv_red_tips).visibility =
                    View.GONE
            } else {
                view.findViewById<ImageView>(R.id.iv_red_tips).visibility =
                    View.GONE
                view.findViewById<AppCompatTextView>(R.id.atv_red_tips).visibility =
                    View.GONE
            }
        }

        // The listener is built after detail is final, so it gets the header view and the same
        // text shown in the bottom title.
        view.findViewById<AppCompatTextView>(R.id.atv_red_tips)
            .setOnClickListener(RedTipsClickListener(this, view, detail, redBean))

    }

    /**
     * Uses commitAllowingStateLoss, so showing the dialog after the host has saved its state does
     * not throw IllegalStateException, but the add can be lost if that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this@RedDetailDialogFragment, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Styles the window on every start: full width, bottom gravity, the ActionSheetStyle animation
     * and a 0.49 dim behind it. The height comes from e_2.a with 485f.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.let { window ->
                window.run {
                    val width = ViewGroup.LayoutParams.MATCH_PARENT
                    val height = e_2.a(context, 485f).toInt()
                    setGravity(Gravity.BOTTOM)
                    setWindowAnimations(R.style.ActionSheetStyle)
                    setDimAmount(0.49f)
                    setLayout(width, height)
                }
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_fragment_red_detail
    }


    override fun initListener() {

    }

}
