/*
 * On click, looks up the activity's local_view TextureView and hands it to the presenter's
 * setLocalView.
 */
package com.cybetra.yami.ui.msg.activity

import android.view.TextureView
import android.view.View

import com.cybetra.yami.R

internal class LocalViewClickListener(private val activity: CallVideoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mPresenter?.setLocalView(activity.findViewById<TextureView>(R.id.local_view))
    }
}
