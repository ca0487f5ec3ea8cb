package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

import java.util.List;

/**
 * Stand-in for the OptionsPickerView of the PickerView build this app was made with
 * (Android-PickerView 4.1.x, com.contrarywind:Android-PickerView, plus setOptions3Items and
 * setSelectOptions3 for the third column; not served by any registry here): up to three wheels of
 * items, shown by their toString(). With setPicker the second column lists the entries linked to the
 * first column's item; with setNPicker the columns are independent and a null list has no wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> items1;
    private List<List<T>> linkedItems2;
    private List<T> items2;
    private List<T> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        addTitleBar();
        LinearLayout row = addWheelRow();
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    turn(column, newVal);
                }
            });
        }
        refresh();
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        linkedItems2 = options2Items;
        items2 = null;
        items3 = null;
        refresh();
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items1 = options1Items;
        linkedItems2 = null;
        items2 = options2Items;
        items3 = options3Items;
        refresh();
    }

    /** Replaces the items of the third column only. */
    public void setOptions3Items(List<T> options3Items) {
        items3 = options3Items;
        refresh();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    /** Selects an item of the third column only. */
    public void setSelectOptions3(int option3) {
        selected[2] = option3;
        refresh();
    }

    private List<T> column(int i) {
        if (i == 0) {
            return items1;
        }
        if (i == 2) {
            return items3;
        }
        if (linkedItems2 == null) {
            return items2;
        }
        return items1 != null && selected[0] < linkedItems2.size() ? linkedItems2.get(selected[0]) : null;
    }

    private void refresh() {
        for (int i = 0; i < wheels.length; i++) {
            List<T> items = column(i);
            int count = items == null ? 0 : items.size();
            selected[i] = Math.max(0, Math.min(selected[i], count - 1));
            String[] labels = new String[Math.max(1, count)];
            labels[0] = "";
            for (int j = 0; j < count; j++) {
                // Each label here comes from String.valueOf alone; Android-PickerView's wheel
                // shows getPickerViewText() for items that implement its IPickerViewData, and
                // toString() only for other items.
                labels[j] = String.valueOf(items.get(j));
            }
            NumberPicker wheel = wheels[i];
            wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(selected[i]);
            wheel.setWrapSelectorWheel(false);
        }
    }

    private void turn(int column, int value) {
        selected[column] = value;
        if (column == 0 && linkedItems2 != null) {
            selected[1] = 0;
        }
        refresh();
        OnOptionsSelectChangeListener listener = options.optionsSelectChangeListener;
        if (listener == null) {
            return;
        }
        if (column == 0) {
            listener.onOptions1SelectChanged(selected[0]);
        } else if (column == 1) {
            listener.onOptions2SelectChanged(selected[1]);
        } else {
            listener.onOptions3SelectChanged(selected[2]);
        }
        listener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }
}
