// Stand-in for Android-PickerView (com.bigkoo.pickerview): the date/time wheels. It puts six WheelViews
// (year, month, day, hour, minute, second; only those the type array enables are shown) into the given layout,
// keeps month and day within the allowed range and the month's length, and reports changes to its callback.
// Obfuscated members as the code calls them: a(callback) set callback, a(start, end) range dates, c(year) /
// b(year) start / end year, a(y, m, d, h, min, s) select a time (month 0-based), c(bool) cyclic,
// a(6 labels) / setLabels(..) the unit labels, b(bool) alpha gradient, a(int) divider colour, a(float) line spacing, e(int) / d(int) outer / centre text
// colour, a(bool) label only on the centre item.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.d.b_2;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private final WheelView[] wheels = new WheelView[6];
    private b_2 callback;
    private int startYear = 1900;
    private int endYear = 2100;
    private Calendar startDate;
    private Calendar endDate;

    private static final class Range implements WheelAdapter<Integer> {
        final int min;
        final int max;

        Range(int min, int max) {
            this.min = min;
            this.max = Math.max(min, max);
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return index >= 0 && index < getItemsCount() ? min + index : null;
        }

        @Override
        public int indexOf(Integer o) {
            return o == null || o < min || o > max ? -1 : o - min;
        }
    }

    /**
     * The gravity argument is ignored in this stub, whereas the library's WheelTime keeps it and
     * applies it to each wheel with setGravity.
     */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        List<WheelView> found = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof WheelView) {
                    found.add((WheelView) group.getChildAt(i));
                }
            }
        }
        for (int i = 0; i < 6; i++) {
            WheelView wheel = i < found.size() ? found.get(i) : null;
            if (wheel == null) {
                wheel = new WheelView(view.getContext());
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            wheel.setTextSize(textSize);
            wheel.setVisibility(type == null || i >= type.length || type[i] ? View.VISIBLE : View.GONE);
            final int which = i;
            wheel.setOnItemSelectedListener(index -> onWheelChanged(which));
            wheels[i] = wheel;
        }
        wheels[3].setAdapter(new Range(0, 23));
        wheels[4].setAdapter(new Range(0, 59));
        wheels[5].setAdapter(new Range(0, 59));
        a(startYear, 0, 1, 0, 0, 0);
    }

    private int value(int wheel) {
        WheelView view = wheels[wheel];
        Object item = view.getAdapter() == null ? null : view.getAdapter().getItem(view.getCurrentItem());
        return item instanceof Integer ? (Integer) item : 0;
    }

    private int firstYear() {
        return startDate != null ? startDate.get(Calendar.YEAR) : startYear;
    }

    private int lastYear() {
        return endDate != null ? endDate.get(Calendar.YEAR) : endYear;
    }

    /** Refills the month and day wheels for the selected year and month and keeps the selection in range. */
    private void refill(int year, int month, int day) {
        year = Math.max(firstYear(), Math.min(year, lastYear()));
        int minMonth = 1;
        int maxMonth = 12;
        if (startDate != null && year == startDate.get(Calendar.YEAR)) {
            minMonth = startDate.get(Calendar.MONTH) + 1;
        }
        if (endDate != null && year == endDate.get(Calendar.YEAR)) {
            maxMonth = endDate.get(Calendar.MONTH) + 1;
        }
        month = Math.max(minMonth, Math.min(month, maxMonth));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (startDate != null && year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
            minDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null && year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
            maxDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
        day = Math.max(minDay, Math.min(day, maxDay));
        select(0, new Range(firstYear(), lastYear()), year);
        select(1, new Range(minMonth, maxMonth), month);
        select(2, new Range(minDay, maxDay), day);
    }

    private void select(int wheel, Range range, int value) {
        wheels[wheel].setAdapter(range);
        wheels[wheel].setCurrentItem(range.indexOf(value));
    }

    private void onWheelChanged(int which) {
        if (which <= 2) {
            refill(value(0), value(1), value(2));
        }
        if (callback != null) {
            callback.a();
        }
    }

    public void setSelectChangeCallback(b_2 callback) {
        this.callback = callback;
    }

    public void a(b_2 callback) {
        setSelectChangeCallback(callback);
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        refill(value(0), value(1), value(2));
    }

    public void a(Calendar startDate, Calendar endDate) {
        setRangDate(startDate, endDate);
    }

    public void c(int startYear) {
        this.startYear = startYear;
    }

    public void b(int endYear) {
        this.endYear = endYear;
    }

    public void a(int year, int month, int day, int hour, int minute, int second) {
        refill(year, month + 1, day);
        wheels[3].setCurrentItem(hour);
        wheels[4].setCurrentItem(minute);
        wheels[5].setCurrentItem(second);
    }

    /** Selects a time (month 0-based); the unobfuscated name of a(y, m, d, h, min, s). */
    public void setPicker(int year, int month, int day, int hour, int minute, int second) {
        a(year, month, day, hour, minute, second);
    }

    public String getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
        return dateFormat.format(c.getTime());
    }

    public void c(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /**
     * A null label goes straight to the wheel in this stub; the library's WheelTime puts its
     * default unit text from resources in its place.
     */
    public void setLabels(String year, String month, String day, String hour, String minute, String second) {
        String[] labels = {year, month, day, hour, minute, second};
        for (int i = 0; i < 6; i++) {
            wheels[i].setLabel(labels[i]);
        }
    }

    public void a(String year, String month, String day, String hour, String minute, String second) {
        setLabels(year, month, day, hour, minute, second);
    }

    public void b(boolean alphaGradient) {
        for (WheelView wheel : wheels) {
            wheel.setAlphaGradient(alphaGradient);
        }
    }

    public void a(int dividerColor) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(multiplier);
        }
    }

    public void a(float multiplier) {
        setLineSpacingMultiplier(multiplier);
    }

    public void e(int textColorOut) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    public void d(int textColorCenter) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    public void a(boolean centerLabel) {
        for (WheelView wheel : wheels) {
            wheel.isCenterLabel(centerLabel);
        }
    }
}
