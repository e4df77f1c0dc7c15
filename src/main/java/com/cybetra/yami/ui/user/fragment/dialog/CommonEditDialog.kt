/*
 * Shows a bottom-anchored picker sheet: a WheelView lists ItemBean labels, an optional in-school
 * checkbox sits below the title, and confirming passes the chosen item and the checkbox state to a
 * caller-supplied lambda. newInstance fills the private fields directly on a fresh instance.
 * onViewCreated later reads those fields to set the title, checkbox and wheel, so they must be set
 * before the view is created. StringWheelAdapter feeds the same list to the wheel, and the submit
 * handler maps the wheel's current index back into that list.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter

class CommonEditDialog : BaseDialogFragment<EmptyPresenter>() {

    /*
        弹框标题
     */
    private var title: String? = null
    private var content: String? = null
    private var subContent: String? = null
    /*
        选中的项目
     */
    private var defaultItem: Int = 0
    /*
        是否在校  0 ：否  1 ： 是
     */
    private var inStudy: Int = 0
    /*
        在读大学生时显示
     */
    private var showInSchool: Boolean = false
    /*
        回调
     */
    private lateinit var callback: (dialog: CommonEditDialog, item: ItemBean?, isShowTips: Boolean) -> Unit
    /**
     * Options shown on the wheel; the wheel's currentItem is an index into this list when
     * submitting.
     */
    private var data: List<ItemBean>? = null

    override fun setLayoutId(): Int {
        return R.layout.dialog_common_edit_layout
    }

    override fun initializeView(view: View?) {
        // A null or empty option list closes the dialog, since there is nothing to pick.
        if (data == null || (data != null && data?.size == 0)) {
            dismiss()
        }
    }

    override fun initPresenter() {

    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom_dialog theme; setStyle has to run in onCreate, before the dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are set in onStart, when the dialog window exists; it is stretched to
        // full width, wraps its height, and sits at the bottom with the ActionSheetStyle
        // animation.
        val window = dialog?.window
        window?.run {
            this.setGravity(Gravity.BOTTOM)
            this.setWindowAnimations(R.style.ActionSheetStyle)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty title hides the title view instead of showing a blank row.
        if (TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tv_title)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_title)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_title)?.text = title
        }
        requireView().findViewById<TextView>(R.id.tv_cancel)
            ?.setOnClickListener {
                dismiss()
            }
        requireView().findViewById<TextView>(R.id.tv_submit)
            ?.setOnClickListener {
                // 回调当前选中项及是否勾选在校
                if (::callback.isInitialized) {
                    // Reads the wheel's index at tap time, falling back to 0 if the wheel view is
                    // not found.
                    val currentItem = requireView().findViewById<WheelView>(R.id.view_wheel)?.currentItem ?: 0
                    val showTips = requireView().findViewById<CheckBox>(R.id.cb_in_school)?.isChecked == true
                    // getOrNull gives a null item when the index is outside the list, so the
                    // callback must accept a null item.
                    callback.invoke(
                        this@CommonEditDialog,
                        data?.getOrNull(currentItem), showTips
                    )
                }
                // The dialog closes after submit whether or not a callback was set.
                dismiss()
            }
        requireView().findViewById<CheckBox>(R.id.cb_in_school)?.visibility =
            if (showInSchool) View.VISIBLE else View.GONE
        // The checkbox starts checked only when inStudy is exactly 1; any other value leaves it
        // unchecked.
        requireView().findViewById<CheckBox>(R.id.cb_in_school)?.isChecked = inStudy == 1
        val wheelView = requireView().findViewById<WheelView>(R.id.view_wheel)
        initWheelView(wheelView)
        requireView().findViewById<WheelView>(R.id.view_wheel)?.run {
            this.adapter = StringWheelAdapter(data)
            data?.size?.let {
                // Clamps a too-large default to the last option: with 3 options, defaultItem 5
                // selects index 2, while defaultItem 1 stays 1.
                this.currentItem = if (defaultItem >= it) {
                    it - 1
                } else {
                    defaultItem
                }
            }
            // Non-cyclic, so scrolling stops at the first and last option instead of wrapping
            // around.
            this.setCyclic(false)
        }
    }

    /*
      初始化WheelView样式
     */
    private infix fun initWheelView(wheelView: WheelView?) {
        // The centre row uses the full colour and rows off centre use the 60p variant; dividers
        // are transparent, so only line spacing separates the rows.
        wheelView?.run {
            this.setTextSize(22f)
            this.setTextColorCenter(wheelView.context.resources.getColor(R.color.color_262626))
            this.setTextColorOut(wheelView.context.resources.getColor(R.color.color_262626_60p))
            //设置分隔线的颜色
            this.setDividerColor(Color.TRANSPARENT)
            //设置分隔线之间的间隔
            this.setLineSpacingMultiplier(1.8f)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Adapter over the nullable list: a null list counts as zero items, indexOf returns -1, and
     * getItem returns null for any index at or past the end.
     */
    class StringWheelAdapter(private var items: List<ItemBean>?) : WheelAdapter<ItemBean> {
        override fun getItemsCount(): Int {
            return items?.size ?: 0
        }

        override fun indexOf(o: ItemBean?): Int {
            return items?.indexOf(o) ?: -1
        }

        override fun getItem(index: Int): ItemBean? {
            return if (items != null && (items?.size ?: 0) > index) {
                items?.get(index)
            } else {
                null
            }
        }
    }

    class ItemBean(
        var itemId: Int,
        var content: String,
    ) {
        /**
         * Returns only the label, so anything that renders an ItemBean as text shows content and
         * not itemId.
         */
        override fun toString(): String {
            return content
        }
    }

    companion object {

        /**
         *创建 CommonEditDialog实例
         * @param list 选项列表
         * @param title 标题
         * @param content 内容
         * @param callback 回调
         */
        fun newInstance(
            list: List<ItemBean>?,
            title: String?,
            content: String?,
            subContent: String?,
            defaultItem: Int,
            showInSchool: Boolean,
            inStudy: Int,
            callback: (dialog: CommonEditDialog, item: ItemBean?, isShowTips: Boolean) -> Unit
        ): CommonEditDialog {
            // Fields are assigned directly rather than through a Bundle, so they are held only on
            // this instance.
            val args = CommonEditDialog()
            args.data = list
            args.callback = callback
            args.title = title
            args.content = content
            args.subContent = subContent
            args.defaultItem = defaultItem
            args.showInSchool = showInSchool
            args.inStudy = inStudy
            return args
        }
    }
}
