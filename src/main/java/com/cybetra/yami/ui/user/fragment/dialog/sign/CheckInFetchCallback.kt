/*
 * Receives the check-in state and either shows CheckInDialogFragment with it or reports completion
 * straight away. The state reaches the dialog as a JSON string in its arguments, together with the
 * caller's from tag. When the dialog is shown, the CheckInCallback hears onComplete only after the
 * dialog is destroyed while being removed.
 */
package com.cybetra.yami.ui.user.fragment.dialog.sign

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.cybetra.yami.common.http.HttpCallback
import com.cybetra.yami.ui.home.bean.SignInEntity

/**
 * Shows the check-in calendar once its state has arrived; with no state the step just completes.
 */
class CheckInFetchCallback(
    private val fragmentManager: FragmentManager,
    private val checkInCallback: CheckInCallback?,
    private val from: String
) : HttpCallback<SignInEntity>() {

    override fun onSuccess(t: SignInEntity?) {
        // show() would throw once the manager has saved its state, so in that case the step
        // completes instead of showing.
        if (t == null || fragmentManager.isStateSaved) {
            checkInCallback?.onComplete()
            return
        }
        val args = Bundle()
        args.putString("data", Gson().toJson(t))
        args.putString("from", from)
        val dialog = CheckInDialogFragment()
        dialog.arguments = args
        // The listener is registered before show so it catches the dialog's destruction. false
        // limits it to this manager's own fragments, not nested ones.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f !== dialog) return
                fm.unregisterFragmentLifecycleCallbacks(this)
                // The listener is unregistered on any destruction of the dialog, but completion is
                // reported only when the dialog is being removed. A destroy during recreation
                // therefore completes nothing.
                if (f.isRemoving) checkInCallback?.onComplete()
            }
        }, false)
        dialog.show(fragmentManager, "CheckInDialogFragment")
    }

    override fun onFailure(msg: String?) {
        checkInCallback?.onComplete()
    }
}
