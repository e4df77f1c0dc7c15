/*
 * Rechecks the submit button after every edit of the name field; the other two TextWatcher
 * callbacks do nothing.
 */
package com.cybetra.yami.ui.user.fragment

import android.text.Editable
import android.text.TextWatcher

class NameTextWatcher(val fragment: RealNameStep1Fragment): TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitButton()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
