/*
 * Runs the second step of real-name verification: it shows animated dots for about three seconds,
 * then calls callback. dotIndex is shared with DotsAnimHandler, which reads and writes it on each
 * tick.
 */
package com.cybetra.yami.ui.user.fragment

import android.os.Bundle
import android.view.View
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

class RealNameStep2Fragment : BaseFragment<EmptyPresenter>() {
    lateinit var callback: (() -> Unit)
    var dotIndex = 0
    private val dotHandler = DotsAnimHandler(this)

    override fun getLayoutId() = R.layout.fragment_real_name_step_2_layout

    override fun initView() {

    }

    override fun initLazy() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dotHandler.sendEmptyMessage(1)
        // Message 2 at 3000 ms stops the 300 ms dot loop, so roughly ten ticks run before
        // callback.
        dotHandler.sendEmptyMessageDelayed(2, 3000)
    }

    // Lets the handler check the callback without reading an unset lateinit property
    internal fun isCallbackInitialized() = ::callback.isInitialized

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both pending messages so neither the dot loop nor the callback runs after
        // destruction.
        dotHandler.removeCallbacksAndMessages(null)
    }
}
