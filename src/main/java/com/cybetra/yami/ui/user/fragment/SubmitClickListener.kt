/*
 * Sends the name and ID card text to the presenter's submitRealName when submit is clicked,
 * ignoring clicks that ClickThrottle reports as too fast.
 */
package com.cybetra.yami.ui.user.fragment

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle
import kotlinx.android.synthetic.main.fragment_real_name_step_1_layout.*

class SubmitClickListener(val fragment: RealNameStep1Fragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        val nameE = fragment.et_name
        val name = nameE?.text.toString()
        val idCardE = fragment.et_idcard
        val idCard = idCardE?.text.toString()
        fragment.presenter?.submitRealName(name, idCard)
    }
}
