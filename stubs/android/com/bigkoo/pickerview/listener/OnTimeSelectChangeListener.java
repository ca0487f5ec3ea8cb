package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView 4.1.x's OnTimeSelectChangeListener (not served by any registry
 * here): told the time shown each time a wheel turns.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
