/*
 * Shows a full-width dialog pinned to the bottom of the screen with no dimming, for floating
 * input, and closes the soft keyboard on stop if it still looks open. Both show overloads swallow
 * exceptions, so a failed show leaves the fragment unshown instead of crashing the caller.
 * Subclasses call setupDialogWindow after the dialog exists.
 */
package com.cybetra.yami.ui.chatroom.view.fragment

import android.app.Service
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cybetra.yami.ui.app.App

open class BaseFloatInputFragment: DialogFragment(){

    /**
     * Infers keyboard visibility from the visible frame: with a decor height of 2400 the cut-off
     * is 2400 * 2 / 3 = 1600, so a visible bottom of 1500 returns true.
     */
    private fun isKeyboardShowing(): Boolean {
        try {
            val decorHeight = requireActivity().window.decorView.getHeight()
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

            // 可见区域底部低于窗口高度的 2/3 时认为软键盘已弹出
            return decorHeight * 2 / 3 > rect.bottom
        } catch (e: Exception) {
            // 未依附 Activity 时视为未弹出
        }
        return false
    }

    /**
     * Returns the value from super.show, or -1 if showing throws.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        } catch (ignore: Exception) {
            -1
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start and requires the dialog and its window to exist; a dimAmount of 0
        // leaves the content behind the dialog undimmed.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.dimAmount = 0.0f
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onStop() {
        super.onStop()
        // toggleSoftInput flips the keyboard's current state, so it runs only when the keyboard
        // seems visible, where the flip hides it.
        if (isKeyboardShowing()) {
            val imm =
                App.b().getSystemService(Service.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }


    /**
     * 为弹框设置常规属性
     */
    protected fun setupDialogWindow() {
        // Throws if the dialog has not been created yet.
        val window = getDialog()!!.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        getDialog()!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        getDialog()!!.setOnKeyListener(BackKeyListener(this))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignore: Exception) {
        }
    }
}
