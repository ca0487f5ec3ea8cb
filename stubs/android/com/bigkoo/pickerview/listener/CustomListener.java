package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView 4.1.x's CustomListener (not served by any registry here): handed
 * the app's own title layout once the picker has inflated it, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
