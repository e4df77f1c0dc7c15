/*
 * Runs a bottom-sheet dialog where the user writes a red packet, either a plain one or a family
 * recruit one, and sends it through the presenter. newInstance puts the type, source page and
 * default config into arguments. initView reads them and sets titles, labels and hints to match
 * the type, and onViewReady then hooks up clicks and text watchers. A confirm tap reads the three
 * fields and calls presenter.sendRedPacket. The presenter answers through sendRedPackage on
 * success, sendRedFail on failure, and onComplete, which lets confirm take taps again.
 */
package com.cybetra.yami.ui.msg.plugins.red

import android.os.Bundle
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.a_2
import com.blankj.utilcode.util.kb
import com.jess.arms.c.e_2
import com.garrolia.pick.im.model.privatechat.MsgRecruitRedPackageEntity
import com.garrolia.pick.im.model.privatechat.MsgRedPackageEntity
import com.quatatec.lib_component_common.util.EventBusPoster
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.common.utils.UserUtils
import com.cybetra.yami.ui.user.bean.SendRedPacketBean
import com.cybetra.yami.ui.user.fragment.dialog.RechargeDialogFragment
import java.text.NumberFormat

class RedEditDialogFragment : BaseDialogFragment<RedEditPresenter>(), RedEditContract.View, View.OnClickListener {

    companion object {
        private const val TYPE_NORMAL = 1
        private const val TYPE_FAMILY = 2
        /**
         * Keeps the values in the argument bundle so initView can read them back under the same
         * three keys. Any change to a key must be made in both places.
         */
        fun newInstance(sourcePage: String?, redType: Int, bean: RedDefaultConfigBean?): RedEditDialogFragment {
            val redEditDialogFragment = RedEditDialogFragment()
            val bundle = Bundle()
            bundle.putInt("red_type", redType)
            bundle.putString("source_page", sourcePage)
            bundle.putParcelable("config_bean", bean)
            redEditDialogFragment.arguments = bundle
            return redEditDialogFragment
        }
    }

    private var defaultBean: RedDefaultConfigBean? = null
    /**
     * Public so the text watchers, which get this fragment, can set it. updateConfirmButton reads
     * it together with countEnable.
     */
    var amountEnable = false
    var countEnable = false
    private var redType = TYPE_NORMAL
    /**
     * Holds the source page from arguments. onClick compares it with "chatSquare" to pick the sort
     * sent for a plain packet.
     */
    private var sourcePage2 = ""
    /**
     * Each read builds a new AmountWatcher bound to this fragment. initListeners reads it once, so
     * only one watcher is attached per call.
     */
    private val amountWatcher: TextWatcher
        get() {
            return AmountWatcher(this)
        }

    private val countWatcher: TextWatcher
        get() {
            return CountWatcher(this)
        }

    private val explainWatcher: TextWatcher
        get() {
            return ExplainWatcher(this)
        }

    /**
     * Blocks repeat sends. onClick sets it false before the request, and onComplete sets it true
     * again, so taps that come while a request is pending are dropped.
     */
    private var sendEnabled = true

    /**
     * Every lookup goes through the nullable view, so calling this before the view exists does
     * nothing. For that reason it runs from onViewReady, not initListener.
     */
    private fun initListeners() {
        //点击监听
        view?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.ll_recharge_amount)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(this)
        view?.findViewById<AppCompatEditText>(R.id.aet_red_amount)
            ?.addTextChangedListener(amountWatcher)
        view?.findViewById<AppCompatEditText>(R.id.aet_red_count)
            ?.addTextChangedListener(countWatcher)
        view?.findViewById<AppCompatEditText>(R.id.aet_red_explain)
            ?.addTextChangedListener(explainWatcher)
    }

    override fun initData() {
        presenter.attachView(this)
    }

    override fun initListener() {
    }

    /**
     * Confirm is enabled, with the stronger gradient, only when both amountEnable and countEnable
     * are true. Any other mix disables it and uses the _80 gradient.
     */
    fun updateConfirmButton() {
        if (amountEnable && countEnable) {
            view?.findViewById<TextView>(R.id.tv_confirm)?.isEnabled = true
            view?.findViewById<TextView>(R.id.tv_confirm)
                ?.setBackgroundResource(R.drawable.shape_gradient_fe635b_30)
        } else {

            view?.findViewById<TextView>(R.id.tv_confirm)?.isEnabled = false
            view?.findViewById<TextView>(R.id.tv_confirm)
                ?.setBackgroundResource(R.drawable.shape_gradient_fe635b_80)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_confirm -> {
                // Drops a tap that comes while an earlier send is still pending.
                if (!sendEnabled) return
                sendEnabled = false
                // Plain type sends 0 and family sends 1. Sort is 2 for family, 1 for a plain
                // packet from "chatSquare", and 0 for all others. The amount field fills the fifth
                // number for plain and the sixth for family, and the unused slot gets 0. Example,
                // plain with amount "100" and count "5": the numbers are 5, 100, 0. Family with
                // "20" and "5": they are 5, 0, 20. The parses expect whole-number text in count
                // and amount.
                presenter?.sendRedPacket(
                    UserUtils.getUid(),
                    if (redType == TYPE_NORMAL) 0 else 1,
                    when {
                        redType == TYPE_FAMILY -> {
                            2
                        }

                        sourcePage2 == "chatSquare" -> {
                            1
                        }

                        else -> {
                            0
                        }
                    },
                    (if (requireView().findViewById<AppCompatEditText>(R.id.aet_red_explain).text.toString().trim() == "") {
                        requireView().findViewById<AppCompatEditText>(R.id.aet_red_explain).hint.toString()
                    } else {
                        requireView().findViewById<AppCompatEditText>(R.id.aet_red_explain).text.toString()
                    }).trim(),
                    requireView().findViewById<AppCompatEditText>(R.id.aet_red_count).text.toString().trim().toInt(),
                    if (redType == TYPE_NORMAL) {
                        requireView().findViewById<AppCompatEditText>(R.id.aet_red_amount).text.toString().trim().toInt()
                    } else {
                        0
                    },
                    if (redType == TYPE_NORMAL) {
                        0
                    } else {
                        requireView().findViewById<AppCompatEditText>(R.id.aet_red_amount).text.toString().trim().toInt()
                    })
            }

            R.id.iv_close -> {
                dismiss()
            }

            R.id.ll_recharge_amount -> {
                RechargeDialogFragment.newInstance(mContext, "send_red_packet")
                    .show((a_2.f() as FragmentActivity).supportFragmentManager, "RechargeDialogFragment")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.red_edit_dialog)
    }

    override fun initView(view: View?) {
        // Fields keep their defaults when arguments is null. That means TYPE_NORMAL, an empty
        // source page and a null defaultBean.
        arguments?.let {
            redType = it.getInt("red_type")
        }
        arguments?.let {
            it.getString("source_page")?.let {
                sourcePage2 = it
            }
        }
        arguments?.let {
            it.getParcelable<RedDefaultConfigBean>("config_bean")?.let {
                defaultBean = it
            }
        }
        // In plain mode the amount field holds the total coins and its hint shows the config's
        // total amount. In family mode it holds the coins per packet, as the "单个红包金额" hint says.
        if (redType == TYPE_NORMAL) {
            //发红包
            this.view?.findViewById<TextView>(R.id.tv_title)
                ?.setText("发红包")
            this.view?.findViewById<TextView>(R.id.atv_title_tips)?.visibility =
                View.GONE
            this.view?.findViewById<AppCompatTextView>(R.id.atv_red_amount_title_1)?.apply {
                setText("总金币数")
                setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_coin_1,
                    0,
                    0,
                    0
                )
            }
            this.view?.findViewById<TextView>(R.id.atv_red_amount_title_2)?.visibility =
                View.GONE
            this.view?.findViewById<AppCompatEditText>(R.id.aet_red_amount)
                ?.apply {
                    setTextColor(this@RedEditDialogFragment.resources.getColor(R.color.color_232323))
                    hint = String.format(
                        getString(R.string.red_amount_one),
                        defaultBean?.redTotalAmount
                    )
                }
            this.view?.findViewById<AppCompatEditText>(R.id.aet_red_count)?.apply {
                hint = String.format(getString(R.string.red_total_packet), defaultBean?.redTotalPacket)
            }
            this.view?.findViewById<AppCompatEditText>(R.id.aet_red_explain)?.apply {
                hint = "恭喜发财，大吉大利"
            }
        } else {
            //家族招募红包
            this.view?.findViewById<TextView>(R.id.tv_title)
                ?.setText("家族招募红包")
            this.view?.findViewById<TextView>(R.id.atv_title_tips)?.visibility =
                View.VISIBLE
            this.view?.findViewById<AppCompatTextView>(R.id.atv_red_amount_title_1)?.apply {
                setText("金币")
                setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_coin_1,
                    0,
                    0,
                    0
                )
            }
            this.view?.findViewById<TextView>(R.id.atv_red_amount_title_2)?.visibility =
                View.VISIBLE
            this.view?.findViewById<AppCompatEditText>(R.id.aet_red_amount)
                ?.apply {
                    setTextColor(this@RedEditDialogFragment.resources.getColor(R.color.color_fe635b))
                    hint = "单个红包金额"
                }
            this.view?.findViewById<AppCompatEditText>(R.id.aet_red_count)?.apply {
                hint = "填写个数"
            }
            this.view?.findViewById<AppCompatEditText>(R.id.aet_red_explain)?.apply {
                hint = "欢迎大家加入我的家族"
            }
        }

        // Balance is shown with NumberFormat grouping for the default locale, so 12345 reads
        // "12,345" in an English locale.
        this.view?.findViewById<AppCompatTextView>(R.id.tv_recharge_amount)?.apply {
            text = String.format(
                getString(R.string.my_gold_balance),
                defaultBean?.currentGold?.let { NumberFormat.getInstance().format(it) }
            )
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window: Window? = it.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.ActionSheetStyle)
                window.setDimAmount(0.49f)
                // Family layout asks for a taller sheet, 380 against 365 passed through e_2.a,
                // because it shows the tips line and the second amount title.
                if (redType == TYPE_NORMAL) {
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        e_2.a(window.context, 365f).toInt()
                    )
                } else {
                    window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        e_2.a(window.context, 380f).toInt()
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Posts a FocusRunnable on the field 100 ms later instead of running it now.
     */
    private fun focusEditTextDelayed(editText: AppCompatEditText) {
        val runnable = FocusRunnable(editText)
        editText.postDelayed(runnable, 100)
    }

    /**
     * 清除输入框焦点
     */
    fun showSoftKeyBoard(mEdtInput: AppCompatEditText) {
        mEdtInput.clearFocus()
        e_2.a(mEdtInput.context, mEdtInput)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_red_edit
    }

    /**
     * Called by the presenter on success. It first passes "EVENT_BUG_QUEST_GOLD" to
     * EventBusPoster.a. It then builds a message entity whose id is the packet id as a Long, or 0
     * when it is null. The shown amount comes from the atv_amount view, not from the bean.
     */
    override fun sendRedPackage(bean: SendRedPacketBean) {
        EventBusPoster.a("EVENT_BUG_QUEST_GOLD", "")
        val msgRedPackageEntity = MsgRedPackageEntity()
        msgRedPackageEntity.redPacketId = bean.redPacketsId?.toLong() ?: 0L
        msgRedPackageEntity.content = bean.blessing
        msgRedPackageEntity.amount =
            requireView().findViewById<AppCompatTextView>(R.id.atv_amount).text.toString().trim()
        LogUtils.error("xyz=", bean.toString())
        // The sort sent in onClick comes back in the bean and picks the event key. Any value other
        // than 0, 1 or 2 passes on no message, but the dialog still closes.
        when (bean.sort) {
            0 -> {
                EventBusPoster.a(
                    "EVENT_CHAT_GROUP_SEND_RED_PACKAGE_MESSAGE",
                    msgRedPackageEntity
                )
            }
            1 -> {
                EventBusPoster.a(
                    "EVENT_CHAT_SQUARE_SEND_RED_PACKAGE_MESSAGE",
                    msgRedPackageEntity
                )
            }
            2 -> {
                val msgRecruitRedPackageEntity = MsgRecruitRedPackageEntity()
                msgRecruitRedPackageEntity.redPacketId = bean.redPacketsId?.toLong() ?: 0L
                msgRecruitRedPackageEntity.content = bean.blessing
                // Recruit coins are the total: per-packet amount times count. For example, "20"
                // and "5" give 100.
                msgRecruitRedPackageEntity.coins =
                    requireView().findViewById<AppCompatEditText>(R.id.aet_red_amount).text.toString().trim().toInt() *
                        requireView().findViewById<AppCompatEditText>(R.id.aet_red_count).text.toString().trim().toInt()
                EventBusPoster.a(
                    "EVENT_CHAT_SQUARE_SEND_RECRUIT_RED_PACKAGE_MESSAGE",
                    msgRecruitRedPackageEntity
                )
            }
        }
        // Closes the dialog after every successful send, whichever sort matched.
        dismiss()
    }

    // The presenter calls this when the send request ends, whatever the outcome, so confirm
    // takes taps again.
    override fun onComplete() {
        sendEnabled = true
    }

    override fun sendRedFail(message: String?, code: Int) {
        // For code 3105 the recharge dialog opens, and kb.b then gets the message in every case.
        if (code == 3105) {
            RechargeDialogFragment.newInstance(mContext, "send_red_packet")
                .show((a_2.f() as FragmentActivity).supportFragmentManager, "RechargeDialogFragment")
        }
        kb.b(message)
    }

    /**
     * Listeners are attached here, once the base class reports the view as ready.
     */
    override fun onViewReady(view: View?) {
        super.onViewReady(view)
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
