/*
 * Shows a bottom-anchored wheel picker with two fixed options. Each option is an ItemBean that
 * pairs an integer value (1 or 0) with a label. onViewCreated wires the cancel and submit labels
 * to click listeners, styles the wheel and fills it through StringWheelAdapter. onStart sizes the
 * window and sets its animation. newInstance is the method that assigns the lateinit callback.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.contrarywind.view.WheelView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

class SexPickerDialog : BaseDialogFragment<EmptyPresenter>() {

    /**
     * Holds the wheel's items. It stays null until onViewCreated fills it.
     */
    internal var data : MutableList<ItemBean>? = null
    /**
     * This is lateinit, so reading it before newInstance assigns it throws.
     */
    internal lateinit var callback : ((sex : Int)->Unit)
    companion object {
        fun newInstance(callback : ((sex : Int)->Unit)): SexPickerDialog {
            val dialog = SexPickerDialog()
            dialog.callback = callback
            return dialog
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_modify_sex_layout
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then. The window is anchored to
        // the bottom, given the ActionSheetStyle animation, and set to full width with content
        // height.
        val window = this.dialog?.window
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.ActionSheetStyle)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initializeView(view: View?) {

    }

    override fun initPresenter() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.let {
            it.setOnClickListener(DismissClickListener(this@SexPickerDialog))
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.let {
            it.setOnClickListener(WheelConfirmClickListener(this@SexPickerDialog))
        }
        requireView().findViewById<WheelView>(R.id.view_wheel)?.let { cityWheelView ->
            initWheelView(cityWheelView)
        }

        requireView().findViewById<WheelView>(R.id.view_wheel)?.let {
            // The list is rebuilt on every view creation, so value 1 is always at row 0 and value
            // 0 is at row 1.
            data = mutableListOf()
            data?.let { list ->
                list.add(ItemBean(1,"男"))
                list.add(ItemBean(0,"女"))
            }

            it.adapter = StringWheelAdapter(data)
        }
    }

    override fun loadData() {
    }

    private fun initWheelView(view: WheelView) {
        view?.apply {
            setTextSize(22F)
            setTextColorCenter(context.resources.getColor(R.color.color_232323))
            setTextColorOut(context.resources.getColor(R.color.color_635588_60p))
            setDividerColor(Color.TRANSPARENT)
            setLineSpacingMultiplier(1.8F)
            setCyclic(false)
        }
    }

    /**
     * toString returns the label, so anything that renders an item through toString shows the
     * label text, not the value.
     */
    class ItemBean(var value : Int,content : String) {
        var label = content

        override fun toString() : String {
            return label
        }
    }

    /**
     * A null list acts as an empty one: the count is 0, indexOf returns -1 and getItem returns
     * null.
     */
    class StringWheelAdapter(private var items: MutableList<ItemBean>?) : e.a.a.a_2<ItemBean> {

        override fun a(): Int {
            return items?.size?:0
        }

        override fun indexOf(o: ItemBean?): Int {
            return items?.indexOf(o) ?: -1
        }

        override fun getItem(index: Int): ItemBean? {
            return items?.let {
                // Only an index below the size is read. With the two items above, index 2 returns
                // null instead of throwing.
                if (it.size > index) {
                    items!![index]
                }else {
                    null
                }
            }
        }
    }
}
