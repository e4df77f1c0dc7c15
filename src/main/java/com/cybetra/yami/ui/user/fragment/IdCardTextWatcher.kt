/*
 * Watches the ID card field: after each edit it shows the clear icon while the field has text,
 * hides it when the field is empty, and rechecks the submit button.
 */
package com.cybetra.yami.ui.user.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.fragment_real_name_step_1_layout.*

class IdCardTextWatcher(val fragment: RealNameStep1Fragment): TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val idE = fragment.et_idcard
        // Reads the field itself rather than the Editable argument; a missing field gives null,
        // which TextUtils treats as empty.
        val idCardT = idE?.text?.toString()
        if (TextUtils.isEmpty(idCardT)) {
            val idCardIv = fragment.iv_clear
            // Visibility is only written when it actually changes.
            if (idCardIv !=null && idCardIv.visibility == View.VISIBLE) {
                idCardIv.visibility = View.GONE
            }
        } else {
            val idCardIv = fragment.iv_clear
            if (idCardIv !=null && idCardIv.visibility != View.VISIBLE) {
                idCardIv.visibility = View.VISIBLE
            }
        }
        fragment.updateSubmitButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
