package com.cybetra.yami.ui.speedmatch.dialog

import android.view.View
import android.widget.ProgressBar
import com.cybetra.yami.R
import com.shuyu.gsyvideoplayer.video.EmptyControlVideoView

/**
 * Once the video is ready the loading spinner goes away.
 */
class VideoStateListener(private val dialog: RecommendSpeedMatchDialog) : EmptyControlVideoView.StateChangeListener {
    override fun onPrepared() {
        dialog.view?.findViewById<ProgressBar>(R.id.pb_center_loading)?.visibility = View.GONE
    }
}
