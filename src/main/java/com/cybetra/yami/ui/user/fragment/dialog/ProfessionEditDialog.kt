/*
 * Shows a bottom sheet with two wheels: the first lists professions and the second lists the
 * sub-entries of the profession picked in the first. loadData asks the presenter for professions,
 * and the presenter answers through showProfessions, which fills both wheels, preselecting the
 * first at selectedIndex and the second at the entry whose name equals occupation.
 * ProfessionSelectListener refills the second wheel whenever the first changes. The confirm and
 * cancel listeners read callback and professions directly, which is why those fields are internal
 * rather than private.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.user.bean.ProfessionBean
import com.cybetra.yami.ui.user.contract.ProfessionContract
import com.cybetra.yami.presenter.ChargeLoadPresenter

class ProfessionEditDialog : BaseDialogFragment<ChargeLoadPresenter>(), ProfessionContract.ProfessionView {
    /**
     * Gets the chosen profession and its chosen sub-entry; only ProfessionConfirmClickListener
     * invokes it.
     */
    internal var callback:((ProfessionBean?, ProfessionBean?)->Unit)? = null
    /**
     * Stays null until showProfessions receives a non-empty list; the confirm listener treats null
     * or empty as nothing to report.
     */
    internal var professions:List<ProfessionBean>? = null
    /**
     * Preselected row of the first wheel; it also chooses whose sub list fills the second wheel,
     * so it must lie within the loaded list.
     */
    private var selectedIndex = 0
    /**
     * Matched against sub-entry names to preselect the second wheel; with no match the code leaves
     * that wheel's position untouched.
     */
    private var occupation = ""
    companion object {
        fun newInstance(currentIndex: Int, occupation:String, callback: (ProfessionBean?, ProfessionBean?) -> Unit):ProfessionEditDialog {
            val dlg = ProfessionEditDialog()
            dlg.callback = callback
            dlg.selectedIndex = currentIndex
            dlg.occupation = occupation
            return dlg
        }
    }

    override fun initPresenter() {
        mPresenter.attachView(this)
    }

    override fun loadData() {
        // Results arrive through showProfessions.
        mPresenter.loadProfessions()
    }

    override fun showProfessions(professions: MutableList<ProfessionBean>?) {
        // Null or empty results leave professions and both wheels unchanged.
        if (professions.isNullOrEmpty()) return
        this.professions = professions
        view?.findViewById<WheelView>(R.id.view_wheel)?.let { wheel->
            wheel.adapter = MyWheelAdapter(
                this.professions
            )
            wheel.currentItem = selectedIndex
        }
        view?.findViewById<WheelView>(R.id.view_whee2)?.let{ wheel ->
            val sub = this.professions?.get(selectedIndex)?.sub ?: listOf()
            wheel.adapter = MyWheelAdapter(
                sub
            )
            // count is kept as a field and keeps growing across calls
            sub.forEach {
                count++
                if (it.name.equals(occupation)) {
                    // With count starting at 0, a match at the third entry gives count 3 and row
                    // 2; on a later call count starts higher and the row shifts.
                    wheel.currentItem = count - 1
                    // This return leaves showProfessions itself, so the scan stops at the first
                    // matching name.
                    return
                }

            }

        }
    }

    /**
     * Makes a new selection on the first wheel rebuild the second wheel.
     */
    private fun initListener2() {
        view?.findViewById<WheelView>(R.id.view_wheel)?.let { wheel ->
            wheel.setOnItemSelectedListener(
                ProfessionSelectListener(
                    this
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // The window is available once the dialog exists; it is pinned to the bottom at full width
        // and content height.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.ActionSheetStyle)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_profession_edit_layout
    }

    override fun initializeView(view: View?) {

    }

    /**
     * Adapters are set only in showProfessions, so here both wheels are just styled and wired to
     * listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener(
            ProfessionCancelClickListener(this)
        )
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.setOnClickListener(
            ProfessionConfirmClickListener(this)
        )
        requireView().findViewById<WheelView>(R.id.view_wheel).let { wheel ->
            styleWheel(wheel)
        }
        requireView().findViewById<WheelView>(R.id.view_whee2).let { wheel ->
            styleWheel(wheel)
        }

        initListener2()
    }

    private var count = 0
    /**
     * Non-cyclic so scrolling stops at both ends; the transparent divider hides the selection
     * lines.
     */
    private fun styleWheel(wheel: WheelView?) {
        wheel?.let {
            it.setTextSize(22f)
            it.setTextColorCenter(ContextCompat.getColor(it.context, R.color.color_262626))
            it.setTextColorOut(ContextCompat.getColor(it.context, R.color.color_262626_60p))
            it.setDividerColor(Color.TRANSPARENT)
            it.setLineSpacingMultiplier(1.8f)
            it.setCyclic(false)
        }
    }

    /**
     * Serves both wheels; a null list counts as empty.
     */
    class MyWheelAdapter(private var items:List<ProfessionBean>?):WheelAdapter<ProfessionBean> {

        override fun getItemsCount(): Int {
            return items?.size ?: 0
        }

        override fun indexOf(o: ProfessionBean?): Int {
            return items?.indexOf(o) ?:-1
        }

        override fun getItem(index: Int): ProfessionBean? {
            // An index at or past the end yields null rather than throwing.
            return if (items == null || (items?.size ?: 0) <= index) null else items?.get(index)
        }
    }
}
