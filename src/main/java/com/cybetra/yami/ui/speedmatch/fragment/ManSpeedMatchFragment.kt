/*
 * Shows the matching screen. onViewCreated reads the match type from the arguments, labels the
 * tips view for voice or video and starts its matching state. The leave button calls
 * leaveSpeedMatch, which stops that state and finishes the host activity.
 */
package com.cybetra.yami.ui.speedmatch.fragment

import android.view.View
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.speedmatch.activity.SpeedMatchMainActivity
import com.cybetra.yami.ui.speedmatch.view.SpeedMatchingTextView

/**
 * The matching page (argument MATCH_TYPE: 1 voice, 2 video) shown by SpeedMatchMainActivity.
 */
open class ManSpeedMatchFragment : BaseFragment<EmptyPresenter>() {

    override fun getLayoutId(): Int = R.layout.fragment_speed_match

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments or the key are missing, the type defaults to 2 and the label reads
        // video; only a 1 gives the voice label.
        val matchType = arguments?.getInt(SpeedMatchMainActivity.MATCH_TYPE, 2) ?: 2
        view.findViewById<SpeedMatchingTextView>(R.id.smtv_match_tips)?.setMessageStatic(if (matchType == 1) "语音速配" else "视频速配")
        view.findViewById<SpeedMatchingTextView>(R.id.smtv_match_tips)?.setIsMatching(true)
        view.findViewById<View>(R.id.tv_leave_match)?.setOnClickListener { leaveSpeedMatch(1) }
    }

    /**
     * Leaves matching and closes the page; type says where from (1 button, 3 back key).
     */
    fun leaveSpeedMatch(type: Int) {
        // The tips view is stopped before the activity finishes. If the view is already gone, the
        // safe calls skip it.
        view?.findViewById<SpeedMatchingTextView>(R.id.smtv_match_tips)?.setIsMatching(false)
        activity?.finish()
    }

    fun removeLoadingPage() {
        resetLoading()
    }
}
