/*
 * Shows a bottom-sheet dialog for picking a birthday on a date wheel, and derives an age and a
 * sign string from a date. newInstance stores an optional starting date and the callback.
 * onViewCreated wires the cancel and submit listeners and builds the wheel. The startDate..endDate
 * range is applied first, which pulls date into range, and only then does setTime push the
 * selection to the wheel.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bigkoo.pickerview.view.WheelTime
import com.cybetra.yami.R
import com.cybetra.yami.common.base.BaseDialogFragment
import com.cybetra.yami.ui.live.contract.EmptyPresenter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * describe:修改生日弹框
 */
class ModifyBrithDayDialog : BaseDialogFragment<EmptyPresenter>() {

    /**
     * Earliest allowed birthday: today's month and day 100 years back, with hour, minute and
     * second zeroed.
     */
    private var startDate: Calendar? = Calendar.getInstance().also {
        it.set(it.get(Calendar.YEAR) - 100, it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
    }

    /**
     * Latest allowed birthday, 18 years back; picking exactly this date gives age 18 from calAge,
     * since month and day match and notYet is false.
     */
    private var endDate: Calendar? = Calendar.getInstance().also {
        it.set(it.get(Calendar.YEAR) - 18, it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
    }

    /**
     * Defaults to now, which lies after endDate, so it becomes endDate once the range is applied
     * unless newInstance supplies an in-range date.
     */
    private var date: Calendar? = Calendar.getInstance()
    /**
     * Zero by default; setRange runs only when both are nonzero and startYear is not after
     * endYear.
     */
    private var startYear = 0
    private var endYear = 0

    /**
     * With both bounds set, a null or out-of-range date becomes endDate and an in-range one is
     * kept. With one bound, date takes that bound whatever its value. The bound's Calendar object
     * is shared, not copied.
     */
    private fun initDefaultSelectedDate() {
        when {
            startDate != null && endDate != null -> {
                //检查日期是否合法
                if (date == null || date!!.timeInMillis < startDate!!.timeInMillis
                    || date!!.timeInMillis > endDate!!.timeInMillis
                ) {
                    date = endDate
                    return
                }
            }
            startDate != null -> {
                date = startDate
                return
            }
            endDate != null -> {
                date = endDate
                return
            }
        }
    }


    /**
     * Uses date when it lies within startDate..endDate, else endDate. Both bounds are dereferenced
     * with !!, so they must be non-null here.
     */
    private fun setTime() {
        val startCalendar: Calendar
        if (date == null || date!!.timeInMillis > endDate!!.timeInMillis
            || date!!.timeInMillis < startDate!!.timeInMillis
        ) {
            //日期不在范围内时取 endDate
            startCalendar = endDate!!
        } else {
            startCalendar = date!!
        }
        wheelTime?.a(
            startCalendar[Calendar.YEAR],
            startCalendar[Calendar.MONTH],
            startCalendar[Calendar.DAY_OF_MONTH],
            startCalendar[Calendar.HOUR_OF_DAY],
            startCalendar[Calendar.MINUTE],
            startCalendar[Calendar.SECOND]
        )
    }

    private fun setRange() {
        wheelTime?.c(startYear)
        wheelTime?.b(endYear)
    }

    internal var wheelTime: WheelTime? = null

    internal var callback: ((dialog: ModifyBrithDayDialog, date: Date, age: Int, constellation: String) -> Unit)? = null

    internal fun updateAgeContainView() {
    }

    /**
     * Formats month then two-digit day as a number, so January 21 gives 121 and December 5 gives
     * 1205, and matches consecutive ranges. December 22 through January 20, for example 1225 or
     * 105, match none and take the last branch.
     */
    internal fun calConstellation(timeInMillis: Long): String {
        val sdf = SimpleDateFormat("Mdd")
        val s = sdf.format(Date(timeInMillis)).toInt()
        val constellation = if (s in 121..219) {
            "水瓶座"
        } else if (s in 220..320) {
            "小甜蜜座"
        } else if (s in 321..420) {
            "白羊座"
        } else if (s in 421..521) {
            "金牛座"
        } else if (s in 522..621) {
            "双子座"
        } else if (s in 622..722) {
            "巨蟹座"
        } else if (s in 723..823) {
            "狮子座"
        } else if (s in 824..923) {
            "处女座"
        } else if (s in 924..1023) {
            "天秤座"
        } else if (s in 1024..1122) {
            "天蝎座"
        } else if (s in 1123..1221) {
            "射手座"
        } else {
            "魔蝎座"
        }
        return constellation
    }

    /**
     * Counts whole years, one less while this year's birthday is still ahead: a December
     * birthday checked the next January gives 0. A future year gives 0.
     */
    internal fun calAge(instance: Calendar): Int {
        val birthYear = instance.get(Calendar.YEAR)
        val today = Calendar.getInstance()
        val currentYear = today.get(Calendar.YEAR)
        val notYet = instance.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                (instance.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                        instance.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))
        return if (birthYear < currentYear) {
            currentYear - birthYear - (if (notYet) 1 else 0)
        } else {
            0
        }

    }

    companion object {

        /**
         * A null date keeps the default of now.
         */
        fun newInstance(
            date: Calendar?,
            callback: ((dialog: ModifyBrithDayDialog, date: Date, age: Int, constellation: String) -> Unit)
        ): ModifyBrithDayDialog {
            val dialog = ModifyBrithDayDialog()
            date?.let {
                dialog.date = it
            }
            dialog.callback = callback
            return dialog
        }
    }

    /**
     * The range is applied before setTime, so date is already in range when it is shown. An
     * inverted range, or a lone bound outside 1900..2100, throws IllegalArgumentException instead.
     */
    private fun initWheelTime(timePickerView: LinearLayout) {

        // 时间选择器 ，自定义布局
        wheelTime = WheelTime(
            timePickerView, booleanArrayOf(
                true, true, true, false, false, false
            ), 17, 22
        )
        wheelTime!!.a(WheelTimeSelectListener(this))
        wheelTime!!.c(false)
        if (startYear != 0 && endYear != 0
            && startYear <= endYear
        ) {
            setRange()
        }
        //设置日期范围
        if (startDate != null && endDate != null) {
            if (startDate!!.timeInMillis > endDate!!.timeInMillis) {
                throw  IllegalArgumentException("startDate can't be later than endDate")
            } else {
                setRangDate()
            }
        } else if (startDate != null) {
            if (startDate!!.get(Calendar.YEAR) >= 1900) {
                setRangDate()
            } else {
                throw  IllegalArgumentException("The startDate can not as early as 1900")
            }
        } else if (endDate != null) {
            if (endDate!!.get(Calendar.YEAR) <= 2100) {
                setRangDate()
            } else {
                throw  IllegalArgumentException("The endDate should not be later than 2100")
            }
        } else {
            setRangDate()
        }
        setTime()

        wheelTime!!.a("", "", "", "", "", "")
        wheelTime!!.b(false)
        wheelTime!!.a(0)
        wheelTime!!.a(1.8f)
        wheelTime!!.e(resources.getColor(R.color.color_262626_60p))
        wheelTime!!.d(resources.getColor(R.color.color_262626))
        wheelTime!!.a(true)
        // Runs once for the initial selection; WheelTimeSelectListener calls it again on each
        // change.
        updateAgeContainView()
    }

    /**
     * setTime relies on this having adjusted date first.
     */
    private fun setRangDate() {
        wheelTime?.a(startDate, endDate)
        initDefaultSelectedDate()
    }

    override fun initializeView(view: View?) {

    }

    override fun initPresenter() {

    }

    override fun loadData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_modfiy_brithday
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the bottom edge, full width and only as tall as its content.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.ActionSheetStyle)
            it.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //取消
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener(BirthdayCancelClickListener(this))
        //提交
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.setOnClickListener(BirthdaySubmitClickListener(this))
        //日期选择区
        requireView().findViewById<LinearLayout>(R.id.timepicker)?.let {
            // Without a timepicker view, wheelTime stays null, which the ?. calls in setTime and
            // setRange tolerate.
            initWheelTime(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
