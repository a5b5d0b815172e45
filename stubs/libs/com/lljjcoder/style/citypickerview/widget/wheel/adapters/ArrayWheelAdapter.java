// Stand-in for citypicker's ArrayWheelAdapter (with the project's multi-select additions): rows of a WheelView.
package com.lljjcoder.style.citypickerview.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;
    private int itemResource;
    private int itemTextResource;
    private int itemCheckResource;
    private List<Integer> currentItems = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /** Layout inflated for each row; without one a plain centred TextView is built. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    /** Id of the TextView in the row layout that shows the item's toString. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** Id of the view in the row layout shown only on rows whose index is in the current items. */
    public void setItemCheckResource(int itemCheckResource) {
        this.itemCheckResource = itemCheckResource;
    }

    /** The selected row indices, in the order they were added. The list is live, not a copy. */
    public List<Integer> getCurrentItems() {
        return currentItems;
    }

    public void setCurrentItems(List<Integer> currentItems) {
        this.currentItems = currentItems;
    }

    public int getItemsCount() {
        return items.length;
    }

    /** Builds the row at index, or rebinds convertView when one is given. */
    public View getItem(int index, View convertView) {
        View view = convertView;
        if (view == null) {
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, null);
            } else {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                view = tv;
            }
        }
        TextView text = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource) : (TextView) view;
        text.setText(items[index] == null ? "" : items[index].toString());
        if (itemCheckResource != 0) {
            view.findViewById(itemCheckResource)
                    .setVisibility(currentItems.contains(index) ? View.VISIBLE : View.INVISIBLE);
        }
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /** Tells the wheels showing this adapter to rebuild their rows, e.g. after the current items changed. */
    public void notifyDataInvalidatedEvent() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onInvalidated();
        }
    }
}
