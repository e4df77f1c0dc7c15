/*
 * Small listener classes for EditMeumDialog. Each one holds the dialog and looks up its views by
 * id only when it fires. A watcher toggles the confirm button, a cancel handler closes the dialog,
 * a runnable focuses the input and shows the keyboard, and a dismiss listener hides the keyboard
 * again.
 */
package com.cybetra.yami.ui.msg.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.cybetra.yami.R

/** Confirm is enabled only while the input has text. */
class ContentTextWatcher(private val dialog: EditMeumDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // isNullOrBlank treats whitespace-only text as empty, so three spaces keep confirm
        // disabled; the safe call does nothing if the dialog has no tv_confirm.
        dialog.findViewById<TextView>(R.id.tv_confirm)?.isEnabled = !s.isNullOrBlank()
    }
}

/** Cancel closes the dialog without calling back. */
class CancelClickListener(private val dialog: EditMeumDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** Focuses the input and opens the soft keyboard. */
class ShowKeyboardRunnable(private val dialog: EditMeumDialog) : Runnable {
    override fun run() {
        // Returns quietly without et_content; focus is requested first so that the keyboard opens
        // for this input.
        val input = dialog.findViewById<EditText>(R.id.et_content) ?: return
        input.requestFocus()
        (dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Closes the soft keyboard with the dialog. */
class DismissListener(private val dialog: EditMeumDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        // Hides the keyboard by the input's window token, so it works even when the input no
        // longer has focus.
        val input = dialog.findViewById<EditText>(R.id.et_content) ?: return
        (dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(input.windowToken, 0)
    }
}
