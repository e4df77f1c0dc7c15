/*
 * Shows a bottom-anchored, full-width dialog with a wheel picker holding two entries, each an
 * ItemBean with an int type (1 or 0) and a label. The owner creates it through newInstance, which
 * stores the callback before the dialog is shown. In onViewCreated the cancel and submit views get
 * listeners that receive this dialog, the wheel is styled, and then it gets an adapter over the
 * items list.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import com.contrarywind.adapter.WheelAdapter
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

class ModifySexDialog : BaseDialogFragment<EmptyPresenter>() {
    /**
     * Stays null until onViewCreated fills it, so reading it before the view exists gives null.
     */
    internal var items: MutableList<ItemBean>? = null

    companion object {
        /**
         * Use this factory rather than the constructor, because callback is lateinit and is only
         * assigned here.
         */
        fun newInstance(callback: (type: Int) -> Unit): ModifySexDialog {
            val dialog = ModifySexDialog()
            dialog.callback = callback
            return dialog
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_modify_sex_layout
    }

    override fun initializeView(view: View?) {

    }


    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so gravity, animation and width are
        // set here rather than in onViewCreated.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.ActionSheetStyle)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener(ModifySexCancelListener(this))


        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.setOnClickListener(ModifySexSubmitListener(this))


        // Styling runs before the adapter is attached below.
        val wheelView = requireView().findViewById<com.contrarywind.view.WheelView>(R.id.view_wheel)
        wheelView?.let { initWheelView(it) }


        requireView().findViewById<com.contrarywind.view.WheelView>(R.id.view_wheel)?.let {
            items = mutableListOf()
            items?.apply {
                add(ItemBean(1, "男"))
                add(ItemBean(0, "女"))
            }
            it.adapter = StringWheelAdapter(items)
        }
    }

    private fun initWheelView(wheelView: com.contrarywind.view.WheelView) {
        wheelView.apply {
            setTextSize(22f)
            setTextColorCenter(context.resources.getColor(R.color.color_232323))
            setTextColorOut(context.resources.getColor(R.color.color_635588_60p))
            // A color int of 0 is fully transparent, which hides the divider lines.
            setDividerColor(0)
            setLineSpacingMultiplier(1.8f)
            setCyclic(false)
        }
    }



    override fun initPresenter() {

    }

    override fun loadData() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var callback: (type: Int) -> Unit

    /**
     * toString returns only the label, so the picker shows the label and not the type.
     */
    class ItemBean(var type: Int, var content: String) {
        override fun toString(): String {
            return content
        }

    }

    class StringWheelAdapter(private val items: List<ItemBean>?) : WheelAdapter<ItemBean> {

        override fun getItemsCount(): Int {
            return items?.size ?: 0
        }

        override fun getItem(index: Int): ItemBean? {
            // When items is null or index is at least the size, the method returns null, for
            // example index 2 with two items.
            if (items != null && items.size > index) {
                return items[index]
            }
            return null
        }

        /**
         * Gives -1 both when the item is absent and when items is null.
         */
        override fun indexOf(o: ItemBean?): Int {
            return items?.indexOf(o) ?: -1
        }
    }
}
