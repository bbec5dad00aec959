// Stand-in for Android-PickerView's TimePickerView: one NumberPicker per column enabled by
// setType (year, month, day, hour, minute, second), kept inside the range of setRangDate; submit
// reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final int[] mValues = new int[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int column = i;
            // Each wheel shows bare numbers, so the library's column labels (such as 年 and 月) and
            // its lunar-calendar mode have no counterpart in this stub.
            NumberPicker picker = new NumberPicker(options.context);
            picker.setWrapSelectorWheel(options.cyclic);
            picker.setOnValueChangedListener((p, oldValue, newValue) -> {
                // The month wheel shows 1-12 for Calendar's 0-11.
                mValues[column] = column == 1 ? newValue - 1 : newValue;
                refresh();
            });
            mWheels.addView(picker);
            mPickers[i] = picker;
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = date.get(FIELDS[i]);
        }
        refresh();
    }

    /**
     * Clamps each column, from year down, to what the range and the columns above allow (a day
     * column ends at the month's last day), and updates the wheels.
     */
    private void refresh() {
        Calendar c = Calendar.getInstance();
        c.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = c.getActualMinimum(field);
            int max = c.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, mStart.get(field));
            }
            if (atEnd) {
                max = Math.min(max, mEnd.get(field));
            }
            int value = Math.min(Math.max(mValues[i], min), max);
            mValues[i] = value;
            c.set(field, value);
            atStart &= value == mStart.get(field);
            atEnd &= value == mEnd.get(field);
            NumberPicker picker = mPickers[i];
            if (picker != null) {
                int shift = i == 1 ? 1 : 0;
                picker.setMinValue(min + shift);
                picker.setMaxValue(max + shift);
                picker.setValue(value + shift);
            }
        }
    }

    @Override
    protected void returnData(View submit) {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            c.set(FIELDS[i], mValues[i]);
        }
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), submit);
    }
}
