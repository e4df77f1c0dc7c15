/*
 * Watches the family name input: every change re-runs the activity's submit check, the clear icon
 * shows only while text is present, and input over 10 characters is cut back to its first 10.
 */
package com.cybetra.yami.ui.family.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.cybetra.yami.R

internal class FamilyNameWatcher(private val activity: CreateFamilyActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val editLen = s?.length ?: 0
        if (editLen <= 0) {
            activity.findViewById<AppCompatImageView>(R.id.iv_clear_edit)?.visibility = View.GONE
        } else {
            activity.findViewById<AppCompatImageView>(R.id.iv_clear_edit)?.visibility = View.VISIBLE
            if (editLen > 10) {
                // Example: pasting 12 characters keeps the first 10 and puts the cursor at the
                // end; setText fires this watcher again, which now sees length 10 and stops.
                activity.findViewById<AppCompatEditText>(R.id.et_family_name)?.setText(s?.subSequence(0, 10)?.toString())
                activity.findViewById<AppCompatEditText>(R.id.et_family_name)?.setSelection(10)
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.triggerCheckPhoneSubmit()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
