/*
 * Dialog shown at the bottom of the window for picking a birthday on a date wheel. initViews
 * builds the picker in order: bounds of 100 and 18 years before today, a starting selection 30
 * years back, the range checks, then the selection pushed into the wheel and the styling applied.
 * Submit reads the wheel's time string, reformats it as yyyy-MM-dd and posts it over the event bus
 * before dismissing. Cancel only dismisses.
 */
package com.cybetra.yami.ui.user.widget;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.WheelTime;
import com.cyveno.littlesweet.R;
import com.quatatec.lib_component_common.util.EventBusUtils;
import com.cybetra.yami.common.base.BaseDialogFragment;
import com.cybetra.yami.common.utils.ClickUtils;
import com.cybetra.yami.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Calendar;

public class EditBirthDayDialog extends BaseDialogFragment {
    private Calendar maxDate;
    private Calendar minDate;
    private WheelTime pickerView;
    private int rangeEnd;
    private int rangeStart;
    private Calendar selectedDate;
    @BindView(R.id.timepicker)
    LinearLayout mLlTimePicker;
    private boolean submitted = false;

    public static EditBirthDayDialog newInstance() {
        return new EditBirthDayDialog();
    }

    private void initPicker() {
        this.minDate = Calendar.getInstance();
        Calendar minCalendar = this.minDate;
        // Earliest selectable date: same month and day, 100 years before today.
        minCalendar.set(minCalendar.get(1) - 100, this.minDate.get(2), this.minDate.get(5));
        this.maxDate = Calendar.getInstance();
        Calendar maxCalendar = this.maxDate;
        // Latest selectable date: same month and day, 18 years before today.
        maxCalendar.set(maxCalendar.get(1) - 18, this.maxDate.get(2), this.maxDate.get(5));
        this.selectedDate = Calendar.getInstance();
        Calendar selectedCalendar = this.selectedDate;
        // The starting selection lies 30 years back, inside the 100-to-18-year range, so
        // clampSelectedDate leaves it unchanged.
        selectedCalendar.set(selectedCalendar.get(1) - 30, this.selectedDate.get(2), this.selectedDate.get(5));
        // Relies on mLlTimePicker having been bound before initViews runs, since the wheel is
        // built inside that container.
        this.pickerView = new WheelTime(this.mLlTimePicker, new boolean[]{true, true, true, false, false, false}, 17, 22);
        this.pickerView.setSelectChangeCallback(new BirthDayPickerListener(this));
        this.pickerView.c(false);
        // The item range applies only when rangeStart and rangeEnd are both nonzero and start does
        // not exceed end. Left at their default 0, they skip this step.
        if (!(this.rangeStart == 0 || this.rangeEnd == 0 || this.rangeStart > this.rangeEnd)) {
            applyItemRange();
        }
        // With both bounds set, the range applies only if min is not after max. With only a
        // minimum it must be year 1900 or later, with only a maximum year 2100 or earlier, and
        // with neither the call still runs. Here both bounds are set and 100 years ago precedes 18
        // years ago, so applyDateRange runs.
        if (this.minDate == null || this.maxDate == null) {
            if (this.minDate != null) {
                if (this.minDate.get(1) >= 1900) {
                    applyDateRange();
                }
            } else if (this.maxDate == null) {
                applyDateRange();
            } else if (this.maxDate.get(1) <= 2100) {
                applyDateRange();
            }
        } else if (this.minDate.getTimeInMillis() <= this.maxDate.getTimeInMillis()) {
            applyDateRange();
        }
        // Runs after applyDateRange so the wheel opens on the clamped selection.
        updatePickerSelection();
        this.pickerView.setLabels("", "", "", "", "", "");
        this.pickerView.b(true);
        this.pickerView.a(0);
        this.pickerView.setLineSpacingMultiplier(2.4f);
        this.pickerView.e(getResources().getColor(com.cybetra.yami.R.color.color_262626_60p));
        this.pickerView.d(getResources().getColor(com.cybetra.yami.R.color.color_262626));
        this.pickerView.a(true);
    }

    /**
     * Falls back to the minimum when the selection is null or outside [min, max]. With only one
     * bound, the selection becomes that bound. Each fallback assigns the bound's Calendar object
     * itself.
     */
    private void clampSelectedDate() {
        if (this.minDate == null || this.maxDate == null) {
            if (this.minDate != null) {
                this.selectedDate = this.minDate;
            } else if (this.maxDate != null) {
                this.selectedDate = this.maxDate;
            }
        } else if (this.selectedDate == null || this.selectedDate.getTimeInMillis() < this.minDate.getTimeInMillis() || this.selectedDate.getTimeInMillis() > this.maxDate.getTimeInMillis()) {
            this.selectedDate = this.minDate;
        }
    }

    private void applyDateRange() {
        this.pickerView.setRangDate(this.minDate, this.maxDate);
        // Clamping right after the range is set keeps selectedDate within the bounds the wheel was
        // given.
        clampSelectedDate();
    }

    private void applyItemRange() {
        this.pickerView.c(this.rangeStart);
        this.pickerView.b(this.rangeEnd);
    }

    /**
     * Uses the current time when no selection exists; otherwise the selection's fields, including
     * hour, minute and second, go to setPicker.
     */
    private void updatePickerSelection() {
        Calendar instance = Calendar.getInstance();
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        if (this.selectedDate == null) {
            instance.setTimeInMillis(System.currentTimeMillis());
            year = instance.get(1);
            month = instance.get(2);
            day = instance.get(5);
            hour = instance.get(11);
            minute = instance.get(12);
            second = instance.get(13);
        } else {
            year = this.selectedDate.get(1);
            month = this.selectedDate.get(2);
            day = this.selectedDate.get(5);
            hour = this.selectedDate.get(11);
            minute = this.selectedDate.get(12);
            second = this.selectedDate.get(13);
        }
        this.pickerView.setPicker(year, month, day, hour, minute, second);
    }

    @Override
    protected void initViews(View view) {
        initPicker();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.cybetra.yami.R.style.ActionSheetStyle);
        window.setLayout(-1, -2);
    }

    @OnClick({2131297619, 2131297779})
    public void onViewClicked(View view) {
        // Taps that ClickUtils reports as too fast are ignored entirely.
        if (!ClickUtils.isFastClick()) {
            int id = view.getId();
            if (id != R.id.tv_cancel) {
                if (id == R.id.tv_submit) {
                    this.submitted = true;
                    try {
                        // The wheel's text is parsed with WheelTime.dateFormat and reformatted as
                        // yyyy-MM-dd before being posted under the EVENT_REFRESH_BIRTH_DAY_SELECT
                        // key.
                        EventBusUtils.postEventWithObject("EVENT_REFRESH_BIRTH_DAY_SELECT", DateUtils.format(WheelTime.dateFormat.parse(this.pickerView.getTime()), "yyyy-MM-dd"));
                        // dismiss sits inside the try, so on a ParseException the dialog stays
                        // open and only the stack trace is printed.
                        dismiss();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                this.submitted = false;
                dismiss();
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return com.cybetra.yami.R.layout.dialog_edit_birthday_layout;
    }
}
