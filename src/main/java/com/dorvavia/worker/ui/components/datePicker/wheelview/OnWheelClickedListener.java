/*
 * Callback told which item index was clicked on a wheel.
 */
package com.dorvavia.worker.ui.components.datePicker.wheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
