/*
 * Runs a bottom dialog for recording a quick voice reply. After the presenter is attached, it asks
 * for voice tip entries, and onQueryVoiceTemp stores them and fills two tip labels in random
 * order. A refresh click reshuffles the stored list. A child VoiceRecordingFragment sits in
 * fl_voice_recording with this dialog as its save listener. When it reports a recording through
 * setSaveVoice, this dialog hides and opens a name-entry EditMeumDialog, whose confirm action
 * uploads the recording and removes the child. onAddVoiceSuccess then toasts, posts
 * EVENT_ADD_QUICK_REPLY_VOICE and dismisses.
 */
package com.cybetra.yami.ui.msg.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quatatec.lib_component_common.util.EventBusPoster
import com.quatatec.lib_component_common.util.ToastUtils
import com.cybetra.yami.R
import com.cybetra.yami.ui.msg.contract.QuickVoiceContract
import com.cybetra.yami.ui.msg.listener.VoiceRecordSaveListener
import com.cybetra.yami.ui.msg.presenter.QuickVoiceRecordingPresenter
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.common.utils.LogUtils
import com.cybetra.yami.ui.msg.bean.QuickVoiceRecordingBean
import com.cybetra.yami.ui.msg.fragment.VoiceRecordingFragment
import com.cybetra.yami.ui.user.bean.DictionaryNewBean

/**
 * 快捷语音录制
 */
class QuickVoiceRecordingDialogFragment : BaseDialogFragment<QuickVoiceRecordingPresenter>(),
    QuickVoiceContract.View,
    View.OnClickListener,
    VoiceRecordSaveListener {

    /**
     * Holds at most one name-entry dialog; setSaveVoice dismisses any previous one before opening
     * a new one.
     */
    private var meumDialog: EditMeumDialog? = null

    /**
     * Stays null until the presenter delivers tips; selectVoiceTemp reads it on every refresh.
     */
    private var list: List<DictionaryNewBean>? = null

    private var currentIndex = -1

    // Shows up to two randomly picked voice tips
    private fun selectVoiceTemp() {
        // A null or empty list leaves both tip labels untouched.
        list?.apply {
            if (this.isNotEmpty()) {
                // shuffled() returns a new list, so the stored order never changes. With a single
                // entry only the first label is written and the second keeps its earlier text.
                // With five entries, two distinct random ones are shown.
                this.shuffled().take(2).forEachIndexed() { index, element ->
                    if (index == 0) {
                        view?.findViewById<TextView>(R.id.atv_voice_tips_1)?.apply {
                            // A null value clears the label instead of showing "null".
                            text = element.value ?: ""
                        }
                    } else {
                        view?.findViewById<TextView>(R.id.atv_voice_tips_2)?.apply {
                            text = element.value ?: ""
                        }
                    }
                }
            }
        }
    }

    override fun initPresenter() {
        // The view is attached before the query so the result callback has somewhere to go.
        presenter?.attachView(this)
        presenter?.queryVoiceTemp("")
    }

    private var mVoiceFragment: VoiceRecordingFragment? = null

    /**
     * The first call creates the recorder with fromType 2 and this dialog as its save listener.
     * Later calls re-show the kept instance that removeFragment(true) hid. Any exception is logged
     * and swallowed.
     */
    fun addFragment() {
        try {
            val transaction = childFragmentManager.beginTransaction()
            if (transaction != null) {
                if (mVoiceFragment == null) {
                    mVoiceFragment = VoiceRecordingFragment(this)
                    val bundle = Bundle()
                    bundle.putInt("fromType", 2)
                    mVoiceFragment?.arguments = bundle
                    transaction.add(R.id.fl_voice_recording, mVoiceFragment!!)
                    transaction.commit()
                } else {
                    transaction.show(mVoiceFragment!!).commit()
                }
            }
        } catch (e: Exception) {
            LogUtils.error(e.message)
        }
    }

    override fun onAddVoiceSuccess() {
        ToastUtils.showToast("录制成功，审核中")
        EventBusPoster.post("EVENT_ADD_QUICK_REPLY_VOICE")
        dismiss()
    }

    override fun initializeView(view: View?) {
        // The listener is wired through this.view, not the view parameter passed in.
        this.view?.findViewById<TextView>(R.id.atv_refresh)?.setOnClickListener(this)
    }

    override fun initializeKotlinView(view: View?) {
        super.initializeKotlinView(view)
        // The child recorder is added once the base class finishes its view setup.
        addFragment()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_quick_voice_recording
    }

    override fun onQueryVoiceTemp(list: List<DictionaryNewBean>?) {
        this.list = list
        // Each new tip list is rendered immediately.
        selectVoiceTemp()
    }

    override fun uploadVoiceUrlError(message: String?) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.cyveno.littlesweet.R.id.atv_refresh -> {
                // A refresh reshuffles the list already held and does not query the presenter
                // again.
                selectVoiceTemp()
            }
        }
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_2_button)
    }

    companion object {
        fun newInstance(sourcePage: String?): QuickVoiceRecordingDialogFragment {
            val fragment = QuickVoiceRecordingDialogFragment()
            val args = Bundle()
            // The source page is kept in the arguments bundle under source_page.
            args.putString("source_page", sourcePage)
            fragment.arguments = args
            return fragment
        }

        fun show(fragmentManager: FragmentManager?, sourcePage: String?) {
            // A null manager means nothing is shown.
            fragmentManager?.apply {
                with(newInstance(sourcePage)) {
                    show(this@apply, "QuickVoiceRecordingDialogFragment")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.ActionSheetStyle)
            setDimAmount(0.49f)
            // The sheet fills the width, and its height follows its content.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With isHide true, the kept recorder is hidden so addFragment can show it again. Otherwise,
     * whatever fragment occupies fl_voice_recording is removed. Exceptions are logged and
     * swallowed.
     */
    fun removeFragment(isHide: Boolean) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            if (transaction != null) {
                if (isHide) {
                    transaction.hide(mVoiceFragment!!).commit()
                } else {
                    childFragmentManager.findFragmentById(R.id.fl_voice_recording)?.apply {
                        transaction.remove(this)
                    }
                    transaction.commit()
                }
            }
        } catch (e: Exception) {
            LogUtils.error(e.message)
        }

    }


    override fun setSaveVoice(bean: QuickVoiceRecordingBean?) {
        // A null bean is ignored.
        bean ?: return
        if (dialog != null && dialog!!.isShowing) {
            // The dialog is hidden, not dismissed, so this fragment and its child recorder stay
            // alive while the name dialog is open.
            dialog?.hide()
        }
        meumDialog?.apply {
            dismiss()
            meumDialog = null
        }
        // The name dialog needs a host activity; if this fragment is detached, nothing opens.
        activity?.apply {
            meumDialog = EditMeumDialog.show(this,
                "请输入快捷语音名称",
                "",
                10,
                object : EditMeumDialog.DefaultInputCallback() {
                    override fun onConfirmButtonClick(content: String) {
                        // Confirming uploads the recorded bean through the presenter and then
                        // removes the recorder from its container.
                        presenter?.uploadVoiceUrl(bean)
                        removeFragment(false)
                    }

                    override fun setConfirmButtonText(): Int? {
                        return com.cybetra.yami.R.string.common_submit
                    }
                })
        }
    }
}
