// Stand-in for Android-PickerView 3.x listener.OnItemSelectedListener, written from this app's calls.
package com.bigkoo.pickerview.listener;

/**
 * Told the index a wheel settled on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
