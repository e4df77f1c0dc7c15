/*
 * Holds a panel whose content area shows one of two child pages, swapped by the two tab views.
 * handleArguments reads the config from the newInstance arguments, and showPage passes it to the
 * page being shown. afterViewCreated opens the beauty page first. Each showPage call replaces the
 * content fragment and marks its tab. Tapping the outside view closes the panel, and onDismiss
 * tells the optional listener after the base handling.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.home.bean.BeautyConfig
import com.cybetra.yami.ui.home.fragment.BeautyFilterFragment
import com.cybetra.yami.ui.home.fragment.BeautySetting1Fragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.user.activity.BeautySettingActivity

/**
 * Bottom panel over the beauty preview with two pages: beauty gears and levels
 * (BeautySetting1Fragment) and filters (BeautyFilterFragment). The pages post their changes
 * (EVENT_BEAUTY_DATA, EVENT_BEAUTY_FILLER_DATA) to the preview; the listener hears when the panel
 * closes.
 */
class BeautySettingDialog : BaseDialogFragment<EmptyPresenter>() {

    interface DialogListener {
        fun onDismiss()
    }

    private var listener: DialogListener? = null
    private var beautyConfig: BeautyConfig? = null

    companion object {
        const val KEY_BEAUTY_CONFIG = "Beauty_Config"

        fun newInstance(beautyConfig: BeautyConfig): BeautySettingDialog {
            val dialog = BeautySettingDialog()
            // The config goes into the arguments bundle as a Serializable under KEY_BEAUTY_CONFIG,
            // so it is kept when the fragment is recreated.
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_BEAUTY_CONFIG, beautyConfig)
            }
            return dialog
        }
    }

    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_beauty_setting
    }

    override fun handleArguments(arguments: Bundle) {
        // A missing key leaves the config null, and showPage then uses an empty custom list and
        // gear 0.
        beautyConfig = arguments.getSerializable(KEY_BEAUTY_CONFIG) as BeautyConfig?
    }

    override fun initView(view: View) {
        // Closing uses the state-loss variant, so a tap after the host has saved its state does
        // not throw.
        view.findViewById<View>(R.id.v_beauty_outside)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_beauty_tab)?.setOnClickListener { showPage(BeautySettingActivity.TYPE_BEAUTY) }
        view.findViewById<View>(R.id.tv_filter_tab)?.setOnClickListener { showPage(BeautySettingActivity.TYPE_FILTER) }
    }

    override fun afterViewCreated(view: View) {
        showPage(BeautySettingActivity.TYPE_BEAUTY)
    }

    private fun showPage(type: Int) {
        val fragment: Fragment = if (type == BeautySettingActivity.TYPE_BEAUTY) {
            // Without gears from the server, the user's own values are the one gear.
            val gears = beautyConfig?.beautyList?.takeIf { it.isNotEmpty() }
                ?: mutableListOf(beautyConfig?.customerBeautyList ?: ArrayList())
            // gears is never empty here: it is either the non-empty server list or a one-item
            // list, so the upper bound of coerceIn is at least 0. With 3 gears, a saved gear of 5
            // becomes 2 and -1 becomes 0. With the fallback list, the gear is always 0.
            BeautySetting1Fragment.newInstance((beautyConfig?.beautyGear ?: 0).coerceIn(0, gears.size - 1), gears)
        } else {
            BeautyFilterFragment.newInstance(beautyConfig)
        }
        // Both tabs are set on each call, so only the shown page's tab stays selected.
        view?.findViewById<View>(R.id.tv_beauty_tab)?.isSelected = type == BeautySettingActivity.TYPE_BEAUTY
        view?.findViewById<View>(R.id.tv_filter_tab)?.isSelected = type == BeautySettingActivity.TYPE_FILTER
        // replace removes the previous page. Committing with state loss lets a late tab tap go
        // through without throwing.
        childFragmentManager.beginTransaction().replace(R.id.fl_beauty_content, fragment).commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base dismissal runs first, then the listener is told, whatever closed the dialog.
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
