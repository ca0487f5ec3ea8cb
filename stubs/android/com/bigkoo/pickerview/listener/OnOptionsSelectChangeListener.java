package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the OnOptionsSelectChangeListener of the PickerView build this app was made with
 * (Android-PickerView 4.1.x plus one callback per column, which the travel screen implements; not
 * served by any registry here): told the positions each time a column turns.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);

    void onOptions1SelectChanged(int options1);

    void onOptions2SelectChanged(int options2);

    void onOptions3SelectChanged(int options3);
}
