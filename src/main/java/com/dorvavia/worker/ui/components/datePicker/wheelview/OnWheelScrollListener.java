/*
 * Callback pair marking start and end of scrolling on a wheel.
 */
package com.dorvavia.worker.ui.components.datePicker.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
