/*
 * Contract for wheel items as views: per-index views, filler views for empty slots, and
 * DataSetObserver registration.
 */
package com.dorvavia.worker.ui.components.datePicker.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	View getEmptyItem(View convertView, ViewGroup parent);
	View getItem(int index, View convertView, ViewGroup parent);
	int getItemsCount();
	void registerDataSetObserver(DataSetObserver observer);
	void unregisterDataSetObserver(DataSetObserver observer);
}
