/*
 * Text source for a wheel: maximum length, count, item strings.
 */
package com.dorvavia.worker.ui.components.datePicker.wheelview;

public interface WheelAdapter {
	int getMaximumLength();
	int getItemsCount();
	String getItem(int index);
}
