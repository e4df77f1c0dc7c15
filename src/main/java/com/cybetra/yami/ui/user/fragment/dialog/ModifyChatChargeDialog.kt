/*
 * Shows a bottom-anchored dialog with one non-cyclic wheel of PayConfig entries, scrolled to a
 * start index. create() stores the list, the callback and that index in fields before the fragment
 * is shown. onViewCreated then attaches the cancel and submit listeners, styles the wheel and
 * gives it a StringWheelAdapter over the same list. initializeView dismisses the dialog when there
 * is nothing to pick.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import com.cybetra.yami.ui.user.bean.ChatChargeRespone

class ModifyChatChargeDialog : BaseDialogFragment<EmptyPresenter>() {

    internal var payConfigs: List<ChatChargeRespone.ChatChargeBean.PayConfig>? = null
    /**
     * Never invoked inside this class; both click listeners are built with this dialog, so they
     * can reach it.
     */
    internal var callback: ((ModifyChatChargeDialog, ChatChargeRespone.ChatChargeBean.PayConfig?) -> Unit)? = null
    /**
     * The start position is set only by create() and read once, when the adapter is installed.
     */
    private var selectedIndex = 0
    companion object {
        fun create(
            payConfigs: List<ChatChargeRespone.ChatChargeBean.PayConfig>?,
            selected: Int,
            callback: ((ModifyChatChargeDialog, ChatChargeRespone.ChatChargeBean.PayConfig?) -> Unit)): ModifyChatChargeDialog {
            val dialog = ModifyChatChargeDialog()
            dialog.payConfigs = payConfigs
            dialog.callback = callback
            dialog.selectedIndex = selected
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    /**
     * The dialog window exists by this point, so its gravity, animation and full-width layout can
     * be set here; when there is no window, these steps are skipped.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.ActionSheetStyle)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.dialog_modify_chat_charge_layout
    }

    /**
     * A null or empty list dismisses with state loss allowed, so the dismiss does not fail if
     * state was already saved.
     */
    override fun initializeView(view: View?) {
        if (payConfigs == null || payConfigs?.size == 0) {
           dismissAllowingStateLoss()
        }
    }

    override fun initPresenter() {

    }

    override fun loadData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener(ChatChargeCancelClickListener(this))
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.setOnClickListener(ChatChargeSubmitClickListener(this))
        val wheelView = requireView().findViewById<WheelView>(R.id.view_wheel)
        initWheelView(wheelView)

        requireView().findViewById<WheelView>(R.id.view_wheel)?.apply {
            adapter = StringWheelAdapter(payConfigs)
            // With no list, the adapter reports 0 items and currentItem keeps its default. With 3
            // configs, a selectedIndex of 5 becomes 2, while 1 stays 1.
            if (payConfigs != null) {
                // clamp the default item to the last entry
                currentItem = if (selectedIndex >= payConfigs!!.size) payConfigs!!.size - 1 else selectedIndex
            }
            setCyclic(false)
        }
    }
    private fun initWheelView(wheelView: WheelView?) {
        wheelView?.run {
            setTextSize(22f)
            setTextColorCenter(context.resources.getColor(R.color.color_262626))
            setTextColorOut(context.resources.getColor(R.color.color_262626_60p))
            setDividerColor(Color.TRANSPARENT)
            setLineSpacingMultiplier(1.8f)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * A null list counts as 0 items. getItem returns null at or past the end: with 3 items, index
     * 3 gives null. indexOf matches with equals and returns -1 when the item is absent or the list
     * is null.
     */
    class StringWheelAdapter(private val items: List<ChatChargeRespone.ChatChargeBean.PayConfig>?): WheelAdapter<ChatChargeRespone.ChatChargeBean.PayConfig> {

        override fun getItemsCount() = items?.size ?: 0

        override fun getItem(index: Int) = if (items != null && items.size > index) items[index] else null

        override fun indexOf(o: ChatChargeRespone.ChatChargeBean.PayConfig?) = if (items != null) items.indexOfFirst { it == o }  else -1
    }
}
