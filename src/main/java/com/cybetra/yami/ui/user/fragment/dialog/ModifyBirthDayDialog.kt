/*
 * Shows a bottom-anchored date picker for editing a birthday, limited to dates from 80 to 19 years
 * before today. The wheel's listener updates the shared `date` field on every scroll. Submit hands
 * that date, an age and a zodiac-style sign name to the callback. `newInstance` must be used so
 * `callback` is set before the view exists. `initWheelTime` must run after layout inflation,
 * because `setRangDate` and `setTime` read the range fields it validates.
 */
package com.cybetra.yami.ui.user.fragment.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
 * 修改生日弹窗
 */
class ModifyBirthDayDialog : BaseDialogFragment<EmptyPresenter>() {
    private var wheelTime: WheelTime? = null
    /**
     * Set only by `newInstance`; submit checks `isInitialized`, so a dialog built without it
     * ignores the submit tap.
     */
    private lateinit var callback: (dialog: ModifyBirthDayDialog, birthDay: Date, age: Int, constellation: String) -> Unit

    private var startYear = 0
    private var endYear = 0
    /**
     * Both bounds are built once, at construction, with the time of day cleared to midnight.
     * `endDate` is the latest selectable birthday, so the youngest allowed age is 19.
     */
    private var startDate: Calendar
    private var endDate: Calendar
    /**
     * The current selection. The wheel listener replaces it with a new Calendar, and it is read on
     * submit.
     */
    private var date: Calendar

    init {
        startDate = Calendar.getInstance().apply {
            set(
                get(Calendar.YEAR) - 80,
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
            )
        }
        endDate = Calendar.getInstance().apply {
            set(
                get(Calendar.YEAR) - 19,
                get(Calendar.MONTH),
                get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
            )
        }
        date = Calendar.getInstance()
    }

    companion object {
        fun newInstance(
            defaultTime: Calendar?,
            callback: (ModifyBirthDayDialog, Date, Int, String) -> Unit
        ): ModifyBirthDayDialog {

            val sheet = ModifyBirthDayDialog()

            defaultTime?.let {
                // The caller's Calendar object is stored as is, so a later change by the caller
                // would move the selection.
                sheet.date = it
            }

            sheet.callback = callback

            return sheet
        }
    }

    private fun initDefaultSelectedDate() {
        if (startDate!=null&&endDate!=null) {
            // A selection outside the range snaps to `endDate`. This assigns the same Calendar
            // object, so `date` and `endDate` then refer to one instance until the wheel listener
            // replaces `date`.
            if (date == null||date.timeInMillis < startDate.timeInMillis|| date.timeInMillis > endDate.timeInMillis) {
                date = endDate
            }
        } else if (startDate!=null) {
            date = startDate
        } else if (endDate!=null) {
            date = endDate
        }
    }

    private fun setRangDate() {
        // The range is pushed to the wheel before the default is checked. `setTime` then
        // repositions the wheel using the corrected `date`.
        wheelTime?.setRangDate(startDate, endDate)
        initDefaultSelectedDate()
    }

    private fun setRange() {
        wheelTime?.c(startYear)
        wheelTime?.b(endYear)
    }

    private fun setTime() {
        var day = endDate
        // The month is zero-based, so the third month of the year yields 2 and is passed on
        // unchanged.
        var month_int = endDate.get(Calendar.MONTH)

        // Both bounds are inclusive. A date equal to `startDate` keeps its own value, and anything
        // outside falls back to `endDate`.
        if (date != null && (date.timeInMillis <= endDate.timeInMillis && date.timeInMillis >= startDate.timeInMillis)) {
            day = date
            month_int = date.get(Calendar.MONTH)
        }
        wheelTime?.a(
            day.get(Calendar.YEAR),
            month_int,
            day.get(Calendar.DAY_OF_MONTH),
            day.get(Calendar.HOUR_OF_DAY),
            day.get(Calendar.MINUTE),
            day.get(Calendar.SECOND)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in `onCreate`, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Pins the window to the screen bottom at full width. The height wraps the picker
                // layout.
                window.setGravity(Gravity.BOTTOM)
                window.setWindowAnimations(R.style.ActionSheetStyle)
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun initPresenter() {
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_modfiy_brithday
    }

    override fun initializeView(view: View?) {

    }

    override fun loadData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatTextView>(R.id.tv_cancel)?.setOnClickListener {
            // The state-loss variant lets cancel work even after the host has saved its state.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_submit)?.setOnClickListener {
            if (this::callback.isInitialized) {
                // The dialog is not dismissed here. The callback receives the dialog instance and
                // must close it itself. `calAge` and `calConstellation` both read the same `date`
                // value.
                callback(this, date.time, calAge(date), calConstellation(date.timeInMillis))
            }
        }
        requireView().findViewById<LinearLayout>(R.id.timepicker)?.apply {
            initWheelTime(this)
        }
    }

    private fun initWheelTime(timepickerView: LinearLayout) {
        // The flag array enables only the first three of the six wheel columns. Gravity and 22 are
        // passed straight to the library constructor.
        wheelTime = WheelTime(
            timepickerView,
            booleanArrayOf(true, true, true, false, false, false),
            Gravity.CENTER, 22
        )

        wheelTime?.let {
            // 滚轮选择变化时同步当前选中的日期
            it.a {
                wheelTime?.let { wheel ->
                    date = Calendar.getInstance().apply { time = WheelTime.dateFormat.parse(wheel.time) }
                }
                updateAgeContainView()
            }

            it.c(false)

            // 设置年份数据和默认年份
            if (startYear != 0 && endYear != 0 && startYear <= endYear) {
                setRange()
            }

            // 设置开始时间和结束时间
            if (startDate != null && endDate != null) {
                // With the bounds built in `init`, the start lies 61 years before the end, so this
                // check passes.
                if (!(startDate.timeInMillis <= endDate.timeInMillis))
                    throw IllegalArgumentException("startDate can't be later than endDate")
                else setRangDate()
            } else if (startDate != null) {
                if (!(startDate.get(Calendar.YEAR) >= 1900))
                    throw IllegalArgumentException("The startDate can not as early as 1900")
                else setRangDate()
            } else if (endDate != null) {
                if (!(endDate.get(Calendar.YEAR) <= 2100))
                    throw IllegalArgumentException("The endDate should not be later than 2100")
                else setRangDate()
            } else setRangDate()

            setTime()

            it.setLabels("", "" , "" , "", "", "")


            it.b(false)
            it.a(0)
            it.setLineSpacingMultiplier(1.8f)


            it.e(resources.getColor(R.color.color_262626_60p))
            it.d(resources.getColor(R.color.color_262626))

            it.a(true)
            updateAgeContainView()
        }
    }

    private fun updateAgeContainView() {
    }

    private fun calAge(calendar: Calendar): Int {
        // Calendar years are compared and one is taken off while this year's birthday is still
        // ahead; a year after the current one yields 0.
        val year1: Int = calendar.get(Calendar.YEAR)
        val today = Calendar.getInstance()
        val year2: Int = today.get(Calendar.YEAR)
        val notYet = calendar.get(Calendar.MONTH) > today.get(Calendar.MONTH) ||
                (calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                        calendar.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))
        // For example, with a 24-year gap, a birthday in month 8 and today in month 6, `notYet` is
        // true and the result is 23. A birth year equal to or after the current year returns 0.
        return if (year1 < year2) year2 - year1 - (if (notYet) 1 else 0) else 0
    }


    private fun calConstellation(birthday: Long): String {
        //为了确定正确的星座，所以要判断月份
        val monthDay = SimpleDateFormat("Mdd").format(Date(birthday)).toInt()
        return when (monthDay) {
            in 121..219 -> {
                "水瓶座"
            }
            in 220..320 -> {
                "小甜蜜座"
            }
            in 321..420 -> {
                "白羊座"
            }
            in 421..521 -> {
                "金牛座"
            }
            in 522..621 -> {
                "双子座"
            }
            in 622..722 -> {
                "巨蟹座"
            }
            in 723..823 -> {
                "狮子座"
            }
            in 824..923 -> {
                "处女座"
            }
            in 924..1023 -> {
                "天秤座"
            }
            in 1024..1122 -> {
                "天蝎座"
            }
            in 1123..1221 -> {
                "射手座"
            }
            else -> "魔蝎座"
        }
    }
}
