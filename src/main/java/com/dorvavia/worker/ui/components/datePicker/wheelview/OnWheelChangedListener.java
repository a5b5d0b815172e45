/*
 * Callback receiving a wheel's previous and new value on change.
 */
package com.dorvavia.worker.ui.components.datePicker.wheelview;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
