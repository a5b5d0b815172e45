// Stand-in for Android-PickerView 3.x adapter.WheelAdapter, written from this app's calls.
package com.bigkoo.pickerview.adapter;

/**
 * The items of a wheel.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
