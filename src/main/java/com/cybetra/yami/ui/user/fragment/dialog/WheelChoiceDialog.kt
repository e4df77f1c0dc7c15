/*
 * A bottom-sheet dialog that lets the user pick one ChoiceItem from a non-cyclic wheel, with an
 * optional checkbox. Factory.create stores the list, texts, default index, checkbox settings and
 * callback in fields. onViewCreated then reads these fields to fill in the title, checkbox and
 * wheel, and attaches the cancel and submit listeners. SubmitClickListener reads the wheel's
 * current index together with data and then invokes callback, so data and callback are internal.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.contrarywind.view.WheelView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import e.a.a.a_2

class WheelChoiceDialog: BaseDialogFragment<EmptyPresenter>() {

    private var title: String? = null
    private var content: String? = null
    private var subtitle: String? = null
    private var defaultItem: Int = 0
    private var showInSchool: Boolean = false
    /**
     * A value of 1 makes the checkbox start checked; any other value leaves it unchecked.
     */
    private var checkedState: Int = 0

    internal var data: List<ChoiceItem>? = null
    /**
     * SubmitClickListener invokes this with the dialog, the selected item (or null) and whether
     * the checkbox is checked.
     */
    internal var callback: ((WheelChoiceDialog, WheelChoiceDialog.ChoiceItem?,checkState: Boolean)->Unit)? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_common_edit_layout
    }

    override fun onStart() {
        super.onStart()
        // Anchors the window to the bottom of the screen at full width, with its height sized to
        // the content.
        dialog?.window?.run{
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.ActionSheetStyle)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    override fun initPresenter() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty or null title hides the title view instead of showing blank text.
        TextUtils.isEmpty(title).let {
            if (it) {
                view.findViewById<AppCompatTextView>(R.id.tv_title)?.visibility = View.GONE
            } else {
                view.findViewById<AppCompatTextView>(R.id.tv_title)?.visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(R.id.tv_title)?.text = title
            }
        }
        view.findViewById<AppCompatTextView>(R.id.tv_cancel)
            ?.setOnClickListener(CancelClickListener(this))
        view.findViewById<AppCompatTextView>(R.id.tv_submit)
            ?.setOnClickListener(SubmitClickListener(this))

        view.findViewById<AppCompatCheckBox>(R.id.cb_in_school)?.visibility =
            if (showInSchool) View.VISIBLE else View.GONE
        view.findViewById<AppCompatCheckBox>(R.id.cb_in_school)?.isChecked = checkedState == 1

        view.findViewById<WheelView>(R.id.view_wheel).let {
            styleWheelView(it)
            it?.adapter = ChoiceWheelAdapter(data)
            data?.let { data ->
                it?.currentItem =  if (defaultItem >= data.size) data.size - 1 else defaultItem
            }
            it?.setCyclic(false)
        }
    }

    private fun styleWheelView(wheelView: WheelView?) {
        wheelView?.run {
            setTextSize(22f)
            setTextColorCenter(context.resources.getColor(R.color.color_262626))
            setTextColorOut(context.resources.getColor(R.color.color_262626_60p))
            setDividerColor(0)
            setLineSpacingMultiplier(1.8f)
        }
    }

    override fun loadData() {
    }

    override fun initializeView(view: View?) {
        // Closes the dialog when there is nothing to choose from, whether the list is null or
        // empty.
        if (data == null || data!!.size == 0) {
            dismissAllowingStateLoss()
        }
    }

    companion object Factory {
        fun create(
            data: List<ChoiceItem>?,
            title: String?,
            content: String?,
            subtitle: String?,
            defaultItem: Int,
            showInSchool: Boolean,
            checkState: Int,
            callback: (WheelChoiceDialog, WheelChoiceDialog.ChoiceItem?,checkState: Boolean)->Unit
        ): WheelChoiceDialog {
            // Each argument is copied into a field of the new instance, and the fields are read
            // later when the view is built.
            val wheel_dialog = WheelChoiceDialog()
            wheel_dialog.data = data
            wheel_dialog.callback = callback
            wheel_dialog.title = title
            wheel_dialog.content = content
            wheel_dialog.subtitle = subtitle
            wheel_dialog.defaultItem = defaultItem
            wheel_dialog.showInSchool = showInSchool
            wheel_dialog.checkedState = checkState
            return wheel_dialog
        }
    }

    /**
     * A wheel entry that pairs an int value with its label; toString returns only the label.
     */
    class ChoiceItem constructor(var value: Int, var content: String) {
        override fun toString(): String {
            return content
        }
    }

    /**
     * Supplies the list to the WheelView: a null list counts as zero items, and indexOf then
     * returns -1.
     */
    class ChoiceWheelAdapter constructor(private val items: List<ChoiceItem>?) : a_2<ChoiceItem> {
        override fun a(): Int {
            return items?.size ?: 0
        }

        override fun indexOf(item: ChoiceItem?): Int {
            return (items?.indexOf(item) ?: -1)
        }

        override fun getItem(index: Int): ChoiceItem? {
            // An index at or past the end returns null instead of throwing.
            return if (items != null && items.size > index) items[index] else null
        }
    }

}
