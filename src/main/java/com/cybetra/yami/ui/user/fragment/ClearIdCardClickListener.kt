/*
 * Clears the ID card field on click unless ClickThrottle flags a fast click; IdCardTextWatcher
 * then hides the clear icon and rechecks the submit button.
 */
package com.cybetra.yami.ui.user.fragment

import android.view.View
import com.quatatec.lib_component_common.util.ClickThrottle
import kotlinx.android.synthetic.main.fragment_real_name_step_1_layout.*

class ClearIdCardClickListener(val fragment: RealNameStep1Fragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ClickThrottle.isFastClick()) return
        val idCardE = fragment.et_idcard
        idCardE?.setText("")
    }
}
