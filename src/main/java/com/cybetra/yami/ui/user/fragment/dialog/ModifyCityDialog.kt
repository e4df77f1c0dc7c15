/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, filled
 * from data the presenter supplies. initPresenter attaches the presenter and loadData asks it for
 * cities. showCities then receives a tree of CityBean nodes, each holding its children in sub. It
 * seeds all three wheels from the first province and that province's first city. onViewCreated
 * styles the wheels and adds selection listeners to the first two only, and the callback takes
 * three nullable CityBean values.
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
import com.cybetra.yami.ui.user.bean.CityBean
import com.cybetra.yami.ui.user.contract.CityContract
import com.cybetra.yami.presenter.CityPresenter

class ModifyCityDialog : BaseDialogFragment<CityPresenter>(), CityContract.CityView {

    private var cityList: List<CityBean>? = null
    internal var callback: ((province: CityBean?, city: CityBean?, district: CityBean?) -> Unit)? = null
    companion object {
        fun create(callback: (province: CityBean?, city: CityBean?, district: CityBean?) -> Unit): ModifyCityDialog {
            val dialog = ModifyCityDialog()
            dialog.callback = callback
            return dialog
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_modify_city_layout
    }

    override fun initializeView(view: View?) {

    }

    override fun initPresenter() {
        // Registers this dialog with the presenter as its CityView.
        presenter.attachView(this)
    }

    override fun loadData() {
        presenter.loadCities()
    }

    /**
     * A null or empty list is ignored and leaves the wheels unchanged. Otherwise the list is kept
     * in cityList, and each wheel that is found gets a new adapter reset to index 0. A null sub at
     * either level becomes an empty list, which gives a wheel with 0 items. For example, 4
     * provinces, the first with 2 cities, the first of those with 5 districts, give wheels of 4, 2
     * and 5 items.
     */
    override fun showCities(list: List<CityBean>?) {
        if (list != null && list.size != 0) {
            this.cityList = list
            view?.findViewById<WheelView>(R.id.view_wheel)?.apply {
                adapter = MyWheelAdapter(cityList)
                currentItem = 0
            }
            view?.findViewById<WheelView>(R.id.view_whee2)?.apply {
                adapter = MyWheelAdapter(cityList?.get(0)?.sub ?: ArrayList())
                currentItem = 0
            }
            view?.findViewById<WheelView>(R.id.view_whee3)?.apply {
                adapter = MyWheelAdapter(cityList?.get(0)?.sub?.firstOrNull()?.sub ?: ArrayList())
                currentItem = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // This repeats the chat charge setup: gravity, animation and full-width layout are applied
        // once the window exists, and nothing changes without one.
        val window = dialog?.window
        if (window != null) {
            dialog?.window?.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.ActionSheetStyle)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener(CityCancelClickListener(this))
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.setOnClickListener(ConfirmClickListener(this))
        // Each wheel is styled only if its id is found; the styling also turns off cyclic
        // scrolling.
        requireView().findViewById<WheelView>(R.id.view_wheel)?.let { initWheelView(it) }
        requireView().findViewById<WheelView>(R.id.view_whee2)?.let { initWheelView(it) }
        requireView().findViewById<WheelView>(R.id.view_whee3)?.let { initWheelView(it) }
        initListeners()
    }

    private fun initWheelView(wheelView: WheelView) {
        wheelView.run {
            setTextSize(22f)
            setTextColorCenter(context.resources.getColor(R.color.color_262626))
            setTextColorOut(context.resources.getColor(R.color.color_262626_60p))
            setDividerColor(Color.TRANSPARENT)
            setLineSpacingMultiplier(1.8f)
            setCyclic(false)
        }
    }

    /**
     * Only the province and city wheels get selection listeners, each built with this dialog; the
     * district wheel has none.
     */
    private fun initListeners() {
        requireView().findViewById<WheelView>(R.id.view_wheel)?.apply {
            setOnItemSelectedListener(ProvinceChangeListener(this@ModifyCityDialog))
        }
        requireView().findViewById<WheelView>(R.id.view_whee2)?.apply {
            setOnItemSelectedListener(CityChangeListener(this@ModifyCityDialog))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null list gives 0 items, getItem returns null at or past the end, and indexOf compares
     * with equals, returning -1 when the item is absent or the list is null.
     */
    class MyWheelAdapter(private val items: List<CityBean>?): WheelAdapter<CityBean> {

        override fun getItemsCount() = items?.size ?: 0

        override fun getItem(index: Int) = if (items != null && items.size > index) items[index] else null

        override fun indexOf(o: CityBean?) = if (items != null) items.indexOfFirst { it == o }  else -1
    }
}
