/*
 * Shows a check-in success dialog. newInstance copies the streak length and coin bonus from a
 * CheckInResultBean into the fragment arguments and shows the dialog right away. loadData later
 * reads those arguments into two text views. A one-shot timer dismisses the dialog, and onDestroy
 * cancels that timer. The window is sized and dimmed in onStart, once the dialog exists.
 */
package com.cybetra.yami.ui.user.fragment.dialog.sign

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.Sa
import com.cybetra.yami.R
import com.cybetra.yami.ui.user.contract.SignInContract
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.RxTimer
import com.cybetra.yami.common.utils.DensityUtils
import com.cybetra.yami.ui.user.bean.CheckInResultBean
import com.cybetra.yami.ui.user.presenter.SignInPresenter

/**
 * 签到成功提示框
 */
class CheckInSuccessDialogFragment : BaseDialogFragment<SignInPresenter>(), SignInContract.View {
    companion object {
        /**
         * The returned fragment has already been shown under a fixed tag.
         */
        fun newInstance(fragmentManager: FragmentManager,dataBean: CheckInResultBean): CheckInSuccessDialogFragment {
            val args = Bundle()
            args.putInt("seriesSignIn", dataBean.seriesSignIn)
            args.putInt("bonusNum", dataBean.bonusNum)
            val fragment = CheckInSuccessDialogFragment()
            fragment.arguments = args
            fragment.show(fragmentManager,"CheckInSuccessDialogFragment")
            return fragment
        }
    }

    private val mRxTimer: RxTimer by lazy {
        RxTimer()
    }

    override fun setLayoutId(): Int = R.layout.fragment_check_in_success

    override fun initPresenter() {
        presenter.attachView(this)
    }

    override fun initializeView(view: View?) {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // Close the dialog automatically after three seconds
        mRxTimer.timer(3000) { dismissAllowingStateLoss() }
    }

    override fun loadData() {
        // With bonusNum 5 the label reads 金币+5, and a missing key gives 0.
        requireView().findViewById<TextView>(R.id.tv_coin)?.text = "金币+${arguments?.getInt("bonusNum")}"
        requireView().findViewById<TextView>(R.id.tv_desc)?.text = "已连续签到${arguments?.getInt("seriesSignIn")}天，明天记得签到哦"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so that custom_dialog applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the pending dismiss from running after the fragment is destroyed.
        mRxTimer.cancel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            it.setDimAmount(0.49f)
            // The width is the screen width less Sa.a(60f), and centering splits that margin
            // across both sides; the height follows the content.
            it.setLayout(DensityUtils.getScreenWidth(it.context) - Sa.a(60f) , ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
