package com.bigkoo.pickerview.view;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView 4.1.x's TimePickerView (com.contrarywind:Android-PickerView, which
 * no registry here serves): one wheel for each of year, month, day, hour, minute and second that the
 * builder's type turns on. Fields without a wheel keep the value of the time the picker opened on
 * (seconds are then 0). The range given to the builder bounds the date: the year, month and day
 * wheels offer only days inside it.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        addTitleBar();
        current.set(Calendar.MILLISECOND, 0);
        if (!options.type[5]) {
            current.set(Calendar.SECOND, 0);
        }
        LinearLayout row = addWheelRow();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int index = i;
            // The library draws its own WheelView for each column. This stub uses a framework
            // NumberPicker instead, shows the label through a formatter, and leaves the wheels
            // slot null for any field that type turns off.
            NumberPicker wheel = addWheel(row);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (FIELDS[index] == Calendar.MONTH ? value + 1 : value) + LABELS[index];
                }
            });
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    turn(index, newVal);
                }
            });
            wheels[i] = wheel;
        }
        keepInRange();
        refresh();
    }

    private void turn(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        keepInRange();
        refresh();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private static int dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private void keepInRange() {
        Calendar limit = null;
        if (options.startDate != null && dayKey(current) < dayKey(options.startDate)) {
            limit = options.startDate;
        } else if (options.endDate != null && dayKey(current) > dayKey(options.endDate)) {
            limit = options.endDate;
        }
        if (limit != null) {
            current.set(limit.get(Calendar.YEAR), limit.get(Calendar.MONTH), limit.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** Whether the wheels above this one stand on the same values as the bound. */
    private boolean sameAbove(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (bound.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int min(int index) {
        Calendar start = options.startDate;
        if (index <= 2 && start != null && sameAbove(start, index)) {
            return start.get(FIELDS[index]);
        }
        return index == 0 ? 1900 : index == 2 ? 1 : 0;
    }

    private int max(int index) {
        Calendar end = options.endDate;
        if (index <= 2 && end != null && sameAbove(end, index)) {
            return end.get(FIELDS[index]);
        }
        switch (index) {
            case 0:
                return 2100;
            case 1:
                return 11;
            case 2:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void refresh() {
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(min(i));
                wheels[i].setMaxValue(max(i));
                wheels[i].setValue(current.get(FIELDS[i]));
                wheels[i].setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }
}
